// Stand-in for the Umeng social SDK (com.umeng.socialize), which is not served here:
// the platforms this app signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
