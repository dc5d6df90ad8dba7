/*
 * Holds keyword suggestions as a plain array. An absent resultData is therefore null, while an
 * empty one has length 0. page and resultDesc are stored but have no getters, so callers can read
 * only resultCode and resultData. Each entry carries its keyword, its area names and its
 * coordinates, all as strings.
 */
package com.example.administrator.pinto365.bean;

/**
 * 关键字联想（aipinto/keywordRetrieval）：resultData 为数组，keywordType 1 行政区域 2 酒店 3 民宿 4 建筑 5 景区
 */
public class KeywordRetrievalBean {

    private String page;
    private String resultCode;
    private ResultDataEntity[] resultData;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public ResultDataEntity[] getResultData() {
        return resultData;
    }

    public static class ResultDataEntity {

        private String keyword;
        private String keywordType;
        private String city;
        private String province;
        private String district;
        /**
         * lng and lat are strings and must be parsed into numbers before any map or distance use.
         */
        private String lng;
        private String lat;

        public String getKeyword() {
            return keyword;
        }

        public String getKeywordType() {
            return keywordType;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getDistrict() {
            return district;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }
    }
}
