/*
 * Lets a logged-in user change their password. On the button tap the three fields are checked in
 * order, and a request is sent through HttpManager only when all are non-empty and the two new
 * entries match. The request carries the login name stored in SPUtil, runs on the io scheduler and
 * delivers its callbacks on the main thread. A progress popup is shown at start and closed on
 * completion or error, and success shows a toast and closes the screen.
 */
package com.talmevan.hnriverchiefs.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.bean.ChangePasswordBean;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordActivity extends AppBaseTranslationTitleBarActivity {
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.confirm_new_password)
    EditText confirmNewPassword;
    /**
     * Set to this in onCreate so the anonymous listeners can use it as the Context for toasts and
     * the progress popup.
     */
    private Activity activity;
    @BindView(R.id.change_password)
    Button changePassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);
        activity=this;
        // Consumes only hardware Enter key events, so pressing Enter does nothing in this field.
        // IME actions arrive with a null event and return false, which leaves default handling in
        // place. The same listener is repeated for the other two fields.
        oldPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
        newPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
        confirmNewPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.change_password)
    public void onClick(View view) {
        // Checks stop at the first failure, so only one message is shown; an empty old password is
        // reported even if the new entries also differ. Only exact empty strings are rejected, so
        // a field holding just spaces passes.
        if(oldPassword.getText().toString().equals("")){
            Toast.makeText(activity,"请输入旧密码",Toast.LENGTH_LONG).show();
        }else if(newPassword.getText().toString().equals("")){
            Toast.makeText(activity,"请输入新密码",Toast.LENGTH_LONG).show();
        }else if(confirmNewPassword.getText().toString().equals("")){
            Toast.makeText(activity,"请确认新密码",Toast.LENGTH_LONG).show();
        }else if(!newPassword.getText().toString().equals(confirmNewPassword.getText().toString())){
            Toast.makeText(activity,"两次输入密码不一致",Toast.LENGTH_LONG).show();
        }else {
            changePassword();
        }
    }

    private void changePassword() {
        String userId= SPUtil.get("userId","").toString();
        // The login name is the one LoginActivity stores after a login reply; if nothing was
        // stored, the empty default is sent.
        HttpManager.getInstance()
                .changePassword(SPUtil.get("login_name","").toString(),oldPassword.getText().toString()
                        ,newPassword.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(this, new ApiSubscriber.HttpOnResultListener<ChangePasswordBean>(){
                    @Override
                    public void onNext(ChangePasswordBean jsonObject){
                        Toast.makeText(activity,"成功修改密码",Toast.LENGTH_LONG).show();
                        // finish() runs after the toast is queued, so the message still appears
                        // once this screen closes.
                        finish();
                    }
                    @Override
                    public void onCompleted() {
                        ShowUtils.closePopwindow();
                    }
                    @Override
                    public void onstart() {
                        ShowUtils.disPlayProgress(activity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Closing the popup here as well keeps it from staying open after a failed
                        // request, and it happens before the default error handling.
                        ShowUtils.closePopwindow();
                        super.onError(e);
                    }
                }));
    }
}
