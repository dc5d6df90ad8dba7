// Stands in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (the member the app calls). The geocoder
// replacement needs no setup, so initialising only records the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }
}
