/*
 * Drives the on-screen controls of a replayed live show: a seek bar with elapsed and remaining
 * time, a leave button, a live badge that jumps to the anchor's channel, and reporting and
 * deletion of the replay. Player state arrives as bus events (length on playing, position on time
 * change), and user actions go back out through the ReplayVideoComponentProxy the host sets. Bus
 * handlers are bound in onViewCreated and unbound in onDestroyView. A delayed runnable on the
 * component handler hides the progress bar five seconds after it is shown or touched. The anchor
 * uid comes from the activity intent and may be replaced by the uid in the replay URL info, which
 * reloads the child program info fragment.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldafen.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onDeleteMobileLiveReplaySuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_replayReportFinish_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_replayReport_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPlaying_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayTimeChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISongChooseClient_onHideReplayController_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.report.ReplayReportModule;
import com.yy.mobile.ui.mobilelive.replay.ReplayControlComponentBehavior;
import com.yy.mobile.ui.mobilelive.replay.ReplayProgramInfoPresenter;
import com.yy.mobile.ui.mobilelive.replay.ReplayVideoComponentProxy;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.utils.DurationUtils;
import com.yy.mobile.ui.utils.StringUtil;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.user.UserInfo;

import java.io.File;

/**
 * Component that owns the replay control overlay and implements the behavior the video side calls
 * to show, hide or toggle the progress bar.
 */
public class ReplayControlFragment extends Component implements ReplayControlComponentBehavior {
    public static final String TAG = "ReplayControlFragment";

    public static final String FRAGMENT_TAG = "com.yy.yyent.tag.ReplayControlFragment";

    public String mProgamId;
    public String mLoadingBackgroundImgUrl;
    public String mReplayTitle;

    private String mMobileLiveTitle;
    private long mUid;
    /**
     * Owner id taken from the replay URL info; it stays 0 until a playing event brings a positive
     * mOwnerId.
     */
    private long mOwnUid = 0;

    private String mStoreReason;

    private View mRootView;
    private View mBtnLeave;

    private int mCurrentReplayIndex = 0;
    private TextView mRestTime;
    private TextView mPlayTime;
    private SeekBar mSeekBar;
    /**
     * Shutter sound player, created on the first audible shootSound call, reused afterwards and
     * released in onDestroy.
     */
    private MediaPlayer shootMP;
    private View mProgressLayout;

    private long tid;
    private long sid;
    private long startTime;

    private ProgramInfoFragment mProgramInfoFragment;
    private ReplayVideoComponentProxy mReplayVideoComponentProxy;
    private ReplayReportModule mReportModel;

    /**
     * Last playback position in milliseconds from onReplayTimeChanged; passed to the report module
     * as the report time.
     */
    private int mCurrentTime;
    /**
     * Replay length in milliseconds, also used as the seek bar maximum; it is 0 until the first
     * playing event arrives.
     */
    private int mVideoDuration;
    /**
     * Play status read when a report opens; replayReportFinish resumes playback only if this was
     * 2.
     */
    private int mReportingPlayStatus;

    /**
     * Delay in milliseconds before the progress bar hides itself.
     */
    private int showProgressTime = 5 * 1000;

    /**
     * Single hide runnable, created lazily and reused so removeCallbacks can cancel the exact
     * instance that was posted.
     */
    private Runnable hideProgressTask;

    /**
     * Ensures only the first playing event arms the auto-hide timer; later playing events leave
     * the bar as it is.
     */
    private boolean isFirstPlaying = true;

