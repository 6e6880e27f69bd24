/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud service that Maven Central does not
 * serve. There is no recognition service here, so nothing is recognised: the recognizer records the
 * microphone (16 kHz mono 16-bit PCM; silence where no microphone can be opened) until stopListening,
 * writes it to SpeechConstant.ASR_AUDIO_PATH (a WAV file when AUDIO_FORMAT is "wav", else raw PCM) and
 * then delivers onEndOfSpeech and one final result in iFlytek's iat JSON shape with empty text.
 * Callbacks come on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static final int SAMPLE_RATE = 16000;
    private static final int BYTES_PER_MS = SAMPLE_RATE * 2 / 1000;
    private static final String EMPTY_RESULT = "{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"\"}]}]}";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private volatile boolean listening;
    private volatile boolean cancelled;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.main.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startListening(RecognizerListener listener) {
        listening = true;
        cancelled = false;
        new Thread(() -> record(listener), "SpeechRecognizer").start();
        return ErrorCode.SUCCESS;
    }

    /** Ends the recording; the result follows. */
    public void stopListening() {
        listening = false;
    }

    /** Ends the recording without a result. */
    public void cancel() {
        cancelled = true;
        listening = false;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private void record(RecognizerListener listener) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        AudioRecord audio = null;
        try {
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 4096);
            audio = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            if (audio.getState() == AudioRecord.STATE_INITIALIZED) {
                audio.startRecording();
            } else {
                audio.release();
                audio = null;
            }
        } catch (RuntimeException e) {
            // no RECORD_AUDIO permission or no microphone: the recording stays silent
            Log.w("SpeechRecognizer", "microphone unavailable", e);
            audio = null;
        }
        main.post(listener::onBeginOfSpeech);
        byte[] buffer = new byte[4096];
        long start = System.nanoTime();
        while (listening) {
            // a microphone's read blocks until the audio is there; this keeps silence (the buffer
            // stays zeros without one) and any source that answers at once to real time
            long due = (System.nanoTime() - start) / 1000000L * BYTES_PER_MS - pcm.size();
            if (due <= 0) {
                sleep();
                continue;
            }
            int n = (int) Math.min(buffer.length, due);
            if (audio != null) {
                n = audio.read(buffer, 0, n);
            }
            if (n > 0) {
                pcm.write(buffer, 0, n);
            } else {
                sleep();
            }
        }
        if (audio != null) {
            audio.stop();
            audio.release();
        }
        if (cancelled) {
            return;
        }
        save(pcm.toByteArray());
        main.post(() -> {
            if (!cancelled) {
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult(EMPTY_RESULT), true);
            }
        });
    }

    private void save(byte[] pcm) {
        String path = params.get(SpeechConstant.ASR_AUDIO_PATH);
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if ("wav".equalsIgnoreCase(params.get(SpeechConstant.AUDIO_FORMAT))) {
                out.write(wavHeader(pcm.length));
            }
            out.write(pcm);
        } catch (IOException e) {
            Log.w("SpeechRecognizer", "cannot write " + path, e);
        }
    }

    /** The 44-byte header of a 16 kHz mono 16-bit PCM WAV file. */
    private static byte[] wavHeader(int dataLength) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
        return header.array();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
