/*
 * Models a recommended-listing response: a result code, a description and resultData whose
 * pageData list holds one page of entries. SpellHotelTuiJianBean reuses the nested PageDataBean,
 * so the same entry type serves both hotel and homestay lists. All entry fields are Strings with
 * getters only, and nothing in these classes assigns them. A caller walks
 * getResultData().getPageData(), which can be null if the response omits it.
 */
package com.example.administrator.pinto365.bean;

import java.util.List;

/**
 * 推荐酒店/民宿列表（aipinto/queryHotels、aipinto/queryHomestays），resultData.pageData 为一页房源
 */
public class SpellStayTuiJianBean {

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

        /**
         * Holds one page of entries; null or empty when the response carries none, so check before
         * iterating.
         */
        private List<PageDataBean> pageData;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        /**
         * 一条房源：编号、封面、名称、评分、点评数、距离、团购价
         */
        public static class PageDataBean {

            private String code;
            private String cover;
            private String name;
            /**
             * evaluateNum and evaluateCount are both kept as text; turn them into numbers before
             * comparing or summing, since string order differs from numeric order.
             */
            private String evaluateNum;
            private String evaluateCount;
            private String locationName;
            private String locationDistance;
            private String groupPrice;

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
