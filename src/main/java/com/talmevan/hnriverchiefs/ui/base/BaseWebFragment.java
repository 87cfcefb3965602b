/*
 * Fragment that shows one web address in an AgentWeb view placed inside linearLayout. During init,
 * loadUrl sets the address, then a time-based token and its millisecond time are appended as query
 * parameters. The AgentWeb is then built with a default progress indicator and an empty title
 * callback. The address has to be in the url field, or supplied by an override of loadUrl, before
 * init runs, because init reads the field there.
 */
package com.talmevan.hnriverchiefs.ui.base;

import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.utils.MD5Utils;

public class BaseWebFragment extends BaseFragment {
    public AgentWeb mAgentWeb;
    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;

    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback;
    private String url = "";

    @Override
    protected void init() {
        super.init();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(activity);
        // Passing the current field through loadUrl lets a subclass override replace the address
        // at this point; the base version only stores the same value again.
        loadUrl(url);
        mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        };
        // A single timestamp feeds both the token and tokentime, so the two parameters always
        // match.
        long ms = System.currentTimeMillis();
        // Picks the separator. An address that already has a query, such as page.jsp?id=1, gets
        // &token=..., while page.jsp gets ?token=.... Both forms end with &tokentime= and the same
        // millis.
        if (url.indexOf("?") != -1) {
            // token is the MD5 of (millis * 5 - 1799) as decimal text; at 1000 ms the hashed text
            // is "3201". tokentime is the same millis.
            url = url + "&token=" + MD5Utils.string2MD5((ms * 5 - 1799) + "") + "&tokentime=" + ms;
        } else {
            url = url + "?token=" + MD5Utils.string2MD5((ms * 5 - 1799) + "") + "&tokentime=" + ms;
        }
        mAgentWeb = AgentWeb.with(activity)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(mCallback)
                .createAgentWeb()
                .ready()
                .go(url);

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_base_web;
    }

    public void loadUrl(String url) {
        this.url = url;
    }
}
