/*
 * Lets the user pick a river on a web page. onCreate builds the page URL from the stored user id
 * and a time-based token, then loads it through AgentWeb with a title callback and a custom
 * WebViewClient. When the page navigates to a URL containing "baidu", onPageStarted reads id, name
 * and reachId from its query with getValueByName. It returns them with result code 600 and closes
 * the activity.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.MD5Utils;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ChooseRiverActivity2 extends BaseWebActivity {

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private AgentWeb mAgentWeb;
    private String webTitle;
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The user id comes from preferences with an empty default, so a missing id produces
        // "userId=" with no value.
        String url = NetUrl.baseUrl + "pages/riverInfo/selectRiverList.html?userId="+ SPUtil.get("userId", "");
        // One timestamp feeds both the MD5 token and the tokentime parameter, so both describe the
        // same instant.
        long ms = System.currentTimeMillis();
        if (url.indexOf("?") != -1) {
            url += ("&token=" + MD5Utils.string2MD5((ms * 5 - 1799) + "") + "&tokentime=" + ms);
        } else {
            url += ("?token=" + MD5Utils.string2MD5((ms * 5 - 1799) + "") + "&tokentime=" + ms);
        }

        // Each title the page reports becomes the activity title and is also kept in webTitle.
        mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
                webTitle = title;
            }
        };
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // The URL is decoded before matching, so percent-encoded values such as a
                    // river name reach the result as readable text; if decoding throws, the raw
                    // URL is used.
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The page signals the chosen river by navigating to a "baidu" URL carrying the selection as query parameters
                if(url.contains("baidu")){
                    String id = getValueByName(url,"id");
                    String name = getValueByName(url,"name");
                    String reachid = getValueByName(url,"reachId");

                    Log.e("URL111", "URL = " + url + "     id = " + id  + "    name = " + name);

                    Intent intent = new Intent();
                    intent.putExtra("id",id);
                    intent.putExtra("name",name);
                    intent.putExtra("reachId",reachid);
                    // The caller reads back extras "id", "name" and "reachId" under result code
                    // 600, and any key missing from the URL arrives as an empty string.
                    setResult(600,intent);
                    finish();
                }else{
                    super.onPageStarted(view, url, favicon);
                    Log.e("URL111", "URL = " + url );
                }
            }
        };
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(mCallback)
                .setWebViewClient(mWebViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(url);

    }

    /**
     * Returns the value of the first query pair whose key equals name, or "" if none does. For
     * example, with "x?id=7&name=Li" and name "id", the query splits into "id=7" and "name=Li",
     * and "7" is returned. Adding "=" to the key stops "id" from matching a pair such as "idx=1".
     * With no "?" in the URL, indexOf gives -1 and the whole URL is treated as the query.
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String query = url.substring(index + 1);
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            if (pair.startsWith(name + "=")) {
                result = pair.replace(name + "=", "");
                break;
            }
        }
        return result;
    }


}
