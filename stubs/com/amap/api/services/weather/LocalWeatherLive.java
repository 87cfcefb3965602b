// Stand-in for AMap services: live weather of a city.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    /**
     * Only city, weather and temperature are kept here; AMap's LocalWeatherLive also reports wind,
     * humidity and report time.
     */
    private final String city;
    private final String weather;
    private final String temperature;

    LocalWeatherLive(String city, String weather, String temperature) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
