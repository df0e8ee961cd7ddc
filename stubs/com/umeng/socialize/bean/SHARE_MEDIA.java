// Stand-in for Umeng share / third-party sign-in (com.umeng.socialize, not served by the
// registry): the platforms, with the names the SDK gives them.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession"),
    QQ("qq");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
