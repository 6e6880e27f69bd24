/*
 * Stand-in for EasyFloat (com.lzf.easyfloat), which Maven Central does not serve. It keeps the float
 * views by tag; with an Activity context show() lays the view over the activity's content
 * (android.R.id.content), with any other context (a Service) the view is kept detached but counts as
 * shown. A second show() with a tag in use replaces that tag's view. There is no system overlay window.
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {

    private static final Map<String, View> FLOATS = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShow(String tag) {
        View view = FLOATS.get(tag);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void hide(String tag) {
        View view = FLOATS.get(tag);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static View getFloatView(String tag) {
        return FLOATS.get(tag);
    }

    public static final class Builder {
        private final Context context;
        private String tag;
        private View layout;
        private int gravity = Gravity.TOP;
        private SidePattern sidePattern;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(View layout) {
            this.layout = layout;
            return this;
        }

        /** Every float here lives as long as its activity, or detached: the pattern changes nothing. */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public void show() {
            View old = FLOATS.put(tag, layout);
            if (old != null && old.getParent() != null) {
                ((ViewGroup) old.getParent()).removeView(old);
            }
            layout.setVisibility(View.VISIBLE);
            if (context instanceof Activity) {
                int side = sidePattern == SidePattern.LEFT ? Gravity.START : Gravity.NO_GRAVITY;
                FrameLayout content = ((Activity) context).findViewById(android.R.id.content);
                content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, gravity | side));
            }
        }
    }
}
