/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud service that Maven Central does not
 * serve. There is no recognition service here; see SpeechRecognizer.
 */
package com.iflytek.cloud;

public final class SpeechConstant {
    /** Setting it to null clears all parameters. */
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String RESULT_TYPE = "result_type";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String ASR_PTT = "asr_ptt";
    /** "wav" or "pcm": the format of the file written to ASR_AUDIO_PATH. */
    public static final String AUDIO_FORMAT = "audio_format";
    public static final String ASR_AUDIO_PATH = "asr_audio_path";
}
