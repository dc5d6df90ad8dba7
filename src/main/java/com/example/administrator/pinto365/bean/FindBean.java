/*
 * Holds the discover list reply. Unlike the other list holders here, the page sits at the top
 * level rather than under resultData, so rows are reached through getPage().getPageData(). Each
 * row's type selects its cover layout, coverUrl holds that row's cover image addresses, and
 * content holds the article address.
 */
package com.example.administrator.pinto365.bean;

import java.util.List;

/**
 * 发现列表（aipinto/queryDiscoverList）的返回，列表在 page 下
 */
public class FindBean {

    private String resultCode;
    private String resultDesc;
    private PageBean page;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private List<PageDataBean> pageData;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public static class PageDataBean {

            private String discoverCode;
            private String type;            //F0001 大图，F0002 三图，其它 小图
            private String title;
            /**
             * A list for every type. How many entries a given layout reads is decided by the code
             * that renders it.
             */
            private List<String> coverUrl;
            private String content;         //文章页面地址

            public String getDiscoverCode() {
                return discoverCode;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getCoverUrl() {
                return coverUrl;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
