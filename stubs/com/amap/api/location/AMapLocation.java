// Stand-in for AMap location: a device fix with an error code (0 = ok) and the address the stand-in's reverse geocoding gave for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String address;
    private final String adCode;

    public AMapLocation(Location location, int errorCode, String address, String adCode) {
        super(location);
        this.errorCode = errorCode;
        this.address = address;
        this.adCode = adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    public String getAdCode() {
        return adCode;
    }
}
