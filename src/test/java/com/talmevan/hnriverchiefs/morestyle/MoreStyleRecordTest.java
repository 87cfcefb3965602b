/*
 * Covers the diversified patrol record screen end to end: picking a date, adding and removing
 * images and attachments, submitting to the test server, the form checks, saving a Realm draft,
 * reopening it and the drafts list. Pickers are never run; pick() taps a grid's add tile and gives
 * the screen the result a picker would send. Images and files are written to external storage
 * first, so uploads carry real bytes that the test reads back from the server by the URLs in the
 * record. tile() forces a layout so RecyclerView rows exist to click, and click() idles the main
 * looper after each tap.
 */
package com.talmevan.hnriverchiefs.morestyle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.AppTestBase;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.PatrolMoreStyleBean;
import com.talmevan.hnriverchiefs.ui.ImageActivity;
import com.talmevan.hnriverchiefs.ui.patrol.PatrolRiverMoreStyleActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.draft.MoreStyleDraftFragment;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.realm.Realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The diversified patrol record (巡河多样化), its drafts and the drafts list. */
public class MoreStyleRecordTest extends AppTestBase {

    @Test
    public void newRecordUploadsImagesFilesAndForm() throws Exception {
        loggedIn("zhangsan");
        // A new record comes with the time prefilled. It is parsed back so the expected value can
        // be set one year earlier.
        PatrolRiverMoreStyleActivity a = open(null);
        TextView time = a.findViewById(R.id.tv_time);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        c.setTime(f.parse(time.getText().toString()));
        c.add(Calendar.YEAR, -1);
        click(time);                                    // CustomDatePicker: a year back, 确定
        // The first NumberPicker in the dialog is taken as the year. setValue does not notify the
        // listener, so the test calls it by hand, passing the old value as one more than the new.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = all(picker, NumberPicker.class).get(0);
        year.setValue(year.getValue() - 1);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() + 1, year.getValue());
        // The second button in the dialog must be the confirm button.
        Button ok = all(picker, Button.class).get(1);
        assertEquals("确定", ok.getText().toString());
        click(ok);
        // Only the year changed, so the time shown equals the parsed time minus one year.
        assertEquals(f.format(c.getTime()), time.getText().toString());

