/*
 * Each loadUrl call with a non-null address creates a new AgentWeb in the same parent and replaces
 * mAgentWeb and mWebView.
 */
package com.talmevan.hnriverchiefs.ui.base;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.utils.MD5Utils;

/**
 * Web page screen: subclasses build the URL in loadUrl and pass it to super.loadUrl, which adds
 * the token and shows the page in linearLayout through AgentWeb. The page's title fills an empty
 * title bar. The page reaches the activity through the JavaScript object "android".
 */
public class BaseWebActivity extends AppBaseTranslationTitleBarActivity {
    public AgentWeb mAgentWeb;
    public WebView mWebView;
    private LinearLayout webParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        webParent = findViewById(R.id.linearLayout);
        // A "title" extra shows at once; otherwise the page's own title fills in later.
        String extraTitle = getIntent().getStringExtra("title");
        if (extraTitle != null) {
            setTitle(extraTitle);
        }
        // Null makes the base loadUrl return at once, so a page appears only through an override
        // that passes a real address.
        loadUrl(null);
    }

    public void loadUrl(String url) {
        if (url == null) {
            return;
        }
        long ms = System.currentTimeMillis();
        // The token is the MD5 of ms*5 − 1799 written in decimal, sent with ms itself. For ms =
        // 1000 it is MD5("3201") with tokentime=1000, joined by & when the address already has a
        // query, else by ?.
        url = url + (url.indexOf("?") != -1 ? "&" : "?") + "token=" + MD5Utils.string2MD5((ms * 5 - 1799) + "") + "&tokentime=" + ms;
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // Only an empty title bar takes the page title, so a title from the extra
                        // wins.
                        if (((TextView) findViewById(R.id.text_title)).length() == 0) {
                            setTitle(title);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        mWebView = mAgentWeb.getWebCreator().get();
        // Pages call window.android.showUploadActivity(path), which reaches JsBridge.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge());
    }

    /**
     * Empty here, so a page's call has no effect unless a subclass overrides it.
     */
    public void showUploadActivity(String path) {
    }

    public class JsBridge {
        @JavascriptInterface
        public void showUploadActivity(final String path) {
            // JavaScript interface calls arrive off the main thread, so the call is posted to the
            // UI thread before it touches the activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseWebActivity.this.showUploadActivity(path);
                }
            });
        }
    }
}
