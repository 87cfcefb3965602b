/*
 * Profile tab: fills the name and role labels from stored preferences and sends each menu tap to
 * its activity. It also handles logout. When MainActivity's patrol fragment reports an active
 * patrol, a dialog lets the user either end the patrol or log out anyway. Otherwise logout removes
 * the stored username, opens the login screen and finishes MainActivity.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jauker.widget.BadgeView;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.base.BaseFragment;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.HistoryActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.MyRiverActivity;
import com.talmevan.hnriverchiefs.ui.login.LoginActivity;
import com.talmevan.hnriverchiefs.ui.mine.AboutActivity;
import com.talmevan.hnriverchiefs.ui.mine.AccountSetActivity;
import com.talmevan.hnriverchiefs.ui.mine.JuniorRiverChiefsActivity;
import com.talmevan.hnriverchiefs.ui.mine.MineActivity;
import com.talmevan.hnriverchiefs.ui.mine.ScoreExchangeActivity;
import com.talmevan.hnriverchiefs.utils.AlertUtils;
import com.talmevan.hnriverchiefs.utils.AppManager;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.SystemIntentUtils;

public class MineFragment extends BaseFragment {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.level)
    TextView level;

    /**
     * Created in setUpView; only the logout dialog uses it.
     */
    private AlertUtils alertUtils;
    /**
     * Cast from BaseFragment's activity, so hosting this fragment in any activity other than
     * MainActivity throws a ClassCastException in setUpView.
     */
    private MainActivity mainActivity;

    public static MineFragment getInstanceMineFragment() {
        return new MineFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        alertUtils = new AlertUtils();
        mainActivity = (MainActivity) activity;
        BadgeView badgeView = new BadgeView(getActivity());
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setBadgeCount(6);

        // The name label is only set when a real name is stored; with the "null" default it keeps
        // the layout's text.
        if (!SPUtil.get("name", "null").equals("null"))
            name.setText(SPUtil.get("name", "null").toString());

        // The role label falls back to an empty string when no roleNames value is stored.
        level.setText(SPUtil.get("roleNames", "").toString());
    }

    @Override
    protected void init() {
        super.init();


    }

    /**
     * One handler serves all nine bound ids, and each id leads to exactly one branch.
     */
    @OnClick({R.id.ll_jd, R.id.junior_riverchiefs, R.id.exit, R.id.my_patrol, R.id.my_river, R.id.account_set, R.id.about, R.id.permission_setting, R.id.score_exchange})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_jd) {
            doActivity(MineActivity.class);
        } else if (view.getId() == R.id.junior_riverchiefs) {
            doActivity(JuniorRiverChiefsActivity.class);
        } else if (view.getId() == R.id.exit) {
            // If the activity or its patrol fragment is null, or no patrol is running, logout
            // proceeds without asking.
            if (mainActivity != null && mainActivity.newPatrolFragment != null && mainActivity.newPatrolFragment.isPatrolling()) {
                alertUtils.setTitle("提示");
                alertUtils.setMsg("您当前巡河未结束，为了保证系统能正常记录你的巡河轨迹，请结束巡河后再进行退出");
                alertUtils.setEnsureButton("结束巡河");
                alertUtils.setNegativeButton("退出");
                alertUtils.displayDiago(activity, new AlertUtils.IClickButton() {
                    @Override
                    public void ensure() {
                        // Choosing to end the patrol stops it with true and closes the dialog; the
                        // user stays logged in.
                        mainActivity.newPatrolFragment.stopPatrol(true);
                        alertUtils.closeDialog();
                    }

                    @Override
                    public void cancel() {
                        // Choosing to leave logs out with the patrol still running, using the same
                        // steps as the branch below.
                        SPUtil.remove("username");
                        doActivity(LoginActivity.class);
                        AppManager.getInstance().finishActivity(MainActivity.class);
                    }
                });
            } else {
                SPUtil.remove("username");
                // The login screen is started before MainActivity is finished, so the app keeps a
                // screen to show while MainActivity closes.
                doActivity(LoginActivity.class);
                AppManager.getInstance().finishActivity(MainActivity.class);
            }
        } else if (view.getId() == R.id.my_patrol) {
            doActivity(HistoryActivity.class);
        } else if (view.getId() == R.id.my_river) {
            doActivity(MyRiverActivity.class);
        } else if (view.getId() == R.id.account_set) {
            doActivity(AccountSetActivity.class);
        } else if (view.getId() == R.id.about) {
            doActivity(AboutActivity.class);
        } else if (view.getId() == R.id.permission_setting) {
            SystemIntentUtils.gotoPermissionSetting(activity);
        } else if (view.getId() == R.id.score_exchange) {
            doActivity(ScoreExchangeActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
