// Stands in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCodeResult: the point an address lies at.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
