// Stand-in for AMap services: the answer to a forecast request, which the app never makes.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
