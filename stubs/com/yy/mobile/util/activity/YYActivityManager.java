package com.yy.mobile.util.activity;

import android.app.Activity;

/** Stand-in for the host's activity tracker (a Kotlin object there): the activity the host's part put in front. */
public final class YYActivityManager {
    public static final YYActivityManager INSTANCE = new YYActivityManager();
    private Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
