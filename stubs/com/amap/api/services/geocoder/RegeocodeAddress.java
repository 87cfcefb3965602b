// Stand-in for AMap services: an address for a point from Android's Geocoder, or "lat,lng" with empty parts when it finds none; the admin code is unknown ("").
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private String formatAddress;
    private String district = "";
    private String township = "";
    private String building = "";
    private StreetNumber streetNumber = new StreetNumber("", "");

    public static RegeocodeAddress fromLocation(Context context, double latitude, double longitude) {
        RegeocodeAddress result = new RegeocodeAddress();
        result.formatAddress = latitude + "," + longitude;
        List<Address> found = null;
        try {
            found = new Geocoder(context).getFromLocation(latitude, longitude, 1);
        } catch (IOException ignored) {
        }
        if (found != null && !found.isEmpty()) {
            Address a = found.get(0);
            if (a.getAddressLine(0) != null) {
                result.formatAddress = a.getAddressLine(0);
            }
            // The AMap class fills these parts from AMap's own address data; this stub maps them
            // from Android's Address fields (sub-admin area, sub-locality, premises, thoroughfare
            // and sub-thoroughfare), so each part is "" when the device Geocoder does not supply
            // it.
            result.district = text(a.getSubAdminArea());
            result.township = text(a.getSubLocality());
            result.building = text(a.getPremises());
            result.streetNumber = new StreetNumber(text(a.getThoroughfare()), text(a.getSubThoroughfare()));
        }
        return result;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getAdCode() {
        return "";
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getBuilding() {
        return building;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public List<PoiItem> getPois() {
        return new ArrayList<>();
    }
}
