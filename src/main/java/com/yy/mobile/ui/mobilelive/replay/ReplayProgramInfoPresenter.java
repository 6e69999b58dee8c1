package com.yy.mobile.ui.mobilelive.replay;

import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.programinfo.mvp.ProgramInfoPresenter;
import com.yymobile.core.profile.EntUserInfo;

/** Head block of a replay's anchor; on the leave screen the live is over, so no online count is shown. */
public class ReplayProgramInfoPresenter extends ProgramInfoPresenter {
    private boolean mIsFromLeaveReplay;

    public ReplayProgramInfoPresenter(ProgramInfoFragment view) {
        super(view);
    }

    public void setIsFromLeaveReplay(boolean isFromLeaveReplay) {
        mIsFromLeaveReplay = isFromLeaveReplay;
    }

    @Override
    protected String onlineCountText(EntUserInfo info) {
        return mIsFromLeaveReplay ? null : super.onlineCountText(info);
    }
}
