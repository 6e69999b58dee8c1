package com.yy.mobile.ui.utils.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's dialog manager: no dialog is drawn here; each dialog asked for is recorded. */
public class DialogLinkManager {
    private static final List<Object> SHOWN = new ArrayList<>();

    public DialogLinkManager(Context context) {
    }

    public void showDialog(Object dialog) {
        synchronized (SHOWN) {
            SHOWN.add(dialog);
        }
    }

    /** The dialogs asked for so far, oldest first. */
    public static List<Object> getShownDialogs() {
        synchronized (SHOWN) {
            return new ArrayList<>(SHOWN);
        }
    }
}
