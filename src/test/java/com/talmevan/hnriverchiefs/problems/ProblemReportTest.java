/*
 * Tests reporting a problem through OtherProblemReportActivity and ProblemDraftDetailActivity,
 * together with the pickers they open and the problem draft lists. pick drives every picker the
 * same way: it builds the activity the screen started for result from the same intent, lets the
 * test act on it, waits until it finishes, and hands its result back to the screen. chooseRiver,
 * chooseOffice and movePosition wrap this for the river web page, the office list and the position
 * map. Drafts are checked on screen and as ProBean rows in the default Realm, and submissions in
 * server.problems(). zhangsan is user u1001 throughout.
 */
package com.talmevan.hnriverchiefs.problems;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.foamtrace.photopicker.PhotoPickerActivity;
import com.talmevan.hnriverchiefs.AppTestBase;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.app.GlobalVal;
import com.talmevan.hnriverchiefs.bean.ProBean;
import com.talmevan.hnriverchiefs.ui.ImageActivity;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.ChooseRiverActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.ChooseRiverActivity2;
import com.talmevan.hnriverchiefs.ui.patrol.problems.InspectionContentActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.OfficeAdminActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.OfficeAdminActivity2;
import com.talmevan.hnriverchiefs.ui.patrol.problems.OtherProblemReportActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.PositionMapSelectActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.draft.DraftActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.draft.ProblemDraftActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.draft.ProblemDraftDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import riversystem.RiverSystemServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report a problem, its pickers, and the problem drafts. */
public class ProblemReportTest extends AppTestBase {
    /**
     * The query the river page hands back for a choice: section S01, a URL-encoded name and reach
     * R001. Reports then send S01 as sectionId and R001 as reachId.
     */
    static final String NANDU = "id=S01&name=%E5%8D%97%E6%B8%A1%E6%B1%9F&reachId=R001";

    /** Starts the picker the screen asked for, lets pick act on it, and hands its result back. */
    static <T extends Activity> T pick(Activity from, Class<T> cls, PickAction<T> pick) throws Exception {
        // Takes the newest activity started for result. Earlier ones in the queue are drained and
        // lost.
        ShadowActivity.IntentForResult asked = started(from);
        assertEquals(cls.getName(), asked.intent.getComponent().getClassName());
        T picker = Robolectric.buildActivity(cls, asked.intent).setup().get();
        pick.act(picker);
        // Pickers return by finishing. Waiting for that makes the result code and intent final
        // before they are passed on.
        waitFor(picker::isFinishing);
        // receiveResult matches asked.intent to the request code the screen used, so the screen's
        // onActivityResult runs as it would after a real pick.
        shadowOf(from).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /** The activity the app started last (with its request code). */
    static ShadowActivity.IntentForResult started(Activity from) {
        ShadowActivity.IntentForResult next, last = null;
        // Reads the whole queue so that the newest start wins. Returns null when nothing was
        // started, and later calls see none of the entries read here.
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            last = next;
        }
        return last;
    }

    /** Picks a river on the river page, as the page signals it: section id, its name and reach. */
    static void chooseRiver(Activity from, String query) throws Exception {
        click(from, R.id.choose_river);
        pick(from, ChooseRiverActivity2.class, river -> {
            WebView web = find(river.findViewById(R.id.linearLayout), WebView.class);
            // The page URL carries the user id and a token.
            assertTrue(shadowOf(web).getLastLoadedUrl().contains("pages/riverInfo/selectRiverList.html?userId=u1001&token="));
            // The picker reacts to the page starting to load a URL, and the query after '?'
            // carries the choice.
            shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.baidu.com/?" + query, null);
        });
    }

    /** Picks an office for zhangsan's addvcd: 海口市河长办 u2001, 秀英区河长办 u2002, 长流镇河长办 u1003, 张三 u1001. */
    static void chooseOffice(Activity from, int id, int row) throws Exception {
        click(from, id);
        pick(from, OfficeAdminActivity2.class, office -> {
            ListView list = find(office.getWindow().getDecorView(), ListView.class);
            // Waits for the four offices to load. Row indexes follow the order listed above, so
            // row 1 is u2002 and row 2 is u1003.
            waitFor(() -> list.getCount() == 4);
            shadowOf(list).performItemClick(row);
        });
    }

