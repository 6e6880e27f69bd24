/*
 * Source-only int constants for play, pause and stop, checked by lint where a parameter carries
 * this annotation.
 */
package com.belbevik.xtjs_android.radio;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PlayState.PLAY, PlayState.PAUSE, PlayState.STOP})
@Retention(RetentionPolicy.SOURCE)
public @interface PlayState {
    int PLAY = 0x001;
    int PAUSE = 0x002;
    int STOP = 0x003;
}
