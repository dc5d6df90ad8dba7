/*
 * Carries only the result code of the check for whether a payment password is set; nothing in this
 * class assigns it.
 */
package com.example.administrator.pinto365.bean;

/**
 * 查询是否设置交易密码（aipinto/queryAccountHasSetTheTransactionPassword）的返回，TPENE 为未设置
 */
public class QueryAccountHasStatusBean {

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
