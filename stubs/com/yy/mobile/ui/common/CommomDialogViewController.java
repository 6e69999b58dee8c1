package com.yy.mobile.ui.common;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's week-star / grab-chest dialog controller, which shows server-pushed dialogs in a
 * container. No dialog is pushed here: each request is recorded by name.
 */
public class CommomDialogViewController {
    private final List<String> requests = new CopyOnWriteArrayList<>();

    public CommomDialogViewController(Context context, RelativeLayout container) {
    }

    public List<String> getRequests() {
        return requests;
    }

    public void dismissDialog() {
        requests.add("dismissDialog");
    }

    public void onDisponse() {
        requests.add("onDisponse");
    }

    public void onPause() {
        requests.add("onPause");
    }

    public void onResume() {
        requests.add("onResume");
    }

    public void onOrientationChanges(boolean isLandscape) {
        requests.add("onOrientationChanges(" + isLandscape + ")");
    }

    public void setChatInputSwitch(boolean chatInputSwitch) {
        requests.add("setChatInputSwitch(" + chatInputSwitch + ")");
    }

    public void dismissWeekStarSvga() {
        requests.add("dismissWeekStarSvga");
    }

    public void nextDialogShow() {
        requests.add("nextDialogShow");
    }
}
