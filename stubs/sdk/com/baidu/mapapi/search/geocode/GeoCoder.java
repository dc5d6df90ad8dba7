// Stands in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder (the members the app calls): geocodes a
// city name from a small table holding the cities the backend replacement serves (stubs/server/data/areas.json),
// with or without the trailing 市. The answer reaches the listener later on the main thread, as the SDK's does; a
// name not in the table gets RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.HashMap;
import java.util.Map;

public class GeoCoder {

    private static final Map<String, LatLng> CITIES = new HashMap<>();

    static {
        CITIES.put("北京", new LatLng(39.915119, 116.403963));
        CITIES.put("上海", new LatLng(31.236305, 121.480237));
        CITIES.put("南京", new LatLng(32.064653, 118.802891));
        CITIES.put("无锡", new LatLng(31.497411, 120.318583));
        CITIES.put("常州", new LatLng(31.816330, 119.981861));
        CITIES.put("苏州", new LatLng(31.303564, 120.592412));
        CITIES.put("杭州", new LatLng(30.280059, 120.161693));
        CITIES.put("宁波", new LatLng(29.874556, 121.556686));
        CITIES.put("合肥", new LatLng(31.826578, 117.235447));
        CITIES.put("安庆", new LatLng(30.549093, 117.070028));
        CITIES.put("厦门", new LatLng(24.485407, 118.096435));
        CITIES.put("广州", new LatLng(23.135336, 113.271431));
        CITIES.put("成都", new LatLng(30.659462, 104.071216));
    }

    private OnGetGeoCoderResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * option.city is ignored here; the name alone picks the point, while the Baidu SDK searches
     * the address within the given city.
     */
    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        String name = option.address == null ? "" : option.address.trim();
        if (name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        LatLng point = CITIES.get(name);
        if (point != null) {
            result.location = point;
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the listener: no answer reaches it after this. */
    public void destroy() {
        listener = null;
    }
}
