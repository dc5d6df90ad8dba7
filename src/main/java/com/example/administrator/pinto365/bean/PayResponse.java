/*
 * Holds a response of page, result code, description and a nested ResultDataEntity carrying a pay
 * type and a pay message as Strings. Getters and setters store and return values unchanged, and
 * resultData stays null until set.
 */
package com.example.administrator.pinto365.bean;

public class PayResponse {

    private String page;
    private String resultCode;
    private ResultDataEntity resultData;
    private String resultDesc;

    public void setResultData(ResultDataEntity resultData) {
        this.resultData = resultData;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public ResultDataEntity getResultData() {
        return resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getPage() {
        return page;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    /**
     * Nested payload; as a non-static inner class each instance needs an enclosing PayResponse
     * instance.
     */
    public class ResultDataEntity {

        private String payType;
        private String payMsg;

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPayMsg(String payMsg) {
            this.payMsg = payMsg;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayMsg() {
            return payMsg;
        }
    }
}
