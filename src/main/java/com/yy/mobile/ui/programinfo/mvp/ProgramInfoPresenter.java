/*
 * Asks the user, profile and subscribe cores about one anchor and pushes their answers into its
 * ProgramInfoFragment. Answers come back as RxBus events, subscribed in onViewCreated and filtered
 * by mUid, the uid last accepted by requestAnchorInfo. onDestroyView drops those subscriptions
 * together with any pending subscribe query. onlineCountText is the overridable step that turns a
 * profile into the count text.
 */
package com.yy.mobile.ui.programinfo.mvp;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/** Head block of an anchor given by uid: name and head from the user info, online count from the profile. */
public class ProgramInfoPresenter implements IProgramInfoPresenter {
    private static final String TAG = "ProgramInfoPresenter";
    protected final ProgramInfoFragment mView;
    /**
     * Holds every bus and query subscription; clear rather than dispose keeps it usable for the
     * next onViewCreated.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * 0 until the first accepted requestAnchorInfo; answers for any other uid are ignored.
     */
    private long mUid;

    public ProgramInfoPresenter(ProgramInfoFragment view) {
        mView = view;
    }

    @Override
    public void onViewCreated() {
        mDisposables.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class)
                .subscribe(new Consumer<IUserClient_onRequestDetailUserInfo_EventArgs>() {
                    @Override
                    public void accept(IUserClient_onRequestDetailUserInfo_EventArgs event) {
                        UserInfo info = event.getInfo();
                        // Errors, null info and answers for another anchor leave the views as they
                        // are.
                        if (event.getError() == null && info != null && event.getUserId() == mUid) {
                            // A reserve1 that FP.empty does not call empty wins over nickName as
                            // the shown name.
                            mView.setAnchorName(FP.empty(info.reserve1) ? info.nickName : info.reserve1);
                            mView.setAnchorHead(info.iconUrl);
                        }
                    }
                }));
        mDisposables.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class)
                .subscribe(new Consumer<IProfileClient_onRequestProfile_EventArgs>() {
                    @Override
                    public void accept(IProfileClient_onRequestProfile_EventArgs event) {
                        EntUserInfo info = event.getInfo();
                        if (info != null && info.uid == mUid) {
                            // Example: an onlineCount of 120 gives "120人" from the base method; an
                            // override may return other text, or null to hide the count.
                            mView.onUpdateOnlineCount(onlineCountText(info));
                        }
                    }
                }));
        mDisposables.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs.class)
                .subscribe(new Consumer<ISubscribeClient_onSubscribeResult_EventArgs>() {
                    @Override
                    public void accept(ISubscribeClient_onSubscribeResult_EventArgs event) {
                        // Only a successful subscribe to the current anchor hides the button; a
                        // failure changes nothing.
                        if (event.getAnchorUid() == mUid && event.getSuccess()) {
                            mView.onSubscribeState(true);
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
    }

    @Override
    public void requestAnchorInfo(long uid, boolean force) {
        // && binds tighter than ||. With mUid 5, uid 5 is skipped unless forced, uid 6 is asked,
        // and uid 0 or below is never asked, forced or not.
        if (uid <= 0 || !force && uid == mUid) {
            return;
        }
        // mUid is set before the requests go out, so the answers for this uid pass the filters in
        // onViewCreated.
        mUid = uid;
        ICoreManagerBase.getCore(IUserCore.class).requestDetailUserInfo(uid, false);
        ICoreManagerBase.getCore(IProfileCore.class).requestProfile(uid);
    }

    /** The online-count text of the profile's answer; null hides the count. */
    protected String onlineCountText(EntUserInfo info) {
        return info.onlineCount + "人";
    }

    @Override
    public void requestSubscribe(long uid) {
        // Without a login or a valid uid, the button is shown without asking any core.
        if (uid <= 0 || !LoginUtil.isLogined()) {
            mView.onSubscribeState(false);
            return;
        }
        AbsChannelControllerCore channelCore = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
        // The channel controller core is asked when it is present; otherwise the subscribe core is
        // asked.
        Observable<Boolean> query = channelCore != null ? channelCore.querySubscribeObservable(uid)
                : ICoreManagerBase.getCore(ISubscribeCore.class).querySubscribeObservable(uid);
        // No query means no answer and no change to the button.
        if (query != null) {
            mDisposables.add(query.subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean subscribed) {
                    mView.onSubscribeState(subscribed);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // A failed query is only logged; the button keeps its state.
                    MLog.error(TAG, "requestSubscribe error", throwable);
                }
            }));
        }
    }

    @Override
    public void subscribe(long uid) {
        // A tap without a login opens the login dialog and subscribes nothing.
        if (!LoginUtil.isLogined()) {
            LoginUtil.showLoginDialog(mView.getActivity());
            return;
        }
        // The button is hidden later, by the subscribe-result event, not here.
        if (uid > 0) {
            ICoreManagerBase.getCore(ISubscribeCore.class).subscribe(uid);
        }
    }
}
