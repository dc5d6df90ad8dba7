/*
 * Models a page of recommended hotels whose resultData.pageData entries reuse the homestay list's
 * item type. A caller reads getResultData().getPageData() and then each entry.
 */
package com.example.administrator.pinto365.bean;

import java.util.List;

/**
 * 推荐酒店列表（aipinto/queryHotels），与民宿列表共用同一种房源条目 SpellStayTuiJianBean.ResultDataBean.PageDataBean
 */
public class SpellHotelTuiJianBean {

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
         * Because the element type lives in SpellStayTuiJianBean, changing that nested class
         * changes how this response is read as well.
         */
        private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> pageData;

        public List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> getPageData() {
            return pageData;
        }
    }
}
