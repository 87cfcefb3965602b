/*
 * Shows a page in a MyWebview and shows a loading label while the page loads. The progress
 * callback hides the label once loading reaches 100 and shows it for any lower value.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.ui.base.BaseFragment;
import com.talmevan.hnriverchiefs.widget.MyWebview;

public class NewsDynamicFragment extends BaseFragment {

    @BindView(R.id.wb_view)
    MyWebview webView;
    @BindView(R.id.tv_load)
    TextView tv_load;

    public static NewsDynamicFragment getInstance() {
        return new NewsDynamicFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_sta;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        webView.loadUrl("");

        // Any progress value other than 100 makes the label visible again, so it reappears
        // whenever a new page starts loading.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (newProgress == 100) {
                    tv_load.setVisibility(View.GONE);
                } else {
                    tv_load.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
