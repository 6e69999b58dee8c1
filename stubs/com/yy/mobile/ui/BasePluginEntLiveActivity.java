package com.yy.mobile.ui;
/** Stand-in for the host's base Activity of plug-in screens: SDK-ready flag, status views, event binding. */

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.yy.android.sniper.api.event.EventCompat;

import java.util.concurrent.atomic.AtomicBoolean;

public class BasePluginEntLiveActivity extends FragmentActivity implements EventCompat {
    /** Whether the host's live SDK is ready; it is here, the host's part may clear it. */
    public static final AtomicBoolean sdkInitStatus = new AtomicBoolean(true);
    private View statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handleStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        onEventBind();
    }

    @Override
    protected void onDestroy() {
        onEventUnBind();
        super.onDestroy();
    }

    protected boolean handleStatusBar() {
        return false;
    }

    /** Covers the screen with a loading view; a tap on it calls {@link #getLoadListener()}. */
    public void showLoading() {
        hideStatus();
        statusView = new ProgressBar(this);
        statusView.setOnClickListener(getLoadListener());
        ((ViewGroup) findViewById(android.R.id.content)).addView(statusView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideStatus() {
        if (statusView != null) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
            statusView = null;
        }
    }

    public View getStatusView() {
        return statusView;
    }

    /** What a tap on the status view does (reload); none by default. */
    public View.OnClickListener getLoadListener() {
        return null;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean checkNetToast() {
        boolean available = isNetworkAvailable();
        if (!available) {
            Toast.makeText(this, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
