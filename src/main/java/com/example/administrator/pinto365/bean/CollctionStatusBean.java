/*
 * Carries the collection-status reply. resultData is a string flag, so it must be compared as a
 * string, not as a number.
 */
package com.example.administrator.pinto365.bean;

/**
 * 收藏状态（aipinto/collectionStatus）的返回：resultData "0" 未收藏，"1" 已收藏
 */
public class CollctionStatusBean {

    private String resultCode;
    private String resultData;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultData() {
        return resultData;
    }
}
