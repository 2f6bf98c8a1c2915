/*
 * Same web page screen, but downloads started by the page open their URL through an ACTION_VIEW
 * intent for another app to handle.
 */
package com.zensavel.paipai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;

/**
 * 网页，页面发起的下载交给系统处理
 */
public class H5DownloadAct extends H5Act {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // super runs first, so the WebView is configured before the listener is added.
        super.initView(savedInstanceState);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
