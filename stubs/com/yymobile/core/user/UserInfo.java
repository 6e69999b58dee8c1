package com.yymobile.core.user;

/** Stand-in for the host's user info: the nickname and the stage name (reserve1). */
public class UserInfo {
    public String nickName;
    public String reserve1;
    public String iconUrl;

    public UserInfo(String nickName, String reserve1) {
        this.nickName = nickName;
        this.reserve1 = reserve1;
    }

    public UserInfo(String nickName, String reserve1, String iconUrl) {
        this(nickName, reserve1);
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        return "UserInfo{nickName=" + nickName + ", reserve1=" + reserve1 + "}";
    }
}
