/*
 * Holds the string constants used to address the server: three base addresses and many endpoint
 * paths. Most endpoint paths are formed by putting the AI_PIN_TO segment in front of a name, so
 * each one is a relative path such as aipinto/register. Callers must join that path to a base
 * address themselves. All of these are compile-time constants, so their values are inlined into
 * the calling classes, and changing one means recompiling those callers.
 */
package com.example.administrator.pinto365.utils;

public class Const {
    /**
     * The order endpoints further down spell out the order/ segment themselves instead of using
     * this constant, so changing ORDER does not move them.
     */
    public static final String ORDER ="order/";
    /**
     * Each base address ends in a slash, and the paths below have no leading slash, so plain
     * concatenation such as URL2 + REGISTER produces a well-formed address.
     */
    public static final String URL2 ="http://192.168.2.221/";
    public static final String URL4 ="http://203.0.113.10/";
    public static final String URL5 ="http://192.168.2.8/";

    public static final String MEMBER ="member/";
        /**
         * Every path that starts with AI_PIN_TO inherits its trailing slash, so AI_PIN_TO +
         * "signIn" gives aipinto/signIn. Renaming this segment moves every one of those endpoints
         * at once.
         */
        public static final String AI_PIN_TO ="aipinto/";
        /**
         * The member/ segment is written out here, so this resolves to
         * aipinto/member/updateMember.
         */
        public static final String UPDATE_MEMEBER =AI_PIN_TO+"member/updateMember";
        public static final String MEMBER_AUTHENTIONCATION =AI_PIN_TO+"member/memberAuthentioncation";//实名认证
        public static final String UPDATE_MEMBER_AUTHENTIONCATION =AI_PIN_TO+"member/updateMemberAuthentioncationInfo";//修改实名认证
        public static final String RETRIEVE_PASSWORD =AI_PIN_TO+"retrievePassword";
        public static final String QUERY_SYS_KEYWORD=AI_PIN_TO+"querySysKeyword";
        public static final String KEYWORD_RETRIEVAL=AI_PIN_TO+"keywordRetrieval";
        public static final String QUERY_ALL_AREA_LIST=AI_PIN_TO+"queryAllAreaList";
        public static final String REGISTER=AI_PIN_TO+"register";
        public static final String SIGNIN=AI_PIN_TO+"signIn";
        public static final String VERIFY_SMS_SEND=AI_PIN_TO+"verifySMSSend";
        public static final String SETTING_PASSWORD=AI_PIN_TO+"settingPassword";
        public static final String JOINAPPLY =AI_PIN_TO+"joinApply";//酒店加盟
        public static final String SIGNOUT=AI_PIN_TO+"signOut";
        public static final String KEEP_CHAT_RECORDS=AI_PIN_TO+"keepChatRecords";//保存客服信息
        public static final String DYNAMIC_LOGIN=AI_PIN_TO+"dynamicLogin";
        /**
         * QUERY, CANCEL and DEL nest under aipinto/order/ and differ only in their last segment.
         */
        public static final String QUERY=AI_PIN_TO+"order/query";//查询订单
        public static final String CANCEL=AI_PIN_TO+"order/cancel";//取消订单
        public static final String DEL=AI_PIN_TO+"order/del";//删除订单
        public static final String QUERY_PAY_STRATEGY=AI_PIN_TO+"queryPayStrategy";//获取支付方式策略
        public static final String REFUND_APPLY=AI_PIN_TO+"order/refundApply";//申请退款
        public static final String QUERY_PAGE=AI_PIN_TO+"order/queryPage";//分页查询订单
        public static final String PAY=AI_PIN_TO+"order/pay";//确认支付
        /**
         * CANCEL_PAID carries the same comment as REFUND_APPLY but resolves to
         * aipinto/order/cancelPaid, so the two are not interchangeable.
         */
        public static final String CANCEL_PAID=AI_PIN_TO+"order/cancelPaid";//申请退款
        public static final String QUERY_BUSINESS_CITY_LIST=AI_PIN_TO+"queryBusinessCityList";//查询营业城市列表
        public static final String DISCOVER=AI_PIN_TO+"queryDiscoverList";//发现

        public static final String PUSHMESSAGE=AI_PIN_TO+"queryMessageListPage";//推送信息
        public static final String QUERYMEMBERCOLLECTION=AI_PIN_TO+"queryMemberCollection";//查询收藏信息
        public static final String DELETEMEMBERCOLLECTION=AI_PIN_TO+"deleteMemberCollection";//删除收藏信息
        public static final String ADDMEMBERCOLLECTION=AI_PIN_TO+"addMemberCollection";//用户收藏


        public static final String QUERYHOTELS = AI_PIN_TO+"queryHotels";//查询酒店1
        /**
         * The numbered variants resolve to separate server paths, for example
         * aipinto/queryHotels2.
         */
        public static final String QUERYHOTELS_2 = AI_PIN_TO+"queryHotels2";//查询酒店2
        public static final String QUERYHOTELS_3 = AI_PIN_TO+"queryHotels3";//查询酒店3
        public static final String QUERYHOMESTAYS = AI_PIN_TO+"queryHomestays";//查询民宿1
        public static final String QUERYHOMESTAYS_2 = AI_PIN_TO+"queryHomestays2";//查询民宿2
        public static final String QUERYHOMESTAYS_3 = AI_PIN_TO+"queryHomestays3";//查询民宿3
        public static final String UPDATEPASSWORD =AI_PIN_TO+"updatePassword";//修改用户密码
        public static final String COLLECTIONSTATUS =AI_PIN_TO+"collectionStatus";//查询收藏状态

        public static final String FULLTEXTSEARCH =AI_PIN_TO+"fullTextSearch";//全文搜索

        //钱包
        public static final String QUERYWALLET=AI_PIN_TO+"queryWallet";//查询钱包
        public static final String SETTING_ZHIFU_PASSWORD=AI_PIN_TO+"changeTransactionPassword";//设置修改交易密码
        public static final String QUERYPASSWORDSTATUS=AI_PIN_TO+"queryPasswordStatus";//查询是否设置交易密码
        /**
         * This has the same description as QUERYPASSWORDSTATUS but points to a different path.
         */
        public static final String QUERYACCOUNTHASSETTHE=AI_PIN_TO+"queryAccountHasSetTheTransactionPassword";//查询该用户是否设置交易密码
        public static final String QUERYBILL=AI_PIN_TO+"queryBill";//查询交易账单
        public static final String CASHTOALIPAY=AI_PIN_TO+"cashToAlipay";//提现到支付宝
        public static final String SIGNALIPAY=AI_PIN_TO+"signAlipay";//绑定解绑支付宝状态
        public static final String FRANCHISECOOPERATION_SUBMISSIOM=AI_PIN_TO+"";//加盟合作

        //评价
        public static final String QUERYUNEVALUATE=AI_PIN_TO+"queryUnEvaluate";//查询未评论消费列表信息分页
        public static final String ADDEVALUATEINFO=AI_PIN_TO+"addEvaluateInfo";//添加消费列表评论
        public static final String customer="w";
        public static final String customerName="爱拼途客服";

}
