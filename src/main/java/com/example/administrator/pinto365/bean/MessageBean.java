/*
 * Holds the message list reply. MessageActivity copies each pageData row's title, content and
 * createDatetime into its list maps under the same names. Rows sit directly under resultData, with
 * no page level in between.
 */
package com.example.administrator.pinto365.bean;

import java.util.List;

/**
 * 消息中心（aipinto/queryMessageListPage）的返回
 */
public class MessageBean {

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

            private String title;
            private String content;
            /**
             * Displayed as received; nothing in this class parses it as a date.
             */
            private String createDatetime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }
        }
    }
}