    /**
     * The arguments Bundle is empty; all replay data is read later from the host activity's
     * intent.
     */
    public static ReplayControlFragment newInstance() {
        ReplayControlFragment fragment = new ReplayControlFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setVideoPlayComponentProxy(ReplayVideoComponentProxy proxy) {
        mReplayVideoComponentProxy = proxy;
    }

    @Override
    public void updateProgressShowStatus(Boolean isShow) {
        if (mProgressLayout != null){
            if (isShow){
                mProgressLayout.setVisibility(View.VISIBLE);
            }else {
                mProgressLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReplayControlFragmentEvents) {
            mReplayControlFragmentEvents = (ReplayControlFragmentEvents)context;
        }
    }

    @Override
    public void onDetach() {
        mReplayControlFragmentEvents = null;

        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Gate for deletion results: onDeleteMobileLiveReplayHistories reacts only while this is true
     * and resets it, so each result is handled once.
     */
    private Boolean isMyRequest = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info(TAG,"onCreateView");
        mRootView = inflater.inflate(getRootLayoutResId(), container, false);
        if (getActivity().getIntent().hasExtra("data_replay_uid")) {
            mUid = getActivity().getIntent().getLongExtra("data_replay_uid", 0);
            MLog.info(TAG, "mUid=" + mUid);
            // Loads the program info fragment right away when the intent carries a uid; a playing
            // event may replace it later.
            updateProgramInfo(mUid);
        }
        if (getActivity().getIntent().hasExtra("data_replay_title")) {
            mMobileLiveTitle = getActivity().getIntent().getStringExtra("data_replay_title");
            MLog.info(TAG, "mMobileLiveTitle=" + mMobileLiveTitle);
        }
        mRestTime = (TextView)mRootView.findViewById(R.id.rest_time);
        mPlayTime = (TextView)mRootView.findViewById(R.id.play_time);
        mSeekBar = (SeekBar)mRootView.findViewById(R.id.mediacontroller_progress);

        // The progress drawable comes from the Spdt style, so the seek bar look follows the active
        // style.
        mSeekBar.setProgressDrawable(getResources().getDrawable(Spdt.of(SpdtReplayFragmentStyle.class).getSeekBarBackground()));
        mBtnLeave = mRootView.findViewById(R.id.btn_leave);
        mProgressLayout = mRootView.findViewById(R.id.replay_progress_layout);
        mLiveStatusLayout = mRootView.findViewById(R.id.mLiveStatusLayout);
        int color = Spdt.color(R.color.leave_channel_text);
        TextView tvLiveStatus = mRootView.findViewById(R.id.tv_live_status);
        tvLiveStatus.setTextColor(color);
        mIvAudioStream = mRootView.findViewById(R.id.mIvAudioStream);
        // Finishes the activity first, then tells the host, if any, that the user closed the
        // replay.
        mBtnLeave.setOnClickListener(new View.OnClickListener() {
                @Override
            public void onClick(View view) {
                getActivity().finish();
                if (mReplayControlFragmentEvents != null)
                    mReplayControlFragmentEvents.onClickClose();
            }
        });


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels any pending auto-hide so the bar stays visible while the user drags.
                removeHideProgressTask();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // A drop at the very end is pulled back by 2 ms; with max 60000, releasing at
                // 60000 seeks to 59998, keeping the target below the length.
                if (progress == seekBar.getMax()) {
                    progress = progress - 2;
                }
                // Seeks, resumes playback and broadcasts the new position only when checkNetToast
                // passes and a proxy exists; otherwise only the log and timer run.
                if (checkNetToast() && mReplayVideoComponentProxy != null) {
                    mReplayVideoComponentProxy.seekTo(progress);
                    mReplayVideoComponentProxy.resumePlayer(false);
                    RxBus.getDefault().post(new IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs(progress));
                }
                MLog.info(TAG, "YYPlayer setTime  time=%d ", progress);
                // Rearms the hide timer after each drag, so the bar disappears five seconds after
                // release.
                setHideProgressTask();
            }
        });

        IProfileCore profileCore = ICoreManagerBase.getCore(IProfileCore.class);
        // The profile arrives through onRequestProfile; if no uid extra was present the request is
        // made with uid 0.
        profileCore.requestProfile(mUid);

