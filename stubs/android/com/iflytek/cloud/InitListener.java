/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud service that Maven Central does not
 * serve. There is no recognition service here; see SpeechRecognizer.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
