/*
 * Holds the WeChat payment parameters (app, partner, prepay ID, package, nonce, timestamp, sign),
 * all Strings exposed through getters only.
 */
package com.example.administrator.pinto365.bean;

/**
 * 微信支付参数（aipinto/queryPayStrategy 选微信支付时 data 中返回）
 */
public class WechatDetailResponse {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a reserved word in Java and cannot be a field name, so this value is stored under
     * packageValue.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
