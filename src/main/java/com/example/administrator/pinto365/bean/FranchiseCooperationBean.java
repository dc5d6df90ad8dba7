/*
 * Keeps only the result code and description of the join application reply; there is no data
 * payload.
 */
package com.example.administrator.pinto365.bean;

/**
 * 加盟合作申请（aipinto/joinApply）的返回
 */
public class FranchiseCooperationBean {

    private String resultCode;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
