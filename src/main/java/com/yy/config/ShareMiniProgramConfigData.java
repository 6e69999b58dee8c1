package com.yy.config;

/** Whether sharing as a WeChat mini-program is on (1) or off (0). */
public class ShareMiniProgramConfigData {
    public int mSwitch;
}
