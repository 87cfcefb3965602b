/*
 * Drives the account flows through Robolectric: start from the launcher intent, login with wrong
 * and right passwords, the SMS check for a new device, auto-login, password change, logout during
 * a patrol, and the bottom tabs with the GPS prompt and back key. Tests move between screens by
 * catching the intent an activity starts and building the target activity from it. They check
 * results through the toasts shown, the values saved through SPUtil and the state of the base
 * class's `server`. Clicks go through helpers that note the toast count first, so each wait needs
 * a new toast. One test points NetUrl at a local socket to read the raw HTTP request.
 */
package com.talmevan.hnriverchiefs.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.AppTestBase;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.index.DailyFragment;
import com.talmevan.hnriverchiefs.ui.index.MineFragment;
import com.talmevan.hnriverchiefs.ui.index.NewPatrolFragment;
import com.talmevan.hnriverchiefs.ui.index.StatisticsFragment;
import com.talmevan.hnriverchiefs.ui.login.ChangePasswordActivity;
import com.talmevan.hnriverchiefs.ui.login.LoginActivity;
import com.talmevan.hnriverchiefs.ui.login.SecurityCodeBindingActivity;
import com.talmevan.hnriverchiefs.ui.mine.AccountSetActivity;
import com.talmevan.hnriverchiefs.utils.DeviceMsgUtils;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login, new-device check, auto-login, password change, logout and the main tabs. */
public class AccountJobsTest extends AppTestBase {

