/*
 * Shows the login form, prefilled from SPUtil with the last login name and, if the remember box
 * was ticked last time, the saved password. Tapping the button sends the name, password, a true
 * flag and the device IMEI through HttpManager. The reply's user data and token are written to
 * SPUtil before its code is checked. Code 1 opens MainActivity and closes this screen, code 2
 * opens SecurityCodeBindingActivity for an extra verification step while this screen stays open,
 * and every reply's message is shown as a toast. Back must be pressed twice within two seconds to
 * end the process.
 */
package com.talmevan.hnriverchiefs.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.bean.LoginBean;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.base.BaseActivity;
import com.talmevan.hnriverchiefs.utils.AppManager;
import com.talmevan.hnriverchiefs.utils.DeviceMsgUtils;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.username)
    EditText usernameTextView;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.remenber_password)
    CheckBox remenberPassword;
    /**
     * Holds this for use as the Context inside the anonymous listeners.
     */
    private LoginActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
       activity=this;
        // Shows an empty field when no login name has been stored yet, as on first launch.
        usernameTextView.setText(SPUtil.get("login_name","").toString());
        // The cast expects a Boolean under this key; the false default covers the case where
        // nothing has been saved.
        boolean isRemenber = (boolean) SPUtil.get("isRemenberPassword",false);
        if(isRemenber){
            remenberPassword.setChecked(true);
            password.setText(SPUtil.get("password","").toString());
        }else{
            remenberPassword.setChecked(false);
            password.setText("");
        }
        // Swallows hardware Enter presses; IME actions come with a null event and keep their
        // default behaviour.
        usernameTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                return true;
                }
                return false;
            }
        });
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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





    /**
     * Passes null for the security code; SecurityCodeBindingActivity calls the same HttpManager
     * login with a code filled in.
     */
    private void login(String userName, String password,Boolean isSign,String devicecode) {
        HttpManager.getInstance()
                .login(userName,password,isSign,devicecode,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(this, new ApiSubscriber.HttpOnResultListener<LoginBean>(){
                    @Override
                    public void onNext(LoginBean jsonObject){
                        // All of these are written before the result code is checked, so they are
                        // stored whatever code the reply carries.
                        SPUtil.put("userId",jsonObject.getData().getId());
                        SPUtil.put("name",jsonObject.getData().getName());
                        SPUtil.put("login_name",jsonObject.getData().getLoginName());
                        SPUtil.put("roleNames",jsonObject.getData().getRoleNames());
                        SPUtil.put("addvcd",jsonObject.getData().getAddvcd());
                        SPUtil.put("userType",jsonObject.getData().getUserType());
                        // Stores the typed text under username, separate from login_name, which
                        // comes from the server reply.
                        SPUtil.put("username",usernameTextView.getText().toString());
                        if ( remenberPassword.isChecked()){
                        //是否记住密码
                            SPUtil.put("isRemenberPassword",true);
                            // Inside this callback, password is the String parameter of login,
                            // which shadows the EditText field, so the text that was sent is what
                            // gets stored.
                            SPUtil.put("password",password);
                        }else {
                            SPUtil.put("isRemenberPassword",false);
                            SPUtil.put("password","");
                        }
                        SPUtil.put("token",jsonObject.getToken());
                        SPUtil.put("phone",jsonObject.getData().getMobile());
                        SPUtil.put("newVersion","5.3");
                        // For code 2 this screen stays open, and SecurityCodeBindingActivity
                        // finishes it through AppManager after verification. The password is
                        // passed along because that screen logs in again with it.
                        if(jsonObject.getCode()==1){
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("type",1);
                            startActivity(intent);
                            finish();
                        }else if(jsonObject.getCode()==2){

                            Intent intent = new Intent(activity, SecurityCodeBindingActivity.class);
                            intent.putExtra("password",password);
                            startActivity(intent);
                        }

                        // Runs for every code, including ones that neither branch above handles.
                        Toast.makeText(activity,jsonObject.getMsg(),Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCompleted() {
                        ShowUtils.closePopwindow();
                    }

                    @Override
                    public void onstart() {
                        // Opens a waiting popup that onCompleted or onError closes.
                        ShowUtils.inItPopwin(LoginActivity.this,"请稍后");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Default error handling runs first, then the popup is closed.
                        super.onError(e);
                        ShowUtils.closePopwindow();
                    }
                }));
    }




    @OnClick(R.id.login_btn)
    public void onclick(View view){
        if(view.getId()==R.id.login_btn){
        // The IMEI is sent as the device code that identifies this handset to the server.
        String imei = DeviceMsgUtils.getIMEI(this);
        login(usernameTextView.getText().toString(),password.getText().toString(),true,imei);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fills both fields from the username and password extras of the returned Intent.
        usernameTextView.setText(data.getStringExtra("username"));
        password.setText(data.getStringExtra("password"));
    }
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint because the gap from 0 is far above 2000 ms.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses at 10,000 ms and 11,500 ms are 1,500 ms apart, under 2,000, so the second
            // one ends the process. A second press at 12,500 ms would be 2,500 ms apart and would
            // only show the hint again and move firstTime.
            if (secondTime - firstTime < 2000) {
                System.exit(0);
                handled = true;
            } else {
                Toast.makeText(LoginActivity.this, "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
                handled = true;
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this screen out of AppManager's tracking once it is destroyed.
        AppManager.getInstance().removeActivity(LoginActivity.this);
    }
}
