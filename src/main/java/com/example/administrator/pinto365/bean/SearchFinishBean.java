/*
 * Models the full-text search response: a result code, a description and resultData holding two
 * lists, hotels and homestays. Entries in both lists have the same eight string fields, because
 * the homestay type extends the hotel type and adds nothing. A caller reads getResultData() and
 * then each list. Either list, or resultData itself, is null when absent from the response.
 */
package com.example.administrator.pinto365.bean;

import java.util.List;

/**
 * 全文搜索结果（aipinto/fullTextSearch）：匹配的酒店和民宿
 */
public class SearchFinishBean {

    private String page;
    private String resultCode;
    private ResultDataBean resultData;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public static class ResultDataBean {

        private List<HotelsBean> hotels;
        /**
         * Each HomestaysBean is a HotelsBean, so code written for one hotel entry works on a
         * homestay entry. The list itself is still not a List<HotelsBean> under Java generics.
         */
        private List<HomestaysBean> homestays;

        public List<HotelsBean> getHotels() {
            return hotels;
        }

        public List<HomestaysBean> getHomestays() {
            return homestays;
        }

        /**
         * Every value, including the score, review count, group price and distance, is a String,
         * so callers parse or format it themselves.
         */
        public static class HotelsBean {

            private String code;
            private String cover;
            private String name;
            private String evaluateNum;
            private String evaluateCount;
            private String groupPrice;
            private String locationName;
            private String locationDistance;

            public String getCode() {
                return code;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getEvaluateNum() {
                return evaluateNum;
            }

            public String getEvaluateCount() {
                return evaluateCount;
            }

            public String getGroupPrice() {
                return groupPrice;
            }

            public String getLocationName() {
                return locationName;
            }

            public String getLocationDistance() {
                return locationDistance;
            }
        }

        /** 民宿与酒店的字段相同 */
        public static class HomestaysBean extends HotelsBean {
        }
    }
}
