/*
 * A WebView that configures itself on construction, routes link clicks, adds a token to every URL
 * it loads, and handles the back key for its host Activity. Every constructor stores the context
 * and then runs initSettings. Links with mailto, geo or tel schemes go to an external ACTION_VIEW
 * intent. Other links go through the overridden loadUrl, which appends a token and a tokentime
 * computed from the current time. The back key walks back through web history first; when none is
 * left, it finishes the Activity or, in MainActivity, exits the process on a second press.
 */
package com.talmevan.hnriverchiefs.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.MD5Utils;

/**
 * @description For Url
 */

public class MyWebview extends WebView {

    private Context mContext;

    public MyWebview(Context context) {
        super(context);
        this.mContext = context;
        initSettings();
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initSettings();
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initSettings();
    }

    private void initSettings(){
        if(mContext instanceof Activity){
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Only an AppBaseTranslationTitleBarActivity host gets the close icon; for any other
        // context the cast fails and the exception is ignored.
        try {
            ((AppBaseTranslationTitleBarActivity) mContext).setLeftImage(R.mipmap.close);
        }catch (Exception e){}
        WebSettings settings = this.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);          //支持缩放，默认为true。
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        //设置可以访问文件
        settings.setAllowFileAccess(true);
        //设置webview支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        this.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:") || url.startsWith("geo:")|| url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    mContext.startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView that the link has been handled, so it does not
                // load the URL again itself.
                return true;
            }

        });
    }
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        // Back with history goes back one page, other keys get the default handling, and back with
        // no history is consumed below.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
        }else if(keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }else{
            if(!(mContext instanceof MainActivity)){
                ((Activity)mContext).finish();
            }else{
                // Press twice to exit: a press at 10000 ms shows the toast and records the time, a
                // second press at 11500 ms is within 2000 ms and exits, and a press at 12500 ms
                // would show the toast again.
                if (secondTime - firstTime < 2000) {
                    System.exit(0);
                } else {
                    Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = System.currentTimeMillis();
                }
            }
        }
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Log.e("scale", getScrollX()+"-------"+getScrollY() );
    }
    @Override
    public void loadUrl(String url) {
        long ms = System.currentTimeMillis();
        // Chooses the separator so the parameters either join an existing query or start a new
        // one; for example, a.html gets ?token=…&tokentime=… while a.html?x=1 gets
        // &token=…&tokentime=…. The same millisecond value feeds both the hash and tokentime.
        if(url.indexOf("?")!=-1){
            super.loadUrl(url + "&token=" + MD5Utils.string2MD5((ms * 5 - 1799) + "") + "&tokentime="+ ms);
        }else {
            super.loadUrl(url + "?token=" + MD5Utils.string2MD5((ms * 5 - 1799) + "") + "&tokentime="+ ms);
        }
    }
}
