package com.yy.mobile.ui.ylink;

import android.support.v4.app.FragmentActivity;

/** Stand-in for the host's live-room activity: knows whether it is resumed. */
public class LiveTemplateActivity extends FragmentActivity {
    private boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    public boolean isResume() {
        return resumed;
    }
}
