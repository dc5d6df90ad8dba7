/*
 * Stand-in for the Baidu location SDK's BDLocation (not served): the located area's codes.
 * A device locator is not rebuilt, so nothing in the app fills one yet.
 */
package com.baidu.location;

public class BDLocation {

    private String adCode;
    private String cityCode;

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
