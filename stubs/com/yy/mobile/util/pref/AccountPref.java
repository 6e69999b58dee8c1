package com.yy.mobile.util.pref;

import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

/** Stand-in for the host's per-account preferences, kept in the app's SharedPreferences "AccountPref_uid". */
public class AccountPref {
    private final long uid;

    private AccountPref(long uid) {
        this.uid = uid;
    }

    public static AccountPref instance(long uid) {
        return new AccountPref(uid);
    }

    private SharedPreferences prefs() {
        return BasicConfig.getInstance().getAppContext().getSharedPreferences("AccountPref_" + uid, 0);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
