package com.yy.mobile.config;

import android.content.Context;

import java.io.File;

/** Stand-in for the host's basic config: hands out the application context. */
public class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();

    public int phoneType;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The host's own folder (saved pictures, logs) in the app's storage. */
    public File getRootDir() {
        return new File(getAppContext().getFilesDir(), "yymobile");
    }
}
