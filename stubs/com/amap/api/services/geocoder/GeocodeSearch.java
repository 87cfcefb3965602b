// Stand-in for AMap services: reverse geocoding that answers on the main looper with code 1000 and the address RegeocodeAddress finds for the query's point.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private final Context context;
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RegeocodeAddress address = RegeocodeAddress.fromLocation(context,
                        query.getPoint().getLatitude(), query.getPoint().getLongitude());
                // This stub always reports 1000, AMap's success code, even when the lookup found
                // no address; the AMap search reports an error code when a lookup fails.
                listener.onRegeocodeSearched(new RegeocodeResult(address), 1000);
            }
        });
    }
}
