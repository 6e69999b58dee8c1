package com.yy.mobile.bizmodel.login;

import android.app.Activity;

/**
 * Stand-in for the host's sign-in service: nobody is logged in until the host's part logs a user in.
 * A request for the login dialog is only counted.
 */
public class LoginUtil {
    private static long uid;
    private static int loginDialogRequests;

    public static void login(long userId) {
        uid = userId;
    }

    public static void logout() {
        uid = 0;
        loginDialogRequests = 0;
    }

    public static boolean isLogined() {
        return uid > 0;
    }

    public static long getUid() {
        return uid;
    }

    public static void showLoginDialog(Activity activity) {
        loginDialogRequests++;
    }

    public static int getLoginDialogRequests() {
        return loginDialogRequests;
    }
}
