/*
 * Lets the user pick a spot on a map and returns it to the caller. The map opens centred on the
 * latitude and longitude passed in the intent, at zoom 18. A marker is held at the camera centre
 * while the user drags. Each time the camera stops, the centre is reverse-geocoded asynchronously.
 * onRegeocodeSearched turns a successful result into an address string and a region code, and the
 * confirm button sends them back with result code 200 together with the final coordinates.
 * Lifecycle callbacks are forwarded to the MapView.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.ProblemBean;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;

/**
 * Registering itself as the geocode listener means reverse-geocode replies arrive in
 * onRegeocodeSearched on this activity.
 */
public class PositionMapSelectActivity extends AppBaseTranslationTitleBarActivity implements GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.select_map)
    MapView selectMap;
    @BindView(R.id.btns)
    LinearLayout btns;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    @BindView(R.id.addr_str)
    TextView addrStr;
    @BindView(R.id.addvd)
    TextView addvd;

    private AMap aMap;
    private String position;
    /**
     * Current map centre; updated whenever the camera stops and returned on confirm.
     */
    private double lttd;
    private double lgtd;

    private Marker locationMarker;
    private GeocodeSearch geocoderSearch;
    /**
     * Text returned as "position"; starts as the passed position and is replaced by each
     * successful lookup.
     */
    private String selectedPosition;
    private String addvcd;
    private ProblemBean.DataBean dataBean;

    private void doAct(Context context) {
        Intent intent = new Intent(context, PositionMapSelectActivity.class);
        intent.putExtra("position", "");
        ((Activity) context).startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map_select);
        ButterKnife.bind(this);

        // The MapView must receive onCreate with the saved state before getMap is used.
        selectMap.onCreate(savedInstanceState);
        aMap = selectMap.getMap();
        aMap.setTrafficEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);


        Intent intent = getIntent();
        // If the caller sent no "position" extra this is null, and so is the returned position
        // unless a lookup succeeds.
        position = intent.getStringExtra("position");
        selectedPosition = position;
        // Missing coordinates default to 0, so the map would open at latitude 0, longitude 0.
        lttd = intent.getDoubleExtra("lttd", 0);
        lgtd = intent.getDoubleExtra("lgtd", 0);

        // Zoom 18 with tilt 0 and bearing 0 gives a flat, north-up close view of the passed point.
        CameraUpdate update = CameraUpdateFactory.
                newCameraPosition(new CameraPosition(new LatLng(lttd, lgtd), 18f, 0, 0));

        changeCamera(update);

        locationMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(lttd, lgtd)).title("北京").snippet("DefaultMarker"));
        // The marker follows the camera centre; the address is looked up once the camera stops moving
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // While dragging, only the marker moves; no lookup is made until the camera stops.
                locationMarker.setPosition(cameraPosition.target);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                locationMarker.setPosition(cameraPosition.target);
                // The lookup is asynchronous. selectedPosition keeps the passed position and addvcd stays null
                // until the first successful result arrives.
                getAddress(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
                // The marker was just set to the camera target, so these equal the centre the
                // address lookup was made for.
                lttd = locationMarker.getPosition().latitude;
                lgtd = locationMarker.getPosition().longitude;
            }
        });

        // The search object is given this activity as its listener, and getAddress depends on it.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            // Finishing without setResult gives the caller RESULT_CANCELED and no data.
            finish();
        } else if (v.getId() == R.id.confirm) {
            Intent intent = new Intent();
            // selectedPosition is the passed position and addvcd is null if no lookup has succeeded.
            intent.putExtra("position", selectedPosition);
            intent.putExtra("lttd", lttd);
            intent.putExtra("lgtd", lgtd);
            intent.putExtra("addvcd", addvcd);
            // The result code is 200, not RESULT_OK, so the caller has to compare against 200.
            setResult(200, intent);
            finish();
        }
    }

    private void changeCamera(CameraUpdate update) {
        // Moves instantly without animation; the camera-change listener is registered only after
        // this initial move.
        aMap.moveCamera(update);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding onResume, onPause, onSaveInstanceState and onDestroy keeps the MapView's
        // rendering and state in step with the activity.
        selectMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        selectMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        selectMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectMap.onDestroy();
    }

    /**
     * Queries a 200 m radius around the point; the reply comes back later through
     * onRegeocodeSearched.
     */
    public void getAddress(LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Results with any other code, or with a null address or formatted address, leave the
        // previous text, addvcd and selectedPosition unchanged.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                addvcd = regeocodeResult.getRegeocodeAddress().getAdCode();
                addvd.setText("行政区划编码" + addvcd);
                // Example: formatted address "X", district "D", township "T", street "S", number
                // "5" and an empty building give "X(DTS5)" followed by the fixed suffix.
                selectedPosition = regeocodeResult.getRegeocodeAddress().getFormatAddress() + "("
                        + regeocodeResult.getRegeocodeAddress().getDistrict()
                        + regeocodeResult.getRegeocodeAddress().getTownship()
                        + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet()
                        + regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber()
                        + regeocodeResult.getRegeocodeAddress().getBuilding() + ")" + "附近";

                addrStr.setText("选择位置："+selectedPosition);
                if (dataBean != null) {
                    dataBean.setPosition(selectedPosition);
                }
            }
        }
    }

    /**
     * Only reverse lookups are requested in this class, so forward geocode results are not
     * handled.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
