/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud service that Maven Central does not
 * serve. There is no recognition service here; see SpeechRecognizer.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (" + errorCode + ")" : getMessage();
    }
}