        String[] jpgs = {jpeg("a.jpg"), jpeg("b.jpg"), jpeg("c.jpg")};
        RecyclerView images = a.findViewById(R.id.rl_img);
        // Three images go in. The grid also holds the add tile, so after b is deleted, two images
        // plus that tile give a count of 3.
        pickImages(a, jpgs);
        click(tile(images, 0));                         // a tap shows the image
        Intent shown = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), shown.getComponent().getClassName());
        // Tapping an image opens ImageActivity with that image's path.
        assertEquals(jpgs[0], shown.getStringExtra("pic_path"));
        click(tile(images, 1).findViewById(R.id.del_image));   // b deleted
        assertEquals(3, images.getAdapter().getItemCount());

        String pdf = file("report.pdf", "%PDF-1.4 report"), doc = file("note.doc", "a note");
        RecyclerView files = a.findViewById(R.id.rl_fujian);
        pickFiles(a, pdf, doc);
        click(tile(files, 0));                          // OpenFileUtils: ACTION_VIEW
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // An attachment opens through ACTION_VIEW with its file URI and the type for .pdf.
        assertEquals(Uri.fromFile(new File(pdf)), view.getData());
        assertEquals("application/pdf", view.getType());

        ((TextView) a.findViewById(R.id.tv_des)).setText("清理河道垃圾");
        click(a.findViewById(R.id.bt_upload));
        // A submit first uploads the files, then posts the form, and finishes the screen on
        // success.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        Map<String, Object> r = server.patrolOthers().get(0);
        assertEquals("u1001", r.get("userId"));
        assertEquals("清理河道垃圾", r.get("describe"));
        // The time is posted as shown with ":00" seconds added.
        assertEquals(f.format(c.getTime()) + ":00", r.get("tm"));
        // Counts travel as strings: two images after the delete, and two files.
        assertEquals("2", r.get("picNums"));
        assertEquals("2", r.get("fileNums"));
        // Every URL in the record must resolve to an upload on the server. File uploads are
        // compared by content, in any order.
        for (Object p : (List<?>) r.get("picUrls")) assertTrue(server.uploadedFile(p.toString()).length > 0);
        List<String> stored = new ArrayList<>();
        for (Object p : (List<?>) r.get("fileUrls")) stored.add(new String(server.uploadedFile(p.toString()), StandardCharsets.UTF_8));
        assertTrue(stored.containsAll(Arrays.asList("%PDF-1.4 report", "a note")));
        assertTrue(r.get("fileName").toString().contains("report.pdf"));
    }

    @Test
    public void checksAndRefusedSubmitKeepTheFormForADraft() throws Exception {
        loggedIn("zhangsan");
        PatrolRiverMoreStyleActivity a = open(null);
        View upload = a.findViewById(R.id.bt_upload);
        TextView time = a.findViewById(R.id.tv_time);
        // Checks run in order: description, then time, then at least one image or file. A failing
        // check only shows a toast.
        click(upload);
        assertEquals("描述不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.tv_des)).setText("巡查排污口");
        CharSequence now = time.getText();
        time.setText("");
        click(upload);
        assertEquals("时间不能为空", ShadowToast.getTextOfLatestToast());
        time.setText(now);
        click(upload);
        assertEquals("文件类或图片类必须要提交一个", ShadowToast.getTextOfLatestToast());

        pickFiles(a, file("plan.pdf", "%PDF plan"));
        SPUtil.put("userId", "nobody");                         // the server answers 400
        click(upload);
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit keeps the screen open, dismisses the progress dialog and stores nothing
        // on the server.
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.patrolOthers().isEmpty());

        // The draft is stored under the user id saved at that moment, the refused one, which the
        // Realm query uses to find it.
        click(a.findViewById(R.id.save_draft));         // the form is kept as a draft
        assertEquals("保存草稿成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("巡查排污口", Realm.getDefaultInstance().where(PatrolMoreStyleBean.class).equalTo("userId", "nobody").findFirst().getDescribe());
    }

    @Test
    public void draftIsSavedReopenedAndDeletedBySubmit() throws Exception {
        loggedIn("zhangsan");
        PatrolRiverMoreStyleActivity a = open(null);
        ((TextView) a.findViewById(R.id.tv_des)).setText("河长公示牌检查");
        String[] jpgs = {jpeg("p1.jpg"), jpeg("p2.jpg")};
        String doc = file("memo.docx", "memo");
        pickImages(a, jpgs);
        pickFiles(a, doc);
        String tm = ((TextView) a.findViewById(R.id.tv_time)).getText().toString();
        // Saving a draft finishes the screen and stores the form's time with the image and file
        // counts.
        click(a.findViewById(R.id.save_draft));
        assertEquals("保存草稿成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        PatrolMoreStyleBean d = Realm.getDefaultInstance().where(PatrolMoreStyleBean.class).equalTo("userId", "u1001").findFirst();
        assertEquals(tm, d.getTm());
        assertEquals(Integer.valueOf(2), d.getPicNums());
        assertEquals(Integer.valueOf(1), d.getFileNums());

        // Passing the draft's id as moreStyleId reloads the description, time and images in saved
        // order.
        PatrolRiverMoreStyleActivity b = open(d.getId());       // reopened as it was saved
        assertEquals("河长公示牌检查", ((TextView) b.findViewById(R.id.tv_des)).getText().toString());
        assertEquals(tm, ((TextView) b.findViewById(R.id.tv_time)).getText().toString());
        RecyclerView images = b.findViewById(R.id.rl_img);
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            click(tile(images, i));
            shown[i] = shadowOf(b).getNextStartedActivity().getStringExtra("pic_path");
        }
        assertArrayEquals(jpgs, shown);

        // Submitting a reopened draft posts it and deletes its Realm row, leaving none.
        click(b.findViewById(R.id.bt_upload));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.patrolOthers().size());
        assertEquals("2", server.patrolOthers().get(0).get("picNums"));
        assertEquals(0, Realm.getDefaultInstance().where(PatrolMoreStyleBean.class).findAll().size());
    }

    @Test
    public void draftsListOpensUploadsAndDeletes() throws Exception {
        loggedIn("zhangsan");
        String jpg = jpeg("d.jpg"), pdf = file("d.pdf", "%PDF d");
        Realm realm = Realm.getDefaultInstance();
        // Three drafts are written in one transaction. Two belong to u1001, and the third belongs
        // to another user, so the list must leave it out.
        realm.executeTransaction(rm -> {
            draft(rm, "u1001", "d1", jpg, pdf);
            draft(rm, "u1001", "d2", jpg, "");
            draft(rm, "u1002", "lisi's", jpg, "");
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list view exists right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MoreStyleDraftFragment.getInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.problem_draft_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = tile(list, 0);
        // A row shows the time, the file and image counts, and the description.
        assertEquals("2024-05-01 08:30", ((TextView) row.findViewById(R.id.start_time)).getText().toString());
        assertEquals("文件类：1个  图片类：1张", ((TextView) row.findViewById(R.id.end_time)).getText().toString());
        assertEquals("履职描述：d1", ((TextView) row.findViewById(R.id.distance)).getText().toString());

        click(row);                                     // opens the record
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(PatrolRiverMoreStyleActivity.class.getName(), open.getComponent().getClassName());
        // The id passed on is user id plus description, as draft() builds it.
        assertEquals("u1001d1", open.getStringExtra("moreStyleId"));

        // Deleting the second row leaves d1. Uploading d1 submits it and removes it from the list.
        click(tile(list, 1).findViewById(R.id.delete_patrol));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(tile(list, 0).findViewById(R.id.upload_patrol));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        Map<String, Object> r = server.patrolOthers().get(0);
        assertEquals("d1", r.get("describe"));
        assertEquals("2024-05-01 08:30:00", r.get("tm"));
        assertEquals("%PDF d", new String(server.uploadedFile(((List<?>) r.get("fileUrls")).get(0).toString()), StandardCharsets.UTF_8));
        assertEquals(1, realm.where(PatrolMoreStyleBean.class).findAll().size());   // lisi's stays
    }

    private static void draft(Realm rm, String user, String describe, String pic, String file) {
        // The primary key is user id plus description, so each pair can be created only once.
        PatrolMoreStyleBean b = rm.createObject(PatrolMoreStyleBean.class, user + describe);
        b.setUserId(user);
        b.setDescribe(describe);
        b.setTm("2024-05-01 08:30");
        b.setPicUrl(pic);
        b.setPicNums(1);
        b.setFileUrl(file);
        // An empty file path means no attachment, so the count is 0.
        b.setFileNums(file.isEmpty() ? 0 : 1);
    }

    /**
     * Without a moreStyleId the screen starts a new record; with one it loads that draft.
     */
    private static PatrolRiverMoreStyleActivity open(String moreStyleId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PatrolRiverMoreStyleActivity.class);
        if (moreStyleId != null) i.putExtra("moreStyleId", moreStyleId);
        return Robolectric.buildActivity(PatrolRiverMoreStyleActivity.class, i).setup().get();
    }

    private static void pickImages(Activity a, String... paths) {
        // The image picker is expected under request code 0 and answers RESULT_OK with its paths
        // under "select_result".
        pick(a, R.id.rl_img, 0, "select_result", Activity.RESULT_OK, paths);
    }

    private static void pickFiles(Activity a, String... paths) {
        // The file chooser uses 205 as both the request code and the result code, with paths under
        // "paths", as SelectFileActivity returns them in its own test.
        pick(a, R.id.rl_fujian, 205, "paths", 205, paths);
    }

    /** Taps the add tile of a grid and answers the screen it starts (the picker, SelectFileActivity). */
    private static void pick(Activity a, int grid, int request, String key, int resultCode, String... paths) {
        RecyclerView rv = a.findViewById(grid);
        // The last tile is the add tile, so it is tapped whatever the grid already holds.
        tile(rv, rv.getAdapter().getItemCount() - 1).performClick();
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        // receiveResult delivers the answer as onActivityResult would, matched to the captured
        // request.
        shadowOf(a).receiveResult(started.intent, resultCode, new Intent().putStringArrayListExtra(key, new ArrayList<>(Arrays.asList(paths))));
    }

    /** A tap; ButterKnife's click debouncing re-arms on the main looper. */
    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View tile(RecyclerView rv, int position) {
        // Pending updates run first, then the list is measured 480 px wide with unspecified height
        // and laid out. This binds the holders of the rows that fit; a position never laid out
        // would give null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String jpeg(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 bitmap compressed as JPEG gives a small but real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    static String file(String name, String content) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    private static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        // The children of a NumberPicker are skipped, so its inner buttons do not count and index
        // 1 among the buttons stays the dialog's confirm button.
        if (v instanceof ViewGroup && !(v instanceof NumberPicker))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        return out;
    }
}
