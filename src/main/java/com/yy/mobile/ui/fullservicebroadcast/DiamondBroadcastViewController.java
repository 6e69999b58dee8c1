package com.yy.mobile.ui.fullservicebroadcast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.BroadcastClient_onPRedPacketDiamondBC_EventArgs;
import com.duowan.mobile.entlive.events.BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs;
import com.duowan.mobile.entlive.events.BroadcastClient_onPRedPacketGoldBC_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onComboAllChannelNotify_EventArgs;
import com.duowan.mobile.entlive.events.IMessageQueueClient_onBroadCastNotify_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onHourRankBC_EventArgs;
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onBackWeekStarBroadcast_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarBrocastNotify_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.entlivedata.EntLiveDataRecorder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.module.commonfuncnotice.CommonFuncNoticeController;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryMobPushRsp_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.truelove.TreasureMedal;
import com.yy.mobile.ui.truelove.TreasureupBroadcast;
import com.yy.mobile.ui.turntable.TurnTableUtils;
import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ActivityUtilKt;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.LiveModuleManagerProxy;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.messagequeue.BCItem;
import com.yymobile.core.messagequeue.BroadCastEntity;
import com.yymobile.core.messagequeue.BroadCastMessageMananer;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyKey;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.OppoHiidoReport;
import com.yymobile.core.statistic.VivoHiidoReport;
import com.yymobile.core.truelove.ITrueLoveCore;
import com.yymobile.core.truelove.TrueLoveInfo;
import com.yymobile.core.truelove.TrueLoveMessage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 钻石广播处理
 */
public class DiamondBroadcastViewController implements EventCompat {

    /**
     * Shared by every instance because it is static. key1 holds the current top channel id, set in
     * init and onJoinChannelSuccess. key2 to key4 are overwritten just before each statistics
     * send, so a report carries whatever values the last writer left.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();
    private static final String TAG = "DiamondBroadcastViewController";
    /**
     * 85dp in pixels, taken once at construction from the application context; lightAnimTask
     * subtracts it from the banner width to get where the light sweep stops.
     */
    private final float dptopx85 = ResolutionUtils.convertDpToPixel(85, BasicConfig.getInstance().getAppContext());
    private boolean isShowing = false;
    /**
     * Cleared in onDestory and onSwipeVertical along with the broadcast queue.
     */
    private LinkedList<BCItem> list = new LinkedList<BCItem>();
    /**
     * Inflated banner root; it stays null until init succeeds, and initView treats null as "not
     * yet inflated".
     */
    private View mRoot;
    /**
     * Placeholder added to the host in the constructor; the first init replaces it with the
     * inflated layout, after which the stub has no parent.
     */
    private ViewStub stub;
    protected Context ct;
    /**
     * Target channel for toChannel. showBroadcast sets it from the item's sid, with the
     * sub-channel taken from the "subch" entry or left at 0.
     */
    private long channelSid;
    private long channelSsid;
    private int channelType;
    /**
     * Holds only the most recently started animator from anim(); onDestory ends it if it is still
     * running.
     */
    private ValueAnimator animator;
    private boolean isInitView = false;
    /**
     * Destroyed in onDestory when it has been set.
     */
    private TreasureupBroadcast broadcast;
    private ViewGroup viewGroup;
    /**
     * Replaced wholesale by the extendInfo map of a bcType 2 notify; onDestory sets it to null.
     */
    private Map<String, String> trueloveUpgrade = new HashMap<>();
    /**
     * Replaced by the extendInfo map of a bcType 3 notify, and again by showBroadcast when that
     * item is displayed.
     */
    private Map<String, String> trueloveStarTask = new HashMap<>();

    private LinearLayout upgradeRootView;//真爱团升级
    private LinearLayout otherRootView;
    private LinearLayout treasureStarTask;//宝藏任务升星

    /**
     * Gift-combo animation view for bcType 0. It is created on first use in showSvgaBroadcast and
     * added to the host group, then removed and nulled by onPause, onSwipeVertical and onDestory.
     */
    protected BcAnimationView bcAnimationView;
    /**
     * Animation view for hot-ball, red packet, hour-rank and common bcType 100 broadcasts. It
     * follows the same lifetime rules as bcAnimationView and is created through initBroadcast or
     * initBroadcastCommon.
     */
    protected BroadcastAnimationView broadcastAnimationView;
    /**
     * Rebuilt on every show and on each orientation change; in landscape it centres the animation
     * view horizontally, and in portrait it carries no rule. onOrientationChanges assigns the same
     * instance to both animation views.
     */
    private RelativeLayout.LayoutParams bcLayoutParam;
    /**
     * Created once in init and reused for every red packet result reminder.
     */
    private RedPacketBroadcastTip redPacketBroadcastTip = null;
    /**
     * Last week-star text built by onWeekStarBrocastNotify. showBroadcast posts it back on the bus
     * when a bcType 6 item is displayed, and it stays null until the first week-star notice.
     */
    private SpannableString weekStarSpannable = null;

    /**
     * Posted by showBroadcast for bcType 3, with the item's time as the delay, so the star-task
     * banner hides itself. onBroadCastNotify removes it before each new item so an older timer
     * cannot hide the next banner.
     */
    protected Runnable mTrueloveStarRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * Item currently on screen; onBroadCastNotify sets it before showBroadcast runs, and the click
     * handler and the statistics calls read it.
     */
    protected BCItem bcItem;

    private long startTime = 0;
    /**
     * Orientation last passed to onOrientationChanges; init uses it to pick the banner's layout
     * params, while the isLandscape() method asks the current activity instead.
     */
    private boolean isLandscape;

