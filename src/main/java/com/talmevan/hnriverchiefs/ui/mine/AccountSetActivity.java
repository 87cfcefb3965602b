/*
 * Account settings screen with a switch for new-message alerts and a button that opens the
 * password change screen. The switch starts from the stored isHasVoice preference. Each time the
 * switch changes, the code installs a RongIM receive listener that reflects the new value and
 * writes that value back to the preference.
 */
package com.talmevan.hnriverchiefs.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.ui.login.ChangePasswordActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.widget.switchbutton.SwitchButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class AccountSetActivity extends AppBaseTranslationTitleBarActivity {

    @BindView(R.id.new_notification_switch)
    SwitchButton newNotificationSwitch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_set);
        setTitle("账号设置");
        // Defaults to true when nothing is stored, so on a first visit the switch starts on.
        boolean isHadVoice = (boolean) SPUtil.get("isHasVoice", true);
        if (isHadVoice) {
            newNotificationSwitch.setChecked(true);
        } else {
            newNotificationSwitch.setChecked(false);
        }
        newNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                final boolean playSound = isChecked;
                // The listener is installed only here, when the switch changes, and not when the
                // screen opens; it captures playSound from this particular change.
                RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
                    @Override
                    public boolean onReceived(Message message, int i) {
                        return !playSound;   //返回 false 则即使处于后台，进入应用主页面还是会震动和响铃。
                    }
                });
                if (isChecked) {
                    SPUtil.put("isHasVoice", true);
                } else {
                    SPUtil.put("isHasVoice", false);

                }
            }
        });
    }

    @OnClick({R.id.change_password})
    public void onClick(View view) {
        // The id check keeps the handler correct if more ids are added to the OnClick list.
        if (view.getId() == R.id.change_password) {
            // 跳转到更换密码界面
            doActivity(ChangePasswordActivity.class);
        }
    }
}
