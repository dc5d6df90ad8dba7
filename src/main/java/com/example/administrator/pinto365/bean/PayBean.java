/*
 * Holds a response whose result data is a single boolean, read with isResultData, beside String
 * page, result code and description.
 */
package com.example.administrator.pinto365.bean;

public class PayBean {

    private String page;
    private String resultCode;
    /**
     * A primitive boolean, so it is false until setResultData is called.
     */
    private boolean resultData;
    private String resultDesc;

    public boolean isResultData() {
        return resultData;
    }

    public void setResultData(boolean resultData) {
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
