package com.yy.mobile.ui.utils;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/** Stand-in for the host's view helpers. */
public class ViewUtils {
    /** Shows a popup component (a DialogFragment made from its class, with these arguments) once under this tag. */
    public static void showPopupComponent(FragmentActivity activity, FragmentManager fragmentManager, Bundle args,
            Class<?> componentClass, String tag) {
        if (activity == null || fragmentManager == null || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        try {
            DialogFragment popup = (DialogFragment) componentClass.getDeclaredConstructor().newInstance();
            popup.setArguments(args);
            popup.show(fragmentManager, tag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a popup component: " + componentClass, e);
        }
    }
}
