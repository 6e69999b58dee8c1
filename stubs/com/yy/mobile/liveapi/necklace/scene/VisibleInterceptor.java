package com.yy.mobile.liveapi.necklace.scene;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yymobile.core.ICoreManagerBase;

/** Stand-in for the host's visible interceptor: vetoes a bead's show while intercept() is true. */
public abstract class VisibleInterceptor {
    public abstract boolean intercept();

    protected boolean isLogined() {
        return LoginUtil.isLogined();
    }

    protected int getScenePacketType() {
        return SceneState.observableScenePacketType.getValue();
    }

    protected boolean isPk() {
        IPkCore core = ICoreManagerBase.getCore(IPkCore.class);
        return core != null && core.isPkShow();
    }

    protected boolean isShenyouShow() {
        return SceneState.observableIsShenyouShow.getValue();
    }
}