    /** Drags the position picker's map to 20.04,110.31 and confirms the address found there. */
    static void movePosition(Activity from, int id) throws Exception {
        click(from, id);
        pick(from, PositionMapSelectActivity.class, map -> {
            ((MapView) map.findViewById(R.id.select_map)).getMap().moveCamera(
                    CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(20.04, 110.31), 18, 0, 0)));
            // Waits until the picker shows the new coordinates before confirming, so the confirmed
            // position is the moved one.
            waitFor(() -> ((TextView) map.findViewById(R.id.addr_str)).getText().toString().startsWith("选择位置：20.04,110.31"));
            click(map, R.id.confirm);
        });
    }

    static <V extends View> V find(View root, Class<V> cls) {
        // Depth-first search that begins with root itself. Returns the first view of the class in
        // child order, or null.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Like a Consumer, but allowed to throw, since the actions call waitFor and listed.
     */
    interface PickAction<T> {
        void act(T picker) throws Exception;
    }

    /** Taps a view (after the looper ran, as ButterKnife takes a second tap only then). */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    static String upload(Activity report) {
        // Returns the newest toast. If this click shows none, that is a toast from earlier.
        click(report, R.id.patrol_problem_upload);
        return ShadowToast.getTextOfLatestToast();
    }

    static File jpeg(String name) throws Exception {
        // Writes a 40×30 JPEG of one colour at quality 90 to external storage. An existing file of
        // that name is overwritten. The file serves as input for the photo pickers.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The count the Daily tab shows on "my problems" (the badge laid over tv_no_5). */
    static String myProblems(Activity main) {
        // The badge is taken as the second child of tv_no_5's parent. The method returns null
        // while that child is not a TextView.
        View badge = ((ViewGroup) main.findViewById(R.id.tv_no_5).getParent()).getChildAt(1);
        return badge instanceof TextView ? ((TextView) badge).getText().toString() : null;
    }

    @Test
    public void reportFromPatrolTab() throws Exception {
        loggedIn("zhangsan");
        Location fix = new Location("gps");
        fix.setLatitude(20.02);
        fix.setLongitude(110.25);
        // GlobalVal holds the current location. Setting it before the screens open gives the
        // report its starting address.
        GlobalVal.setaMapLocation(new AMapLocation(fix, 0, "海口市秀英区长流镇", "460105"));
        jpeg("a.jpg");
        jpeg("b.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time, then a wait for the badge to read 0, so the later 1 is known
        // to come from this report.
        waitFor(() -> "0".equals(myProblems(main)));
        ((RadioButton) main.findViewById(R.id.rb_patrol)).setChecked(true);
        click(main, R.id.other_problem_upload);
        OtherProblemReportActivity report = Robolectric.buildActivity(OtherProblemReportActivity.class,
                started(main).intent).setup().get();
        TextView address = report.findViewById(R.id.location_address);
        assertEquals("海口市秀英区长流镇", address.getText().toString());
        RadioGroup types = report.findViewById(R.id.problem_type_radiogroup);
        // Ten problem types, with the last one at child 9.
        assertEquals(10, types.getChildCount());
        assertEquals("其它", ((RadioButton) types.getChildAt(9)).getText().toString());

        // The title button opens the inspection guide web page.
        click(report, R.id.title_ensure);
        InspectionContentActivity guide = Robolectric.buildActivity(InspectionContentActivity.class, started(report).intent).setup().get();
        assertTrue(shadowOf(guide.mWebView).getLastLoadedUrl().contains("/HN_RiverSystem/pages/patrol_problem/inspectionContent.html?time="));

        // With fields missing, the test expects content, type, river and office to be asked for in
        // that order.
        assertEquals("请输入问题内容", upload(report));
        ((EditText) report.findViewById(R.id.problem_detail)).setText("河面漂浮大量垃圾");
        assertEquals("请选择问题类型", upload(report));
        ((RadioButton) types.getChildAt(8)).setChecked(true);
        // Checking type child 8 fills the problem_type field with its name.
        assertEquals("生活垃圾", ((EditText) report.findViewById(R.id.problem_type)).getText().toString());
        assertEquals("请选择河道", upload(report));

        chooseRiver(report, NANDU);
        assertEquals("南渡江", ((TextView) report.findViewById(R.id.choose_river)).getText().toString());
        assertEquals("请选择提交对象", upload(report));
        // Row 1 is the u2002 office, which the server later receives as handler.
        chooseOffice(report, R.id.choose_report_obj, 1);
        assertEquals("秀英区河长办", ((TextView) report.findViewById(R.id.choose_report_obj)).getText().toString());

        click(report, R.id.camera);
        // Picks the first two photos and confirms with the first Button in the picker's view tree.
        pick(report, PhotoPickerActivity.class, picker -> {
            ListView list = find(picker.getWindow().getDecorView(), ListView.class);
            shadowOf(list).performItemClick(0);
            shadowOf(list).performItemClick(1);
            find(picker.getWindow().getDecorView(), Button.class).performClick();
        });
        RecyclerView grid = report.findViewById(R.id.imagesRecyleView);
        shadowOf(Looper.getMainLooper()).idle();
        // After two photos are picked, the grid shows three cells.
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.content).performClick();
        Intent shown = started(report).intent;
        assertEquals(ImageActivity.class.getName(), shown.getComponent().getClassName());
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, shown).setup().get();
        ImageView photo = find(viewer.getWindow().getDecorView(), ImageView.class);
        // The viewer loads the tapped photo, so the wait ends once its drawable is set.
        waitFor(() -> photo.getDrawable() != null);

        click(report, R.id.location_address);
        // Confirming without moving the map keeps the address from GlobalVal.
        pick(report, PositionMapSelectActivity.class, map -> click(map, R.id.confirm));
        assertEquals("海口市秀英区长流镇", address.getText().toString());
        movePosition(report, R.id.location_address);
        assertEquals("20.04,110.31()附近", address.getText().toString());

        server.stop();                                  // an image upload fails: the user is told
        submit(report);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // A new server on port 0 gets a free port and so a new address, so NetUrl is pointed at it
        // before resubmitting.
        server = RiverSystemServer.start(0);
        NetUrl.setUrl(server.url());
        submit(report);
        waitFor(report::isFinishing);
        Map<String, Object> p = server.problems().get(0);
        // Child 8 was checked, and the test expects its index "8" as the type.
        assertEquals("8", p.get("type"));
        assertEquals("u1001", p.get("userId"));
        assertEquals("河面漂浮大量垃圾", p.get("describe"));
        // handler u2002 comes from office row 1, and the coordinates below come from the moved
        // map.
        assertEquals("u2002", p.get("handler"));
        assertEquals("S01", p.get("sectionId"));
        assertEquals("R001", p.get("reachId"));
        assertEquals("2", p.get("ispatrol"));
        assertEquals(20.04, (Double) p.get("lttd"), 1e-9);
        assertEquals(110.31, (Double) p.get("lgtd"), 1e-9);
        List<?> pictures = (List<?>) p.get("pictures");
        assertEquals(2, pictures.size());
        // The second of the two pictures was stored on the server.
        assertNotNull(server.uploadedFile((String) pictures.get(1)));
        waitFor(() -> "1".equals(myProblems(main)));
    }

    static void submit(Activity report) {
        // Once the fields pass, uploading asks for confirmation, and the positive button sends the
        // report.
        upload(report);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the report as the patrol tab does during a patrol, fills it and keeps it as a draft. */
    OtherProblemReportActivity draft(String describe, int type) {
        // The extras mark the report as opened during patrol P-7. Callers then save it by clicking
        // problem_save_draft.
        OtherProblemReportActivity report = Robolectric.buildActivity(OtherProblemReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherProblemReportActivity.class)
                        .putExtra("isPatroling", true).putExtra("patrolId", "P-7")).setup().get();
        ((EditText) report.findViewById(R.id.problem_detail)).setText(describe);
        ((RadioButton) ((RadioGroup) report.findViewById(R.id.problem_type_radiogroup)).getChildAt(type)).setChecked(true);
        return report;
    }

    /** The rows a list shows (after the looper ran). */
    static List<View> rows(RecyclerView list) {
        // Only the children attached after layout are returned, not every adapter item.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<View> listed(RecyclerView list) throws Exception {
        // Waits until at least one row shows, for lists that fill after a delay.
        waitFor(() -> !rows(list).isEmpty());
        return rows(list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void draftsAreKeptChangedSubmittedAndDeleted() throws Exception {
        loggedIn("zhangsan");
        OtherProblemReportActivity report = draft("排污口偷排", 0);
        chooseOffice(report, R.id.choose_report_obj, 1);
        // Checking isNativeBox makes the office field unclickable. The office chosen before is
        // kept, as the detail screen later shows.
        click(report, R.id.isNativeBox);
        assertFalse(report.findViewById(R.id.choose_report_obj).isClickable());
        chooseRiver(report, NANDU);
        // No location was set in GlobalVal here, and the test expects the upload to stop with the
        // location message.
        assertEquals("定位失败，请手动选择地理位置", upload(report));
        click(report, R.id.problem_save_draft);
        assertTrue(report.isFinishing());
        // A second draft of type 1 is saved, so the box holds two.
        click(draft("临时记录", 1), R.id.problem_save_draft);
        ProBean kept = Realm.getDefaultInstance().where(ProBean.class).equalTo("describe", "排污口偷排").findFirst();
        assertEquals("P-7", kept.getPatrolid());
        // nativeprocessing is "1" because the box was checked, and patrolid comes from the extra.
        assertEquals("1", kept.getNativeprocessing());
        assertEquals("S01", kept.getSectionId());

        DraftActivity draftBox = Robolectric.buildActivity(DraftActivity.class).setup().get();
        // The box opens on its problem tab, whose list shows both drafts.
        RecyclerView drafts = draftBox.findViewById(R.id.problem_draft_recycle);
        waitFor(() -> rows(drafts).size() == 2);
        View second = rows(drafts).get(1);
        assertEquals("临时记录", text(second, R.id.draft_describe));
        second.performClick();
        ProblemDraftDetailActivity detail = Robolectric.buildActivity(ProblemDraftDetailActivity.class, started(draftBox).intent).setup().get();
        // The detail shows type index 1 by its name.
        assertEquals("养殖污染", ((TextView) detail.findViewById(R.id.problem_type)).getText().toString());
        // Deleting finishes the detail and removes the row from the open box.
        click(detail, R.id.problem_draft_del);
        assertTrue(detail.isFinishing());
        waitFor(() -> rows(drafts).size() == 1);

        rows(drafts).get(0).performClick();
        detail = Robolectric.buildActivity(ProblemDraftDetailActivity.class, started(draftBox).intent).setup().get();
        assertEquals("排污口偷排", ((TextView) detail.findViewById(R.id.problem_detail)).getText().toString());
        CheckBox nativeBox = detail.findViewById(R.id.isNativeBox);
        assertTrue(nativeBox.isChecked());
        nativeBox.setChecked(false);
        // With the box unchecked, the office and river stored in the draft show again.
        assertEquals("秀英区河长办", ((TextView) detail.findViewById(R.id.report_obj)).getText().toString());
        assertEquals("南渡江", ((TextView) detail.findViewById(R.id.choose_river)).getText().toString());
        // Row 2 is the u1003 office.
        chooseOffice(detail, R.id.report_obj, 2);
        assertEquals("长流镇河长办", ((TextView) detail.findViewById(R.id.report_obj)).getText().toString());
        chooseRiver(detail, "id=S02&name=%E4%BA%94%E6%BA%90%E6%B2%B3&reachId=R002");
        movePosition(detail, R.id.problem_addr);
        RecyclerView grid = detail.findViewById(R.id.image_recycle);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first image cell starts the photo picker. Its result is faked with one new
        // file under select_result instead of running the picker.
        grid.getChildAt(0).findViewById(R.id.content).performClick();
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(jpeg("c.jpg").getPath()));
        shadowOf(detail).receiveResult(started(detail).intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        nativeBox.setChecked(true);
        // kept is the managed draft, so changing its user id in Realm changes what the detail
        // sends.
        Realm.getDefaultInstance().executeTransaction(r -> kept.setUserId("u9999"));  // the image goes up, the problem is refused
        click(detail, R.id.patrol_problem_upload);
        // The test expects the server's 400 to surface as this toast.
        waitFor(() -> "服务器错误(400)".equals(ShadowToast.getTextOfLatestToast()));
        Realm.getDefaultInstance().executeTransaction(r -> kept.setUserId("u1001"));
        nativeBox.setChecked(false);                    // the office chosen before is sent again
        click(detail, R.id.patrol_problem_upload);
        waitFor(detail::isFinishing);

        // The one problem the server accepted: patrolid from the extra, nativeprocessing "0" since
        // the box was unchecked, handler u1003 from row 2, and section and reach from the second
        // river query.
        Map<String, Object> p = server.problems().get(0);
        assertEquals("P-7", p.get("patrolid"));
        assertEquals("0", p.get("nativeprocessing"));
        assertEquals("u1003", p.get("handler"));
        assertEquals("S02", p.get("sectionId"));
        assertEquals("R002", p.get("reachId"));
        assertEquals(20.04, (Double) p.get("lttd"), 1e-9);
        assertEquals("20.04,110.31()附近", p.get("position"));
        assertEquals(1, ((List<?>) p.get("pictures")).size());
        // Both drafts are gone, one deleted and one submitted, from the list and from Realm.
        waitFor(() -> rows(drafts).isEmpty());
        assertEquals(0, Realm.getDefaultInstance().where(ProBean.class).findAll().size());
    }

    @Test
    public void nativePickersAndDraftScreen() throws Exception {
        loggedIn("zhangsan");
        OtherProblemReportActivity report = draft("堤岸垮塌", 7);
        // The static launcher of the native river list is used instead of a click.
        ChooseRiverActivity.ToChooseRiverActivity(report);
        pick(report, ChooseRiverActivity.class, rivers -> {
            List<View> rows = listed(rivers.findViewById(R.id.recycler));
            // Two rivers are listed, and the second is picked.
            assertEquals(2, rows.size());
            assertEquals("五源河(秀英段)", text(rows.get(1), R.id.choose_river));
            rows.get(1).performClick();
        });
        assertEquals("五源河(秀英段)", ((TextView) report.findViewById(R.id.choose_river)).getText().toString());
        // A river is set, so upload now asks for the office.
        assertEquals("请选择提交对象", upload(report));

        OfficeAdminActivity.ToOfficeAdminActivity(report);
        pick(report, OfficeAdminActivity.class, offices -> {
            // Four levels, each with a nested details list. The first entry under the fourth level
            // is picked.
            List<View> levels = listed(offices.findViewById(R.id.recycler));
            assertEquals(4, levels.size());
            assertEquals("市", text(levels.get(0), R.id.title));
            assertEquals("海口市河长办", text(listed(levels.get(0).findViewById(R.id.details)).get(0), R.id.report_obj));
            assertEquals("镇(街)", text(levels.get(2), R.id.title));
            assertEquals("长流镇河长办", text(listed(levels.get(2).findViewById(R.id.details)).get(0), R.id.report_obj));
            assertEquals("河长", text(levels.get(3), R.id.title));
            listed(levels.get(3).findViewById(R.id.details)).get(0).performClick();
        });
        assertEquals("张三(南渡江)", ((TextView) report.findViewById(R.id.choose_report_obj)).getText().toString());
        click(report, R.id.problem_save_draft);

        ProblemDraftActivity drafts = Robolectric.buildActivity(ProblemDraftActivity.class).setup().get();
        // The draft list shows the saved draft with the name of type 7.
        View row = listed(drafts.findViewById(R.id.problem_draft_recycle)).get(0);
        assertEquals("工程维护", text(row, R.id.draft_type));
        row.performClick();
        Intent detail = started(drafts).intent;
        assertEquals(ProblemDraftDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail opens with the draft's id. There is a single ProBean, so findFirst returns
        // that draft.
        assertEquals(Realm.getDefaultInstance().where(ProBean.class).findFirst().getId(), detail.getStringExtra("id"));
    }
}