    private RecycleImageView recycleImageView;
    LinearLayout llRoot;
    ImageView iv;
    Bitmap light;
    Canvas canvas;
    Paint paint;
    /**
     * All delayed work, such as the star-task hide and the light sweep, goes through this handler,
     * so onDestory's removeCallbacksAndMessages(null) cancels every pending task at once.
     */
    protected Handler handler = new SafeDispatchHandler();
    /**
     * Parallel four-entry tables of drawable and colour resources, matched by index.
     */
    private int[] icons = {R.drawable.bc_notify_copper, R.drawable.bc_notify_silver, R.drawable.bc_notify_gold, R.drawable.bc_notify_diamonds};
    private int[] color_2 = {R.color.copper_color, R.color.silver_color, R.color.gold_color, R.color.diamonds_color};
    /**
     * Weight-1 wrap-content params shared by every digit image that addImageNumberTextInLayout
     * inserts.
     */
    private LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    Paint mClearPaint;
    PorterDuffXfermode dstInMode;
    TextView tvInfo;
    private TextView bcSidText;
    private RecycleImageView bcIconImage;
    /**
     * Level of the last item shown in the banner layout; showBroadcast writes it only when that
     * layout is made visible.
     */
    int bcLevel = -14214;
    /**
     * Sweeps the flash image from x = 0 to the banner's measured width minus 85dp over 10 ms,
     * showing the light bitmap at the start and hiding the image at the end. With a 1080px-wide
     * banner on a density-3 screen, 85dp is 255px, so the sweep ends at 825px.
     */
    Runnable lightAnimTask = new Runnable() {
        @Override
        public void run() {
            anim(10, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateIv((Float) animation.getAnimatedValue());
                }
            }, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageBitmap(light);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    iv.setVisibility(View.GONE);
                }
            }, 0, llRoot.getMeasuredWidth() - dptopx85);
        }
    };
    /**
     * Created on the first call to getRandomPointInCircle and reused after that.
     */
    Random r;

    TextView tvGiftBcInfo;

    private TextView upgradeName;
    private TextView upgradeLevel;
    private ImageView upgradeMedal;

    private TextView starTaskLevel;
    private TextView starTaskName;
    private TextView starTaskScore;

    /**全服广播点击跳转*/
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            handleBcClick();
        }
    };

    private boolean requestFlag = false;
    private EventBinder mDiamondBroadcastViewControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mDiamondBroadcastViewControllerSniperEventBinder == null) {
            mDiamondBroadcastViewControllerSniperEventBinder = new DiamondBroadcastViewController$$EventBinder();
        }
        mDiamondBroadcastViewControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if binding never happened.
        if (mDiamondBroadcastViewControllerSniperEventBinder != null) {
            mDiamondBroadcastViewControllerSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Reports the click, then compares bcItem's channel with the one the user is in. A match only
     * shows an "already in this room" notice. Otherwise a switch confirmation appears for red
     * packets (4, 5), hour rank (7), hot ball (1) and level 3 or 4 items, and any other item gets
     * no dialog; for example a bcType 0 item with level 2 is ignored, while level 4 asks to
     * switch. Confirming joins channelSid and channelSsid, which showBroadcast set from the same
     * item.
     */
    protected void handleBcClick() {
        if (MLog.isLogLevelAboveDebug()) MLog.debug(mRoot, "view click@@@@" + bcItem);
        // Nothing has been shown yet, or the last entity was not a BCItem.
        if (null == bcItem) {
            return;
        }

        if (MLog.isLogLevelAboveDebug()) MLog.debug(mRoot, "view click@@@@:sid = " + bcItem.sid + ", ssid = " + bcItem.ssid);
        // onDestory nulls ct, so clicks after teardown stop here.
        if (ct == null) {
            MLog.info(TAG, "ct == null");
            return;
        }

        // Two click reports go out before any dialog; the second passes an empty map.
        VivoHiidoReport.hiidoReport(VivoHiidoReport.BROADCAST_EVENT, VivoHiidoReport.BROADCAST_CLICK_LABLE);
        OppoHiidoReport.INSTANCE.hiidoReport("10101", "0003", new HashMap<>());

        final DialogLinkManager mDialogManager = new DialogLinkManager(ct);
        // key2 is the current top mic id, key3 is bcType shifted by one (bcType 0 becomes "1") and
        // key4 is the item level. key1 stays whatever init or onJoinChannelSuccess last stored.
        HIIDO_CHANNEL_PROPERTY.putString("key2", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
        HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(bcItem.bcType + 1));
        HIIDO_CHANNEL_PROPERTY.putString("key4", String.valueOf(bcItem.level));
        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51030", "0002", HIIDO_CHANNEL_PROPERTY);
        if (isInThisChannel(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo())) {
            mDialogManager.showDialog(new OkDialog("您已在当前直播间", true, true, null));
        } else {
            if (MLog.isLogLevelAboveDebug()) MLog.debug(mRoot, "[view click],level::" + bcItem.level + ",bcType::" + bcItem.bcType);
            // Items that fail this test fall through with no dialog at all.
            if (bcItem.bcType == 4 || bcItem.bcType == 5 || bcItem.bcType == 7 || bcItem.level == 4 || bcItem.level == 3 || bcItem.bcType == 1) {
                mDialogManager.showDialog(new OkCancelDialog("是否切换频道？", "确定", "取消", true, true, new OkCancelDialogListener() {
                    @Override
                    public void onOk() {
                        toChannel();
                    }

                    @Override
                    public void onCancel() {

                    }

                }));
            }
        }
    }

    /**
     *  公共的点击跳转
     */
    protected void handleCommonBcClick(final long sid) {
        // The click is reported before the guards, so it is counted even when ct is null or sid is
        // 0.
        VivoHiidoReport.hiidoReport(VivoHiidoReport.BROADCAST_EVENT, VivoHiidoReport.BROADCAST_CLICK_LABLE);
        if (ct == null) {
            return;
        }
        // A sid of 0 gives no channel to jump to, so the click is dropped.
        if (sid == 0) {
            return;
        }

        final DialogLinkManager mDialogManager = new DialogLinkManager(ct);
        // Only the top channel id is compared; isInThisChannelCommon does not use the 0 passed as
        // the sub-channel.
        if (isInThisChannelCommon(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo(), sid, 0)) {
            mDialogManager.showDialog(new OkDialog("您已在当前直播间", false, true, null));
        } else {
            mDialogManager.showDialog(new OkCancelDialog("是否切换频道？", "确定", "取消", true, true, new OkCancelDialogListener() {
                @Override
                public void onOk() {
                    // Because ssid is 0 here, the join always targets the top channel whatever the
                    // sub-channel config says.
                    toChannelWithChannelId(sid, 0);
                }

                @Override
                public void onCancel() {

                }

            }));
        }
    }

    /**
     * Adds an empty ViewStub to the host right away, using the cached portrait params, so the
     * banner's slot and top margin exist before anything is inflated. getPortraitLayout reads the
     * current channel's top sid, so a current channel must be known at construction. Registering
     * as a core client is what lets the bus handlers below run.
     */
    public DiamondBroadcastViewController(Context mContext, ViewGroup viewGroup) {
        this.ct = mContext;
        this.viewGroup = viewGroup;
        stub = new ViewStub(mContext);
        viewGroup.addView(stub, getPortraitLayout());
        ICoreManagerBase.addClient(this);
    }

    /**
     * Inflates the banner, looks up its child views, prepares the paints, applies
     * orientation-specific params and wires the click listeners. It must run at most once: the
     * stub leaves its parent when inflated, and ViewStub.inflate then throws on a second call,
     * which is why callers go through initView.
     */
    public void init() {
        stub.setLayoutResource(R.layout.layout_broadcast);
        mRoot = stub.inflate();

        // Kept invisible until showBroadcast calls show().
        mRoot.setVisibility(View.INVISIBLE);


        bcSidText = (TextView) mRoot.findViewById(R.id.tv_combo_channel_sid);
        bcIconImage = (RecycleImageView) mRoot.findViewById(R.id.iv_combo_icon);

        iv = (ImageView) mRoot.findViewById(R.id.iv_flash_light);
        llRoot = (LinearLayout) mRoot.findViewById(R.id.ll_root);

        tvGiftBcInfo = (TextView) mRoot.findViewById(R.id.tv_gift_bc_info);
        tvInfo = (TextView) mRoot.findViewById(R.id.tv_info);

        recycleImageView = (RecycleImageView) mRoot.findViewById(R.id.diamond_jump_new);
        upgradeName = (TextView) mRoot.findViewById(R.id.name_new_upgrade);
        upgradeLevel = (TextView) mRoot.findViewById(R.id.level_new_upgrade);
        upgradeMedal = (ImageView) mRoot.findViewById(R.id.treasure_level_new_anchor);

        upgradeRootView = (LinearLayout) mRoot.findViewById(R.id.ll_root_grade);
        otherRootView = (LinearLayout) mRoot.findViewById(R.id.other_boardcast_new);
        treasureStarTask = (LinearLayout) mRoot.findViewById(R.id.ll_root_truelove_star_task);
        starTaskLevel = (TextView) mRoot.findViewById(R.id.star_task_new_level);
        starTaskName = (TextView) mRoot.findViewById(R.id.name_new_star_task);
        starTaskScore = (TextView) mRoot.findViewById(R.id.star_task_new_score);

        paint = new Paint();
        mClearPaint = new Paint();

        // DST_IN keeps the destination only where the source is opaque, and CLEAR wipes pixels;
        // both are created once here for later drawing.
        dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Uses the orientation recorded by onOrientationChanges before inflation, so a broadcast
        // arriving in landscape gets landscape params on its first show.
        if (isLandscape) {
            mRoot.setLayoutParams(getLandscapeLayout());
        } else {
            mRoot.setLayoutParams(getPortraitLayout());
        }

        // Records the top channel id for statistics only when a current channel is known;
        // otherwise key1 keeps its previous value.
        if (ICoreManagerBase.getChannelLinkCore() != null && ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
            HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
        }

        // The whole banner and the jump image share the one click handler.
        mRoot.setOnClickListener(onClickListener);
        recycleImageView.setOnClickListener(onClickListener);

        if(redPacketBroadcastTip == null) {
            redPacketBroadcastTip = new RedPacketBroadcastTip();
        }
    }

    /**
     * Runs init lazily on first use and reports whether the banner exists. If init throws, the
     * error is logged and false is returned, so the caller drops its event; because mRoot stays
     * null when inflation failed, the next event tries again. Once mRoot is set, later calls
     * return true without retrying.
     */
    public boolean initView() {
        if (mRoot == null) {
            try {
                init();
                return true;
            }catch (Throwable throwable) {
                MLog.error(TAG, "[DiamondBroadcastViewController]," +
                        "onEntertaimentTemplateInit,error!" + throwable.toString());
            }
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Packs the fields into a BCItem and queues it; the queue manager later delivers it back
     * through onBroadCastNotify. Star-task items (bcType 3) stay up for 14 000 ms and every other
     * item for 8 000 ms. For bcType 100 the desc text is copied into commonText, which
     * showCommonY2aAnimation reads.
     */
    public void addDiamondBroadcast(String fromNick, int type, int num, int comboNum, int level, long sid, int bcType, String toNick, String desc, Map<String, String> extendInfo) {
        BCItem entity = new BCItem(fromNick, type, num, comboNum, level, sid, bcType, toNick, desc, extendInfo);

        if (bcType == 3) {
            entity.time =  14 * 1000;
        } else {
            entity.time = 8 * 1000;
        }
        if (bcType == 100) entity.commonText = desc;

        BroadCastMessageMananer.newInstance().addBroadCastEntity(entity);
    }

    /**
     * Called by the queue when an entity is due. For a BCItem it hides both animation views and
     * the banner, cancels any pending star-task hide, records the item and shows it. An entity
     * that is not a BCItem but carries the end flag just hides everything, and anything else is
     * ignored.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onBroadCastNotify(IMessageQueueClient_onBroadCastNotify_EventArgs busEventArgs) {
        BroadCastEntity entity = busEventArgs.mEntity;
        if (!initView()) {
            return;
        }
        if (entity != null && entity instanceof BCItem) {
            VivoHiidoReport.hiidoReport(VivoHiidoReport.BROADCAST_EVENT, VivoHiidoReport.BROADCAST_SHOW_LABLE);
            if(bcAnimationView != null) {
                bcAnimationView.setVisibility(View.INVISIBLE);
            }
            if (broadcastAnimationView != null) {
                broadcastAnimationView.setVisibility(View.INVISIBLE);
                // Puts back the shared listener, because initBroadcastCommon binds a sid-specific
                // one for bcType 100 items; a new bcType 100 item rebinds it in
                // showCommonY2aAnimation.
                broadcastAnimationView.getBanner().setOnClickListener(onClickListener); // a common banner set its own
            }

            BCItem item = (BCItem) entity;
            bcItem = item;
            MLog.info("broadcastQueue", "handleMessage  " + "BCItem : " + item);
            // Hiding first clears the previous item, and removing the timer stops an older
            // star-task hide from cutting the new item short.
            hide();
            handler.removeCallbacks(mTrueloveStarRunnable);
            if (item != null) {
                showBroadcast(item.topAsid, item.fromNick, item.type, item.num, item.comboNum, item.level, item.sid, item.bcType, item.toNick, item.desc, item.extendInfo, item.time, item);
            }
        } else if (null != entity && entity.end) {
            if(bcAnimationView != null) {
                bcAnimationView.setVisibility(View.INVISIBLE);
            }
            if (broadcastAnimationView != null) {
                broadcastAnimationView.setVisibility(View.INVISIBLE);
            }
            hide();
        }
    }

    /**
     * Same channel means an equal top sid; the sub-channel is compared only when the item has a
     * positive ssid. For example, item sid 100 with ssid 0 matches any sub-channel of top channel
     * 100, while item ssid 5 against a current sub-channel 6 does not match. A null item or a null
     * channel counts as not in it.
     */
    private boolean isInThisChannel(final ChannelInfo info) {
        if (null == bcItem || null == info) {
            return false;
        }
        if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "view click@@@@:sid = " + info.topASid + ", ssid = " + info.subSid);

        //sid相同认为是同一频道
        boolean in = (bcItem.sid == info.topASid);

        if (0 < bcItem.ssid) {
            in = in && (bcItem.ssid == info.subSid);
        }

        return in;
    }

    /**
     * Matches on the top channel id alone; the ssid argument plays no part.
     */
    private boolean isInThisChannelCommon(final ChannelInfo info, long sid, long ssid) {
        if (null == info) {
            return false;
        }

        //sid相同认为是同一频道
        boolean in = (sid == info.topASid);

        return in;
    }

    /**
     * Joins the channel recorded by the last showBroadcast. The sub-channel is used only when the
     * plugin config flag is true; the flag defaults to false, which gives 0.
     */
    private void toChannel() {
        boolean isUseSubSid = (Boolean) ICoreManagerBase.getCore(IPluginPropertyCore.class).getCustomerConfig(PluginPropertyKey.ComboAllChannelNotifyToSubSid.getKey(), false);
        JoinChannelIntent.instance(channelSid, isUseSubSid ? channelSsid : 0).build().joinChannel(ct);
    }

    /**
     * Same as toChannel, but with an explicit target.
     */
    private void toChannelWithChannelId(long sid, long ssid) {
        boolean isUseSubSid = (Boolean) ICoreManagerBase.getCore(IPluginPropertyCore.class).getCustomerConfig(PluginPropertyKey.ComboAllChannelNotifyToSubSid.getKey(), false);
        JoinChannelIntent.instance(sid, isUseSubSid ? ssid : 0).build().joinChannel(ct);
    }

    /**
     * Acts only for bcType 0. It builds the gift text with sender, receiver, icon and count,
     * creates the combo animation view if needed, plays it, sends a show statistic and positions
     * the view. Level is raised to at least 2 because text colours are chosen only for levels 2 to
     * 4, so a level 1 item is drawn as level 2.
     */
    private void showSvgaBroadcast(String fromName, int giftType, int num, int comboNum, int level, long sid, int bcType, String toNick, String target, Map<String, String> extendInfo) {
        if (bcType == 0) {
            if (level < 2) {
                level = 2;
            }

            // For num 10 and comboNum 3 the count reads "10x3组".
            final String s = num + "x" + comboNum + "组";
            String giftIconUrl = "";

            // The map must be non-null here; a picture URL carried in the broadcast wins over the
            // locally configured gift icon.
            boolean isContainsKey = extendInfo.containsKey("GIFT_PICURL");
            if (isContainsKey) {
                giftIconUrl = extendInfo.get("GIFT_PICURL");
            } else {
                giftIconUrl = GiftConfigParser.getInstance().getGiftIconPath(giftType);
            }
            MLog.info(TAG, "isContainsKey:" + isContainsKey + " " + "giftIconUrl:" + giftIconUrl );

            // The icon is sized 16dp by 16dp, with the default gift drawable shown until the real
            // one loads.
            SpannableString spannableString = getGiftSpannableString(level, fromName, giftIconUrl, s, (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()), (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()), R.drawable.lr_ic_default_gift, toNick);
            // The first gift broadcast creates the view, adds it to the host once and hooks the
            // shared click handler to its banner.
            if (bcAnimationView == null) {
                bcAnimationView = new BcAnimationView(ct);
                viewGroup.addView(bcAnimationView);
                if (bcAnimationView.getBanner() != null) {
                    bcAnimationView.getBanner().setOnClickListener(onClickListener);
                }
            }

            bcAnimationView.setBannerData(level,sid,spannableString);
            bcAnimationView.play();

            // Show statistic: key3 is bcType plus one and key4 is the item level, both read from
            // bcItem, which onBroadCastNotify set before this call.
            HIIDO_CHANNEL_PROPERTY.putString("key2", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
            HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(bcItem.bcType + 1));
            HIIDO_CHANNEL_PROPERTY.putString("key4", String.valueOf(bcItem.level));
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51030", "0001", HIIDO_CHANNEL_PROPERTY);

            // Fresh params each time, so landscape centring follows the current activity rather
            // than any earlier state.
            bcLayoutParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            if(isLandscape()) {
                bcLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            bcAnimationView.setLayoutParams(bcLayoutParam);
            bcAnimationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Central dispatcher for a queued item. It records the target channel, picks the banner
     * background, then switches on bcType: 0 gift combo, 1 hot ball, 3 star task, 4 and 5 red
     * packets, 6 week star, 7 hour rank and 100 common animation. Only the star-task case fills
     * the inflated banner and sets needRootViewShow; the others draw in the animation views or
     * post to the bus, and unknown types show nothing.
     */
    protected void showBroadcast(long topASid, String fromName, int giftType, int num, int comboNum, int level, long sid, int bcType, String toNick, String target, Map<String, String> extendInfo, int time, BCItem item) {

        isShowing = true;
        channelSid = sid;
        channelSsid = 0;
        // extendInfo must be non-null here. A "subch" of "123" gives sub-channel 123, while an
        // empty value or one with any non-digit, such as "12a", leaves it at 0.
        String value = extendInfo.get("subch");
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            channelSsid = Long.parseLong(value);
        }

        boolean needRootViewShow = false;

        // Level 4 or hot-ball items get the diamond background and the jump image; this is applied
        // to the banner even when the banner itself stays hidden for this type.
        boolean isDiamondBacgkground = level == 4 || bcType == 1;

        if (isDiamondBacgkground) {
            llRoot.setBackgroundResource(R.drawable.bc_diamond_bg);
            recycleImageView.setVisibility(View.VISIBLE);
        } else {
            llRoot.setBackgroundResource(R.drawable.bc_common_bg);
            recycleImageView.setVisibility(View.GONE);
        }
        switch (bcType) {
            case 0:
                // The host business can switch this broadcast kind off, and then nothing is
                // recorded or shown.
                boolean isSkipModule = LiveModuleManagerProxy.getInstance().isSkipModule(Temp.getCurrentBussinessId(), "FlightDiaondBroadCastModule");
                if (isSkipModule) {
                    MLog.info(TAG, "isSkipModule is true");
                }
                if (!isSkipModule) {
                    // Levels 2 and 3 are recorded under one key and level 4 under another; other
                    // levels are shown but not recorded.
                    if (level == 2 || level == 3) {
                        EntLiveDataRecorder.getInstance().record("key_gift_broadcast");
                    } else if (level == 4) {
                        EntLiveDataRecorder.getInstance().record("key_platform_gift_broadcast");
                    }
                    showSvgaBroadcast(fromName, giftType, num, comboNum, level, sid, bcType, toNick, target, extendInfo);
                }
                break;
            case 1:
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[showBroadcast],extendInfo:" + extendInfo);
                }
                boolean isSkipModuleDiamond = LiveModuleManagerProxy.getInstance().isSkipModule(Temp.getCurrentBussinessId(), "HotBallDiamondBroadCastModule");
                if (isSkipModuleDiamond) {
                    MLog.info(TAG, "isSkipModule is true");
                }
                if (!isSkipModuleDiamond && null != extendInfo) {
                    // The broadcast range picks the banner style, and a missing or zero range ends
                    // the case with nothing shown. Range 3 gives style 3, or 5 for the cherry
                    // blossom item; range 4 gives style 4, or 6 for cherry blossom; any other
                    // non-zero range keeps style 3. Only the plain range 3 and range 4 paths send
                    // a show statistic; for example BCRANGE "4" on a non-cherry item sends the
                    // statistic and shows style 4.
                    String type = extendInfo.get("BCRANGE");
                    boolean isCherryBlossomsBroadCast = TurnTableUtils.checkIsCherryBlossomsBroadcast(extendInfo.get("item_id_native"));
                    int bcRange = StringUtils.isEmpty(type) ? 0 : StringUtils.safeParseInt(type);
                    if(bcRange == 0) {
                        break;
                    }
                    int style = 3;
                    if(bcRange == 3 && isCherryBlossomsBroadCast) {
                        style = 5;
                    } else if(bcRange == 3) {
                        // key4 here is the raw range string, not the level.
                        HIIDO_CHANNEL_PROPERTY.putString("key2", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                        HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(bcItem.bcType + 1));
                        HIIDO_CHANNEL_PROPERTY.putString("key4", extendInfo.get("BCRANGE"));
                        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51030", "0001", HIIDO_CHANNEL_PROPERTY);
                    } else if(bcRange == 4 && isCherryBlossomsBroadCast) {
                        style = 6;
                    } else if(bcRange == 4) {
                        HIIDO_CHANNEL_PROPERTY.putString("key2", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                        HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(bcItem.bcType + 1));
                        HIIDO_CHANNEL_PROPERTY.putString("key4", extendInfo.get("BCRANGE"));
                        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51030", "0001", HIIDO_CHANNEL_PROPERTY);
                        style = 4;
                    }
                    showHotballBroadcast(extendInfo.get("name"), extendInfo.get("anchor_name"), sid, style, extendInfo.get("left"));
                }
                    break;
            case 3:
                // Keeps the map so the star-task fields come from this item; target_class becomes
                // the star text and add_percent is shown as-is.
                trueloveStarTask = extendInfo;
                String starTaskLevelName = trueloveStarTask.get("target_class");
                String score = trueloveStarTask.get("add_percent");

                TrueLoveInfo.TreasureGroupData groupData = TreasureMedal.getTrueLoveInfo();
                // Falls back to a fixed group name when no medal name is cached.
                String groupName = "珍爱团";
                if (groupData != null && !TextUtils.isEmpty(groupData.groupMedalName)) {
                    groupName = groupData.groupMedalName;
                }
                // Only the star-task section stays visible inside the banner. hide() later makes
                // it invisible again, so this case must re-show it each time.
                otherRootView.setVisibility(View.GONE);
                upgradeRootView.setVisibility(View.GONE);
                treasureStarTask.setVisibility(View.VISIBLE);
                starTaskLevel.setText(getTreasureStarTaskLevel(starTaskLevelName));
                starTaskName.setText(groupName);
                starTaskScore.setText(score);
                needRootViewShow = true;
                // Hides the banner after the item's time, which is 14 000 ms for items queued by
                // addDiamondBroadcast; onBroadCastNotify cancels it if another item arrives first.
                handler.postDelayed(mTrueloveStarRunnable, time);
                break;
            case 4:
                // For bcType 4, key3 becomes 4 - 1 = 3 and key4 is fixed at "3".
                HIIDO_CHANNEL_PROPERTY.putString("key2", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(bcItem.bcType - 1));
                HIIDO_CHANNEL_PROPERTY.putString("key4", "3");
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51030", "0001", HIIDO_CHANNEL_PROPERTY);
                // Gold red packet: banner type 1, level 3.
                showRedPacketBroadcast(fromName, toNick, sid, 1, 3);
                break;
            case 5:
                // For bcType 5, key3 becomes 5 - 2 = 3 as well, with key4 fixed at "4", so only
                // key4 separates the two red packet kinds.
                HIIDO_CHANNEL_PROPERTY.putString("key2", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(bcItem.bcType - 2));
                HIIDO_CHANNEL_PROPERTY.putString("key4", "4");
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51030", "0001", HIIDO_CHANNEL_PROPERTY);
                // Diamond red packet: banner type 2, level 4.
                showRedPacketBroadcast(fromName, toNick, sid, 2, 4);
                break;
            case 6:
                if(MLog.isLogLevelAboveDebug()) MLog.debug("broadcastDebug", "zhouxing come on@@@ weekStarSpannable::" + weekStarSpannable);
                // Hands back whatever week-star text onWeekStarBrocastNotify stored last; this
                // item carries no text of its own.
                PluginBus.INSTANCE.get().post(new IWeekStarClient_onBackWeekStarBroadcast_EventArgs(weekStarSpannable));
                break;
            case 7:
                // The hour-rank banner shows the top ASID channel rather than the item's sid.
                showHourRankBroadcast(fromName, topASid);
            case 100:
                // Plays only when the item's map carries an SVGA or Y2A path.
                showCommonY2aAnimation(extendInfo, item);
                break;
            default:
                break;
        }

        // Only the star-task case reaches this. The banner is brought above the animation views,
        // shown and its level stored, and the light sweep is posted so it runs on a later message,
        // after show().
        if (needRootViewShow) {
            mRoot.bringToFront();
            show();
            bcLevel = level;
            handler.post(lightAnimTask);
        }
    }

    /**
     * 获取Svga广播的span
     * @param level 广播等级
     * @param nick 昵称
     * @param giftUrl 礼物图标
     * @param countInfo 数量信息
     * @param width 礼物宽度
     * @param height 礼物高度
     * @param defalutImgResId 默认图
     * @param toNick 接受人
     * @return
     */
    private SpannableString getGiftSpannableString(int level, String nick, final String giftUrl, String countInfo, final int width, final int height, int defalutImgResId, String toNick) {
        // Both names are limited to 7 characters, and null becomes empty. The text is laid out as
        // a space, the sender, " 送给 ", the receiver, " gift " and the count, so the receiver
        // starts at sender length + 5. With sender "abcde" and receiver "xyz", the sender span
        // covers 1..6 and the receiver span 10..13; the count colour covers everything from index
        // 1, and the name and verb spans are set over it.
        if (nick == null) {
            nick = "";
        }

        if(toNick == null) {
            toNick = "";
        }

        if (nick.length() >= 7) {
            nick = nick.substring(0, 7);
        }

        if(toNick.length() >= 7) {
            toNick = toNick.substring(0,7);
        }

        final String txtString = " " + nick + " 送给 " + toNick + " gift " + countInfo;

        final SpannableString sp = new SpannableString(txtString);

        // Colours stay 0 for levels outside 2 to 4; showSvgaBroadcast raises lower levels to 2
        // before calling.
        int nameColor = 0;
        int sendTxtColor = 0;
        int countInfoColor = 0;
        if(level == 2) {
            nameColor = ct.getResources().getColor(R.color.sender_color_3);
            sendTxtColor = ct.getResources().getColor(R.color.send_txt_color_3);
            countInfoColor = ct.getResources().getColor(R.color.countinfo_color_3);
        } else if(level == 3) {
            nameColor = ct.getResources().getColor(R.color.sender_color_2);
            sendTxtColor = ct.getResources().getColor(R.color.send_txt_color_2);
            countInfoColor = ct.getResources().getColor(R.color.countinfo_color_2);
        } else if(level == 4) {
            nameColor = ct.getResources().getColor(R.color.sender_color_1);
            sendTxtColor = ct.getResources().getColor(R.color.send_txt_color_1);
            countInfoColor = ct.getResources().getColor(R.color.countinfo_color_1);
        }
        sp.setSpan(new ForegroundColorSpan(countInfoColor), 1, txtString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(nick.length() > 0) {
            sp.setSpan(new ForegroundColorSpan(nameColor), 1, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(toNick.length() > 0) {
            sp.setSpan(new ForegroundColorSpan(nameColor), nick.length() + 5, nick.length() + 5 + toNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //将送给颜色设置一下
        Pattern p = Pattern.compile("送给");
        // Every match is coloured, so a sender or receiver name containing the same two characters
        // is coloured too.
        Matcher m = p.matcher(txtString);
        while (m.find()) {
            sp.setSpan(new ForegroundColorSpan(sendTxtColor), m.start(), m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //以下添加礼物图标
        Pattern p1 = Pattern.compile("gift");
        // The word "gift" in the text is a slot for the icon; every match gets an image span,
        // including one inside a name.
        Matcher m1 = p1.matcher(txtString);

        final ImageConfig config = new ImageConfig(width, height);
        // A cache hit gives the real icon at once. On a miss the default drawable is used now and
        // the icon is fetched in the background; when it arrives it is cached under the same size
        // config, laid over the same ranges, and the combo view is told to redraw.
        BitmapDrawable giftDrawable = ImageLoader.getBitmapFromCache(giftUrl, config);
        if(giftDrawable == null) {
            giftDrawable = ImageUtil.getBitmapDrawableFromResource(width, height, defalutImgResId); // 获取默认礼物
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), giftUrl, new ImageLoader.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if(bitmap != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                        ImageLoader.addBitmapToCache(giftUrl, bitmapDrawable, config);
                        bitmapDrawable.setBounds(0, 0, width, height);
                        // A fresh matcher is needed because m1 below will already have run to the
                        // end; the new image span is added on top of the default one set earlier.
                        Matcher m = p1.matcher(txtString);
                        while (m.find()) {
                            sp.setSpan(new ImageSpan(bitmapDrawable,ImageSpan.ALIGN_BOTTOM),m.start(),m.end(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // onPause or a swipe may have removed the view before the load finished.
                        if (null != bcAnimationView) {
                            bcAnimationView.updateBannerSpan(sp);
                        }
                    }
                }

                @Override
                public void onLoadFailed(Exception exception) {

                }
            });
        }
        // ImageSpan draws using the drawable's bounds, so they are fixed to the requested size
        // first.
        giftDrawable.setBounds(0, 0, width, height);
        while (m1.find()) {
            sp.setSpan(new ImageSpan(giftDrawable, ImageSpan.ALIGN_BOTTOM), m1.start(), m1.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sp;
    }

    /**
     * Returns 8 000 ms for every level.
     */
    private long getBCShowTime(int level) {
        long time = 8;
        return time * 1000;
    }

    /**
     * Adds one image per decimal digit, taking digits from the lowest and inserting each at index
     * 0 so they read left to right. For 305 the digits come out as 5, 0, 3 and end up as 3, 0, 5.
     * Zero or a negative number adds nothing, and res must hold an image for each digit from 0 to
     * 9.
     */
    private void addImageNumberTextInLayout(LinearLayout vp, int[] res, int num) {
        int n = num % 10;
        int i = 0;
        while (num > 0) {
            RecycleImageView image = new RecycleImageView(ct);
            ImageLoader.loadImageResource(res[n], image, ImageConfig.fullImageConfig());
            image.setVisibility(View.VISIBLE);
            vp.addView(image, 0, lps);
            num = num / 10;
            n = num % 10;
            i++;
        }
    }

    /**
     * Cached params for the banner in portrait and landscape. Each is built once, so the top
     * margin is fixed at first use except where onJoinChannelSuccess changes it on the shared
     * instance.
     */
    protected RelativeLayout.LayoutParams pp;
    protected RelativeLayout.LayoutParams ll;

    /**
     * Builds the portrait params on the first call, with a 56dp top margin for official programs
     * and 48dp otherwise; this reads the current channel's top sid, which must be present. When
     * the banner is already inflated, it also makes the inner root fill the width.
     */
    protected ViewGroup.LayoutParams getPortraitLayout() {
        if (pp == null) {
            pp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            boolean isOffcial = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).isOfficialProgram(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
            if (isOffcial) {
                pp.topMargin = (int) ResolutionUtils.convertDpToPixel(56, ct);
            } else
                pp.topMargin = (int) ResolutionUtils.convertDpToPixel(48, ct);
        }
        if (llRoot != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llRoot.getLayoutParams();
            llRoot.setMinimumWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        return pp;
    }

    /**
     * Landscape counterpart of getPortraitLayout with the same margin rule; here the inner root
     * wraps its content with a minimum width of 320dp.
     */
    protected ViewGroup.LayoutParams getLandscapeLayout() {
        if (ll == null) {
            ll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            boolean isOffcial = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).isOfficialProgram(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
            if (isOffcial) {
                ll.topMargin = (int) ResolutionUtils.convertDpToPixel(56, ct);
            } else
                ll.topMargin = (int) ResolutionUtils.convertDpToPixel(48, ct);
        }
        if (llRoot != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llRoot.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            llRoot.setMinimumWidth((int) ResolutionUtils.convertDpToPixel(320, ct));
        }

        return ll;
    }

    private String getTargetDesc(String desc, String name, String shortChId, String left) {
        if (!isLandscape && name.length() >= 7) {
            name = name.substring(0, 7);
        }
        String s = desc.replace("[name]", name).replace("[short_chId]", shortChId);
        if (left != null) {
            s = s.replace("[left]", left);
        }
        if (s.contains("yy://")) {
            s = s.substring(0, s.indexOf("yy://"));
        }
        return s;
    }

    /**
     * Queues a bcType 7 item for 8 000 ms with level 0 and empty text, carrying the sub-channel
     * and the top ASID that showHourRankBroadcast displays.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onHourRankBC(IRichTopClient_onHourRankBC_EventArgs busEventArgs) {
        String nickName = busEventArgs.mNickName;
        long topASid = busEventArgs.mTopASid ;
        long sid = busEventArgs.mSid;
        long ssid = busEventArgs.mSsid;
        MLog.info(TAG, "onHourRankBC n=" + nickName + ",s=" + sid + ",as=" + topASid);
        Map<String, String> extendInfo = new HashMap<String, String>();
        BCItem entity = new BCItem(nickName, 0, 0, 0, 0, sid, 7, "", "", extendInfo);
        entity.time = 8000;
        entity.ssid = ssid;
        entity.topAsid = topASid;
        BroadCastMessageMananer.newInstance().addBroadCastEntity(entity);

    }

    /**
     * Unpacks the bus event and delegates; unlike the other bus handlers that call initView, it is
     * not marked synchronous.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onComboAllChannelNotify(IGiftClient_onComboAllChannelNotify_EventArgs busEventArgs) {
        String fromNick = busEventArgs.mFromNick;
        int type = busEventArgs.mType;
        int num = busEventArgs.mNum;
        int comboNum = busEventArgs.mComboNum;
        int comboLevel = busEventArgs.mComboLevel;
        int shortCh = busEventArgs.mShortCh;
        int bcType = busEventArgs.mBcType;
        String toNick = busEventArgs.mToNick;
        long toUid = busEventArgs.mToUid;
        Map<String, String> extendInfo = busEventArgs.mExtendInfo;

        onComboAllChannelNotify(fromNick, type, num, comboNum, comboLevel, shortCh, bcType, toNick, toUid, extendInfo);
    }

    /**
     * First makes sure the banner is inflated, dropping the event if that fails, then builds the
     * display text and queues the item. A null map or bcType 0 leaves the text empty, and bcType 2
     * and 3 store the map for the fan-group upgrade and the star task. Types 4, 5 and 6 carry no
     * text, and every other type fills its desc template from the map. The red packet, week-star
     * and star-task handlers also enter here, passing -1 for fields they lack.
     */
    public void onComboAllChannelNotify(String fromNick, int type, int num, int comboNum, int comboLevel, int shortCh, int bcType, String toNick, long toUid, Map<String, String> extendInfo) {
        if (!initView()) {
            return;
        }
        MLog.info(TAG, "[]onComboAllChannelNotify nick: " + fromNick + " level: " + comboLevel + " sid: " + shortCh + " bcType: " + bcType + ",toNick::" + toNick, ",toUid" + toUid + ",extendInfo:" + extendInfo);
        String target = "";
        if (null != extendInfo && 0 != bcType) {
            //真爱团升段
            if (bcType == 2) {
                trueloveUpgrade = extendInfo;
                //真爱团升星任务
            } else if (bcType == 3) {
                trueloveStarTask = extendInfo;
            } else if (bcType != 4 && bcType != 5 && bcType != 6) {
                String name = extendInfo.get("name");
                String shortChId = extendInfo.get("ch_id");
                String left = extendInfo.get("left");
                String desc = extendInfo.get("desc");
                target = getTargetDesc(desc, name, shortChId, left);
            }

        }
        addDiamondBroadcast(fromNick, type, num, comboNum, comboLevel, shortCh, bcType, toNick, target, extendInfo);
    }


    /**
     * Fades the inner banner root in with the fade_in animation resource; the listener does
     * nothing.
     */
    private void fadeInLayout() {
        Animation animation = AnimationUtils.loadAnimation(ct, R.anim.fade_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llRoot.startAnimation(animation);
    }

    /**
     * Picks x in [0, 13.5) and finds the matching height on a circle of radius 13.5 (182.25 is
     * 13.5 squared). It then shifts by 13.5 and jitters each axis by up to 13.5. For x = 0 the
     * height is 13.5, giving a point with x in (0, 13.5] and y in [0, 13.5); every result lies
     * within a 27 by 27 box.
     */
    private PointF getRandomPointInCircle() {
        if (r == null) {
            r = new Random();
        }

        float x = r.nextFloat() * 13.5f;
        float y = (float) Math.sqrt(182.25 - x * x);
        PointF p = new PointF();
        p.x = 13.5f + x - r.nextFloat() * 13.5f;
        p.y = 13.5f - y + r.nextFloat() * 13.5f;
        return p;
    }

    /**
     * Mirror of fadeInLayout, using the fade_out resource.
     */
    private void fadeOutLayout() {
        Animation animation = AnimationUtils.loadAnimation(ct, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llRoot.startAnimation(animation);
    }

    /**
     * Moves the flash image horizontally; called on each frame of the light sweep.
     */
    private void updateIv(float x) {
        iv.setTranslationX(x);
    }

    /**
     * Starts a float animator over the given values. The field is replaced each time, so onDestory
     * can end only the latest animator.
     */
    private void anim(long duration, ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener listener, float... values) {
        animator = ValueAnimator.ofFloat(values).setDuration(duration);
        animator.addUpdateListener(updateListener);
        animator.addListener(listener);
        animator.start();
    }


    /**
     * Stores the new top channel for statistics and moves the banner to the margin for that
     * channel: 56dp for official programs and 48dp otherwise.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getInfo();
        if (!initView()) {
            return;
        }
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(channelInfo.topSid));

        boolean isOffcial = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).isOfficialProgram(channelInfo.topSid);
        // mRoot's params are the cached pp or ll instance, so this margin change also sticks for
        // later getPortraitLayout or getLandscapeLayout calls.
        RelativeLayout.LayoutParams rootLp = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        if (isOffcial) {
            rootLp.topMargin = (int) ResolutionUtils.convertDpToPixel(56, ct);
        } else
            rootLp.topMargin = (int) ResolutionUtils.convertDpToPixel(48, ct);
    }

    /**
     * Does nothing before inflation.
     */
    public void show() {
        if (mRoot != null) {
            mRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also hides the star-task section, which showBroadcast makes visible again only for bcType 3.
     */
    public void hide() {
        if (mRoot != null) {
            mRoot.setVisibility(View.INVISIBLE);
        }

        if (treasureStarTask != null) {
            treasureStarTask.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Before inflation, the stub's params are swapped so the inflated view inherits them. After
     * inflation, the banner params are swapped and both animation views get fresh params, centred
     * horizontally in landscape.
     */
    public void onOrientationChanges(boolean isLandscape) {
        this.isLandscape = isLandscape;
        if (mRoot == null) {
            if(isLandscape && stub != null) {
                stub.setLayoutParams(getLandscapeLayout());
            } else if(stub != null) {
                stub.setLayoutParams(getPortraitLayout());
            }
            return;
        }
        if(MLog.isLogLevelAboveDebug()) MLog.debug("broadcastDebug", "orientationChange come on::isLandscape::" + isLandscape);
        if (isLandscape) {
            mRoot.setLayoutParams(getLandscapeLayout());
            bcLayoutParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            bcLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (bcAnimationView != null) {
                bcAnimationView.setLayoutParams(bcLayoutParam);
            }
            if(broadcastAnimationView != null) {
                broadcastAnimationView.setLayoutParams(bcLayoutParam);
            }
        } else {
            mRoot.setLayoutParams(getPortraitLayout());
            bcLayoutParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            if (bcAnimationView != null) {
                bcAnimationView.setLayoutParams(bcLayoutParam);
            }
            if(broadcastAnimationView != null) {
                broadcastAnimationView.setLayoutParams(bcLayoutParam);
            }
        }
    }

    /**
     * Removes and destroys both animation views, which the next broadcast creates again. The
     * inflated banner and the queued items are left in place.
     */
    public void onPause() {
        if (null != bcAnimationView) {
            viewGroup.removeView(bcAnimationView);
            bcAnimationView.onDestroy();
            bcAnimationView = null;
        }
        if(null != broadcastAnimationView) {
            viewGroup.removeView(broadcastAnimationView);
            broadcastAnimationView.onDestroy();
            broadcastAnimationView = null;
        }
        isShowing = false;
    }

    /**
     * Full teardown of the animation views, the running animator, pending handler tasks, event
     * registration, the queue manager and the context reference. Clicks, and any method that
     * checks ct, return early afterwards.
     */
    public void onDestory() {
        if (null != bcAnimationView) {
            viewGroup.removeView(bcAnimationView);
            bcAnimationView.onDestroy();
            bcAnimationView = null;
        }
        if (null != broadcastAnimationView) {
            viewGroup.removeView(broadcastAnimationView);
            broadcastAnimationView.onDestroy();
            broadcastAnimationView = null;
        }
        if (null != animator && animator.isRunning()) {
            animator.end();
        }
        list.clear();
        isShowing = false;
        handler.removeCallbacksAndMessages(null);
        ICoreManagerBase.removeClient(this);
        if (null != broadcast) {
            broadcast.destroy();
        }
        ct = null;
        trueloveUpgrade = null;
        BroadCastMessageMananer.newInstance().onDisponse();
    }

    @BusEvent(sync = true)
    public void onQueryMobPushRsp(ITrueLoveClient_onQueryMobPushRsp_EventArgs busEventArgs) {
        long uid = busEventArgs.getUid();
        long anchorid = busEventArgs.getAnchorid();
        Map<String, String> extendInfo = busEventArgs.getExtendInfo();
        onQueryMobPushRsp(uid, anchorid, extendInfo);
    }

    /**
     * Handles the fan-group push reply. Type "3" is a level change: viewers who are not
     * live-broadcasting get the medal flag and background level, and a rise in level appends a
     * congratulation message to the channel chat and updates the cached level fields. Type "6"
     * becomes a bcType 3 star-task broadcast. Other types, an empty map or a missing type do
     * nothing.
     */
    public void onQueryMobPushRsp(long uid, long anchorid, Map<String, String> extendInfo) {
        if (!initView()) {
            return;
        }
        //查询真爱团升段的信息返回
        if (extendInfo == null || 0 >= extendInfo.size()) {
            return;
        }
        String type = extendInfo.get("type");
        if (TextUtils.isEmpty(type)) {
            return;
        }

        if ("3".equals(type)) {
            IMobileLiveCore iMobileLiveCore = ICoreManagerBase.getCore(IMobileLiveCore.class);
            if (!iMobileLiveCore.isLoginUserMobileLive()) {
                ICoreManagerBase.getCore(ITrueLoveCore.class).setMedalFlag(true);
                TreasureMedal.instance().setBgLevel(extendInfo.get("bglevel"));
            }

            int levelNew = StringUtils.safeParseInt(extendInfo.get("level"));
            int prevlevel = StringUtils.safeParseInt(extendInfo.get("prevlevel"));
            int bglevel = StringUtils.safeParseInt(extendInfo.get("showDuanweiLevel"));
            // With prevlevel 2 and level 3 a message is appended; an equal or lower level leaves
            // only the medal updates above.
            if (levelNew > prevlevel) {
                String duanweiName = TreasureMedal.instance().getTrueloveDuanweiName(levelNew);
                // The medal image is chosen by showDuanweiLevel, while the text uses the name of
                // the new level.
                TrueLoveMessage trueLoveMessage = trueLoveUpgrade(duanweiName, bglevel);
                ICoreManagerBase.getCore(IChannelLinkCore.class).appendChannelMsg(trueLoveMessage);
                if (TreasureMedal.getTrueLoveInfo() != null) {
                    TreasureMedal.getTrueLoveInfo().v5duanweiLv = String.valueOf(levelNew);
                    TreasureMedal.getTrueLoveInfo().showDuanweiLevel = String.valueOf(levelNew);
                }
            }
        } else if ("6".equalsIgnoreCase(type)) {
            String fromNick = "fromNick";
            int level = -1;
            int shortCh = -1;
            int bcType = 3;
            String toNick = "toNick";
            long toUid = 0;
            // The fixed names and -1 values only fill the fields; the star-task display reads its
            // data from extendInfo.
            onComboAllChannelNotify(fromNick, level, level, level, level, shortCh, bcType, toNick, toUid, extendInfo);
        }
    }

    /***
     * 民间传递-发红包
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onPRedPacketGoldBC(BroadcastClient_onPRedPacketGoldBC_EventArgs busEventArgs) {
        String nick = busEventArgs.mNick;
        String anchorNick = busEventArgs.mAnchorNick;
        Uint32 shortCid = busEventArgs.mShortCid;
        Uint32 topCid = busEventArgs.mTopCid;
        Uint32 subCid = busEventArgs.mSubCid;
        Map<String, String> extendInfo = busEventArgs.mExtendInfo;
        // Queued as bcType 4 with -1 for type, counts and level; the short channel id becomes the
        // item's sid and the click target.
        if (!initView()) {
            return;
        }
        //shortCh 代字段用于房间跳转，不是此处的房间id
        onComboAllChannelNotify(nick, -1, -1, -1, -1, shortCid.intValue(), 4, anchorNick, 0, extendInfo);
    }


    /***
     * 民间传递-发红包
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onPRedPacketDiamondBC(BroadcastClient_onPRedPacketDiamondBC_EventArgs busEventArgs) {
        String nick = busEventArgs.mNick;
        String anchorNick = busEventArgs.mAnchorNick;
        Uint32 shortCid = busEventArgs.mShortCid;
        Uint32 topCid = busEventArgs.mTopCid;
        Uint32 subCid = busEventArgs.mSubCid;
        Map<String, String> extendInfo = busEventArgs.mExtendInfo;
        // Queued as bcType 5 in the same way as the gold red packet.
        if (!initView()) {
            return;
        }
        //shortCh 代字段用于房间跳转，不是此处的房间id
        onComboAllChannelNotify(nick, -1, -1, -1, -1, shortCid.intValue(), 5, anchorNick, 0, extendInfo);
    }


    /***
     * 民间传递-发红包结果提醒
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onPRedPacketDiamondRemindBC(BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs busEventArgs) {
        String remindText = busEventArgs.mRemindText;
        Map<String, String> extendInfo = busEventArgs.mExtendInfo;
        onPRedPacketDiamondRemindBC(remindText, extendInfo);
    }

    /**
     * Shows the red packet result reminder over the host group, except to a user who is
     * live-broadcasting; ct must be an Activity here.
     */
    public void onPRedPacketDiamondRemindBC(String remindText, Map<String, String> extendInfo) {
        if (!initView()) {
            return;
        }
        if(ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        redPacketBroadcastTip.attach((Activity) ct);
        redPacketBroadcastTip.create(null, viewGroup);
        redPacketBroadcastTip.showTip(remindText);
    }

    /**
     * "1", "2" and "3" map to one, two and three stars; anything else, including null, falls back
     * to one star.
     */
    private String getTreasureStarTaskLevel(String level) {
        if ("1".equalsIgnoreCase(level)) {
            return "一星级";
        }

        if ("2".equalsIgnoreCase(level)) {
            return "二星级";
        }

        if ("3".equalsIgnoreCase(level)) {
            return "三星级";
        }

        return "一星级";
    }

    /**
     * On a vertical swipe, drops all pending broadcasts and destroys whichever animation views
     * exist; when neither exists, the queue is left untouched.
     */
    @BusEvent(sync = true)
    public void onSwipeVertical(ITouchComponentClient_onSwipeVertical_EventArgs busEventArgs) {
        if (!initView()) {
            return;
        }
        if (null != bcAnimationView) {
            if (list.size() > 0) {
                list.clear();
            }
            BroadCastMessageMananer.newInstance().onDisponse();
            viewGroup.removeView(bcAnimationView);
            bcAnimationView.onDestroy();
            bcAnimationView = null;
        }
        if (null != broadcastAnimationView) {
            if (list.size() > 0) {
                list.clear();
            }
            BroadCastMessageMananer.newInstance().onDisponse();
            viewGroup.removeView(broadcastAnimationView);
            broadcastAnimationView.onDestroy();
            broadcastAnimationView = null;
        }
    }

    /**
     * Builds the red packet banner text. If either name is null the sender becomes empty, both
     * names are cut to 7 characters, and the "red_packet_flag" slot is replaced by a 20dp red
     * packet image.
     */
    private SpannableString getRedPacketSpannableString(String nick, String anchorNick) {
        if (nick == null || anchorNick == null) {
            nick = "";
        }

        if (nick.length() >= 7) {
            nick = nick.substring(0, 7);
        }


        if(anchorNick != null && anchorNick.length() >= 7) {
            anchorNick = anchorNick.substring(0,7);
        }

        final String txtString = nick + "在" + anchorNick + "直播间任性狂撒巨额red_packet_flag 啦！";
        final SpannableString sp = new SpannableString(txtString);

        Pattern p1 = Pattern.compile("red_packet_flag");
        Matcher m1 = p1.matcher(txtString);
        final int width = (int) ResolutionUtils.convertDpToPixel(20, ct);//红包图标大小
        final int height = (int) ResolutionUtils.convertDpToPixel(20, ct);
        while (m1.find()) {
            BitmapDrawable bd = ImageUtil.getBitmapDrawableFromResource(width, height, R.drawable.red_packet_bg);
            bd.setBounds(0, 0, width, height);
            CustomImageSpan imageSpan = new CustomImageSpan(bd, 2);
            sp.setSpan(imageSpan, m1.start(), m1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sp;
    }


    /**
     * Creates the shared animation view on first use, adds it to the host and hooks the shared
     * click handler to its banner.
     */
    private void initBroadcast() {
        if(broadcastAnimationView == null) {
            broadcastAnimationView = new BroadcastAnimationView(ct);
            viewGroup.addView(broadcastAnimationView);
            if (broadcastAnimationView.getBanner() != null) {
                broadcastAnimationView.getBanner().setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Like initBroadcast, but on every call it binds the banner to a handler for this sid, so
     * clicks go through handleCommonBcClick rather than the current bcItem.
     */
    private void initBroadcastCommon(final long sid) {
        if (broadcastAnimationView == null) {
            broadcastAnimationView = new BroadcastAnimationView(ct);
            viewGroup.addView(broadcastAnimationView);
        }

        if (broadcastAnimationView.getBanner() != null) {
            broadcastAnimationView.getBanner().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCommonBcClick(sid);
                }
            });
        }
    }

    /**
     * Shows a common bcType 100 broadcast only when the map has an SVGA or Y2A path. The banner
     * text comes from the commonText that addDiamondBroadcast set, and the background from the
     * banner URL entry; if both paths are given, both animations play.
     */
    private void showCommonY2aAnimation(Map<String, String> extendInfo, BCItem item) { //show y2a animation
        if ((extendInfo != null) && (!StringUtils.isEmpty(extendInfo.get(CommonFuncNoticeController.KEY_ANIMATION_QUEUE_SVGA)) || !StringUtils.isEmpty(extendInfo.get(CommonFuncNoticeController.KEY_ANIMATION_QUEUE_Y2A)))) {
            initBroadcastCommon(item.sid);
            if (null != item.commonText) {
                SpannableString sp = new SpannableString(item.commonText);
                broadcastAnimationView.setBannerData(item.sid, sp, 100, 100, extendInfo.get(CommonFuncNoticeController.KEY_BANNER_BKG_URL));
            } else {
                SpannableString sp = new SpannableString("no common text");
                broadcastAnimationView.setBannerData(123456L, sp, 100, 100, extendInfo.get(CommonFuncNoticeController.KEY_BANNER_BKG_URL));
            }
            String y2aPath = extendInfo.get(CommonFuncNoticeController.KEY_ANIMATION_QUEUE_Y2A);
            if (!StringUtils.isEmpty(y2aPath)) {
                MLog.info("broadcastCommon", "play common y2a animation ! path=" + y2aPath);
                broadcastAnimationView.playCommonY2aAnimation(y2aPath);
            }

            String svgaPath = extendInfo.get(CommonFuncNoticeController.KEY_ANIMATION_QUEUE_SVGA);
            if (!StringUtils.isEmpty(svgaPath)) {
                MLog.info("broadcastCommon", "play common svga animation ! path=" + svgaPath);
                broadcastAnimationView.playCommonSvgaAnimation(svgaPath);
            }

            bcLayoutParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            if (isLandscape()) {
                bcLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            broadcastAnimationView.setLayoutParams(bcLayoutParam);

            broadcastAnimationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     *
     * @param nick 发送人
     * @param anchorName
     * @param sid
     * @param type
     * @param left
     */
    private void showHotballBroadcast(String nick, String anchorName, long sid, int type, String left) {
        // Builds the hot-ball or cherry blossom banner, and shows nothing if either name is null.
        // Styles 3 and 4 use a balloon message, with a remaining-box count when left is given.
        // Styles 5 and 6 need their Y2A file on disk; with no configured URL, a download already
        // running, or no local file yet, the method returns without showing, and in the last case
        // it starts the download so later broadcasts can play.
        String showStr = "";
        if ((null != nick) && (null != anchorName)) {
            // The sender keeps 8 characters and the anchor 7.
            if (nick.length() >= 8) {
                nick = nick.substring(0, 8);
            }
            if (anchorName.length() >= 7) {
                anchorName = anchorName.substring(0, 7);
            }
            if(type != 5 && type != 6) {
                if (left == null) {
                    showStr = nick + "在" + anchorName + "直播间送出浪漫热气球之约!";
                } else {
                    showStr = "      " + nick + "在" + anchorName + "直播间送出浪漫热气球之约！还有" + left + "个宝箱等着你来抢！";
                }
            } else {
                String sidStr = String.valueOf(sid);
                // Long channel ids are cut to 9 digits, so 1234567890 shows as 123456789.
                if(sidStr.length() > 9) {
                    sidStr = sidStr.substring(0, 9);
                }
                showStr = String.format("【%s】在频道【%s】送出浪漫奢华的浪漫樱花", nick, sidStr);

                String path;
                // Style 6 reads its animation URL from the "diamond" preference key and style 5
                // from "gold".
                if(type == 6) {
                    path = CommonPref.instance().getString("diamond");
                } else {
                    path = CommonPref.instance().getString("gold");
                }

                if(StringUtils.isEmpty(path)) {
                    MLog.info(TAG, "cherry_blossoms url is null!");
                    return;
                }

                if (TurnTableAnimationResManager.getInstance().urlIsInDownloadQueue(path)) {
                    MLog.info(TAG, "cherry_blossoms url is running download!");
                    return;
                }

                String y2afile = TurnTableAnimationResManager.getInstance().getY2AFilePath(path);

                if(StringUtils.isEmpty(y2afile)) {
                    MLog.info(TAG, "cherry_blossoms download res form net!");
                    TurnTableAnimationResManager.getInstance().download(path, "", false);
                    return;
                }
            }

            final SpannableString sp = new SpannableString(showStr);
            if(broadcastAnimationView == null) {
                initBroadcast();
            }

            // Style 3 is passed as (3, 5) and style 4 as (4, 4); styles 5 and 6 pass their own
            // style and a per-style code.
            if (type == 3) {
                broadcastAnimationView.setBannerData(sid, sp, 3, 5, null);
            } else if(type == 4){
                broadcastAnimationView.setBannerData(sid, sp, 4, type, null);
            } else {
                broadcastAnimationView.setBannerData(sid, sp, type, 5 == type ? 65281 : 65282, null);
            }
            broadcastAnimationView.play();

            bcLayoutParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            if(isLandscape()) {
                bcLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }

            broadcastAnimationView.setLayoutParams(bcLayoutParam);
            broadcastAnimationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     *
     * @param fromName
     * @param toNick
     * @param sid
     * @param type 1-金红包，2-钻石红包
     * @param level
     */
    private void showRedPacketBroadcast(String fromName, String toNick, long sid, int type, int level) {
        // Builds the red packet text, reuses or creates the shared animation view, passes the
        // banner type and level, plays it and centres it in landscape.
        SpannableString spannableString = getRedPacketSpannableString(fromName, toNick);
        if(broadcastAnimationView == null) {
            initBroadcast();
        }
        broadcastAnimationView.setBannerData(sid, spannableString, type, level, null);
        broadcastAnimationView.play();
        bcLayoutParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        if(isLandscape()) {
            bcLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        broadcastAnimationView.setLayoutParams(bcLayoutParam);
        broadcastAnimationView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the hour-rank message and shows it as a full-width banner 43dp from the top with a
     * channel line; fromName must be non-null. The name span runs from 2 to name length + 4 so it
     * covers the brackets, giving 2..6 for a 2-character name. The last span counts back from the
     * fixed 20-character tail and covers the 14th to 11th characters from the end, the three that
     * mean first place, so editing the tail moves it.
     */
    private void showHourRankBroadcast(final String fromName, final long topASid) {
        SpannableString spannableString = new SpannableString("恭喜【"
                + fromName
                + "】赢得小时榜第一名，成为本时段最火主播！");

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fff9d4")), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fbf438")), 2, fromName.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fbf438")), spannableString.length() - 14, spannableString.length() - 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if(broadcastAnimationView == null) {
            initBroadcast();
        }

        // The hour-rank banner uses type 2 and level 0.
        broadcastAnimationView.setBannerData(topASid, spannableString, 2, 0, null);

        bcLayoutParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                if(isLandscape()) {
                    bcLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
        broadcastAnimationView.setLayoutParams(bcLayoutParam);

        broadcastAnimationView.setVisibility(View.VISIBLE);
        // Only when the view exposes its inner banner is that banner resized, given the channel
        // text and animated; play() is not called on this path.
        BroadcastLinearLayout bannerView = broadcastAnimationView.getRealBanner();
        if (bannerView != null) {
            RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(broadcastAnimationView.getScreenWidth(), WRAP_CONTENT);
            bannerLayoutParams.topMargin = DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(), 43f);
            bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerView.setLayoutParams(bannerLayoutParams);

            SpannableString channelSpanStr = new SpannableString("频道："+ topASid);
            channelSpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f6f09c")), 0, channelSpanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            bannerView.setSid(channelSpanStr);

            broadcastAnimationView.playBannerAnimation();
        }
    }


    /**
     * Closes the red packet tip when the gift button is pressed with a view attached.
     */
    @BusEvent(sync = true)
    public void onGiftButtonClick(IGiftUIListener_onGiftButtonClick_EventArgs busEventArgs) {
        View view = busEventArgs.getView();
        if (!initView()) {
            return;
        }
        if (null == view) {
            return;
        }
        if (null != redPacketBroadcastTip) {
            redPacketBroadcastTip.hide();
        }
    }

    /**
     * Builds a chat message whose "medelIcon" slot is replaced by the anchor medal for bcLevel at
     * its natural size, using the same drawable for every match.
     */
    private TrueLoveMessage trueLoveUpgrade(String pre, int bcLevel) {

        TrueLoveMessage trueLoveMessage = new TrueLoveMessage();
        trueLoveMessage.channelMessageType = ChannelMessage.ChannelMsgType.TURE_LOVE_UPGRADE_TYPE;
        trueLoveMessage.text = "恭喜 珍爱团 升级至 " + pre + ",主播获得medelIcon认证";
        SpannableStringBuilder spannable = new SpannableStringBuilder(trueLoveMessage.text);
        int res = TreasureMedal.instance().getAnchordBigIconRes(bcLevel);
        BitmapDrawable bitmapDrawable = ImageLoader.getBitmapDrawableFromResource(res, ImageConfig.defaultImageConfig());
        Pattern p1 = Pattern.compile("medelIcon");
        Matcher m1 = p1.matcher(trueLoveMessage.text);
        CustomImageSpan imageSpanMedal = null;
        while (m1.find()) {
            bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
            imageSpanMedal = new CustomImageSpan(bitmapDrawable, 2);
            if (imageSpanMedal != null) {
                spannable.setSpan(imageSpanMedal, m1.start(), m1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        trueLoveMessage.spannable = spannable;
        return trueLoveMessage;
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onWeekStarBrocastNotify(IWeekStarClient_onWeekStarBrocastNotify_EventArgs busEventArgs) {
        long cid = busEventArgs.mCid;
        long subcid = busEventArgs.mSubcid;
        String anchordNick = busEventArgs.mAnchordNick;
        String iconUrl = busEventArgs.mIconUrl;
        String textInfo = busEventArgs.mTextInfo;
        Map<String, String> extendInfo = busEventArgs.mExtendInfo;
        onWeekStarBrocastNotify(cid, subcid, anchordNick, iconUrl, textInfo, extendInfo);
    }

    /**
     * Shortens the anchor name to 7 characters plus "...", so "abcdefghi" becomes "abcdefg...",
     * and ignores notices without text. cid is passed through its decimal string to an int, and
     * the result is stored for showBroadcast's bcType 6 case.
     */
    public void onWeekStarBrocastNotify(long cid, long subcid, String anchordNick, String iconUrl, String textInfo, Map<String, String> extendInfo) {
        if(!initView()) {
            return;
        }
        if(MLog.isLogLevelAboveDebug()) MLog.debug("broadcastDebug", "[onWeekStarBrocastNotify],cid::" + cid + ",anchordNick::" + anchordNick);
        if (!TextUtils.isEmpty(anchordNick) && anchordNick.length() > 7) {
            anchordNick = anchordNick.substring(0, 7) + "...";
        }

        if(TextUtils.isEmpty(textInfo)) {
            return;
        }
        String topsid = String.valueOf(cid);
        weekStarSpannable = weekStarSpannable(StringUtils.safeParseInt(topsid), anchordNick, iconUrl, textInfo, extendInfo);
    }

    /**
     * Fills "#cid#" and "#nick_name#", colours the text from index 1 and the name in its own
     * colour, then queues a bcType 6 item. An empty icon URL or a cached icon queues the item at
     * once. On a cache miss the default icon fills the "#icon_url#" slot, and the item is queued
     * only after the real icon loads; if loading fails, nothing is queued.
     */
    private SpannableString weekStarSpannable(final int cid, String anchordNick, final String iconUrl, String textInfo, Map<String, String> extendInfo) {
        String extend = textInfo.replaceAll("#cid#", cid + "");
        anchordNick = anchordNick == null ? "" : anchordNick;
        textInfo = extend.replace("#nick_name#", anchordNick);
        String nick = anchordNick;
        final String src = textInfo;
        final SpannableString sp = new SpannableString(src);
        int firstApart = ct.getResources().getColor(R.color.font_color_10);
        int nameColor = ct.getResources().getColor(R.color.social_color_10);
        sp.setSpan(new ForegroundColorSpan(firstApart), 1, src.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 昵称位置取自替换昵称之前的文本
        sp.setSpan(new ForegroundColorSpan(nameColor), extend.lastIndexOf("#nick_name#"), extend.lastIndexOf("#nick_name#") + anchordNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(TextUtils.isEmpty(iconUrl)) {
            if(MLog.isLogLevelAboveDebug()) MLog.debug("broadcastDebug", "[onWeekStarBrocastNotify],iconUrl empty::");
            onComboAllChannelNotify("weekstar_broadcast", -1, -1, -1,
                    -1, cid, 6, nick, 0, extendInfo);
            return sp;
        } else {
            if(MLog.isLogLevelAboveDebug()) MLog.debug("broadcastDebug","[onWeekStarBrocastNotify],iconUrl not empty::");
        }

        Pattern p1 = Pattern.compile("#icon_url#");
        Matcher m1 = p1.matcher(src);
        final int width = (int) ResolutionUtils.convertDpToPixel(16, ct);
        final int height = (int) ResolutionUtils.convertDpToPixel(16, ct);
        final ImageConfig config = new ImageConfig(width, height);
        BitmapDrawable giftDrawable = ImageLoader.getBitmapFromCache(iconUrl, config);
        if(giftDrawable == null) {
            giftDrawable = ImageUtil.getBitmapDrawableFromResource(width, height, R.drawable.lr_ic_default_gift);
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), iconUrl, new ImageLoader.BitmapLoadListener() {
                @Override
                public void onLoadFailed(Exception errorMsg) {
                    if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "[onErrorResponse],error::" + errorMsg);
                }

                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (null != bitmap) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                        ImageLoader.addBitmapToCache(iconUrl, bitmapDrawable, config);
                        bitmapDrawable.setBounds(0, 0, width, height);
                        Matcher m1 = p1.matcher(src);
                        while (m1.find()) {
                            sp.setSpan(new ImageSpan(bitmapDrawable, ImageSpan.ALIGN_BOTTOM), m1.start(), m1.end(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (MLog.isLogLevelAboveDebug())
                            MLog.debug("broadcastDebug", "[onWeekStarBrocastNotify],iconUrl not empty onRespone::");
                        onComboAllChannelNotify("weekstar_broadcast", -1, -1, -1,
                                -1, cid, 6, nick, 0, extendInfo);
                    }
                }
            });
        }else {
            if(MLog.isLogLevelAboveDebug()) MLog.debug("broadcastDebug", "else--[onWeekStarBrocastNotify],iconUrl not empty");
            onComboAllChannelNotify("weekstar_broadcast", -1, -1, -1,
                    -1, cid, 6, nick, 0, extendInfo);
        }
        giftDrawable.setBounds(0, 0, width, height);
        while (m1.find()) {
            sp.setSpan(new ImageSpan(giftDrawable, ImageSpan.ALIGN_BOTTOM), m1.start(), m1.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Reads the orientation from the current activity, which may differ from the isLandscape field
     * set by onOrientationChanges.
     */
    private boolean isLandscape() {
        Activity activity = YYActivityManager.INSTANCE.getCurrentActivity();
        return ActivityUtilKt.isLandScape(activity);
    }
}
