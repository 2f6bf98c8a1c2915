/*
 * Runs one HTTP request on a shared pool thread and hands the outcome to a callback on the main
 * thread. get and post go through send, which calls request on the pool and passes its result to
 * deliver. request opens the connection, reads the body as UTF-8 text and parses it with GsonUtil
 * into the caller's result class. failure turns an exception, a status outside 200–299 or an
 * unparseable body into an instance of that same class with code -1, so the callback gets one
 * result type in every case.
 */
package com.example.commonbase.http;

import android.os.Handler;
import android.os.Looper;

import com.example.commonbase.utils.GsonUtil;
import com.example.commonbase.utils.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request: sent off the main thread, parsed with Gson into the result class, and delivered to
 * the callback on the main thread. Failures arrive as a result whose code is not SUCCESS.
 */
public class HttpUtils {

    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests don't
     * wait on each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int TIMEOUT_MS = 10000;
    /**
     * Differs from SUCCESS, so isSucceed is false for every locally built failure.
     */
    private static final int FAILED = -1;

    private final String url;
    private final CallBack cb;
    private final Class<? extends HttpResult> resultClass;
    private final Object tag;

    public HttpUtils(String url, CallBack cb, Class<? extends HttpResult> resultClass, Object tag) {
        this.url = url;
        this.cb = cb;
        this.resultClass = resultClass;
        this.tag = tag;
    }

    public void get() {
        send("GET");
    }

    public void post() {
        send("POST");
    }

    private void send(final String method) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                deliver(request(method));
            }
        });
    }

    private HttpResult request(String method) {
        MyLog.d(method + " " + url);
        HttpURLConnection conn = null;
        String body;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if ("POST".equals(method)) {
                // Parameters are already in the query; send an empty body.
                conn.setDoOutput(true);
                // Fixed-length mode of zero streams nothing, and closing the stream ends the
                // request body before the response is read.
                conn.setFixedLengthStreamingMode(0);
                OutputStream out = conn.getOutputStream();
                out.close();
            }
            int status = conn.getResponseCode();
            // Example: a 404 returns a failure with msg "HTTP 404"; the finally block still
            // disconnects.
            if (status < 200 || status >= 300) {
                MyLog.e(method + " " + url + " -> HTTP " + status);
                return failure("HTTP " + status);
            }
            body = readBody(conn.getInputStream());
        } catch (Exception e) {
            MyLog.e(method + " " + url + " failed: " + e);
            return failure("网络请求失败: " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        MyLog.d(url + " <- " + body);
        try {
            // Gson returns null for an empty body, hence the null check; malformed JSON throws and
            // is caught below.
            HttpResult result = GsonUtil.GsonToBean(body, resultClass);
            if (result == null) {
                return failure("数据解析失败");
            }
            return result;
        } catch (RuntimeException e) {
            MyLog.e("parse failed for " + url + ": " + e);
            return failure("数据解析失败");
        }
    }

    private static String readBody(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Bytes are collected first and decoded once, so a UTF-8 character split across two
            // 4096-byte chunks still decodes correctly.
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * A fresh instance of the requested class carrying the failure.
     */
    private HttpResult failure(String msg) {
        HttpResult result;
        try {
            // Building the caller's class lets callbacks cast the result to it; without an
            // accessible no-arg constructor the plain HttpResult is used.
            result = resultClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            MyLog.e("cannot instantiate " + resultClass + ": " + e);
            result = new HttpResult();
        }
        result.code = FAILED;
        result.msg = msg;
        return result;
    }

    private void deliver(final HttpResult result) {
        if (cb == null) {
            return;
        }
        // Each delivery posts to a Handler on the main looper, so onRequested always runs on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onRequested(result, tag);
            }
        });
    }
}
