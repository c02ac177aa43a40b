/*
 * A WebView with a thin progress bar along its top. It reports the page title and whether there
 * is a page to go back to through a ViewVisibilityCallback, and after a load asked for with
 * setNeedClearHistory(true) it forgets the pages before it. Pages can call backToHome and
 * closeWeb through the "lssdk" JavaScript object.
 */
package com.fenterex.lib.views.weidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {

    public interface ViewVisibilityCallback {
        void backToHome();

        void closeWeb();

        void getWebTitle(String title);

        void setGone();

        void setVisible();
    }

    private final ProgressBar progressBar;
    private ViewVisibilityCallback callback;
    private boolean needClearHistory = false;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageBridge(), "lssdk");
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (callback != null) {
                    callback.getWebTitle(title);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (needClearHistory) {
                    needClearHistory = false;
                    clearHistory();
                }
                if (callback != null) {
                    if (canGoBack()) {
                        callback.setVisible();
                    } else {
                        callback.setGone();
                    }
                }
            }
        });
    }

    public void setViewVisibility(ViewVisibilityCallback callback) {
        this.callback = callback;
    }

    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    public void setWebViewLoadUrl(String url) {
        loadUrl(url);
    }

    /**
     * Called by page scripts on a background thread; the callback runs on the main thread.
     */
    private class PageBridge {
        @JavascriptInterface
        public void backToHome() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.backToHome();
                    }
                }
            });
        }

        @JavascriptInterface
        public void closeWeb() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.closeWeb();
                    }
                }
            });
        }
    }
}
