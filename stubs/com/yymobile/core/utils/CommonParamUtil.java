package com.yymobile.core.utils;

import android.os.Build;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestParam;

/** Stand-in for the host's common request parameters: who asks, from which system. */
public class CommonParamUtil {
    public static RequestParam fillCommonParam() {
        RequestParam param = new RequestParam();
        param.put("uid", String.valueOf(LoginUtil.getUid()));
        param.put("os", "android");
        param.put("osVersion", Build.VERSION.RELEASE);
        param.put("model", Build.MODEL);
        return param;
    }
}
