/*
 * Drives the draft box's patrol list end to end under Robolectric. Patrols are seeded straight
 * into the default Realm through PatrolTest.saved, and the list is reached the way a user gets
 * there from the patrol tab. Rows are forced through a layout pass so their buttons can be
 * clicked. Each test then checks the outcome in three places: what the rows and the track map
 * show, what is left in Realm, and what the test server recorded. Clicks that post work are
 * followed by idling the main looper or by waitFor.
 */
package com.talmevan.hnriverchiefs.patrol;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.talmevan.hnriverchiefs.AppTestBase;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.PatrolBean;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.draft.DraftActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.draft.PatrolDraftFragment;
import com.talmevan.hnriverchiefs.ui.patrol.problems.draft.PatrolPathActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.realm.Realm;

import static com.talmevan.hnriverchiefs.patrol.PatrolTest.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The draft box's patrol tab (PatrolDraftFragment in DraftActivity) and the track map. */
public class PatrolDraftTest extends AppTestBase {

    /** DraftActivity as the patrol tab's draft button opens it, switched to its tab 巡河. */
    RecyclerView patrolDrafts(DraftActivity[] opened) {
        MainActivity main = PatrolTest.patrolTab().get();
        main.newPatrolFragment.getView().findViewById(R.id.draft).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The activity goes into opened[0] because the return value is taken by the list, and
        // callers still need the activity to read the intents it starts.
        DraftActivity drafts = opened[0] = Robolectric.buildActivity(DraftActivity.class, intent).setup().get();
        drafts.findViewById(R.id.other_problem).performClick();
        // The tab switch commits a fragment transaction, so the main looper is idled before the
        // fragment manager is searched for PatrolDraftFragment.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : drafts.getSupportFragmentManager().getFragments()) {
            if (f instanceof PatrolDraftFragment) {
                return f.getView().findViewById(R.id.problem_draft_recycle);
            }
        }
        // Null when no PatrolDraftFragment is attached, so a caller fails with a
        // NullPointerException rather than an assertion.
        return null;
    }

    static View row(RecyclerView list, int position) {
        // Robolectric gives the RecyclerView no layout pass of its own, so it is measured and laid
        // out at 480×800 by hand to create view holders. This runs on every call, so after an
        // upload removes a row, row(list, 0) yields the next item. A position that does not fit in
        // 800 pixels has no holder, and .itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static PatrolBean find(String id) {
        // Looks a patrol up by primary key and returns null once the app has deleted it, which is
        // how uploads and deletes are checked.
        return Realm.getDefaultInstance().where(PatrolBean.class).equalTo("id", id).findFirst();
    }

    @Test
    public void uploadDeleteAndShowDrafts() throws Exception {
        loggedIn("zhaoliu");
        // Three points 0.001° of latitude apart, so saved sets the distance to 111.2 × 2 = 222.4
        // m. The row shows this as 0.22 km, and the upload sends 0.2224.
        PatrolBean a = saved("u2001", true, 30, 20, 10);
        // saved leaves river and section unset, so they are added in a second transaction to check
        // that they reach the server.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            a.setRiverId("R001");
            a.setSectionId("S001");
        });
        PatrolBean b = saved("u2001", true, 9, 8);
        // Of the four patrols, the test expects only a and b, the ended ones of u2001, in the
        // list, hence the count of 2 below.
        saved("u2001", false, 1);
        saved("u1002", true, 7, 6);
        DraftActivity[] drafts = new DraftActivity[1];
        RecyclerView list = patrolDrafts(drafts);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("距离：0.22km", ((TextView) row(list, 0).findViewById(R.id.distance)).getText().toString());

        // Row 1 is b, so tapping it opens the track map with b's id.
        row(list, 1).performClick();
        Intent path = shadowOf(drafts[0]).getNextStartedActivity();
        assertEquals(b.getId(), path.getStringExtra("id"));
        ActivityController<PatrolPathActivity> shown = Robolectric.buildActivity(PatrolPathActivity.class, path).setup();
        PatrolPathActivity map = shown.get();
        shadowOf(Looper.getMainLooper()).idle();
        AMap aMap = ((MapView) map.findViewById(R.id.patrol_path_map)).getMap();
        // b has two points, so the line holds two and the second marker sits at 20.03 + 1 × 0.001
        // = 20.031.
        assertEquals(2, aMap.getPolylines().get(0).getOptions().getPoints().size());
        assertEquals("起点", aMap.getMapScreenMarkers().get(0).getTitle());
        assertEquals(20.031, aMap.getMapScreenMarkers().get(1).getPosition().latitude, 1e-9);
        map.onBackPressed();
        shown.pause().stop().destroy();
        // a patrol with no recorded location yet shows an empty map
        Realm.getDefaultInstance().executeTransaction(realm -> realm.createObject(PatrolBean.class, "no-track"));
        PatrolPathActivity empty = Robolectric.buildActivity(PatrolPathActivity.class, new Intent().putExtra("id", "no-track")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((MapView) empty.findViewById(R.id.patrol_path_map)).getMap().getPolylines().size());

        // Uploading a removes it from Realm and from the list. Its track holds all three saved
        // points.
        row(list, 0).findViewById(R.id.upload_patrol).performClick();
        waitFor(() -> "轨迹上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> stored = server.patrols().get(0);
        assertEquals(a.getId(), stored.get("id"));
        assertEquals("R001", stored.get("riverId"));
        assertEquals("S001", stored.get("sectionId"));
        assertEquals(0.2224, (Double) stored.get("distance"), 0.0001);
        assertEquals(3, ((java.util.List<?>) stored.get("track")).size());
        assertNull(find(a.getId()));
        assertEquals(1, list.getAdapter().getItemCount());

        // After the upload b is the only row, so row 0 is now b.
        row(list, 0).findViewById(R.id.delete_patrol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(b.getId()));
    }

    @Test
    public void recreatedDraftBoxShowsOneList() {
        ActivityController<DraftActivity> box = Robolectric.buildActivity(DraftActivity.class).setup();
        box.get().findViewById(R.id.other_problem).performClick();
        // After the second tab is chosen and the activity is recreated, exactly one fragment in
        // the manager may be visible.
        box.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment f : box.get().getSupportFragmentManager().getFragments()) {
            shown += f.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void userWithoutDraftsSeesAndDeletesTheOthers() throws Exception {
        // zhaoliu owns no patrol drafts here. The test expects u1002's patrol to be listed and to
        // be deletable from this list.
        loggedIn("zhaoliu");
        PatrolBean other = saved("u1002", true, 7, 6);
        RecyclerView list = patrolDrafts(new DraftActivity[1]);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.delete_patrol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(other.getId()));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
