/*
 * Shows the page key_url under the title key_title in a ProgressWebView; the close control
 * finishes the activity.
 */
package com.fenterex.lib.views.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenterex.lib.utils.ResourceUtil;
import com.fenterex.lib.views.weidgets.ProgressWebView;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(this, "ls_webview_common"));
        TextView titleText = (TextView) findViewById(ResourceUtil.getId(this, "text_webview_title"));
        titleText.setText(getIntent().getStringExtra("key_title"));
        findViewById(ResourceUtil.getId(this, "img_webview_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ProgressWebView webView = (ProgressWebView) findViewById(ResourceUtil.getId(this, "webview_common"));
        webView.setWebViewLoadUrl(getIntent().getStringExtra("key_url"));
    }
}
