/*
 * Holds a response of page, result code, result data and description, all Strings, through setters
 * and getters that store and return values unchanged. It has the same shape as BaseRequest but
 * does not extend it.
 */
package com.example.administrator.pinto365.bean;

public class QueryPassWordStatusBean {

    private String page;
    private String resultCode;
    private String resultData;
    private String resultDesc;

    public void setResultData(String resultData) {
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

    public String getResultData() {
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
}
