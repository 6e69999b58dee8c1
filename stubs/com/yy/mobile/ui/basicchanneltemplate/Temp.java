package com.yy.mobile.ui.basicchanneltemplate;

/** Stand-in for the host's live-room template state: the business (template) id of the current room. */
public class Temp {
    private static String currentBussinessId;

    public static String getCurrentBussinessId() {
        return currentBussinessId;
    }

    public static void setCurrentBussinessId(String bussinessId) {
        currentBussinessId = bussinessId;
    }
}
