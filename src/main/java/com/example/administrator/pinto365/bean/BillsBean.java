/*
 * Holds the bill query reply: resultCode and resultDesc at the top, with the rows two levels down
 * at resultData.page.pageData. A caller has to step through resultData and then page before
 * reading any row.
 */
package com.example.administrator.pinto365.bean;

import java.util.List;

/**
 * 交易账单（aipinto/queryBill）的返回：resultData.page.pageData
 */
public class BillsBean {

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

        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {

            private List<PageDataBean> pageData;

            public List<PageDataBean> getPageData() {
                return pageData;
            }

            public static class PageDataBean {

                /** 交易名称 */
                private String name;
                /** 交易时间 */
                private String endTime;
                /** 交易类型：T222222、T00000 为支出，其余为收入 */
                private String transactionType;
                /**
                 * amount is held as a string, and whether a row counts as income or expense comes
                 * from transactionType rather than from this value.
                 */
                private String amount;

                public String getName() {
                    return name;
                }

                public String getEndTime() {
                    return endTime;
                }

                public String getTransactionType() {
                    return transactionType;
                }

                public String getAmount() {
                    return amount;
                }
            }
        }
    }
}
