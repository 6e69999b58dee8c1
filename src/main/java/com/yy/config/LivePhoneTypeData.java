package com.yy.config;

import com.yy.mobile.config.BasicConfig;

/** The live room's phone type from the config centre (0 until set); applied to the host's BasicConfig. */
public class LivePhoneTypeData {
    public int phoneType;

    public void parse(int phoneType) {
        this.phoneType = phoneType;
        BasicConfig.getInstance().phoneType = phoneType;
    }
}
