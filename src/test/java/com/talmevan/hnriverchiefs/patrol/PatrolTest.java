/*
 * Tests the patrol tab under Robolectric: locating, starting with or without a river, recording
 * fixes, ending and uploading, offline fallback, resuming a left-over patrol, the background
 * reminder and the history screens. Locations reach the app through fix, which simulates a GPS fix
 * on the shadow LocationManager and idles the looper. Confirmations go through the latest dialog
 * via yes. Stored patrols are read from the default Realm, which the test shares with the app, and
 * from the server of AppTestBase. patrolTab and saved are also used by PatrolDraftTest.
 */
package com.talmevan.hnriverchiefs.patrol;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.talmevan.hnriverchiefs.AppTestBase;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.bean.LocationBean;
import com.talmevan.hnriverchiefs.bean.PatrolBean;
import com.talmevan.hnriverchiefs.service.WarnService;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.HistoryActivity;
import com.talmevan.hnriverchiefs.ui.patrol.HistoryPatrolActivity;
import com.talmevan.hnriverchiefs.ui.patrol.PatrolDetailActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.ChooseRiverActivity2;
import com.talmevan.hnriverchiefs.utils.TimeFormatUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The patrol tab (NewPatrolFragment in MainActivity): locating, start, end, resume, history, WarnService. */
public class PatrolTest extends AppTestBase {
    /** MainActivity as LoginActivity starts it, switched to the patrol tab. */
    static ActivityController<MainActivity> patrolTab() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("type", 1)).setup();
        controller.get().findViewById(R.id.rb_patrol).performClick();
        // Idling lets the work the tab switch posted run, so callers can read newPatrolFragment's
        // views right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        // Feeds one fix, stamped with the current time, to the listeners on the shadow
        // LocationManager. The idle then lets the app handle it before the test reads the screen.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(MainActivity a, int id) {
        // Reads only from newPatrolFragment's view tree, not from the whole activity.
        return ((TextView) a.newPatrolFragment.getView().findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Presses the positive button of the latest dialog. It throws ClassCastException when that
     * dialog is not an AppCompat AlertDialog.
     */
    static void yes() {
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static List<Map<String, Object>> track(Map<String, Object> patrol) {
        // Unchecked cast of the server's stored patrol. Each list entry is one point, a map with
        // keys such as lttd.
        return (List<Map<String, Object>>) patrol.get("track");
    }

    /** A patrol as NewPatrolFragment keeps it in Realm: points 0.001° apart, taken minutesAgo. */
    static PatrolBean saved(String userId, boolean ended, int... minutesAgo) {
        // A one-element array, because the lambda cannot assign an enclosing local. The object
        // returned is managed by Realm, so later reads show the app's changes without a new query.
        PatrolBean[] bean = new PatrolBean[1];
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // A random UUID as primary key keeps several saved patrols apart.
            PatrolBean p = bean[0] = realm.createObject(PatrolBean.class, UUID.randomUUID().toString());
            p.setUserId(userId);
            p.setOnline(true);
            p.setEnd(ended);
            for (int i = 0; i < minutesAgo.length; i++) {
                LocationBean l = new LocationBean();
                // Point i sits at 20.03 + i × 0.001° latitude with a fixed longitude, so three
                // points lie at 20.030, 20.031 and 20.032.
                l.setLttd(20.03 + i * 0.001);
                l.setLgtd(110.33);
                // Each time is minutesAgo[i] minutes before now, stored as text. For example,
                // saved(…, 50, 40) starts 50 minutes back.
                l.setTime(TimeFormatUtils.timeStamp2Date(System.currentTimeMillis() - minutesAgo[i] * 60000L, "yyyy-MM-dd HH:mm:ss"));
                p.getLocationBeanlist().add(realm.copyToRealm(l));
            }
            // minutesAgo must not be empty, or get(0) throws.
            p.setStartTime(p.getLocationBeanlist().get(0).getTime());
            p.setStartLttd(20.03).setStartLgtd(110.33);
            if (ended) {
                LocationBean last = p.getLocationBeanlist().get(minutesAgo.length - 1);
                p.setEndTime(last.getTime());
                // 0.001° of latitude is about 111.2 m, so n points give 111.2 × (n − 1) m, for
                // example 222.4 m for three.
                p.setEndLttd(last.getLttd()).setEndLgtd(110.33).setDistance(111.2f * (minutesAgo.length - 1));
            }
        });
        return bean[0];
    }

    @Test
    public void locating() throws Exception {
        loggedIn("zhaoliu");
        MainActivity main = patrolTab().get();
        // Before any fix the button shows the locating text, and the first fix switches it to the
        // start label.
        assertEquals("正在定位", text(main, R.id.text_patrol));
        fix(20.03, 110.33);
        assertEquals("开始巡河", text(main, R.id.text_patrol));
        assertEquals("定位成功", text(main, R.id.on_line));
    }

    @Test
    public void startPatrolWithRiver() throws Exception {
        loggedIn("zhangsan");
        MainActivity main = patrolTab().get();
        fix(20.03, 110.33);
        main.findViewById(R.id.patrol_start).performClick();
        // Cancelling the river picker must not create a patrol, as the count of 0 checks.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(0, Realm.getDefaultInstance().where(PatrolBean.class).findAll().size());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.patrol_start).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseRiverActivity2.class.getName(), pick.getComponent().getClassName());
        ChooseRiverActivity2 chooser = Robolectric.buildActivity(ChooseRiverActivity2.class, pick).setup().get();
        WebView web = (WebView) ((ViewGroup) chooser.findViewById(R.id.linearLayout)).getChildAt(0);
        // zhangsan is the user u1001, as the river page URL shows.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pages/riverInfo/selectRiverList.html?userId=u1001"));
        // The chooser reacts to the page starting to load a URL whose query holds id, name and
        // reachId. It answers with result code 600, which main is handed below.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.baidu.com/?id=S001&name=" + URLEncoder.encode("南渡江(秀英段)", "UTF-8") + "&reachId=R001", null);
        assertEquals(600, shadowOf(chooser).getResultCode());
        shadowOf(main).receiveResult(pick, 600, shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前选择的河道是：\n南渡江(秀英段)", message(dialog()));
        yes();
        waitFor(() -> !server.patrols().isEmpty());
        Map<String, Object> stored = server.patrols().get(0);
        // reachId R001 arrives as riverId, and id S001 arrives as sectionId.
        assertEquals("R001", stored.get("riverId"));
        assertEquals("S001", stored.get("sectionId"));
        assertEquals(false, stored.get("isEnd"));
        assertEquals("正在巡河", text(main, R.id.on_line));
        assertEquals("结束巡河", text(main, R.id.text_patrol));
        // The unended patrol in Realm has the same id as the one the server registered.
        PatrolBean bean = Realm.getDefaultInstance().where(PatrolBean.class).equalTo("isEnd", false).findFirst();
        assertEquals(stored.get("id"), bean.getId());
        fix(20.031, 110.33);
        fix(20.032, 110.33);
        // The start fix plus two more make three points. Two 0.001° steps come to about 0.222 km,
        // shown as 0.22.
        assertEquals(3, bean.getLocationBeanlist().size());
        assertEquals("巡河距离:0.22公里", text(main, R.id.tv_distance));
        // The duration is shown in whole seconds.
        assertTrue(text(main, R.id.tv_time).matches("巡河时长:\\d+秒"));
        AMap map = ((MapView) main.findViewById(R.id.patrol_path_map)).getMap();
        assertEquals(3, map.getPolylines().get(0).getOptions().getPoints().size());
        assertEquals("起点", map.getMapScreenMarkers().get(0).getTitle());
    }

    @Test
    public void endPatrolUploadsTrack() throws Exception {
        loggedIn("zhaoliu");
        MainActivity main = patrolTab().get();
        startPatrol(main);
        fix(20.031, 110.33);
        fix(20.032, 110.33);
        // Pressing start again while patrolling ends the patrol. It lasted well under five
        // minutes, so the test expects the dialog for a short patrol.
        main.findViewById(R.id.patrol_start).performClick();
        AlertDialog end = (AlertDialog) dialog();
        assertEquals("您当前巡河时长未达到5分钟,为无效巡河,是否结束?", message(end));
        assertEquals(" 是 ", end.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        yes();
        waitFor(() -> "轨迹上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> stored = server.patrols().get(0);
        assertEquals(true, stored.get("isEnd"));
        // The distance computed from the three fixes, about 0.222 km, within 0.001.
        assertEquals(0.222, (Double) stored.get("distance"), 0.001);
        assertEquals(3, track(stored).size());
        assertEquals(20.032, (Double) track(stored).get(2).get("lttd"), 1e-9);
        PatrolBean bean = Realm.getDefaultInstance().where(PatrolBean.class).findFirst();
        assertTrue(bean.isEnd() && bean.isUploaded());
        assertEquals("开始巡河", text(main, R.id.text_patrol));
        // After ending, the tab labels the distance as that of the last patrol.
        assertEquals("上次巡河距离:0.22公里", text(main, R.id.tv_distance));
        AMap map = ((MapView) main.findViewById(R.id.patrol_path_map)).getMap();
        assertEquals("终点", map.getMapScreenMarkers().get(1).getTitle());
    }

    @Test
    public void unreachableServerPatrolsOfflineAndKeepsDraft() throws Exception {
        loggedIn("zhaoliu");
        MainActivity main = patrolTab().get();
        fix(20.03, 110.33);
        // With the server stopped, the start request fails. The app still records the patrol in
        // Realm, marked not online.
        server.stop();
        main.findViewById(R.id.patrol_start).performClick();
        yes();
        waitFor(() -> "与服务器同步失败，正在用离线模式巡河".equals(ShadowToast.getTextOfLatestToast()));
        PatrolBean bean = Realm.getDefaultInstance().where(PatrolBean.class).findFirst();
        assertFalse(bean.isOnline());
        assertEquals("结束巡河", text(main, R.id.text_patrol));
        // Ending the offline patrol then fails to upload. The test expects the draft-box dialog
        // with a negative button only to acknowledge it.
        main.findViewById(R.id.patrol_start).performClick();
        yes();
        waitFor(() -> dialog() instanceof AlertDialog && message(dialog()).startsWith("轨迹上传失败，已存入草稿箱"));
        assertEquals("我知道了", ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // bean is a managed Realm object, so it already shows the app's updates.
        assertTrue(bean.isEnd());
        assertFalse(bean.isUploaded());
    }

    @Test
    public void unfinishedPatrolAsksToContinue() throws Exception {
        loggedIn("zhaoliu");
        PatrolBean bean = saved("u2001", false, 10, 1);
        MainActivity main = patrolTab().get();
        // Opening the tab with an unfinished patrol of this user asks at once whether to continue.
        assertEquals("是否继续巡河", message(dialog()));
        fix(20.032, 110.33);
        yes();
        assertEquals("结束巡河", text(main, R.id.text_patrol));
        fix(20.033, 110.33);
        // Two saved points plus one: the test expects three points after the fixes at 20.032 and
        // 20.033.
        assertEquals(3, bean.getLocationBeanlist().size());
        main.findViewById(R.id.patrol_start).performClick();
        // The first point lies ten minutes back, and here the test expects the plain end question
        // rather than the short-patrol one.
        assertEquals("是否结束巡河?", message(dialog()));
        yes();
        waitFor(() -> "轨迹上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> stored = server.patrols().get(0);
        assertEquals(bean.getId(), stored.get("id"));
        assertEquals(3, track(stored).size());
    }

    @Test
    public void unfinishedPatrolResumedBeforeTheFirstFix() throws Exception {
        loggedIn("zhaoliu");
        saved("u2001", false, 10, 1);
        MainActivity main = patrolTab().get();
        // Continuing before any fix: the first fix afterwards must still put the tab into the
        // patrolling state.
        yes();
        fix(20.032, 110.33);
        assertEquals("结束巡河", text(main, R.id.text_patrol));
        assertEquals("正在巡河", text(main, R.id.on_line));
    }

    @Test
    public void unfinishedPatrolEndedBeforeTheFirstFix() throws Exception {
        loggedIn("zhaoliu");
        saved("u2001", false, 10, 1);
        MainActivity main = patrolTab().get();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Declined with the negative button. A start click before any fix leaves the tab locating,
        // and the first fix then enables starting.
        main.findViewById(R.id.patrol_start).performClick();
        assertEquals("正在定位", text(main, R.id.text_patrol));
        fix(20.03, 110.33);
        assertEquals("开始巡河", text(main, R.id.text_patrol));
    }

    @Test
    public void patrolLeftOver30MinutesOffersUpload() throws Exception {
        loggedIn("zhaoliu");
        // Both points are over 30 minutes old. The dialog mentions 30 minutes, and confirming
        // uploads the patrol as ended with its two points.
        PatrolBean bean = saved("u2001", false, 50, 40);
        patrolTab();
        assertTrue(message(dialog()).contains("超过30分钟"));
        yes();
        waitFor(() -> "轨迹上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> stored = server.patrols().get(0);
        assertEquals(true, stored.get("isEnd"));
        assertEquals(2, track(stored).size());
        assertTrue(bean.isEnd() && bean.isUploaded());
    }

    /** Starts a patrol of a user who picks no river and waits until the server registered it. */
    void startPatrol(MainActivity main) throws Exception {
        fix(20.03, 110.33);
        main.findViewById(R.id.patrol_start).performClick();
        assertEquals("是否开始巡河", message(dialog()));
        yes();
        // The registration is awaited rather than read at once, since the server list fills only
        // when the start request completes.
        waitFor(() -> !server.patrols().isEmpty());
    }

    @Test
    public void backgroundWhilePatrollingShowsNotification() throws Exception {
        loggedIn("zhaoliu");
        ActivityController<MainActivity> controller = patrolTab();
        startPatrol(controller.get());
        // Pausing and stopping MainActivity during a patrol starts WarnService. The 500 ms idle
        // runs main-looper work that was posted with a delay.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WarnService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command.
        Robolectric.buildService(WarnService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The reminder is posted under notification id 17.
        assertEquals("您当前正在巡河中,请不要忘记巡河", shadowOf(shadowOf(notifications).getNotification(17)).getContentText());
        // Returning to the foreground stops WarnService, and its notification is removed.
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WarnService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(notifications).getNotification(17));
    }

    @Test
    public void patrolHistory() throws Exception {
        loggedIn("zhaoliu");
        MainActivity main = patrolTab().get();
        main.newPatrolFragment.getView().findViewById(R.id.patrol_history).performClick();
        HistoryActivity page = Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // History for zhaoliu is a web page keyed by user id u2001.
        assertTrue(shadowOf(page.mWebView).getLastLoadedUrl().contains("pages/patrol_problem/historyReport.html?userId=u2001&time="));
        // Eight ended 3.5 km patrols on consecutive days, uploaded directly through HttpManager.
        // Each upload is awaited with toBlocking().first() before the list opens.
        for (int day = 1; day <= 8; day++) {
            HttpManager.getInstance().uploadPatrol("p" + day, "u2001", true, "2024-05-0" + day + " 08:00:00", "2024-05-0" + day + " 09:10:00",
                    "R001", "S001", 3.5f, true, 110.33, 20.03, 110.34, 20.04).toBlocking().first();
        }
        HistoryPatrolActivity history = Robolectric.buildActivity(HistoryPatrolActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = ((UltimateRecyclerView) history.findViewById(R.id.history_patrol_recycler)).getRefreshableView();
        // The first page shows the eight rows.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        View first = PatrolDraftTest.row(list, 0);
        assertEquals("赵六", ((TextView) first.findViewById(R.id.patrol_man)).getText().toString());
        assertEquals("3.5km", ((TextView) first.findViewById(R.id.patrol_distance)).getText().toString());
        assertEquals("计划", ((TextView) first.findViewById(R.id.patrol_type)).getText().toString());
        // Scrolling far past the end loads more, and the test expects the count to reach 16.
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        // Back to the top so that row 0 is laid out for row().
        list.scrollToPosition(0);
        PatrolDraftTest.row(list, 0).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(PatrolDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(PatrolDetailActivity.class, detail).setup();
        server.stop();                                  // a failed pull-up leaves the list free for the next pull
        // Each round pulls again by scrolling up and then down. The reset clears the old toast, so
        // each wait sees a fresh failure toast. This shows that the first failed pull does not
        // block the second.
        for (int pull = 0; pull < 2; pull++) {
            ShadowToast.reset();
            list.scrollBy(0, -10000);
            list.scrollBy(0, 10000);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        }
    }
}
