/*
 * Holds a response whose result data carries a version string and a map from String keys to arrays
 * of Letter records, each record holding seven String fields. Access is only through getters and
 * setters that store or return the given references unchanged, so callers share the map and arrays
 * rather than copies.
 */
package com.example.administrator.pinto365.bean;

import java.util.Map;

public class CityListBean {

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
     * One record inside a map array. All seven fields are Strings, so codes and versions are kept
     * as text, and no ordering or parsing is done here. As a non-static inner class it needs an
     * enclosing CityListBean instance.
     */
    public class Letter {

        private String baiduCode;
        private String areaVersion;
        private String code;
        private String name;
        private String alphabetCode;
        private String parentNode;
        private String type;

        public String getBaiduCode() {
            return baiduCode;
        }

        public void setBaiduCode(String baiduCode) {
            this.baiduCode = baiduCode;
        }

        public String getAreaVersion() {
            return areaVersion;
        }

        public void setAreaVersion(String areaVersion) {
            this.areaVersion = areaVersion;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlphabetCode() {
            return alphabetCode;
        }

        public void setAlphabetCode(String alphabetCode) {
            this.alphabetCode = alphabetCode;
        }

        public String getParentNode() {
            return parentNode;
        }

        public void setParentNode(String parentNode) {
            this.parentNode = parentNode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Result payload. getData returns the live map, so a caller's changes are seen by every holder
     * of this instance, and it is null until setData is called.
     */
    public class ResultDataEntity {

        private String version;
        private Map<String ,Letter[]> data;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Map<String, Letter[]> getData() {
            return data;
        }

        public void setData(Map<String, Letter[]> data) {
            this.data = data;
        }
    }
}
