package com.yy.mobile.ui.basicfunction.uicore;

/** Stand-in for the host's basic-function core (live-room side buttons). */
public interface IBasicFunctionCore {
    void showScreenElementsView();

    void setLiveRoomBrightnessCache(int brightness);

    void showSlideFunctionsComponent();

    void removeSlideMenuRedDot(String key);

    java.util.List<?> getSlideMenuRedDotList();
}
