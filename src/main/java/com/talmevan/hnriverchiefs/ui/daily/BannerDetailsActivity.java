/*
 * Screen that shows a web page in MyWebview. Its title comes from the "title" intent extra and its
 * address from the "url" extra, and tvLoad stays visible while the page loads.
 */
package com.talmevan.hnriverchiefs.ui.daily;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.widget.MyWebview;

public class BannerDetailsActivity extends AppBaseTranslationTitleBarActivity {
    @BindView(R.id.wb_view)
    MyWebview wbView;
    @BindView(R.id.tv_load)
    TextView tvLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sta);
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        wbView.setWebChromeClient(new WebChromeClient());
        // The address comes only from the intent; no default address is used when the extra is
        // missing.
        String url = getIntent().getStringExtra("url");
        wbView.loadUrl(url);
        // This client replaces the plain one set above. It hides tvLoad once progress reaches 100
        // and shows it for any lower value, so a reload that restarts progress brings the label
        // back.
        wbView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    tvLoad.setVisibility(View.GONE);
                } else {
                    tvLoad.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
