/*
 * Static helpers that rewrite a view's layout params, either its four margins or its width and
 * height, and open the private chat dialog fragment. The dialog is guarded by a shared static flag
 * on AbstractPrivateChatComponent that this class sets but never clears.
 */
package com.yy.mobile.ui.basicfunction;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yymobile.core.ICoreManagerBase;

public class BasicFunctionViewUtils {
    /**
     * Margins are written only when the params are RelativeLayout, LinearLayout or FrameLayout
     * params, checked in that order. Any other params type, or a null view or params, leaves the
     * margins unchanged.
     */
    public static void updateViewMargin(View tempView, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (tempView != null) {
            ViewGroup.LayoutParams layoutParams = tempView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
                ((RelativeLayout.LayoutParams) layoutParams).topMargin = topMargin;
                ((RelativeLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
                ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
            }else if(layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
                ((LinearLayout.LayoutParams) layoutParams).topMargin = topMargin;
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
                ((LinearLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
            }else if(layoutParams != null && layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
                ((FrameLayout.LayoutParams) layoutParams).topMargin = topMargin;
                ((FrameLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
                ((FrameLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
            }
            // Reassigned even when no branch matched, which makes the view apply its params again.
            if (layoutParams != null) {
                tempView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * A negative argument leaves that dimension unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT
     * (-2) cannot be set here. For example, (v, 100, -1) sets width to 100 and keeps the height.
     */
    public static void updateViewDimension(View tempView, int width, int height) {
        if (tempView != null) {
            ViewGroup.LayoutParams layoutParams = tempView.getLayoutParams();
            if (layoutParams != null) {
                if (width >= 0)
                    layoutParams.width = width;
                if (height >= 0)
                    layoutParams.height = height;
                tempView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 显示私聊窗口
     *
     * @param fragmentManager
     */
    public static void showPrivateChatComponent(FragmentManager fragmentManager, long uid) {
        // Once the flag is true, later calls do nothing until the flag is reset outside this
        // method.
        if (!AbstractPrivateChatComponent.AbstractPrivateIsShowTag && fragmentManager != null) {
            // Set before the dialog is shown, so a repeated call that comes in meanwhile is
            // rejected.
            AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true;
            PrivateChatComponent privateChatComponent = PrivateChatComponent.newInstance();
            if (!privateChatComponent.isAdded()) {
                // Seeds the dialog with the core's last one-to-one channel message and the target
                // uid before it is shown under a fixed tag.
                privateChatComponent.initData(ICoreManagerBase.getCore(IPrivateChatCore.class).getLastChannelOneChat0neMessage(), uid);
                privateChatComponent.show(fragmentManager, "AbstractPrivateChatComponent");
            }
        }
    }
}
