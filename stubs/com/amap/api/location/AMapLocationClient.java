// Stand-in for AMap location: requests GPS fixes from Android's LocationManager on the main looper and hands each one (and the last known one at start) to the listener.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.RegeocodeAddress;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        // Only the device GPS provider is used whatever mode the option sets, unlike the AMap SDK,
        // which can also locate by network.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener, Looper.getMainLooper());
        final Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(last);
                }
            });
        }
    }

    public void stopLocation() {
        manager.removeUpdates(gpsListener);
    }

    public void onDestroy() {
        stopLocation();
    }

    private void deliver(Location location) {
        String address = "";
        String adCode = "";
        if (option.needAddress) {
            RegeocodeAddress regeocode = RegeocodeAddress.fromLocation(context, location.getLatitude(), location.getLongitude());
            address = regeocode.getFormatAddress();
            adCode = regeocode.getAdCode();
        }
        if (listener != null) {
            // Every fix is delivered with error code 0; this stub never reports a failure.
            listener.onLocationChanged(new AMapLocation(location, 0, address, adCode));
        }
    }
}
