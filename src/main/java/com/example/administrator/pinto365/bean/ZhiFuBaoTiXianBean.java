/*
 * Models the Alipay authorization reply: resultData carries an app ID, a pid and a public key, and
 * there is no result code field.
 */
package com.example.administrator.pinto365.bean;

/**
 * 支付宝授权信息（aipinto/signAlipay）的返回
 */
public class ZhiFuBaoTiXianBean {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String appID;
        private String pid;
        private String publicKey;

        public String getAppID() {
            return appID;
        }

        public String getPid() {
            return pid;
        }

        public String getPublicKey() {
            return publicKey;
        }
    }
}
