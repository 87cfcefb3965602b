/*
 * Second login step, reached when login returns code 2. It shows the phone number stored by
 * LoginActivity, lets the user request a security code and then submit it. A code request calls
 * HttpManager with the phone field and the stored login name, and on success a ten-second
 * countdown disables the request link. Submitting repeats the login with the stored login name,
 * the password passed in the Intent, the IMEI and the typed code. Code 1 opens MainActivity and
 * finishes both this screen and LoginActivity through AppManager, and every reply's message is
 * shown as a toast.
 */
package com.talmevan.hnriverchiefs.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.talmevan.hnriverchiefs.bean.LoginBean;
import com.talmevan.hnriverchiefs.bean.SecurityCodeBindingBean;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.AppManager;
import com.talmevan.hnriverchiefs.utils.DeviceMsgUtils;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;

import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecurityCodeBindingActivity extends AppBaseTranslationTitleBarActivity {
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.securitycode)
    EditText securitycode;
    @BindView(R.id.get_security_code)
    TextView getSecurityCode;
    @BindView(R.id.ver_btn)
    Button verBtn;
    /**
     * Seconds left in the countdown; set back to 10 when it ends.
     */
    private int recLen = 10;
    /**
     * A new Timer is created for each countdown and cancelled when recLen reaches 0.
     */
    private Timer timer;
    private SecurityCodeBindingActivity activity;
    private String phone;
    private String login_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_code_binding);
        ButterKnife.bind(this);
        activity=this;
        // When nothing is stored, the default is the literal text "null", which then appears in
        // the field.
        phone = SPUtil.get("phone", "null").toString();
        phoneNumber.setText(phone);
        login_name = SPUtil.get("login_name", "null").toString();
        // Swallows hardware Enter presses in both fields; IME actions with a null event fall
        // through.
        phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
        securitycode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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

    @OnClick({R.id.get_security_code, R.id.ver_btn})
    public void onClick(View view) {
        if(view.getId()==R.id.get_security_code){
            // The number is read from the editable field, so a number the user changed is sent
            // instead of the stored one.
            getCode(phoneNumber.getText().toString(),login_name);
        }else if(view.getId()==R.id.ver_btn){
            // Read again from SPUtil under the same key as the login_name field.
            String loginname = SPUtil.get("login_name", "null").toString();
            // Null if the Intent has no password extra; LoginActivity sets this extra when it
            // starts this screen.
            String password = getIntent().getStringExtra("password");
            String imei = DeviceMsgUtils.getIMEI(activity);
            String code = securitycode.getText().toString();
            login(loginname,password,true,imei,code);
        }
    }

    private void click(){
        timer = new Timer();
        // Disabling the link stops repeated taps from requesting more codes while the count runs;
        // it is re-enabled when the count ends.
        getSecurityCode.setClickable(false);
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so both the view updates and
                // the changes to recLen are posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recLen--;
                        getSecurityCode.setText("重新获取("+recLen+")");
                        // With a delay of 0 and a period of 1000 ms, the first tick runs at once
                        // and shows 9. The tenth tick, about nine seconds later, reaches 0,
                        // cancels the timer, restores the label and resets recLen to 10.
                        if (recLen<=0) {
                            timer.cancel();
                            getSecurityCode.setText("获取验证码");
                            recLen=10;
                            getSecurityCode.setClickable(true);
                        }
                    }
                });
            }
        };
        timer.schedule(tt, 0, 1000);
    }
    private void getCode(String phone,String login_name){
        HttpManager.getInstance()
                .getSecurityCode(phone,login_name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(activity, new ApiSubscriber.HttpOnResultListener<SecurityCodeBindingBean>(){
                    @Override
                    public void onNext(SecurityCodeBindingBean jsonObject){
                        // The countdown starts only after the server accepts the request, not on
                        // the tap itself.
                        click();
                        Toast.makeText(activity,jsonObject.getMsg(),Toast.LENGTH_LONG).show();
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
                        // Calls the inherited loadOutFail before the default error handling.
                        loadOutFail();
                        super.onError(e);
                    }
                }));
    }


    /**
     * Unlike LoginActivity.login, this stores nothing in SPUtil, so the values written by the
     * first login stay in place.
     */
    private void login(String userName, String password,Boolean isSign,String devicecode ,String securitycode) {
        HttpManager.getInstance()
                .login(userName,password,isSign,devicecode,securitycode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(this, new ApiSubscriber.HttpOnResultListener<LoginBean>(){
                    @Override
                    public void onNext(LoginBean jsonObject){
                        // Codes 3 and 4 have empty branches, so only the toast below runs for
                        // them.
                        if(jsonObject.getCode()==3){

                        }else if(jsonObject.getCode()==4){

                        }else if(jsonObject.getCode()==1){
                            Intent intent = new Intent(SecurityCodeBindingActivity.this, MainActivity.class);
                            intent.putExtra("type",1);
                            startActivity(intent);
                            // LoginActivity is finished too, because it stayed open when it
                            // started this screen.
                            AppManager.getInstance().finishActivity(SecurityCodeBindingActivity.class);
                            AppManager.getInstance().finishActivity(LoginActivity.class);
                        }
                        Toast.makeText(activity,jsonObject.getMsg(),Toast.LENGTH_LONG).show();
                    }

                    // No popup is opened or closed for this request, unlike the code request.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onstart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logs the error under the tag err after the default handling.
                        Log.e("err",e.toString());
                    }
                }));
    }
}
