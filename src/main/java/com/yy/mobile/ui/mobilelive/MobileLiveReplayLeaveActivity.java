/*
 * Shows the screen after a mobile live show has ended, with a blurred background, the anchor's
 * program info and a pager of replays. onCreate reads a ReplayLeaveInfo from the intent. initView
 * then builds the pager, attaches the program info fragment and sends the anchor user-info and
 * leave-replay queries, and initReplayDada loads the background and asks for replay info. The
 * answers come back as bus events. They fill the shared mReplayLeaveInfo and mAnchor fields and
 * the pager, and the two buttons read those fields to leave the screen or open a replay. mAnchor
 * reaches the adapter only if the user-info reply arrives before the replay list.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.transform.YYBitmapTransformation;
import com.yy.mobile.imageloader.transform.YYBlurBitmapTransformation;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetReplayInfos_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.mobilelive.clipviewpager.ClipViewPager;
import com.yy.mobile.ui.mobilelive.clipviewpager.ScalePageTransformer;
import com.yy.mobile.ui.mobilelive.replay.LeaveReplayAdapter;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.mobilelive.replay.ReplayProgramInfoPresenter;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;
import com.yymobile.core.CoreError;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.LeaveReplayInfo;
import com.yymobile.core.mobilelive.MobileLiveConstant;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

public class MobileLiveReplayLeaveActivity extends BasePluginEntLiveActivity implements View.OnClickListener {
    /**
     * Intent extra key for the ReplayLeaveInfo parcelable. onCreate reads it, and most methods
     * dereference the result without a null check, so callers must supply it.
     */
    public static String MOBILE_LIVE_LEAVE_INFO_KEY = "mobile_live_leave_info_key";
    private static final String TAG = "MobileLiveReplayLeaveActivity";
    protected ReplayLeaveInfo mReplayLeaveInfo;
    private RecycleImageView recycleImageView;
    private RelativeLayout mReplayTypeLayout;
    private TextView mReplayLine;
    private TextView mLeaveReplayType;
    private ImageView mImgExit;
    private TextView mTvLeaveReplay;
    private ClipViewPager mViewPager;
    private LeaveReplayAdapter mPagerAdapter;
    private String mAnchor;
    protected ReplayProgramInfoPresenter mReplayProgramInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the SDK is not initialized, no layout is set and no views or data are created, so
        // none of the later setup runs.
        if (!sdkInitStatus.get()) {
            return;
        }
        setContentView(R.layout.layout_mobile_replay_leave);
        mReplayLeaveInfo = getIntent().getParcelableExtra(MOBILE_LIVE_LEAVE_INFO_KEY);

        initView();
        initReplayDada();
    }

    private void initView() {
        recycleImageView = (RecycleImageView) findViewById(R.id.mobile_live_leave_bg);
        mReplayTypeLayout = (RelativeLayout) findViewById(R.id.leave_replay_indicator);
        mReplayTypeLayout.setVisibility(View.INVISIBLE);
        mReplayLine = (TextView) findViewById(R.id.replay_Line);
        mLeaveReplayType = (TextView) findViewById(R.id.leave_replay_info);
        mImgExit = (ImageView) findViewById(R.id.btn_leave);
        mTvLeaveReplay = (TextView) findViewById(R.id.leave_replay);
        mViewPager = findViewById(R.id.viewpager);
        mTvLeaveReplay.setOnClickListener(this);
        mImgExit.setOnClickListener(this);

        //设置缩放的页面切换效果，在setAdapter()之前调用
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Forwards touches on the surrounding container to the pager, so swipes outside the
        // clipped pager bounds still move it.
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        // The adapter starts empty and gets its pages only in onQueryLeaveReplayInfo.
        mPagerAdapter = new LeaveReplayAdapter(this, mViewPager);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mReplayLine.getLayoutParams();
                // A settled page (offset 0) leaves the margin as it is. While dragging, the
                // indicator moves in proportion to the scroll: with a width of 360 and position 1
                // at offset 0.5, leftMargin becomes 1.5 × 360 = 540.
                if (layoutParams != null && positionOffset != 0) {
                    layoutParams.leftMargin = (int) ((position + positionOffset) * layoutParams.width);
                    mReplayLine.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageSelected(int position) {
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50402", "0004");
            }
        });

        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50402", "0008");

        // The channel controller core may supply its own fragment for this anchor. A new
        // ProgramInfoFragment is created only when it returns none or the core is absent.
        ProgramInfoFragment mProgramInfoFragment = null;
        AbsChannelControllerCore channelControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
        if (channelControllerCore != null) {
            mProgramInfoFragment = (ProgramInfoFragment) channelControllerCore.interceptNewProgramInfoFragmentInstance(mReplayLeaveInfo.mAnchorUid);
        }

        if (mProgramInfoFragment == null) {
            mProgramInfoFragment = ProgramInfoFragment.newInstance(mReplayLeaveInfo.mAnchorUid);
        }
        // The presenter is marked as coming from the leave-replay screen before being set on the
        // fragment, and the fragment is committed afterwards.
        mReplayProgramInfoPresenter = new ReplayProgramInfoPresenter(mProgramInfoFragment);
        mReplayProgramInfoPresenter.setIsFromLeaveReplay(true);
        mProgramInfoFragment.setProgramInfoPresenter(mReplayProgramInfoPresenter);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_anchor_head_info, mProgramInfoFragment);
        // Allowing state loss avoids an exception if the activity state was already saved, but the
        // replacement may then not survive a restore.
        transaction.commitAllowingStateLoss();

        // User info is requested only for a positive anchor uid. The reply arrives in
        // onRequestDetailUserInfo and sets mAnchor.
        if (mReplayLeaveInfo.mAnchorUid > 0) {
            ICoreManagerBase.getCore(IUserCore.class).requestDetailUserInfo(mReplayLeaveInfo.mAnchorUid, false);
        }
        // The reply to this query arrives in onQueryLeaveReplayInfo. The retry handlers below
        // repeat the same call with the same arguments.
        CoreFactory.getCore(IMobileLiveCore.class).queryLeaveReplayInfo(mReplayLeaveInfo.mProgamId, mReplayLeaveInfo.mAnchorUid, LoginUtil.getUid());
    }

    public void initReplayDada() {
        // Loads the intent's background URL blurred with radius 20, with the bundled leave
        // background as the default image.
        ImageLoader.Builder.obtain(recycleImageView, mReplayLeaveInfo.mBgImgUrl, R.drawable.mobile_live_leave_bg)
            .setTransform(new YYBitmapTransformation[]{new YYBlurBitmapTransformation(20.0f)})
            .load();

        // 查询是否有回放
        if (mReplayLeaveInfo.mProgamId != null) {
            // Skipped when there is no program id. Otherwise the reply arrives in onGetReplayInfos
            // and updates the play and background URLs used by the replay button.
            CoreFactory.getCore(IMobileLiveCore.class).getReplayInfos(mReplayLeaveInfo.mProgamId);
        }
    }

    /**
     * 查询回放返回
     *
     * @param busEventArgs 包括地址 bgImg  是否在直播等信息
     */
    @BusEvent(sync = true)
    public void onGetReplayInfos(IMobileLiveClient_onGetReplayInfos_EventArgs busEventArgs) {
        int result = busEventArgs.getResult();
        String playUrl = busEventArgs.getPlayUrl();
        String imgUrl = busEventArgs.getImgUrl();
        int isLiving = busEventArgs.getIsLiving();

        MLog.info(TAG, "onGetReplayInfos result=" + result + " playUrl=" + playUrl + " imgUrl=" + imgUrl + " isLiving=" + isLiving);

        // A non-blank image URL replaces the background URL even when the result is a failure.
        if (!BlankUtil.isBlank(imgUrl)) {
            mReplayLeaveInfo.mBgImgUrl = imgUrl;
        }
        // The play URL is stored only on result 0, so on failure the replay button keeps whatever
        // URL the intent supplied.
        if (result == 0) {
            mReplayLeaveInfo.mPlayUrl = playUrl;
            mReplayLeaveInfo.mBgImgUrl = BlankUtil.isBlank(imgUrl) ? mReplayLeaveInfo.mBgImgUrl : imgUrl;
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onQueryLeaveReplayInfo(IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs busEventArgs) {
        int result = busEventArgs.mResult;
        long type = busEventArgs.mType;
        LeaveReplayInfo data = busEventArgs.mData;
        // The loading status is hidden before any branch, so both success and failure leave no
        // spinner showing.
        hideStatus();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "result = " + result + " data = " + data);
        }

        if (result != 0 || data == null) {
            // The empty or error state is shown only while the pager has no pages. If replays were
            // already loaded, a later failure shows just a network toast and keeps them.
            if (mPagerAdapter == null || mPagerAdapter.getCount() <= 0) {
                // With a network, an empty-list message is shown. Without one, an error icon and a
                // tap-to-reload text are shown.
                if (isNetworkAvailable()) {
                    ((RecycleImageView) findViewById(R.id.no_data_icon)).setImageResource(R.drawable.img_no_live_data);
                    ((TextView) findViewById(R.id.no_data_text)).setText(R.string.no_list_data);
                } else {
                    ((RecycleImageView) findViewById(R.id.no_data_icon)).setImageResource(R.drawable.icon_error);
                    ((TextView) findViewById(R.id.no_data_text)).setText(R.string.click_screen_reload);
                }
                findViewById(R.id.no_data_text).setVisibility(View.VISIBLE);
                findViewById(R.id.no_data_icon).setVisibility(View.VISIBLE);

                // Tapping the status area hides the empty-state views, shows loading and sends the
                // query again, which brings control back to this method.
                findViewById(R.id.status_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.no_data_text).setVisibility(View.GONE);
                        findViewById(R.id.no_data_icon).setVisibility(View.GONE);
                        showLoading();
                        CoreFactory.getCore(IMobileLiveCore.class).queryLeaveReplayInfo(mReplayLeaveInfo.mProgamId, mReplayLeaveInfo.mAnchorUid, LoginUtil.getUid());
                    }
                });
            } else {
                checkNetToast();
            }

        } else {
            // An empty replay list leaves the indicator invisible and the pager unchanged.
            if (!FP.empty(data.replayList)) {
                mReplayTypeLayout.setVisibility(View.VISIBLE);
                // Type 1 shows the list title and passes the anchor name to the adapter. Any other
                // type shows the recommendation title without a name.
                if ((int) type == 1) {
                    mPagerAdapter.setReplayAnchorName(mAnchor);
                    mLeaveReplayType.setText(getResources().getString(R.string.leave_replay_list));
                } else {
                    mLeaveReplayType.setText(getResources().getString(R.string.leave_replay_recommand));
                }
                // Setting the offscreen limit to the list size keeps every replay page alive
                // instead of recreating pages as the user swipes.
                mViewPager.setOffscreenPageLimit(data.replayList.size());
                mPagerAdapter.setData(data.replayList);
                mPagerAdapter.setReplayType((int) type);
                mViewPager.setCurrentItem(0);
                // Right after the data is set, gives the second child the side-page look: scale
                // 0.86 and half alpha.
                if (mViewPager.getChildAt(1) != null) {
                    mViewPager.getChildAt(1).setScaleX(0.86f);
                    mViewPager.getChildAt(1).setScaleY(0.86f);
                    mViewPager.getChildAt(1).setAlpha(0.5f);
                }
                if (data.replayList.size() > 1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mReplayLine.getLayoutParams();
                    // Each indicator segment is one share of the display width, for example 1080 /
                    // 3 = 360 pixels for three replays. onPageScrolled multiplies this width to
                    // place the segment.
                    layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / data.replayList.size();
                    mReplayLine.setLayoutParams(layoutParams);
                    mReplayLine.setVisibility(View.VISIBLE);
                } else {
                    // With a single replay there is nothing to switch between, so the indicator
                    // line is hidden.
                    mReplayLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // The base activity's reload action shows loading and repeats the leave-replay query.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                CoreFactory.getCore(IMobileLiveCore.class).queryLeaveReplayInfo(mReplayLeaveInfo.mProgamId, mReplayLeaveInfo.mAnchorUid, LoginUtil.getUid());
            }
        };
    }


    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs busEventArgs) {
        long userId = busEventArgs.getUserId();
        UserInfo info = busEventArgs.getInfo();
        boolean isLocalData = busEventArgs.getIsLocalData();
        CoreError error = busEventArgs.getError();
        MLog.info(TAG, "onRequestDetailUserInfo info=" + (info == null ? " is null" : info.toString()) +
            "isLocalData=" + isLocalData + "error = " + error);

        // Failed lookups are ignored, so mAnchor stays at its previous value (null at first).
        if (error != null) {
            return;
        }

        // Only a reply for this screen's anchor is used. reserve1 is preferred over nickName when
        // it is not empty.
        if (info != null && userId > 0L && mReplayLeaveInfo != null && userId == mReplayLeaveInfo.mAnchorUid) {
            if (!FP.empty(info.reserve1)) {
                mAnchor = info.reserve1;
            } else {
                mAnchor = info.nickName;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The exit button sends a statistics event, clears the core's cached video screenshot and
        // closes this screen.
        if (viewId == R.id.btn_leave) {
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1910", "0001");
            ICoreManagerBase.getCore(IMobileLiveCore.class).setMobileLiveCachedVideoScreenshotNull();
            MobileLiveReplayLeaveActivity.this.finish();
        } else if (viewId == R.id.leave_replay) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("zs -- ", "MobileLiveLeaveActivity leaveReplay ");
            }
            // Closes this screen and opens the replay with the URLs gathered so far. The title
            // falls back to the intent's replay-title extra when the info carries none.
            finish();
            LiveNavigationUtils.toMobileLiveReplayWithType(
                this,
                mReplayLeaveInfo.mProgamId,
                mReplayLeaveInfo.mAnchorUid,
                mReplayLeaveInfo.mPlayUrl,
                mReplayLeaveInfo.mBgImgUrl,
                FP.empty(mReplayLeaveInfo.mMobileLiveTitle) ? getIntent().getStringExtra(MobileLiveConstant.MOBILE_LIVE_REPLAY_TITLE) : mReplayLeaveInfo.mMobileLiveTitle,
                MobileLiveConstant.TO_MOBILE_LIVE_REPLAY_PATH_BY_LEAVE,
                mReplayLeaveInfo.mReplayTypeFrom
            );
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50402", "0005");
        }
    }

    protected boolean handleStatusBar() {
        return true;
    }

    private EventBinder mMobileLiveReplayLeaveActivitySniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mMobileLiveReplayLeaveActivitySniperEventBinder == null) {
            mMobileLiveReplayLeaveActivitySniperEventBinder = new MobileLiveReplayLeaveActivity$$EventBinder();
        }
        // Binding happens after the base class binds, so the replies to the queries sent in
        // initView reach this instance.
        mMobileLiveReplayLeaveActivitySniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped if onEventBind never ran, because the binder is created lazily
        // there.
        if (mMobileLiveReplayLeaveActivitySniperEventBinder != null) {
            mMobileLiveReplayLeaveActivitySniperEventBinder.unBindEvent();
        }
    }

}
