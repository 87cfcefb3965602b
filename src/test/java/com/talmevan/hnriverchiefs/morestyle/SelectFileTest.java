/*
 * Checks the file picker against a fake MediaStore: grouping by type, newest first, the nine-file
 * limit, the 10 MB size limit and the result it returns. MediaFiles is registered under the
 * "media" authority and answers queries from its own rows. It keeps only rows whose MIME type is
 * among the query's arguments, so the .txt file never shows. Rows are read through the list's
 * adapter and tapped with performItemClick, and check() reads which tick icon a row was drawn
 * with.
 */
package com.talmevan.hnriverchiefs.morestyle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.talmevan.hnriverchiefs.AppTestBase;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.DocBean;
import com.talmevan.hnriverchiefs.ui.SelectFileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talmevan.hnriverchiefs.morestyle.MoreStyleRecordTest.click;
import static com.talmevan.hnriverchiefs.morestyle.MoreStyleRecordTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SelectFileActivity: office files from MediaStore, grouped, newest first, up to nine of 10 MB at most. */
public class SelectFileTest extends AppTestBase {

    /** The device's MediaStore files table (Robolectric has none): id, path, size, date modified (s), mime. */
    public static class MediaFiles extends ContentProvider {
        /**
         * Each row holds id, path, size, seconds and MIME. The query uses the MIME at index 4 to
         * filter, then copyOf drops it, so the projection must name the other four columns in that
         * order.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows) if (Arrays.asList(args).contains(r[4])) c.addRow(Arrays.copyOf(r, 4));
            return c;
        }

        void add(String path, long seconds, String mime) {
            // The id is the 1-based position of the insert, and the size is read from disk at add
            // time, so each file must exist before it is added.
            rows.add(new Object[]{rows.size() + 1, path, new File(path).length(), seconds, mime});
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void listsGroupsChecksAndReturnsFiles() throws Exception {
        // With no provider registered, the loading popup still closes and no group appears.
        SelectFileActivity none = open(new ArrayList<>());      // no MediaStore: the popup still closes
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ExpandableListView) none.findViewById(R.id.custom_view)).getExpandableListAdapter().getGroupCount());

        MediaFiles media = new MediaFiles();
        ShadowContentResolver.registerProviderInternal("media", media);

        String pdf = "application/pdf";
        // big.pdf starts empty and is then grown to 11 MB, over the 10 MB limit.
        String w1 = file("w1.doc", "w1"), big = file("big.pdf", "");
        try (RandomAccessFile r = new RandomAccessFile(big, "rw")) {
            r.setLength(11 * 1024 * 1024);
        }
        // The seconds set the order: in each group the newer file comes first, e.g. e2 at 300
        // before e1 at 100. big.pdf at 50 comes before the six small PDFs at 10 to 15.
        media.add(file("e1.xlsx", "e1"), 100, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        media.add(w1, 200, "application/msword");
        media.add(file("e2.xls", "e2"), 300, "application/vnd.ms-excel");
        media.add(file("w2.docx", "w2"), 400, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        media.add(file("note.txt", "txt"), 500, "text/plain");
        media.add(big, 50, pdf);
        for (int i = 0; i < 6; i++) media.add(file("p" + i + ".pdf", "p"), 10 + i, pdf);

        // w1 is passed in as already chosen.
        SelectFileActivity s = open(new ArrayList<>(Arrays.asList(w1)));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ExpandableListView lv = s.findViewById(R.id.custom_view);
        assertEquals("excel: e2.xls e1.xlsx | doc: w2.docx w1.doc | pdf: big.pdf p5.pdf p4.pdf p3.pdf p2.pdf p1.pdf p0.pdf",
                shown(lv.getExpandableListAdapter()));
        // The adapter draws w1 checked without any tap.
        assertEquals(R.mipmap.ic_checked, check(tap(lv, 1, 1, false)));   // w1 came in checked
        // w1 plus e2, e1, w2 and the five PDFs p4 to p0 make nine.
        tap(lv, 0, 0, true);
        tap(lv, 0, 1, true);
        tap(lv, 1, 0, true);
        for (int c = 2; c < 7; c++) tap(lv, 2, c, true);        // nine now
        // A tenth file, p5, is refused with a toast and stays unchecked.
        assertEquals(R.mipmap.ic_unchecked, check(tap(lv, 2, 1, true)));
        assertEquals("选择的文件数量不能大于9个", ShadowToast.getTextOfLatestToast());
        // At the count limit, tapping big.pdf still shows the size toast.
        tap(lv, 2, 0, true);
        assertEquals("单个文件不能超过10M", ShadowToast.getTextOfLatestToast());
        // Tapping the checked p0 unticks it and frees a slot, so p5 can then be ticked.
        assertEquals(R.mipmap.ic_unchecked, check(tap(lv, 2, 6, true)));   // p0 unchecked at the limit
        assertEquals(R.mipmap.ic_checked, check(tap(lv, 2, 1, true)));

        // Confirming finishes with result code 205 and nine paths, w1 among them and big.pdf not.
        click(s.findViewById(R.id.title_ensure));
        assertTrue(s.isFinishing());
        assertEquals(205, shadowOf(s).getResultCode());
        ArrayList<String> paths = shadowOf(s).getResultIntent().getStringArrayListExtra("paths");
        assertEquals(9, paths.size());
        assertTrue(paths.contains(w1));
        assertFalse(paths.contains(big));
    }

    private static SelectFileActivity open(ArrayList<String> data) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectFileActivity.class).putStringArrayListExtra("data", data);
        return Robolectric.buildActivity(SelectFileActivity.class, i).setup().get();
    }

    private static String shown(ExpandableListAdapter ad) {
        StringBuilder b = new StringBuilder();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            b.append(g > 0 ? " | " : "").append(ad.getGroup(g)).append(':');
            for (int c = 0; c < ad.getChildrenCount(g); c++) b.append(' ').append(((DocBean) ad.getChild(g, c)).getName());
        }
        return b.toString();
    }

    /** A row of the list (its view as the adapter draws it), tapped if asked. */
    private static View tap(ExpandableListView lv, int group, int child, boolean tap) {
        // getChildView with no view to reuse builds a fresh row. The group is expanded before the
        // click because the flat list position is only defined for children of an expanded group.
        View row = lv.getExpandableListAdapter().getChildView(group, child, false, null, lv);
        if (tap) {
            lv.expandGroup(group);
            lv.performItemClick(row, lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
        }
        return row;
    }

    private static int check(View row) {
        // The resource id the drawable came from tells ic_checked apart from ic_unchecked.
        return shadowOf(((ImageView) row.findViewById(R.id.ic_check)).getDrawable()).getCreatedFromResId();
    }
}
