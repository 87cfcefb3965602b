/*
 * Shows a fixed problem-detail layout whose visible parts depend on the static
 * SNNApplication.type. Tapping any of its five images opens ImageActivity.
 */
package com.talmevan.hnriverchiefs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.app.SNNApplication;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;

public class ProblemDeilActivity extends AppBaseTranslationTitleBarActivity {

    @BindView(R.id.ty_1)
    View ty_1;

    @BindView(R.id.ty_2)
    View ty_2;

    @BindView(R.id.ty_3)
    View ty_3;

    @BindView(R.id.ty_4)
    View ty_4;

    @BindView(R.id.iamge1)
    ImageView iamge1;

    @BindView(R.id.iamge2)
    ImageView iamge2;

    @BindView(R.id.iamge3)
    ImageView iamge3;

    @BindView(R.id.iamge4)
    ImageView iamge4;

    @BindView(R.id.iamge5)
    ImageView iamge5;


    @BindView(R.id.line_view)
    View line_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_dcl);
        ButterKnife.bind(this);

        // Values 1 to 4 make the matching ty_ view visible. A value of 5 makes line_view invisible
        // while it keeps its space. Any other value leaves the layout as inflated.
        int type = SNNApplication.type;
        switch (type) {
            case 1:
                ty_1.setVisibility(View.VISIBLE);
                break;
            case 2:
                ty_2.setVisibility(View.VISIBLE);
                break;
            case 3:
                ty_3.setVisibility(View.VISIBLE);
                break;
            case 4:
                ty_4.setVisibility(View.VISIBLE);
                break;
            case 5:
                line_view.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * All five images share this handler, and it always passes the same drawable id,
     * R.mipmap.ic_1, as "pic_path", whichever image was tapped.
     */
    @OnClick({R.id.iamge1, R.id.iamge2, R.id.iamge3, R.id.iamge4, R.id.iamge5})
    public void onClick() {
        Intent intent = new Intent(ProblemDeilActivity.this, ImageActivity.class);
        intent.putExtra("pic_path", R.mipmap.ic_1);
        startActivity(intent);
    }


}
