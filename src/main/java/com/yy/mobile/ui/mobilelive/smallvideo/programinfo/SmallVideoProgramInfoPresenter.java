package com.yy.mobile.ui.mobilelive.smallvideo.programinfo;

import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.programinfo.mvp.ProgramInfoPresenter;
import com.yymobile.core.profile.EntUserInfo;

/** Head block of a small video's anchor: the count shows whether the anchor is live now. */
public class SmallVideoProgramInfoPresenter extends ProgramInfoPresenter {
    public SmallVideoProgramInfoPresenter(ProgramInfoFragment view) {
        super(view);
    }

    @Override
    protected String onlineCountText(EntUserInfo info) {
        return info.isLiving == 1 ? "直播中 " + super.onlineCountText(info) : "未开播";
    }
}