        return mRootView;
    }

    private LinearLayout mLiveStatusLayout;
    private ImageView mIvAudioStream;
    private String onShareStyle = "00";
    private UserInfo userInfo;

    /**
     * Layout hook; a subclass can supply another layout, which must still contain every view id
     * looked up in onCreateView.
     */
    protected int getRootLayoutResId() {
        return R.layout.fragment_mobilelive_replay;
    }

    @BusEvent
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs event) {
        EntUserInfo info = event.getInfo();
        if (info == null) {
            return;
        }
        if (info.uid == mUid) {
            int isLiving = info.isLiving;
            MLog.info(TAG, "当前直播状态：" + isLiving);
            if (1 == isLiving) {
                if (mLiveStatusLayout != null&&mIvAudioStream!=null) {
                    mLiveStatusLayout.setVisibility(View.VISIBLE);
                    //启动直播状态动画
                    AnimationDrawable animationDrawable = (AnimationDrawable) mIvAudioStream.getDrawable();
                    animationDrawable.start();
                    mLiveStatusLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkNetToast()) {
                                MLog.info(TAG, "onClick anchorInfo " + info);
                                long sid = 0, ssid = 0;
                                // Channel choice: topId and subId when live with a positive topId,
                                // else roomIdLong for both ids, else parsed signChLong for both;
                                // with topId 0 and roomIdLong 123, sid and ssid both become 123.
                                if (1 == info.isLiving && info.topId > 0) {
                                    sid = info.topId;
                                    ssid = info.subId;
                                } else if (info.roomIdLong > 0L) {
                                    sid = info.roomIdLong;
                                    ssid = info.roomIdLong;
                                } else if (StringUtils.safeParseLong(info.signChLong) > 0L) {
                                    sid = StringUtils.safeParseLong(info.signChLong);
                                    ssid = StringUtils.safeParseLong(info.signChLong);
                                }
                                // Joins only when both ids are positive and the fragment still has
                                // an activity, then closes the replay so the channel takes over.
                                if (sid > 0L && ssid > 0L && getActivity() != null) {
                                    JoinChannelIntent.instance(sid, ssid).build().joinChannel(getActivity());
                                    getActivity().finish();
                                }
                            }
                        }
                    });
                }
            } else {
                if (mLiveStatusLayout != null) {
                    mLiveStatusLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Plays the camera click only when the notification stream volume is above 0, so a silenced
     * device stays quiet.
     */
    public void shootSound() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(getContext().AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        if (volume != 0) {
            if (shootMP == null){
                shootMP = MediaPlayer.create(getContext(), Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            }
            // MediaPlayer.create returns null when the sound cannot be loaded, so start is skipped
            // in that case.
            if (shootMP != null)
                shootMP.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.info(TAG,"onStop");
    }

    @Override
    public void onDestroyView() {
        MLog.info(TAG,"onDestroyView");
        super.onDestroyView();
        removeHideProgressTask();
        if(mReplayControlFragmentSniperEventBinder != null) {
            mReplayControlFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG,"onDestroy");
        if (mReportModel != null) {
            mReportModel.destroy();
            mReportModel = null;
        }
        if (shootMP != null) {
            shootMP.release();
            shootMP = null;
        }
    }

    private boolean hasNickName() {
        return userInfo != null && !FP.empty(userInfo.nickName);
    }

    /**
     * Prefers the reserve1 field, falls back to the full nickname, and returns an empty string
     * when neither exists or no user info has arrived.
     */
    private String getAnchorkName() {
        if (userInfo !=null && !FP.empty(userInfo.reserve1)) {
            return userInfo.reserve1;
        } else if (hasNickName()) {
            return userInfo.nickName;
        }
        return "";
    }



    /**
     * Same order as getAnchorkName, but a nickname longer than five characters is cut to its first
     * five, e.g. "abcdefgh" gives "abcde"; reserve1 is never cut.
     */
    private String getNickName() {
        if (userInfo !=null && !FP.empty(userInfo.reserve1)) {
            //有后台设置的直播间名字则优先显示直播间名字
            return userInfo.reserve1;
        } else if (hasNickName()) {
            //否则显示nickName
            if (userInfo.nickName.length() > 5) {
                return userInfo.nickName.substring(0, 5);
            }
            return userInfo.nickName;
        }
        return "";
    }


    private String mImageUrl;
    private String mShareTitle;
    private String mShareText;


    @BusEvent(sync = true)
    public void replayReport(IMobileLiveClient_replayReport_EventArgs event) {
        File path = new File(BasicConfig.getInstance().getRootDir().getAbsolutePath(), "/saved");
        if (!path.exists()) {
            if (!path.mkdirs()) {
                MLog.error(TAG, "replayReport mkdirs faild");
                toast("举报失败");
                return;
            }
        }
        // The timestamp in the file name keeps each report snapshot separate, so earlier ones are
        // not overwritten.
        String filePath = path.getAbsolutePath() + "/yy_live_" + System.currentTimeMillis() + ".png";
        if (mReplayVideoComponentProxy != null && mReplayVideoComponentProxy.takeSnapshot(filePath)) {
            // The module is built once from the intent extras and the current position; later
            // reports only refresh the position.
            if (mReportModel == null) {
                mReportModel = new ReplayReportModule(getActivity(), getActivity().getIntent().hasExtra("data_replay_title") ? getActivity().getIntent().getStringExtra("data_replay_title") : "", mCurrentTime, getActivity().getIntent().getLongExtra("data_replay_uid", 0), getActivity().getIntent().getStringExtra("data_replay_id"));
            } else {
                mReportModel.setCurrentPlayTime(mCurrentTime);
            }
            mReportModel.showReport(filePath);
            // The play status is saved before pausing, so replayReportFinish can tell whether
            // playback was running when the report began.
            mReportingPlayStatus = mReplayVideoComponentProxy.getPlayStatus();
            if (mReportingPlayStatus == 2) {
                mReplayVideoComponentProxy.pausePlayer(false);
            }
        } else {
            toast("举报失败");
        }
    }

    @BusEvent(sync = true)
    public void replayReportFinish(IMobileLiveClient_replayReportFinish_EventArgs event) {
        if(mReportingPlayStatus==2&&mReplayVideoComponentProxy!=null){
            mReplayVideoComponentProxy.resumePlayer(false);
        }
    }

    @BusEvent(sync = true)
    public void onReplayTimeChanged(IMobileLiveReplayClient_onReplayTimeChanged_EventArgs event) {
        event.getPregomId();
        int progressfirst = event.getCurTime();
        int progressseccond = event.getParam();
        mSeekBar.setProgress(progressfirst);
        mSeekBar.setSecondaryProgress(progressseccond);
        mCurrentTime = progressfirst;
        mRestTime.setText("-" + DurationUtils.intToDurationString((mVideoDuration - progressfirst) / 1000));
        mPlayTime.setText(DurationUtils.intToDurationString(progressfirst / 1000));
    }

    @BusEvent(sync = true)
    public void onReplayPlaying(IMobileLiveReplayClient_onReplayPlaying_EventArgs event) {
        mVideoDuration = event.getLength();
        mSeekBar.setMax(mVideoDuration);
        if (isFirstPlaying) {
            isFirstPlaying = false;
            setHideProgressTask();
        }
        loadProgramInfoFragment();
    }

    private void loadProgramInfoFragment() {
        // Switches the anchor only to a positive uid that differs from the current one, and
        // reloads program info only then.
        if (mReplayVideoComponentProxy != null&&mReplayVideoComponentProxy.getReplayUrlInfo().trueUid>0){
            long tempUid = mReplayVideoComponentProxy.getReplayUrlInfo().trueUid;
            if(mUid!=tempUid&&tempUid>0){
                mUid = tempUid;
                updateProgramInfo(mUid);
            }
        }
        if (mReplayVideoComponentProxy != null&&mReplayVideoComponentProxy.getReplayUrlInfo() != null&&mReplayVideoComponentProxy.getReplayUrlInfo().mOwnerId>0){
            mOwnUid = mReplayVideoComponentProxy.getReplayUrlInfo().mOwnerId;
        }
        if (mReplayVideoComponentProxy != null&&mReplayVideoComponentProxy.getReplayUrlInfo() != null&&!StringUtil.isNullOrEmpty(mReplayVideoComponentProxy.getReplayUrlInfo().storeReason)){
            mStoreReason = mReplayVideoComponentProxy.getReplayUrlInfo().storeReason;
        }
    }

    private void updateProgramInfo(long uid) {
        // Asks the channel core for a custom program info fragment; any exception is printed and
        // ignored, and a default one is built when none exists.
        AbsChannelControllerCore channelCore = ICoreManagerBase
                .getCore(AbsChannelControllerCore.class);
        if(null != channelCore) {
            try {
                mProgramInfoFragment = (ProgramInfoFragment) channelCore.interceptNewProgramInfoFragmentInstance(uid);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(null == mProgramInfoFragment) {
            mProgramInfoFragment = ProgramInfoFragment.newInstance(uid);
        }
        ReplayProgramInfoPresenter mReplayProgramInfoPresenter = new ReplayProgramInfoPresenter(mProgramInfoFragment);
        mProgramInfoFragment.setProgramInfoPresenter(mReplayProgramInfoPresenter);
        // The transaction is posted to the handler so it runs after the current call, and
        // commitAllowingStateLoss does not throw if the state has already been saved.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fl_anchor_head_info, mProgramInfoFragment);
                ft.commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void changProgressLayoutVisibility() {
        if (mProgressLayout == null){
            return;
        }
        if (mProgressLayout.getVisibility() == View.VISIBLE) {
            mProgressLayout.setVisibility(View.INVISIBLE);
            removeHideProgressTask();
        } else {
            mProgressLayout.setVisibility(View.VISIBLE);
            setHideProgressTask();
        }
    }

    private void setHideProgressTask() {
        // Posts the shared runnable after showProgressTime; it only hides the bar if it is still
        // visible, so an early manual hide is harmless.
        if (hideProgressTask == null) {
            hideProgressTask = new Runnable() {
                @Override
                public void run() {
                    if (mProgressLayout == null){
                        return;
                    }
                    if (mProgressLayout.getVisibility() == View.VISIBLE) {
                        mProgressLayout.setVisibility(View.INVISIBLE);
                    }
                }
            };
        }
        getHandler().postDelayed(hideProgressTask, showProgressTime);
    }

    private void removeHideProgressTask() {
        // Does nothing before the first setHideProgressTask call, because no runnable has been
        // created yet.
        if (hideProgressTask != null) {
            getHandler().removeCallbacks(hideProgressTask);
        }
    }

    @BusEvent(sync = true)
    public void onHideReplayController(ISongChooseClient_onHideReplayController_EventArgs event) {
        IProfileCore profileCore = ICoreManagerBase.getCore(IProfileCore.class);
        profileCore.requestProfile(mUid);
    }

    /**
     * Implemented by the host activity to learn that the user pressed the leave button.
     */
    public interface ReplayControlFragmentEvents {
        void onClickClose();
    }

    private ReplayControlFragmentEvents mReplayControlFragmentEvents;

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs event) {
        event.getUserId();
        UserInfo info = event.getInfo();
        event.getIsLocalData();
        event.getError();
        userInfo = info;
    }

    @BusEvent(sync = true)
    public void onDeleteMobileLiveReplayHistories(IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs event) {
        int errorCode = event.getResult();
        if (!isMyRequest) {
            return;
        }
        isMyRequest = false;
        if (errorCode == 0) {
            Toast.makeText(getContext(), "删除成功", 0).show();
            if (mReplayVideoComponentProxy != null){
                RxBus.getDefault().post(new IMobileLiveClient_onDeleteMobileLiveReplaySuccess_EventArgs(mReplayVideoComponentProxy.getReplayUrlInfo().programId));
            }
            getActivity().finish();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.replay_delete_failed_toast_text), 0)
                    .show();
        }
    }

    private EventBinder mReplayControlFragmentSniperEventBinder;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mReplayControlFragmentSniperEventBinder == null) {
            mReplayControlFragmentSniperEventBinder = new ReplayControlFragment$$EventBinder();
        }
        mReplayControlFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }


}
