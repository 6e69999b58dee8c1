package com.yymobile.core.role;

import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the host's channel-role helper: the role icon of a user, as the host's part set it. */
public class RoleMobuleUtil {
    private static final Map<Long, Drawable.ConstantState> ICONS = new ConcurrentHashMap<>();

    public static void setModuleDrawable(long uid, Drawable icon) {
        ICONS.put(uid, icon.getConstantState());
    }

    public static Drawable getModuleDrawable(long uid) {
        Drawable.ConstantState state = ICONS.get(uid);
        return state == null ? null : state.newDrawable().mutate();
    }
}
