/*
 * Holds a collection list reply, with resultCode and resultDesc at the top and rows directly under
 * resultData.pageData. Each row describes one collected product: its code, cover, title, rating,
 * review count, location and group price. The same row type serves both listings and has no field
 * that tells hotel from homestay.
 */
package com.example.administrator.pinto365.bean;

import java.util.List;

/**
 * 我的收藏（aipinto/queryMemberCollection）的返回，酒店与民宿相同
 */
public class CollctionMinSuBean {

    private String resultCode;
    private String resultDesc;
    private ResultDataBean resultData;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private List<PageDataBean> pageData;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public static class PageDataBean {

            private String productCode;
            private String cover;
            private String title;
            /**
             * The only numeric field. If it is never set it stays 0.0, whereas the String fields
             * stay null.
             */
            private float evaluateNum;      //评分
            private String evaluateCount;   //点评总数
            private String locationName;
            /**
             * locationDistance and groupPrice are strings, so any arithmetic on them needs parsing
             * first.
             */
            private String locationDistance;
            private String groupPrice;

            public String getProductCode() {
                return productCode;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public float getEvaluateNum() {
                return evaluateNum;
            }

            public String getEvaluateCount() {
                return evaluateCount;
            }

            public String getLocationName() {
                return locationName;
            }

            public String getLocationDistance() {
                return locationDistance;
            }

            public String getGroupPrice() {
                return groupPrice;
            }
        }
    }
}
