/*
 * Sends an image file to the OCR SDK's accurate basic recognition and passes the outcome to a
 * ServiceListener. The caller never gets a return value. Exactly one of onResult or onError
 * receives either the SDK's raw JSON or a reason text.
 */
package com.zensavel.paipai.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.OCR;

import java.io.File;

/**
 * 文字识别：把图片交给识别服务，监听器在主线程收到服务的 JSON 或失败原因
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);

        void onError(String error);
    }

    public static void recAccurateBasic(Context ctx, final String filePath, final ServiceListener listener) {
        // A null path, or one that is not a regular file (missing, or a directory), never reaches
        // the SDK. The error is posted to the main looper, so onError runs after this method has
        // returned, not inside it.
        if (filePath == null || !new File(filePath).isFile()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError("图片不存在: " + filePath);
                }
            });
            return;
        }
        // Otherwise both SDK callbacks are relayed unchanged: the JSON string goes to onResult and
        // the error text to onError.
        OCR.getInstance(ctx).recognizeAccurateBasic(filePath, new OCR.OnResultListener() {
            @Override
            public void onResult(String json) {
                listener.onResult(json);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }
}
