/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud service that Maven Central does not
 * serve. There is no recognition service here; see SpeechRecognizer.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
