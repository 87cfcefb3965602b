/*
 * Draws one patrol's recorded track on an AMap map. onCreate binds the MapView, reads the patrol
 * id from the intent and starts an async Realm query for that patrol. The query's change listener
 * turns the patrol's locations into a red polyline with start and end markers, then fits the
 * camera to them. The activity passes its own lifecycle callbacks on to the MapView. onDestroy
 * drops the listener, closes the Realm and destroys the map.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.PatrolBean;
import com.talmevan.hnriverchiefs.db.RealmUtils;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class PatrolPathActivity extends AppBaseTranslationTitleBarActivity {

    @BindView(R.id.patrol_path_map)
    MapView patrolPathMap;
    private Realm mRealm;
    private RealmResults<PatrolBean> mResults;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_path);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before its map is fetched and
        // drawn on.
        patrolPathMap.onCreate(savedInstanceState);
        aMap = patrolPathMap.getMap();

        // The draft list sets this extra from the patrol's id.
        String id = getIntent().getStringExtra("id");

        mRealm = RealmUtils.getDefaultRealm();
        // The listener runs once the async query loads and again on each change. It draws nothing
        // while no patrol matches or the patrol has no recorded location.
        mResults = mRealm.where(PatrolBean.class)
                .equalTo("id", id)
                .findAllAsync();
        mResults.addChangeListener(new RealmChangeListener<RealmResults<PatrolBean>>() {
            @Override
            public void onChange(RealmResults<PatrolBean> patrolBeen) {
                // Only the first matching patrol is drawn.
                if (patrolBeen.size() == 0 || patrolBeen.first().getLocationBeanlist().size() == 0) {
                    return;
                }
                // A change redraws the whole track in place of the one drawn before.
                aMap.clear();
                List<LatLng> latLngs = new ArrayList<LatLng>();
                int count = patrolBeen.first().getLocationBeanlist().size();
                LatLngBounds.Builder latlngBounds = new LatLngBounds.Builder();
                // Each location adds one point to the polyline and widens the bounds; LatLng takes
                // latitude first, so getLttd is passed before getLgtd.
                for (int i = 0; i < count; i++) {
                    LatLng latLng = new LatLng(patrolBeen.first().getLocationBeanlist().get(i).getLttd(),
                            patrolBeen.first().getLocationBeanlist().get(i).getLgtd());
                    latlngBounds.include(latLng);
                    latLngs.add(latLng);
                }
                aMap.addPolyline(new PolylineOptions().
                        addAll(latLngs).width(10).color(Color.RED));

                // The start marker sits on the first point and the end marker on point count-1;
                // with a single location both land on the same spot.
                aMap.addMarker(new MarkerOptions()
                        .position(latLngs.get(0))
                        .title("起点")
                        .snippet("起点")
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(getResources(), R.mipmap.begin_marker)))
                        .setFlat(true));
                aMap.addMarker(new MarkerOptions()
                        .position(latLngs.get(count-1))
                        .title("终点")
                        .snippet("终点")
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(getResources(), R.mipmap.end_marker)))
                        .setFlat(true));
                // Moves the camera so the bounds of every point fit the view, with 15 pixels of
                // padding.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds.build(), 15));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets resume and pause forwarded from the activity so its rendering follows
        // the screen.
        patrolPathMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        patrolPathMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state into the bundle that onCreate later hands back to the MapView.
        patrolPathMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener would still run after each commit, on results that may be empty by then.
        mResults.removeAllChangeListeners();
        // The Realm is closed only after its results' listener is removed; the map is destroyed
        // last.
        mRealm.close();
        patrolPathMap.onDestroy();
    }
}
