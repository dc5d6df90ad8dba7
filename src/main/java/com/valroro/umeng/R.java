package com.valroro.umeng;

public final class R {

    public static final class color {
        public static final int colorAccent = 2131034208;
        public static final int colorPrimary = 2131034209;
        public static final int colorPrimaryDark = 2131034210;
        public static final int umeng_socialize_color_group = 2131034586;
        public static final int umeng_socialize_comments_bg = 2131034587;
        public static final int umeng_socialize_divider = 2131034588;
        public static final int umeng_socialize_edit_bg = 2131034589;
        public static final int umeng_socialize_grid_divider_line = 2131034590;
        public static final int umeng_socialize_list_item_bgcolor = 2131034591;
        public static final int umeng_socialize_list_item_textcolor = 2131034592;
        public static final int umeng_socialize_shareactivity = 2131034593;
        public static final int umeng_socialize_shareactivitydefault = 2131034594;
        public static final int umeng_socialize_text_friends_list = 2131034595;
        public static final int umeng_socialize_text_share_content = 2131034596;
        public static final int umeng_socialize_text_time = 2131034597;
        public static final int umeng_socialize_text_title = 2131034598;
        public static final int umeng_socialize_text_ucenter = 2131034599;
        public static final int umeng_socialize_ucenter_bg = 2131034600;
        public static final int umeng_socialize_web_bg = 2131034601;
    }

    public static final class drawable {
        public static final int thumb = 2131165890;
        public static final int umeng_socialize_back_icon = 2131165910;
        public static final int umeng_socialize_btn_bg = 2131165911;
        public static final int umeng_socialize_copy = 2131165912;
        public static final int umeng_socialize_copyurl = 2131165913;
        public static final int umeng_socialize_delete = 2131165914;
        public static final int umeng_socialize_edit_bg = 2131165915;
        public static final int umeng_socialize_fav = 2131165916;
        public static final int umeng_socialize_menu_default = 2131165917;
        public static final int umeng_socialize_more = 2131165918;
        public static final int umeng_socialize_qq = 2131165919;
        public static final int umeng_socialize_qzone = 2131165920;
        public static final int umeng_socialize_share_music = 2131165921;
        public static final int umeng_socialize_share_video = 2131165922;
        public static final int umeng_socialize_share_web = 2131165923;
        public static final int umeng_socialize_sina = 2131165924;
        public static final int umeng_socialize_wechat = 2131165925;
        public static final int umeng_socialize_wxcircle = 2131165926;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099725;
        public static final int activity_vertical_margin = 2131099726;
        public static final int alphabet_size = 2131099728;
        public static final int umeng_socialize_pad_window_height = 2131099993;
        public static final int umeng_socialize_pad_window_width = 2131099994;
    }

    public static final class id {
        public static final int progress_bar_parent = 2131231393;
        public static final int root = 2131231485;
        public static final int socialize_image_view = 2131231551;
        public static final int socialize_text_view = 2131231552;
        public static final int umeng_back = 2131231713;
        public static final int umeng_del = 2131231714;
        public static final int umeng_image_edge = 2131231715;
        public static final int umeng_share_btn = 2131231716;
        public static final int umeng_share_icon = 2131231717;
        public static final int umeng_socialize_follow = 2131231718;
        public static final int umeng_socialize_follow_check = 2131231719;
        public static final int umeng_socialize_share_bottom_area = 2131231720;
        public static final int umeng_socialize_share_edittext = 2131231721;
        public static final int umeng_socialize_share_titlebar = 2131231722;
        public static final int umeng_socialize_share_word_num = 2131231723;
        public static final int umeng_socialize_titlebar = 2131231724;
        public static final int umeng_title = 2131231725;
        public static final int umeng_web_title = 2131231726;
        public static final int webView = 2131231755;
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131427636;
        public static final int umeng_socialize_oauth_dialog = 2131427661;
        public static final int umeng_socialize_share = 2131427662;
    }

