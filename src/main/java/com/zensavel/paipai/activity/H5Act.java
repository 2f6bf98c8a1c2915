/*
 * Shows a web page in a WebView with JavaScript on, titled from the intent's title extra and
 * loaded from its url extra in initData. A progress bar tracks the loading.
 */
package com.zensavel.paipai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zensavel.paipai.R;
import com.zensavel.paipai.base.BaseActivity;
import com.zensavel.paipai.view.TitleView1;
import com.example.commonbase.view.NumberProgressBar;

/**
 * 网页：标题和地址来自 intent 的 "title" 和 "url"
 */
public class H5Act extends BaseActivity {
    @BindView(R.id.titleView)
    TitleView1 titleView;
    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int setLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.setTitle(getIntent().getStringExtra("title"));
        // JavaScript is switched on for every page this activity loads.
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once progress reaches 100 and shown again when a new load
                // reports less.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
