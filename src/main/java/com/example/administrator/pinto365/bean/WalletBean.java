/*
 * Models the wallet response: a result code, a description and resultData with the available
 * amount and the points.
 */
package com.example.administrator.pinto365.bean;

/**
 * 钱包（aipinto/queryWallet）的返回：可用余额、积分
 */
public class WalletBean {

    private String resultCode;
    private String resultDesc;
    private ResultDataBean resultData;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        /**
         * Both values are Strings as sent, so arithmetic on them needs parsing first.
         */
        private String availableAmount;
        private String score;

        public String getAvailableAmount() {
            return availableAmount;
        }

        public String getScore() {
            return score;
        }
    }
}
