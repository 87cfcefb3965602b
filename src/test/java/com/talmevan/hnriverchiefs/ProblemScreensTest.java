/*
 * Robolectric tests of the problem screens, run against the server replacement with a logged-in
 * seed user. The first test opens three problem lists and checks each title and its seven rows,
 * then clicks the first row. That click must set SNNApplication.type and start
 * ProblemDeilActivity, where only the section for that type is shown, and a tap on iamge3 must
 * open ImageActivity. The second test only checks that four other screens stay open after setup.
 */
package com.talmevan.hnriverchiefs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.app.SNNApplication;
import com.talmevan.hnriverchiefs.ui.FilePreviewExActivity;
import com.talmevan.hnriverchiefs.ui.ImageActivity;
import com.talmevan.hnriverchiefs.ui.NewsActivity;
import com.talmevan.hnriverchiefs.ui.ProblemDeilActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.ProblemWaitForDelwithActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.ProblemWaitForDongActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.ProblemWaitForToDoActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.ProblemWatiForAcceptDetailsActivity;
import com.talmevan.hnriverchiefs.ui.mine.MyAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ProblemScreensTest extends AppTestBase {

    @Test
    public void listRowsOpenTheDetailOfTheirKindAndItsPictures() {
        // Runs first, so the screens built below find a logged-in user in SPUtil.
        loggedIn("zhangsan");
        // Index k holds the detail section for type k + 1, so each of the types 2, 3 and 4 expects
        // exactly one of these views to be VISIBLE.
        int[] kinds = {R.id.ty_1, R.id.ty_2, R.id.ty_3, R.id.ty_4};
        // {list screen, its title, the type its rows set}
        Object[][] lists = {
                {ProblemWaitForDelwithActivity.class, "待解决", 2},
                {ProblemWaitForDongActivity.class, "已办结", 3},
                {ProblemWaitForToDoActivity.class, "待办结", 4},
        };
        for (Object[] list : lists) {
            // The cast is unchecked because the class is taken out of an Object array.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) list[0]).setup().get();
            // One idle runs the work posted during setup before the screen is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(list[1], ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
            RecyclerView rows = screen.findViewById(R.id.problem_wait_for_accept_recyclerview);
            assertEquals(7, rows.getAdapter().getItemCount());
            rows.getChildAt(0).findViewById(R.id.ll_wa).performClick();
            int type = (Integer) list[2];
            // SNNApplication.type is static, so each list's click overwrites it, and it must be
            // checked before the next pass.
            assertEquals(type, SNNApplication.type);
            // getNextStartedActivity removes the intent from the queue, so each pass sees only the
            // start caused by its own row.
            Intent detail = shadowOf(screen).getNextStartedActivity();
            assertEquals(ProblemDeilActivity.class.getName(), detail.getComponent().getClassName());
            // The detail screen is built from the captured intent, so it gets the extras the row
            // put in.
            Activity detailScreen = Robolectric.buildActivity(ProblemDeilActivity.class, detail).setup().get();
            for (int k = 0; k < kinds.length; k++) {
                // For the third list, type 4, only ty_4 must be visible, and ty_1 to ty_3 must be
                // GONE.
                assertEquals(k + 1 == type ? View.VISIBLE : View.GONE, detailScreen.findViewById(kinds[k]).getVisibility());
            }
            detailScreen.findViewById(R.id.iamge3).performClick();
            Intent image = shadowOf(detailScreen).getNextStartedActivity();
            assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
            // The picture arrives as a drawable resource id with a default of 0, so an intent
            // without that extra fails this check.
            assertEquals(R.mipmap.ic_1, image.getIntExtra("pic_path", 0));
            assertFalse(Robolectric.buildActivity(ImageActivity.class, image).setup().get().isFinishing());
        }
    }

    @Test
    public void otherProblemAndAccountScreensOpen() {
        loggedIn("zhangsan");
        // Built with no intent, so this screen starts without extras.
        ProblemWatiForAcceptDetailsActivity details = Robolectric.buildActivity(ProblemWatiForAcceptDetailsActivity.class).setup().get();
        RecyclerView images = details.findViewById(R.id.image_recycle);
        // The image grid must have three columns.
        assertEquals(3, ((GridLayoutManager) images.getLayoutManager()).getSpanCount());
        assertFalse(details.isFinishing());
        // These screens are only checked to stay open after setup; none of their content is
        // asserted.
        assertFalse(Robolectric.buildActivity(NewsActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(MyAccountActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(FilePreviewExActivity.class).setup().get().isFinishing());
    }
}
