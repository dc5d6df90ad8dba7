/*
 * Holds one page of orders, with rows at resultData.pageData. Each row describes an order's status
 * flags, source, stay dates and amounts as strings. Setters exist only for the code, source type,
 * source code, name, image and stay length, so a caller can adjust those fields on a row before
 * passing it on. page and resultDesc are stored but have no getter.
 */
package com.example.administrator.pinto365.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单分页列表（aipinto/order/queryPage）。PageDataEntity 作为 Serializable 整体传给评价页面，
 * 它是非静态内部类，会连同外部的 OrderBean 一起序列化，所以外部类也实现 Serializable。
 */
public class OrderBean implements Serializable {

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
     * Because this is an inner class, creating an instance outside OrderBean needs an enclosing
     * instance, for example orderBean.new ResultDataEntity().
     */
    public class ResultDataEntity implements Serializable {

        private List<PageDataEntity> pageData;

        public List<PageDataEntity> getPageData() {
            return pageData;
        }
    }

    /**
     * Also inner, so each row keeps a reference to the OrderBean it was created in.
     */
    public class PageDataEntity implements Serializable {

        private String orderCode;
        private String orderFormStatus;   //1待付款 2待出行 3待点评 4已完成 其他：退款售后、已取消
        private String state;             //2、9 可删除
        private String isRefund;          //1 可退订
        /**
         * status is separate from orderFormStatus and state, and its values are not interpreted in
         * this class.
         */
        private String status;
        private String sourceType;        //3001酒店 3002民宿
        private String sourceCode;
        private String hotelHomeName;
        private String image;
        private String inDatetime;
        private String inDays;
        private String quantity;
        /**
         * A raw string, shown or sent exactly as received.
         */
        private String payAmount;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderFormStatus() {
            return orderFormStatus;
        }

        public String getState() {
            return state;
        }

        public String getIsRefund() {
            return isRefund;
        }

        public String getStatus() {
            return status;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public void setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
        }

        public String getHotelHomeName() {
            return hotelHomeName;
        }

        public void setHotelHomeName(String hotelHomeName) {
            this.hotelHomeName = hotelHomeName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getInDatetime() {
            return inDatetime;
        }

        public String getInDays() {
            return inDays;
        }

        public void setInDays(String inDays) {
            this.inDays = inDays;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPayAmount() {
            return payAmount;
        }
    }
}
