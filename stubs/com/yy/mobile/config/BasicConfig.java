package com.yy.mobile.config;

import android.content.Context;

import java.io.File;

/** Stand-in for the host's basic config: hands out the application context. */
public class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();

    public int phoneType;
    private Context appContext;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public Context getAppContext() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return appContext;
    }

    /** The host's own folder (saved pictures, logs) in the app's storage. */
    public File getRootDir() {
        return new File(getAppContext().getFilesDir(), "yymobile");
    }
}
