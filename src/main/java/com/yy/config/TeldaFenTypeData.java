package com.yy.config;

/** The flavour's live activity config, as the config centre gives it. */
public class TeldaFenTypeData {
    public String actConfig;

    public void parser(String actconfig) {
        actConfig = actconfig;
    }
}