    public static final class mipmap {
        public static final int icon = 2131558449;
    }

    public static final class string {
        public static final int app_name = 2131755170;
        public static final int umeng_example_home_btn_plus = 2131755642;
        public static final int umeng_socialize_cancel_btn_str = 2131755643;
        public static final int umeng_socialize_content_hint = 2131755644;
        public static final int umeng_socialize_female = 2131755645;
        public static final int umeng_socialize_mail = 2131755646;
        public static final int umeng_socialize_male = 2131755647;
        public static final int umeng_socialize_send_btn_str = 2131755648;
        public static final int umeng_socialize_share = 2131755649;
        public static final int umeng_socialize_sharetodouban = 2131755650;
        public static final int umeng_socialize_sharetolinkin = 2131755651;
        public static final int umeng_socialize_sharetorenren = 2131755652;
        public static final int umeng_socialize_sharetosina = 2131755653;
        public static final int umeng_socialize_sharetotencent = 2131755654;
        public static final int umeng_socialize_sharetotwitter = 2131755655;
        public static final int umeng_socialize_sina = 2131755656;
        public static final int umeng_socialize_sms = 2131755657;
        public static final int umeng_socialize_text_add_custom_platform = 2131755658;
        public static final int umeng_socialize_text_alipay_key = 2131755659;
        public static final int umeng_socialize_text_dingding_key = 2131755660;
        public static final int umeng_socialize_text_douban_key = 2131755661;
        public static final int umeng_socialize_text_dropbox_key = 2131755662;
        public static final int umeng_socialize_text_evernote_key = 2131755663;
        public static final int umeng_socialize_text_facebook_key = 2131755664;
        public static final int umeng_socialize_text_facebookmessager_key = 2131755665;
        public static final int umeng_socialize_text_flickr_key = 2131755666;
        public static final int umeng_socialize_text_foursquare_key = 2131755667;
        public static final int umeng_socialize_text_googleplus_key = 2131755668;
        public static final int umeng_socialize_text_instagram_key = 2131755669;
        public static final int umeng_socialize_text_kakao_key = 2131755670;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131755671;
        public static final int umeng_socialize_text_line_key = 2131755672;
        public static final int umeng_socialize_text_linkedin_key = 2131755673;
        public static final int umeng_socialize_text_more_key = 2131755674;
        public static final int umeng_socialize_text_pinterest_key = 2131755675;
        public static final int umeng_socialize_text_pocket_key = 2131755676;
        public static final int umeng_socialize_text_qq_key = 2131755677;
        public static final int umeng_socialize_text_qq_zone_key = 2131755678;
        public static final int umeng_socialize_text_renren_key = 2131755679;
        public static final int umeng_socialize_text_sina_key = 2131755680;
        public static final int umeng_socialize_text_tencent_key = 2131755681;
        public static final int umeng_socialize_text_tumblr_key = 2131755682;
        public static final int umeng_socialize_text_twitter_key = 2131755683;
        public static final int umeng_socialize_text_vkontakte_key = 2131755684;
        public static final int umeng_socialize_text_waitting_share = 2131755685;
        public static final int umeng_socialize_text_weixin_circle_key = 2131755686;
        public static final int umeng_socialize_text_weixin_fav_key = 2131755687;
        public static final int umeng_socialize_text_weixin_key = 2131755688;
        public static final int umeng_socialize_text_wenxin_fav = 2131755689;
        public static final int umeng_socialize_text_whatsapp_key = 2131755690;
        public static final int umeng_socialize_text_ydnote_key = 2131755691;
        public static final int umeng_socialize_text_yixin_key = 2131755692;
        public static final int umeng_socialize_text_yixincircle_key = 2131755693;
    }

    public static final class style {
        public static final int AppTheme = 2131820559;
        public static final int Theme_UMDefault = 2131820933;
        public static final int umeng_socialize_popup_dialog = 2131821103;
    }
}
