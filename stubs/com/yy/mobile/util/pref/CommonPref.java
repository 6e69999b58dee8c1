package com.yy.mobile.util.pref;

import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

/** Stand-in for the host's common preferences, kept in the app's SharedPreferences "CommonPref". */
public class CommonPref {
    private static final CommonPref INSTANCE = new CommonPref();

    public static CommonPref instance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BasicConfig.getInstance().getAppContext().getSharedPreferences("CommonPref", 0);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
