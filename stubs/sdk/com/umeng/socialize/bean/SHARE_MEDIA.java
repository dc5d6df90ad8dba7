// Stands in for Umeng Share's com.umeng.socialize.bean.SHARE_MEDIA (the platforms ShareUtils offers).
package com.umeng.socialize.bean;

/**
 * Umeng's own enum has more platforms, such as SINA.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
