// Stand-in for AMap maps: the map's control settings (the stand-in map shows no controls).
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
