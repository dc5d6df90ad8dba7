/*
 * Holds the single-order detail reply: resultCode plus a ResultDataEntity covering identity,
 * contact, stay dates, money and guest details. Check-in and check-out each come in three forms
 * (Show, Desc and Hidden), kept side by side, and none is derived from another here. Every field
 * is a string except keywords, which is a list, so amounts and counts must be parsed before use.
 * page and resultDesc are stored but have no getter, and all values are read-only.
 */
package com.example.administrator.pinto365.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（aipinto/order/query）。ResultDataEntity 作为 Serializable 传给评价页面，
 * 它是非静态内部类，外部类也要实现 Serializable。
 */
public class OrderQueryBean implements Serializable {

    private String page;
    private String resultCode;
    private ResultDataEntity resultData;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public ResultDataEntity getResultData() {
        return resultData;
    }

    /**
     * Serializing this inner entity also writes its enclosing OrderQueryBean, including page and
     * resultDesc.
     */
    public class ResultDataEntity implements Serializable {

        private String orderCode;
        private String status;
        private String statusDesc;
        private String hotelHomeName;
        private String address;
        private String phone;
        private String sourceType;        //酒店、民宿
        private String sourceCode;
        private String sourceName;
        private String productCode;
        private String image;
        private String quantity;
        /**
         * inDays is a string count, and nothing here checks it against the check-in and check-out
         * dates.
         */
        private String inDays;
        private String inDatetimeShow;
        private String inDatetimeDesc;
        private String inDatetimeHidden;
        private String outDatetimeShow;
        private String outDatetimeDesc;
        private String outDatetimeHidden;
        private String payAmount;
        /**
         * cashback and discount are raw strings and are not combined with payAmount here.
         */
        private String cashback;
        private String discount;
        private String peopleName;
        private String peoplePhone;
        private String createDatetime;
        /**
         * The only list field. It stays null, not empty, when the reply has no keywords.
         */
        private List<String> keywords;
        /**
         * isRefund and state are plain strings that mirror the same-named fields on OrderBean
         * rows.
         */
        private String isRefund;
        private String state;

        public String getOrderCode() {
            return orderCode;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getHotelHomeName() {
            return hotelHomeName;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getImage() {
            return image;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getInDays() {
            return inDays;
        }

        public String getInDatetimeShow() {
            return inDatetimeShow;
        }

        public String getInDatetimeDesc() {
            return inDatetimeDesc;
        }

        public String getInDatetimeHidden() {
            return inDatetimeHidden;
        }

        public String getOutDatetimeShow() {
            return outDatetimeShow;
        }

        public String getOutDatetimeDesc() {
            return outDatetimeDesc;
        }

        public String getOutDatetimeHidden() {
            return outDatetimeHidden;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getCashback() {
            return cashback;
        }

        public String getDiscount() {
            return discount;
        }

        public String getPeopleName() {
            return peopleName;
        }

        public String getPeoplePhone() {
            return peoplePhone;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public String getIsRefund() {
            return isRefund;
        }

        public String getState() {
            return state;
        }
    }
}
