/*
 * Base activity that wraps each subclass screen in a shared title bar. onCreate registers the
 * activity with AppManager and installs activity_title, so the title, back, right-side and content
 * views are found before any subclass calls setContentView. The setContentView overrides then put
 * the subclass layout inside the layout_content frame instead of replacing the window content.
 * Helpers toggle the title-bar controls, drive an optional loading overlay through startLoad,
 * loadFail, loadEmply and loadSuccess, and start other activities. A public Subscription set by
 * subclasses is cancelled in onDestroy.
 */
package com.talmevan.hnriverchiefs.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.utils.AppManager;
import com.talmevan.hnriverchiefs.utils.ShowUtils;

import rx.Subscription;

/**
 * Title-bar fields are null until super.onCreate has run, so subclasses must call it before
 * setTitle, setContentView or the other view helpers.
 */
public abstract class AppBaseNoTranslationTitleBarActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Runs before a subclass's own onCreate body, so mContentLayout exists by the time the
        // subclass calls setContentView.
        setupViews();
    }



    protected void showBackwardView(boolean show) {
        if (mBackwardbButton != null) {
            if (show) {
                mBackwardbButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's space in the bar, unlike GONE.
                mBackwardbButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 关闭页面
     **/
    public void setLeftImage(int resid) {
        // Only acts if the layout has left_image. It replaces the back button, which is removed
        // with GONE, and a tap on the image finishes the activity.
        if (left_image != null) {
            mBackwardbButton.setVisibility(View.GONE);
            left_image.setImageResource(resid);
            left_image.setVisibility(View.VISIBLE);
            left_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftImageClick();
                }
            });
        }

    }

    private void onLeftImageClick() {
        finish();
    }

    public void doActivity(Class<?> c) {
        Intent mintent = new Intent(this, c);
        startActivity(mintent);

    }

    public int getTitleHigh() {
        // Returns 0 until the title bar has been through a measure pass, for example when called
        // directly from onCreate.
        return findViewById(R.id.rl_title).getMeasuredHeight();
    }

    protected void showRightView(String forwardResId, boolean show) {
        if (mRightTextView != null) {
            if (show) {
                mRightTextView.setVisibility(View.VISIBLE);
                mRightTextView.setText(forwardResId);
            } else {
                mRightTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Unlike the String overload, this one sets the view's background resource, not its text.
     * mRightTextView is the same view as rightTextView.
     */
    protected void showRightView(int forwardResId, boolean show) {
        if (mRightTextView != null) {
            if (show) {
                mRightTextView.setVisibility(View.VISIBLE);
                mRightTextView.setBackgroundResource(forwardResId);
            } else {
                mRightTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置右边图片
     *
     * @param resid 右边图片id
     */

    protected void setRightImage(int resid, boolean flag) {
        if (mImageRight != null) {
            // With flag false the image is only hidden; a click listener set by an earlier call
            // stays attached.
            if (flag) {
                mImageRight.setVisibility(View.VISIBLE);
                mImageRight.setImageResource(resid);
                mImageRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onclickRightImage();
                    }

                });
            } else {
                mImageRight.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Empty hook that subclasses override to react to right-image taps.
     */
    public void onclickRightImage() {
    }


    /**
     * 设置隐藏刷新
     */
    protected void setHideRefreshView() {
        swipeRefreshLayout.setEnabled(false);
    }

    protected void onBackward(View backwardView) {
        finish();
    }

    protected void onRight(View forwardView) {

    }

    /*** 设置标题资源ID ***/
    @Override
    public void setTitle(int titleId) {
        // Unlike setTitle(CharSequence), this does not make the title or the bar visible.
        mTitleTextView.setText(titleId);
    }

    /*** 设置标题字符串 ***/
    @Override
    public void setTitle(CharSequence title) {
        mTitleTextView.setVisibility(View.VISIBLE);
        // Also shows the whole bar, undoing an earlier hideTitle.
        title_root.setVisibility(View.VISIBLE);
        mTitleTextView.setText(title);

    }

    public void setTitleSize(int size) {
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setTextSize(size);
    }

    public void setOnline(boolean islinesuccess) {
        if (islinesuccess) {
            tv_online.setVisibility(View.VISIBLE);
            tv_online.setText("在线");
        } else {
            // GONE lets neighbouring title views take over the freed space.
            tv_online.setVisibility(View.GONE);
        }
    }

    /**
     * 显示tv_look并设置其文字
     *
     * @param msg
     */
    public void setLook(String msg) {
        tv_look.setVisibility(View.VISIBLE);
        tv_look.setText(msg);
        tv_look.setTextColor(Color.WHITE);
    }

    /*** 隐藏标题文字 ***/
    public void hintTextString() {
        mTitleTextView.setVisibility(View.GONE);
        if (find_rg != null) {
            // find_rg is shown only when it is non-null.
            find_rg.setVisibility(View.VISIBLE);
        }
    }

    /*** 设置标题颜色 ***/
    @Override
    public void setTitleColor(int argb) {
        mTitleTextView.setTextColor(argb);
    }

    private View title_root;
    private FrameLayout mContentLayout;
    private TextView mTitleTextView;// 中间标题
    public SwipeRefreshLayout swipeRefreshLayout;

    protected ImageView mImageRight;
    private TextView rightTextView;


    @Override
    public void setContentView(int layoutResID) {
        // Inflates the subclass layout into the content frame, then binds ButterKnife so the
        // subclass's bound fields resolve against the new views. It also sets the content
        // background and looks up the loading overlay and title extras.
        mContentLayout.removeAllViews();
        View.inflate(this, layoutResID, mContentLayout);
        ButterKnife.bind(this);
        load_view = findViewById(R.id.root_load_view);
        View contentView = findViewById(android.R.id.content);
        contentView.setBackgroundResource(R.mipmap.bg_header);
        load_view = findViewById(R.id.root_load_view);
        tv_online = findViewById(R.id.tv_online);
        view = findViewById(R.id.root_load_view);
        tv_look = findViewById(R.id.tv_look);
        // Called by hand because super.setContentView is bypassed here, and Activity normally
        // sends this notification itself.
        this.onContentChanged();
        // The retry handler is attached only when the layout includes root_load_view. Without it,
        // tv_load and progress_view stay null, so the load-state methods must not be called.
        if (load_view != null) {
            tv_load = this.findViewById(R.id.tv_load);
            progress_view = this.findViewById(R.id.pro_load);
            tv_load.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resLoad();
                }
            });
        }
    }

    @Override
    public void setContentView(View view) {
        // These View overloads neither bind ButterKnife nor look up the loading overlay views.
        mContentLayout.removeAllViews();
        mContentLayout.addView(view);
        this.onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view, params);
        this.onContentChanged();
    }

    protected void onRightImage(View mimageRight) {
    }

    public void setRightTextView(String text, String color) {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setTextSize(15);
        rightTextView.setText(text);
        // A null color keeps the current text color. An unrecognised color string makes
        // Color.parseColor throw IllegalArgumentException.
        if (color != null) {
            rightTextView.setTextColor(Color.parseColor(color));
        }
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRightTextView();
            }
        });
    }

    public String getRightText() {
        String t = "";
        // Returns an empty string when the layout has no title_ensure view.
        if (rightTextView != null) {
            t = rightTextView.getText().toString();
        }
        return t;
    }

    /**
     * Empty hook that subclasses override to react to taps on the right text.
     */
    public void clickRightTextView() {

    }

    public void setRightTextViewSize(float Size) {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setTextSize(Size);
    }

    private TextView mBackwardbButton;
    private ImageView left_image;

    private void setupViews() {
        // Calls the framework's setContentView directly, because this class's override needs
        // mContentLayout, which is only found after this layout is installed.
        super.setContentView(R.layout.activity_title);
        subscription = null;
        // Locks every subclass screen to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //API 21及以上设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and FLAG_TRANSLUCENT_STATUS is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#2da7fd"));

        }
        title_root = this.findViewById(R.id.root_title);
        title_root.setBackgroundColor(Color.TRANSPARENT);
        mContentLayout = this.findViewById(R.id.layout_content);
        mContentLayout.setBackgroundColor(Color.TRANSPARENT);
        mTitleTextView = this.findViewById(R.id.text_title);
        rightTextView = this.findViewById(R.id.title_ensure);
        // Both fields point to the same view, so setRightTextView and showRightView change one
        // control.
        mRightTextView = rightTextView;
        mImageRight = this.findViewById(R.id.img_trash);
        mBackwardbButton = this.findViewById(R.id.button_backward);
        left_image = this.findViewById(R.id.left_image);

        // Routed through onBackward so subclasses can override back handling; by default it
        // finishes the activity.
        mBackwardbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackward(v);
            }
        });
    }

    public void loadOutStart() {
        // Posts to the UI thread, so this method can be called from a worker thread. loadOutFail
        // and loadOnAfter close the popup directly on the calling thread.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ShowUtils.disPlayProgress(AppBaseNoTranslationTitleBarActivity.this);
            }
        });

    }

    public void loadOutFail() {
        ShowUtils.closePopwindow();
    }

    public void loadOnAfter() {
        ShowUtils.closePopwindow();
    }

    private TextView tv_online;
    private TextView tv_look;
    private View find_rg;
    private TextView tv_load;
    private ProgressBar progress_view;
    public View load_view;
    private View view;
    private TextView mRightTextView;

    public void setLeftTextView(String text) {
        mBackwardbButton.setTextSize(12);
        mBackwardbButton.setVisibility(View.VISIBLE);
        mBackwardbButton.setText(text);
    }

    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) AppBaseNoTranslationTitleBarActivity.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced it open.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(),

                imm.HIDE_NOT_ALWAYS);

    }

    public void hideLeftBack() {
        mBackwardbButton.setVisibility(View.GONE);
    }

    public void hideTitle() {
        title_root.setVisibility(View.GONE);
    }

    public void showTitle() {
        title_root.setVisibility(View.VISIBLE);
    }

    /**
     * Assigned by subclasses for their current request; it is cancelled in onDestroy or by
     * resetSubscribed, and setupViews resets it to null.
     */
    public Subscription subscription;

    public static void doAcitivity(Intent intent, Activity context) {

        context.startActivity(intent);
    }

    public void doAcitivity(Class t) {
        Intent intent = new Intent(this, t);
        startActivity(intent);
    }

    public void doAcitivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The isUnsubscribed check avoids cancelling a subscription twice.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        super.onDestroy();
    }

    public void resetSubscribed() {
        // Lets a subclass cancel the previous request before it assigns a new subscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void resLoad() {
        // Reached by tapping tv_load. It only changes the overlay; a subclass must start the
        // actual reload itself.
        startLoad();
    }

    public void loadFail() {
        // The overlay stays visible and tv_load becomes tappable, so a tap restarts loading
        // through resLoad.
        tv_load.setClickable(true);
        tv_load.setText("点击重新加载");
        progress_view.setVisibility(View.GONE);

    }

    public void loadSuccess() {
        // Hides the whole loading overlay.
        view.setVisibility(View.GONE);
    }

    public void startLoad() {
        // Made unclickable while loading so repeated taps cannot restart it.
        tv_load.setClickable(false);
        view.setVisibility(View.VISIBLE);
        tv_load.setText("正在加载");
        progress_view.setVisibility(View.VISIBLE);
    }

    public void loadEmply() {
        // Shows the empty-data message; tv_load stays tappable, so a tap retries through resLoad.
        tv_load.setClickable(true);
        tv_load.setText("暂无数据");
        view.setVisibility(View.VISIBLE);
        progress_view.setVisibility(View.GONE);
    }
}
