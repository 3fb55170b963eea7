package com.lorsatix.cardplus.tw.services.http.mode.weather;

/** The weather greeting's wallpaper data (OmniApplication.sWallpaperInfo). */
public class WeatherInfo {
}
