/*
 * Holds a response whose result data is a map from String keys to arrays of Data records, beside
 * String page, result code and description. Each Data record holds six Strings, including keyword,
 * keyword type and parent key, with plain getters and setters. The getter returns the stored map
 * itself, so callers share it with this bean.
 */
package com.example.administrator.pinto365.bean;

import java.util.Map;

public class TypeBean {

    private String page;
    private String resultCode;
    /**
     * Null until setResultData runs; a key present with a null or empty array is kept as given,
     * since nothing here checks entries.
     */
    private Map<String ,Data[]> resultData;
    private String resultDesc;

    public Map<String, Data[]> getResultData() {
        return resultData;
    }

    public void setResultData(Map<String, Data[]> resultData) {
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
     * One entry in a map array. As a non-static inner class it needs an enclosing TypeBean
     * instance, and its String fields are stored without parsing.
     */
    public class Data {

        private String subKeywordInfo;
        private String keywordType;
        private String parentKey;
        private String keywordTypeName;
        private String keyword;
        private String remarks;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getKeywordType() {
            return keywordType;
        }

        public void setKeywordType(String keywordType) {
            this.keywordType = keywordType;
        }

        public String getKeywordTypeName() {
            return keywordTypeName;
        }

        public void setKeywordTypeName(String keywordTypeName) {
            this.keywordTypeName = keywordTypeName;
        }

        public String getParentKey() {
            return parentKey;
        }

        public void setParentKey(String parentKey) {
            this.parentKey = parentKey;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getSubKeywordInfo() {
            return subKeywordInfo;
        }

        public void setSubKeywordInfo(String subKeywordInfo) {
            this.subKeywordInfo = subKeywordInfo;
        }
    }
}
