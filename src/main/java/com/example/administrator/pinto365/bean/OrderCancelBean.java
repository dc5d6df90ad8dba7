/*
 * Holds a response of page, result code, description and a nested ResultDataEntity with order
 * code, pay amount, refund and damages, all as Strings. Both the outer and the nested class
 * implement Serializable, so the whole bean can be written with Java serialization.
 */
package com.example.administrator.pinto365.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's id is computed from the class
 * structure and changes when fields or methods change.
 */
public class OrderCancelBean implements Serializable {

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
     * Non-static inner class, so serializing it also writes the enclosing OrderCancelBean through
     * its implicit outer reference; that works because the outer class is Serializable too.
     */
    public class ResultDataEntity implements Serializable{

        /**
         * Amounts are held as text, and no parsing or arithmetic happens in this class.
         */
        private String damages;
        private String orderCode;
        private String payAmount;
        private String refund;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getRefund() {
            return refund;
        }

        public void setRefund(String refund) {
            this.refund = refund;
        }

        public String getDamages() {
            return damages;
        }

        public void setDamages(String damages) {
            this.damages = damages;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }
    }
}
