// Stand-in for the Baidu OCR cloud SDK, which is not served here: recognizes text locally with
// the tesseract command and answers in the cloud service's JSON shape.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class OCR {
    private static OCR instance;

    public interface OnResultListener {
        void onResult(String json);

        void onError(String error);
    }

    /**
     * No access token is needed here, unlike the Baidu SDK, which must be set up with
     * initAccessToken before it recognizes anything.
     */
    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Runs tesseract on the calling thread; the listener is called on the main thread. */
    public void recognizeAccurateBasic(String imagePath, final OnResultListener listener) {
        String json = null;
        String error;
        try {
            // Unlike the SDK, which sends the image to Baidu's service and returns at once, this
            // blocks the caller until the local tesseract process ends.
            Process process = new ProcessBuilder("tesseract", imagePath, "stdout").start();
            final ByteArrayOutputStream err = new ByteArrayOutputStream();
            Thread errReader = new Thread(() -> copy(process.getErrorStream(), err));
            errReader.start();
            JsonArray words = new JsonArray();
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty()) {
                        JsonObject word = new JsonObject();
                        word.addProperty("words", line);
                        words.add(word);
                    }
                }
            }
            int code = process.waitFor();
            errReader.join();
            if (code == 0) {
                JsonObject result = new JsonObject();
                result.addProperty("words_result_num", words.size());
                result.add("words_result", words);
                json = result.toString();
                error = null;
            } else {
                error = "tesseract exited with " + code + ": "
                        + new String(err.toByteArray(), StandardCharsets.UTF_8).trim();
            }
        } catch (IOException e) {
            error = "tesseract could not run: " + e.getMessage();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            error = "interrupted while waiting for tesseract";
        }
        final String answer = json;
        final String reason = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer != null) {
                listener.onResult(answer);
            } else {
                listener.onError(reason);
            }
        });
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        byte[] buf = new byte[4096];
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException ignored) {
            // The process went away; whatever was read is kept.
        }
    }
}
