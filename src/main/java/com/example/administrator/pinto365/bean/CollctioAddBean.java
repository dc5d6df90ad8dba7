/*
 * Keeps only the result code and description from the add and delete collection replies; there is
 * no data payload to read.
 */
package com.example.administrator.pinto365.bean;

/**
 * 添加收藏（aipinto/addMemberCollection）与删除收藏（aipinto/deleteMemberCollection）的返回
 */
public class CollctioAddBean {

    private String resultCode;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
