package com.yy.mobile.ui.widget.comble;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.android.sniper.api.event.EventCompat;
import com.yymobile.core.ICoreManagerBase;

/**
 * A controller that hangs its views (mRoot) into a parent ViewGroup of the live room. It binds the bus
 * events of a subclass that is an EventCompat from init(Activity, ViewGroup) to onDispose().
 */
public abstract class LinkBaseViewController {
    protected Context mContext;
    protected ViewGroup topView;
    protected View mRoot;
    protected RelativeLayout.LayoutParams pp;
    protected RelativeLayout.LayoutParams ll;
    /** The guide arrow shaking beside the controller's button, if a subclass has one. */
    protected GuideArrow arrowShakeManager;

    public void init(Activity activity, ViewGroup parent) {
        mContext = activity;
        topView = parent;
        init();
        if (this instanceof EventCompat) {
            ((EventCompat) this).onEventBind();
        }
    }

    /** Builds mRoot and adds it to topView. */
    public abstract View init();

    public void hide() {
        if (mRoot != null) {
            mRoot.setVisibility(View.GONE);
        }
    }

    public void onDispose() {
        if (this instanceof EventCompat) {
            ((EventCompat) this).onEventUnBind();
        }
        if (topView != null && mRoot != null) {
            topView.removeView(mRoot);
        }
    }

    public void onOrientationChanges(boolean isLandscape) {
        if (mRoot != null) {
            mRoot.setLayoutParams(isLandscape ? getLandscapeLayout() : getPortraitLayout());
        }
    }

    protected ViewGroup.LayoutParams getPortraitLayout() {
        if (pp == null) {
            pp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return pp;
    }

    protected ViewGroup.LayoutParams getLandscapeLayout() {
        if (ll == null) {
            ll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return ll;
    }

    /** The layout inflated without a parent. */
    protected View inflaterView(int layoutResId) {
        return LayoutInflater.from(mContext).inflate(layoutResId, null);
    }

    protected <T> T getCore(Class<T> cls) {
        return ICoreManagerBase.getCore(cls);
    }

    public interface GuideArrow {
        void setInVisible();

        void showGuideArrow();
    }
}