    /** The app as Android starts it: the manifest's launcher intent. */
    private MainActivity launch() {
        // The launch intent carries the launcher's action and category, so code that reads the
        // starting intent sees what Android would pass on a cold start.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Waits until from starts an activity of cls, then opens it with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // A one-element array lets the lambda store the intent it polls for, because a lambda can
        // only capture effectively final locals. getNextStartedActivity consumes the intent, so a
        // later call sees a later start.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        // setup() runs create, start and resume, so the new screen is laid out before the test
        // touches it.
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks and waits for the toast msg. */
    private static void clickForToast(Activity a, int id, String msg) throws Exception {
        // The count is read before the click, so a toast already on record cannot satisfy the
        // wait. Only the newest toast's text is compared, so if two appear only the last one
        // counts.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(msg, ShadowToast.getTextOfLatestToast());
    }

    /** Taps a bottom tab. */
    private static void tab(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs posted work such as the fragment switch, so the visibility
        // checks that follow see the new tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first attached fragment of that class, or null when none has been added yet.
     * Callers that dereference the result rely on the tab having created it.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * "null" is the default, so a missing key reads as the text "null". Whatever type was stored
     * is compared through its toString form.
     */
    private static String sp(String key) {
        return SPUtil.get(key, "null").toString();
    }

    /**
     * With no saved login, the launch is expected to go straight to LoginActivity.
     */
    private LoginActivity loginScreen() throws Exception {
        return next(launch(), LoginActivity.class);
    }

    @Test
    public void loginStoresTheUserAndOpensDaily() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.username, "zhangsan");
        type(login, R.id.password, "654321");
        // A wrong password and an empty one get the same toast, the screen stays open, and neither
        // attempt starts an activity.
        clickForToast(login, R.id.login_btn, "用户名或密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.password, "");
        clickForToast(login, R.id.login_btn, "用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        // The right password with the remember box ticked saves the credentials, which the fresh
        // login screen at the end reads back.
        type(login, R.id.password, "123456");
        ((CheckBox) login.findViewById(R.id.remenber_password)).setChecked(true);
        clickForToast(login, R.id.login_btn, "登录成功");
        MainActivity main = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // Every profile field from the login answer is saved. The token is checked only for its
        // length of 32 characters.
        assertEquals("u1001", sp("userId"));
        assertEquals("张三", sp("name"));
        assertEquals("zhangsan", sp("login_name"));
        assertEquals("县级河长", sp("roleNames"));
        assertEquals("460105", sp("addvcd"));
        assertEquals("18", sp("userType"));
        assertEquals("13800000001", sp("phone"));
        assertEquals("zhangsan", sp("username"));
        assertEquals("123456", sp("password"));
        assertEquals(32, sp("token").length());
        // Main opens on the daily tab with the daily fragment visible; the patrol fragment is
        // already added but hidden.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_daily)).isChecked());
        assertTrue(fragment(main, DailyFragment.class).isVisible());
        assertTrue(fragment(main, NewPatrolFragment.class).isHidden());

        // A new login screen built without an intent prefills both fields from the remembered
        // values.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", text(again, R.id.username));
        assertEquals("123456", text(again, R.id.password));
    }

    @Test
    public void newDeviceNeedsTheSmsCode() throws Exception {
        // The server holds lisi as bound to another device, so even the correct password leads to
        // the SMS binding screen instead of main.
        LoginActivity login = loginScreen();
        type(login, R.id.username, "lisi");
        type(login, R.id.password, "123456");
        clickForToast(login, R.id.login_btn, "新设备登录，请验证手机");
        SecurityCodeBindingActivity bind = next(login, SecurityCodeBindingActivity.class);
        // The screen shows the phone number in full, while the toast below masks its middle
        // digits.
        assertEquals("13800000002", text(bind, R.id.phone_number));

        TextView getCode = bind.findViewById(R.id.get_security_code);
        clickForToast(bind, R.id.get_security_code, "验证码已发送至138****0002");
        // The code the server issued is read back, so the test can enter a known wrong code first
        // and then the right one.
        String code = server.lastCode("lisi");
        // After sending, the button turns into a countdown and stops taking clicks.
        waitFor(() -> getCode.getText().toString().startsWith("重新获取("));
        assertFalse(getCode.isClickable());

        // The wrong code is whichever of two fixed values differs from the issued one, so it can
        // never match by chance.
        type(bind, R.id.securitycode, code.equals("000000") ? "111111" : "000000");
        clickForToast(bind, R.id.ver_btn, "验证码错误");
        assertFalse(bind.isFinishing());
        // A rejected code leaves the server's binding untouched.
        assertEquals("other-device", server.user("lisi").get("boundDevice"));

        // The 6000 ms must outlast the countdown, so the button gets back its first label and
        // takes clicks again.
        runFor(6000);
        waitFor(() -> getCode.getText().toString().equals("获取验证码"));
        assertTrue(getCode.isClickable());

        type(bind, R.id.securitycode, code);
        clickForToast(bind, R.id.ver_btn, "登录成功");
        MainActivity main = next(bind, MainActivity.class);
        // Main is started with the int extra type set to 1 on this path.
        assertEquals(1, main.getIntent().getIntExtra("type", 0));
        assertTrue(bind.isFinishing());
        assertTrue(login.isFinishing());
        // After a good code, the server binds lisi to this device's IMEI as DeviceMsgUtils reports
        // it.
        assertEquals(DeviceMsgUtils.getIMEI(main), server.user("lisi").get("boundDevice"));
    }

    @Test
    public void autoLoginRefreshesTheUserOrFallsBackToLogin() throws Exception {
        // The stale name proves that the launch logs in again and overwrites the profile with the
        // server's copy.
        loggedIn("zhangsan");
        SPUtil.put("name", "旧名");
        MainActivity main = launch();
        waitFor(() -> sp("name").equals("张三"));
        assertEquals(32, sp("token").length());
        assertFalse(main.isFinishing());
        // A saved login that still works starts no other screen and keeps the user on main.
        assertNull(shadowOf(main).getNextStartedActivity());

        // A saved password that the server rejects sends the launch back to the login screen and
        // finishes main.
        SPUtil.put("password", "000000");
        MainActivity refused = launch();
        next(refused, LoginActivity.class);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void changePasswordChecksAndTakesEffect() throws Exception {
        loggedIn("zhangsan");
        MainActivity main = launch();
        tab(main, R.id.rb_mine);
        fragment(main, MineFragment.class).getView().findViewById(R.id.account_set).performClick();
        AccountSetActivity set = next(main, AccountSetActivity.class);
        set.findViewById(R.id.change_password).performClick();
        ChangePasswordActivity change = next(set, ChangePasswordActivity.class);

        // Empty fields are reported in form order, and a confirmation that does not match is
        // caught before any request. Only then does the wrong old password reach the server, which
        // answers 400 while the screen stays open.
        clickForToast(change, R.id.change_password, "请输入旧密码");
        type(change, R.id.old_password, "654321");
        clickForToast(change, R.id.change_password, "请输入新密码");
        type(change, R.id.new_password, "abcdef");
        clickForToast(change, R.id.change_password, "请确认新密码");
        type(change, R.id.confirm_new_password, "abcdeg");
        clickForToast(change, R.id.change_password, "两次输入密码不一致");
        type(change, R.id.confirm_new_password, "abcdef");
        clickForToast(change, R.id.change_password, "服务器错误(400)");
        assertFalse(change.isFinishing());
        type(change, R.id.old_password, "123456");
        clickForToast(change, R.id.change_password, "成功修改密码");
        assertTrue(change.isFinishing());

        // The username is left as the screen fills it from the saved session. The old password now
        // fails and the new one works, so the change reached the server.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.password, "123456");
        clickForToast(login, R.id.login_btn, "用户名或密码错误");
        type(login, R.id.password, "abcdef");
        clickForToast(login, R.id.login_btn, "登录成功");
    }

    /** Takes one request on capture, answers it 404, and returns its head and, after a blank line, its body. */
    private static String request(ServerSocket capture) throws Exception {
        // The head is read until the blank line that ends it, and only Content-Length is parsed,
        // ignoring case. The number 15 is the length of "content-length:".
        try (Socket s = capture.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder head = new StringBuilder();
            int length = 0;
            // Each header line is appended only after it has been tested, so the blank line that
            // ends the head is never added.
            for (String line; !(line = in.readLine()).isEmpty(); head.append(line).append('\n')) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            char[] body = new char[length];
            // read may return fewer chars than asked for, so it repeats until the whole body is
            // in. Chars match bytes here because the form bodies are ASCII.
            for (int n = 0; n < length; n += in.read(body, n, length - n)) {
            }
            // The 404 answer lets the app's request complete as a failure, which the test then
            // checks as a server-error toast.
            s.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            // Head lines end in '\n' and one more '\n' comes before the body, so a form body
            // follows "\n\n".
            return head.append('\n').append(body).toString();
        }
    }

    @Test
    public void passwordsTravelInTheBodyNotTheAddress() throws Exception {
        loggedIn("zhangsan");
        // Port 0 takes a free loopback port. The 10 s timeout makes accept throw instead of
        // hanging if the app never sends.
        try (ServerSocket capture = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            capture.setSoTimeout(10000);
            // From here on, requests go to the capture socket instead of the test server.
            NetUrl.setUrl("http://127.0.0.1:" + capture.getLocalPort() + "/");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.password, "123456");
            login.findViewById(R.id.login_btn).performClick();
            String sent = request(capture);
            // The login name and device code travel in the query string, but the password must
            // appear only in the form body, never on the request line.
            assertTrue(sent, sent.startsWith("POST /HN_RiverSystem/mobileloginv3s?login_name=zhangsan&isSign=true&devicecode="));
            assertFalse(sent, sent.split("\n")[0].contains("password"));
            assertTrue(sent, sent.endsWith("\n\npassword=123456"));
            // Waiting for the first toast lets the failed login finish before the next request is
            // captured.
            waitFor(() -> ShadowToast.shownToastCount() == 1);

            ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
            type(change, R.id.old_password, "123456");
            type(change, R.id.new_password, "abcdef");
            type(change, R.id.confirm_new_password, "abcdef");
            change.findViewById(R.id.change_password).performClick();
            sent = request(capture);
            assertTrue(sent, sent.startsWith("POST /HN_RiverSystem/modifyPwdForMobilev2s?login_name=zhangsan HTTP/1.1\n"));
            // The password change posts both passwords in the body and only the login name in the
            // address.
            assertTrue(sent, sent.endsWith("\n\noldPassword=123456&newPassword=abcdef"));
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            // The 404 from request() shows up as the server-error toast with its status code.
            assertEquals("服务器错误(404)", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void logoutAsksFirstDuringAPatrol() throws Exception {
        loggedIn("wangwu");
        MainActivity main = launch();
        tab(main, R.id.rb_patrol);
        // A GPS fix stamped with the current time is fed to the location manager, so the patrol
        // tab can offer to start.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(20.02);
        fix.setLongitude(110.33);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        NewPatrolFragment patrol = main.newPatrolFragment;
        waitFor(() -> text(main, R.id.text_patrol).equals("开始巡河"));
        patrol.getView().findViewById(R.id.patrol_start).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the start dialog records exactly one patrol on the server.
        waitFor(() -> server.patrols().size() == 1);
        assertTrue(patrol.isPatrolling());

        tab(main, R.id.rb_mine);
        fragment(main, MineFragment.class).getView().findViewById(R.id.exit).performClick();
        // With a patrol running, the exit button asks first. The exit action sits on the negative
        // button, and the user id stays saved until that button is pressed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("u1003", sp("userId"));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Confirming goes back to login, finishes main and removes the saved username, which then
        // reads as the default.
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("null", sp("username"));
    }

    @Test
    public void tabsBackKeyAndGps() throws Exception {
        loggedIn("zhangsan");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before launch, so start-up shows both a toast and a dialog with the
        // same text.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = launch();
        assertEquals("请打开GPS", ShadowToast.getTextOfLatestToast());
        AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请打开GPS", ((TextView) gps.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the system location settings for a result.
        gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        // Each tab is tapped in turn, and for all four fragment classes only the matching one may
        // be visible. A fragment not yet created counts as not visible.
        int[] ids = {R.id.rb_patrol, R.id.rb_statics, R.id.rb_mine, R.id.rb_daily};
        Class<?>[] shown = {NewPatrolFragment.class, StatisticsFragment.class, MineFragment.class, DailyFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tab(main, ids[i]);
            for (Class<?> c : shown) {
                Fragment f = fragment(main, c.asSubclass(Fragment.class));
                assertEquals(c.getSimpleName(), shown[i] == c, f != null && f.isVisible());
            }
        }

        // The first back press is consumed and only warns with a toast; it does not finish main.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
