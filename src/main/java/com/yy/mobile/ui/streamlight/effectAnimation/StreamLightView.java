/*
 * Plays a gift "stream light" banner. runAnimation fills the banner from a gift item, places a
 * separately attached digit row and star in the parent RelativeLayout, and reveals the content 200
 * ms later. Grade 0 gifts count combos: scaleAnimator pops the digits, then onAnimEnd and
 * delayRunnable check the listener's small-banner queue. They either add the next amount or fade
 * the banner out after about 800 ms with no new step. Higher grades sweep a mask in, run the
 * staged bigStreamLightRunnable and end on a timer. Every delay runs on one main-looper handler,
 * and the callbacks share areaStateArray, animationTimes, giftNumber and delayTimeCount, which
 * fadeOutLayout and stopInShow reset.
 */
package com.yy.mobile.ui.streamlight.effectAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IStreamLightClient_playStreamLightInfo_EventArgs;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.streamlight.EntIdentityIconSet;
import com.yy.mobile.ui.streamlight.StreamLightController;
import com.yy.mobile.ui.streamlight.StreamLightListener;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.GiftContainer;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Extends View but draws nothing of its own; what is seen is mRootView, handed out by
 * getStreamLightRootView, plus the digit row and star added to the parent given to the
 * constructor.
 */
public class StreamLightView extends View {
    private static final String TAG = "StreamLightView";

    /**
     * Grades 0 through 6 pass initItem's range check; runAnimation clamps grades above 6 down to
     * 6.
     */
    private static final int MaxGiftLevel = 7;

    /**
     * Offset in pixels added to the reference view's screen x for the grade 0 digit row, so the
     * row starts 50 px left of that point.
     */
    private static final int General_Margin_Left = -50;

    /**
     * Offset in pixels for the digit row of grades above 0, placing it 10 px right of the
     * reference view's screen x.
     */
    private static final int BigStreamLight_Margin_left = 10;

    /**
     * Added with parentBottom and extendMarginBottom to the grade 0 digit row's bottom margin in
     * dp when anchored to the bottom; parentBottom 40 with no extra margin gives 52 dp.
     */
    private static final int General_Left_Move = 12;

    /**
     * Same bottom-margin addend for grades above 0, giving 46 dp in the example of parentBottom 40
     * and no extra margin.
     */
    private static final int BigStreamLight_Move = 6;

    private static final int StarMargin_Left = 250;

    /**
     * Added to parentBottom and extendMarginBottom for the star's bottom margin in dp, so the star
     * sits 10 dp lower than parentBottom alone would place it.
     */
    private static final int StarMargin_Offset = -10;

    /**
     * Number of steps the mask sweep is split into when phoneType is 1.
     */
    private static final float MIDEVALUTORTIMES = 10.0f;

    /**
     * Step count for any other non-zero phoneType, so the sweep moves in smaller increments.
     */
    private static final float HIGHTEVALUTORTIMES = 24.0f;

    /**
     * Upper bound for the shown combo count; it keeps the count to at most five digits, matching
     * the five digit image views.
     */
    private final int maxGeneralGiftCount = 99999;

    /**
     * Idle budget in ms for a grade 0 banner: delayRunnable adds delayTime per tick and hides the
     * banner once the total reaches this value.
     */
    private final int generalStreamLightDelayTime = 800;

    /**
     * Added in dp to parentMargin.top for the digit row's top margin when anchored to the top.
     */
    private final int topOffsetValue = 19;

    private Context mContext;

    /**
     * Shared with the owner: runAnimation writes index into slot pos, and fadeOutLayout and
     * stopInShow write 0 back.
     */
    protected int[] areaStateArray; // 动画状态记录数组

    /**
     * Set on each run by runAnimation, 200 ms for grade 0 and 1100 ms otherwise; the idle tick and
     * the end timers are all derived from it.
     */
    protected int delayTime = 1000; // 延迟时间

    private View mRootView;

    private RecycleImageView streamlightBg;

    private ImageView maskArea;

    private Paint maskPaint;

    private Rect parentMargin = new Rect();

    private RecycleImageView imgGiftIcon, nobleIcon;

    private TextView tvNickName, tvGiftName;
    private TextView tvPaosaoTeam;

    private TextView mArenaSupprotTxv;
    private ImageView mArenaTeamImg;
    private View mArenaLayout;

    private PorterDuffXfermode dstInMode;

    private Bitmap bitmap;

    private Canvas canvas;

    /**
     * 240 dp converted to pixels in the constructor; the sweep moves the mask from -maskWidth to
     * 0.
     */
    int maskWidth = 0;

    int maskHeight = 0;

    /**
     * Step count of the current sweep, also used as the end value of its ValueAnimator.
     */
    float evalutorTimes = 0;

    private LinearLayout numberLayout;

    private RelativeLayout numberLayoutParent;

    /**
     * Owner-assigned id written into areaStateArray and passed back through endAnimation.
     */
    private int index;

    /**
     * Slot of areaStateArray claimed by the current run, cleared to 0 when the banner finishes.
     */
    private int tagIdx;// tag序列过滤处理

    /**
     * Combo count currently drawn in the digit row.
     */
    private int giftNumber = 0;
    /**
     * Count of combo steps already shown in the current grade 0 run; the first amount counts as 1,
     * and every end path resets it to 1.
     */
    private int animationTimes = 1;

    /**
     * Milliseconds accumulated by delayRunnable without a new combo step; reset to 0 whenever a
     * step plays or the banner ends.
     */
    private int delayTimeCount = 0;

    private LinearLayout.LayoutParams plusLp;

    private GiftContainer.GiftItem giftItem;

    private Handler handler = null;

    private Runnable delayRunnable = null;

    private StreamLightListener streamLightListener;

    private AnimationSet set;

    private ValueAnimator animator;

    private RelativeLayout.LayoutParams numberLp;

    private RelativeLayout.LayoutParams starLp;

    private HashMap<String, LinkedList<RecycleImageView>> numberLinkedMap =
            new HashMap<String, LinkedList<RecycleImageView>>();

    private TextView bigStreamLightNumber;

    private RecycleImageView bigStreamLightTipText;

    private View vNumberlayoutReference;

    private RecycleImageView starIv;

    private int addOffsetMove = 0;

    /**
     * Stage marker for bigStreamLightRunnable: the values 100, 300 and 500 select its three steps.
     */
    private int timeCount = 100;

    private Runnable bigStreamLightRunnable;

    private int roundRadus = 0;

    /**
     * Last mask offset applied by the sweep, so the translation is only set when the quantized
     * step changes.
     */
    private int oldEvalutorValue = 0;

    /**
     * Set by updateInfo when the sender's noble grade maps to an icon; the show paths reveal
     * nobleIcon only when it is true.
     */
    private boolean isNeedNobleIcon = false;

    private boolean mIsNeedShowArenaTeam; // 是否需要显示擂台

    private int bigSLComboSendNumber = 0; // 上次展示的大礼物连击数，不同时才更新连击数字UI

    private IntEvaluator mIntEvaluator;

    private int maskOffsetMove = 5;

    private boolean isLandscape = false;

    /**
     * True pins the digit row and star to the parent's top, false to its bottom.
     */
    private boolean anchorPoint;

    private RecycleImageView plusXImageView;

    /**
     * Digit slots from left to right; setCombo_number fills one slot per character of the number.
     */
    private RecycleImageView[] numberImageViews = new RecycleImageView[5]; // 默认注册5位数

    private int extendMarginBottom = 0; // 额外的bottom边距

    /**
     * Posted after a sweep ends to hide the mask again.
     */
    private Runnable hideMask = new Runnable() {
        @Override
        public void run() {
            maskArea.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Hides the star 400 ms after it was shown.
     */
    private Runnable hideStartIv = new Runnable() {
        @Override
        public void run() {
            if (starIv != null) {
                starIv.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Runs onAnimEnd when posted; stopInShow removes it from the handler.
     */
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            onAnimEnd();
        };
    };

    /**
     * Posted 200 ms after runAnimation. Grade 0 reveals the banner at once and starts the first
     * digit pop; other grades go through streamLightFadeIn. Afterwards it may post a play-info
     * event on the plugin bus.
     */
    private Runnable delayShowStreamLightTast = new Runnable() {

        @Override
        public void run() {
            // giftItem here is the item stored at the end of runAnimation.
            if (giftItem.grade == 0) {
                tvNickName.setVisibility(View.VISIBLE);
                tvGiftName.setVisibility(mIsNeedShowArenaTeam ? View.INVISIBLE : View.VISIBLE);
                mArenaLayout.setVisibility(mIsNeedShowArenaTeam ? View.VISIBLE : View.INVISIBLE);
                imgGiftIcon.setVisibility(View.VISIBLE);
                streamlightBg.setVisibility(View.VISIBLE);
                if (isNeedNobleIcon) {
                    nobleIcon.setVisibility(View.VISIBLE);
                }
                setCombo_number(getGiftNumber(), numberLayout,false);
                scaleAnimator();
            } else {
                streamLightFadeIn();
            }

            // Only paid gifts are reported, and only when the listener asks for it. The price is
            // the paid config item's price (0 when null), 0 for other config types, while a
            // prepaid item returns without posting; a price of 100 posts, 101 does not.
            if(streamLightListener !=null && streamLightListener.isNeedSLNotify() && giftItem.isPaid){
                int price = 0;
                GiftConfigItemBase itemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(giftItem.type);
                if (itemBase instanceof GiftConfigParser.PaidGiftConfigItem) {
                    GiftConfigParser.PaidGiftConfigItem paidGiftConfigItem = (GiftConfigParser.PaidGiftConfigItem) itemBase;
                    price = paidGiftConfigItem.price == null ? 0 : paidGiftConfigItem.price.intValue();
                } else if (itemBase instanceof GiftConfigParser.PrePaidGiftConfigItem) {
                    return;
                }

                if(price<=100){
                    PluginBus.INSTANCE.get().post(new IStreamLightClient_playStreamLightInfo_EventArgs(giftItem));
                }
            }
        }
    };

    /**
     * Inflates the banner, looks up its views and builds the digit row and star views that
     * runAnimation later attaches to streamLightParent. Both layout params start aligned to the
     * parent's top or bottom according to anchorPoint. The handler uses the main looper, so every
     * delayed callback below runs on the UI thread.
     */
    public StreamLightView(Context context, RelativeLayout streamLightParent,
            int extendMarginBottom, boolean anchorPoint) {
        super(context);
        mContext = context;
        this.extendMarginBottom = extendMarginBottom;
        this.anchorPoint = anchorPoint;
	// Sizes are given in dp and converted to pixels once here.
	roundRadus = (int)ResolutionUtils.convertDpToPixel(25f,getContext());
	maskWidth = (int) ResolutionUtils.convertDpToPixel(240f, getContext());
	maskHeight = (int) ResolutionUtils.convertDpToPixel(40f,getContext());
        numberLayoutParent = streamLightParent;
        // Inflated with no parent, so nothing is attached here; getStreamLightRunnable's views
        // live inside it and getStreamLightRootView hands it out.
        mRootView = LayoutInflater.from(context).inflate(R.layout.ent_streamlight_corelink_layout, null);
        streamlightBg = (RecycleImageView) mRootView.findViewById(R.id.streamlight_bg);
        maskArea = (ImageView) mRootView.findViewById(R.id.mask_area);
        tvNickName = (TextView) mRootView.findViewById(R.id.general_nickName_item);
        tvGiftName = (TextView) mRootView.findViewById(R.id.general_giftName_item);
        imgGiftIcon = (RecycleImageView) mRootView.findViewById(R.id.general_gift_icon);
        nobleIcon = (RecycleImageView) mRootView.findViewById(R.id.noble_icon);
        tvPaosaoTeam = (TextView) mRootView.findViewById(R.id.paosao_icon);
        mArenaSupprotTxv = (TextView) mRootView.findViewById(R.id.arena_supprot);
        mArenaTeamImg = (ImageView) mRootView.findViewById(R.id.arena_team);
        mArenaLayout = mRootView.findViewById(R.id.arena_layout);
        bigStreamLightNumber = (TextView) mRootView.findViewById(R.id.bigStreamLight_number);
        bigStreamLightTipText = (RecycleImageView) mRootView.findViewById(R.id.bigStreamLight_tip_text);
        vNumberlayoutReference = mRootView.findViewById(R.id.v_numberlayout_reference);

        // The star is created here but only added to the parent by runAnimation once a grade above
        // 0 runs.
        starIv = new RecycleImageView(context);
        starIv.setId(R.id.streamlight_star_view_id);
        ImageLoader.loadImageBackgroundResource(R.drawable.streamlight_star_spark, starIv,
                ImageConfig.defaultImageConfig());

        // Holds the plus sign and digit images; its children are created the first time
        // runAnimation attaches it.
        numberLayout = new LinearLayout(context);
        numberLayout.setId(R.id.streamlight_number_layout_id);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        numberLayout.setLayoutParams(lp);
        numberLayout.setOrientation(LinearLayout.HORIZONTAL);

        numberLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (anchorPoint) {
            numberLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            numberLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        starLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (anchorPoint) {
            starLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            starLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        plusLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        // Single handler for every delay in this class; stopInShow removes specific runnables and
        // deInit clears it entirely.
        handler = new SafeDispatchHandler(Looper.getMainLooper());
        // Idle tick for grade 0 banners and end timer for other grades. For grade 0, each run adds
        // delayTime (200 ms) to delayTimeCount; at 200, 400 and 600 it checks the sender's queue
        // for more combo steps, and at 800 it hides the banner, so the banner stays about 800 ms
        // after its last step.
        delayRunnable = new Runnable() {

            @Override
            public void run() {
		// Any other grade, or no item, ends the banner on the first tick, which makes this
		// runnable the end timer for big stream lights.
		if(giftItem ==null || giftItem.grade!=0){
			hideGiftStream();
			handler.removeCallbacks(this);
			return;
		}
                delayTimeCount = delayTimeCount + delayTime;

                if (delayTimeCount < generalStreamLightDelayTime) {
                    String key = giftItem.getCachedKey();
                    GiftContainer.GiftItem tempItem = null;
                    if (streamLightListener != null) {
                        // The flag selects the listener's queue for the logged-in user's own gifts
                        // or for everyone else's; every queue call in this class uses the same
                        // split.
                        if (giftItem.fromUid == LoginUtil.getUid()) {
                            tempItem = streamLightListener.getSmallSLQueue(key, true);
                        } else {
                            tempItem = streamLightListener.getSmallSLQueue(key, false);
                        }
                    }
                    if (tempItem != null) {
                        // No new step yet: ask the listener to poll, then check again after
                        // delayTime while keeping the accumulated idle time.
                        if (tempItem.shouldShowNum <= animationTimes) {
                            if (streamLightListener != null) {
                                streamLightListener.pollStreamLight();
                            }
                            handler.postDelayed(this, delayTime);
                            return;
                        } else {
                            // A new step is due: restart the idle budget, drop any pending copy of
                            // this runnable and play the step; the pop's end leads back through
                            // onAnimEnd.
                            delayTimeCount = 0;
                            handler.removeCallbacks(this);
                            animationTimes++;
                            Integer value = tempItem.firstNum;

                            // 当值存在的时候
                            if (giftItem.numList.size() > 0) {
                                // Only the first key of numList is checked. When it equals the new
                                // step number, its amount replaces firstNum for this step, is
                                // written back as the queue item's firstNum for later steps, and
                                // the entry is removed. Example: firstNum 1 and numList {3: 10}
                                // add 1 at step 2, then 10 at step 3.
                                Integer valueKey = giftItem.numList.keySet().iterator().next();
                                if (valueKey.intValue() == animationTimes) {
                                    value = giftItem.numList.get(animationTimes);
                                    if (streamLightListener != null) {
                                        if (giftItem.fromUid == LoginUtil.getUid()) {
                                            streamLightListener.getSmallSLQueue(key, true).firstNum = value;
                                        } else {
                                            streamLightListener.getSmallSLQueue(key, false).firstNum = value;
                                        }
                                    }
                                    giftItem.numList.remove(valueKey);
                                }
                            }



                            // Adds the step amount and caps the total; for example 99998 plus 5
                            // shows 99999.
                            int tempNumber = getGiftNumber() + value.intValue();
                            if (tempNumber > maxGeneralGiftCount) {
                                setGiftNumber(maxGeneralGiftCount);
                            } else {
                                setGiftNumber(tempNumber);
                            }

                            scaleAnimator();
                        }
                    } else {
                        // The queue has no item for this key: keep ticking until the budget runs
                        // out.
                        handler.postDelayed(this, delayTime);
                    }
                } else {
                    // The 800 ms budget passed without a new step, so the banner ends.
                    delayTimeCount = 0;
                    hideGiftStream();
                    handler.removeCallbacks(this);
                }
            }
        };

        // 大礼物连击控制
        bigStreamLightRunnable = new Runnable() {
            @Override
            public void run() {
                // Three stages 300 ms apart, chosen by timeCount: 100 reveals the banner text and
                // icons; 300 updates the x-count label if the count changed, then refreshes and
                // pops the digits; 500 flashes the star for 400 ms on non-zero phoneType and
                // returns to 100 for the next run.
                if (timeCount == 100) {
                    isBigStreamLight(giftItem.grade, true);
                    timeCount = 300;
                    handler.postDelayed(this, 300);
                } else if (timeCount == 300) {
                    // bigSLComboSendNumber holds the last shown num, so the label text is only
                    // rewritten when the count changes; the end paths reset it to 0.
                    if (giftItem.num != bigSLComboSendNumber) {
                        bigSLComboSendNumber = giftItem.num;
                        bigStreamLightNumber.setText("x" + String.valueOf(giftItem.num));
                        bigStreamLightNumber.setVisibility(View.VISIBLE);
                    }
                    if (getGiftNumber() > 99999) {
                        setGiftNumber(99999);
                    }
                    setCombo_number(getGiftNumber(), numberLayout,false);
                    // For grades above 0, the pop's onAnimEnd returns at once, so no combo loop
                    // follows.
                    scaleAnimator();
                    timeCount = 500;
                    handler.postDelayed(this, 300);
                } else if (timeCount == 500) {
                    if (BasicConfig.getInstance().phoneType != 0) {
                        starIv.setVisibility(View.VISIBLE);
                        handler.postDelayed(hideStartIv, 400);
                    }
                    timeCount = 100;
                    // Stops the cycle; streamLightFadeIn restarts it from stage 100.
                    handler.removeCallbacks(this);
                }
            }
        };

        mIntEvaluator = new IntEvaluator();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Must be set before runAnimation, which writes into the array.
     */
    public void setAreaStateArray(int[] areaStateArray) {
        this.areaStateArray = areaStateArray;
    }

    public View getStreamLightRootView() {
        return mRootView;
    }

    /**
     * Starts a banner for info in areaStateArray slot pos; setAreaStateArray must have been called
     * first. Until setGiftItem near the end, giftItem still holds the previous item, so the grade
     * and name checks below skip reloading backgrounds, texts and positions that did not change.
     * The content appears 200 ms later through delayShowStreamLightTast.
     */
    public void runAnimation(int pos, GiftContainer.GiftItem info, boolean isLandSpace) {
        isLandscape = isLandSpace;
        mRootView.setVisibility(View.VISIBLE);
        numberLayoutParent.setVisibility(View.VISIBLE);
        numberLayout.setVisibility(View.INVISIBLE);
        areaStateArray[pos] = index;
        tagIdx = pos;
        // Clamps the caller's item to grade 6 at most, keeping it inside initItem's range and the
        // effect arrays' indices.
        info.grade = Math.min(info.grade, 6);
        initItem(info);
        updateInfo(info);
        // Hides the text, icon and background until delayShowStreamLightTast or
        // bigStreamLightRunnable reveals them.
        isBigStreamLight(info.grade, false);
        if (null != info) {
            if (info.grade == 0) {
                String key = info.getCachedKey();
                if (streamLightListener != null) {
                    if (info.fromUid == LoginUtil.getUid()) {
                        // Tells the listener that this key's small banner is now running.
                        streamLightListener.runingStateChange(key, true, true);
                    } else {
                        streamLightListener.runingStateChange(key, false, true);
                    }
                }
                // Grade 0 ticks every 200 ms looking for new combo steps; other grades use 1100
                // ms, which sets their end timer.
                delayTime = 200;
            } else {
                delayTime = 1100;
            }
            if (info.grade == 0) {
                // Grade 0 starts from num, capped at 99999, while other grades show combo.
                setGiftNumber(Math.min(info.num, maxGeneralGiftCount));
            } else {
                setGiftNumber(info.combo);
            }
        }
        if (numberLayout != null) {
            // The digit row is attached to the parent only once; a found id means it is already
            // attached and only needs showing and repositioning.
            if (numberLayoutParent.findViewById(numberLayout.getId()) == null) {

                setLayoutParmasAnchor(numberLp, anchorPoint);
                if (anchorPoint) {
                    // For example, parentMargin.top 20 gives a top margin of 39 dp.
                    int top = parentMargin.top + topOffsetValue;
                    numberLp.topMargin = (int) ResolutionUtils.convertDpToPixel(top, mContext);
                    numberLp.bottomMargin = 0;
                } else {
                    numberLp.topMargin = 0;
                }
                if (info.grade == 0 && !anchorPoint) {
                    int bottom = parentBottom + General_Left_Move + extendMarginBottom;
                    numberLp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottom, mContext);
                } else if (!anchorPoint) {
                    int bottom = parentBottom + BigStreamLight_Move + extendMarginBottom;
                    numberLp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottom, mContext);
                }

                // The plus sign and five digit views are created only on the first attachment;
                // setCombo_number reuses them afterwards.
                plusXImageView = new RecycleImageView(mContext);
                ImageLoader.loadImageBackgroundResource(R.drawable.streamlight_vip_plus, plusXImageView,
                        ImageConfig.fullImageConfig());
                plusLp.gravity = Gravity.BOTTOM;
                numberLayout.addView(plusXImageView, plusLp);
                plusXImageView.setVisibility(View.INVISIBLE);
                for (int idx = 0; idx < 5; idx++) {
                    numberImageViews[idx] = new RecycleImageView(mContext);
                    ImageLoader.loadImageBackgroundResource(R.drawable.streamlight_white_0, numberImageViews[idx],
                            ImageConfig.fullImageConfig());
                    numberLayout.addView(numberImageViews[idx], plusLp);
                    numberImageViews[idx].setVisibility(View.INVISIBLE);
                }

                final int grade = info != null ? info.grade : 0;
                // Runs later on the UI thread, so the reference view's on-screen x is read after
                // pending layout rather than now. The row's left margin is that x in pixels plus
                // -50 for grade 0 or 10 otherwise; x 300 gives 250 or 310.
                vNumberlayoutReference.post(new Runnable() {

                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        int numberLayoutMarginLeft = (grade == 0 ? General_Margin_Left : BigStreamLight_Margin_left);
                        vNumberlayoutReference.getLocationOnScreen(pos);
                        numberLayoutMarginLeft = numberLayoutMarginLeft + pos[0];
                        numberLp.leftMargin = numberLayoutMarginLeft;
                        numberLayout.setLayoutParams(numberLp);
                    }
                });

                numberLayoutParent.addView(numberLayout, numberLp);
            } else {
                numberLayout.setVisibility(View.VISIBLE);
                // 如果当前传递进来的礼物级数与上一条流光的礼物级数不同，那么需要计算一次位置，
                // 如果完全结束了，那么也需要计算一次位置
                if ((null != giftItem && giftItem.grade != info.grade) || null == giftItem) {
                    // Same margin rules as the first attachment. The big-grade bottom margin is
                    // only rewritten when the previous item was grade 0 or missing, since that
                    // value is the same for every grade above 0.
                    setLayoutParmasAnchor(numberLp, anchorPoint);
                    if (anchorPoint) {
                        int top = parentMargin.top + topOffsetValue;
                        numberLp.topMargin = (int) ResolutionUtils.convertDpToPixel(top, mContext);
                        numberLp.bottomMargin = 0;
                    } else {
                        numberLp.topMargin = 0;
                    }
                    if (info.grade == 0 && !anchorPoint) {
                        int bottom = parentBottom + General_Left_Move + extendMarginBottom;
                        numberLp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottom, mContext);
                    } else if (!anchorPoint && (null != giftItem && giftItem.grade == 0 || null == giftItem)) {
                        int bottom = parentBottom + BigStreamLight_Move + extendMarginBottom;
                        numberLp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottom, mContext);
                    }

                }
                // Unlike the vertical margins, the left margin is recomputed on every run from the
                // reference view's current screen x.
                final int grade = info != null ? info.grade : 0;
                vNumberlayoutReference.post(new Runnable() {

                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        int numberLayoutMarginLeft = (grade == 0 ? General_Margin_Left : BigStreamLight_Margin_left);
                        vNumberlayoutReference.getLocationOnScreen(pos);
                        numberLayoutMarginLeft = numberLayoutMarginLeft + pos[0];
                        numberLp.leftMargin = numberLayoutMarginLeft;
                        numberLayout.setLayoutParams(numberLp);
                    }
                });
            }
        }

        if (starIv != null) {
            // The star is attached the first time a grade above 0 runs; grade 0 runs never add it.
            if (numberLayoutParent.findViewById(starIv.getId()) == null) {
                setLayoutParmasAnchor(starLp, anchorPoint);
                if (info.grade > 0) {
                    if (anchorPoint) {
                        starLp.topMargin = (int) ResolutionUtils.convertDpToPixel(parentMargin.top, mContext);
                        starLp.bottomMargin = 0;
                    } else {
                        int bottom = parentBottom + StarMargin_Offset + extendMarginBottom;
                        starLp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottom, mContext);
                        starLp.topMargin = 0;
                    }

                    vNumberlayoutReference.post(new Runnable() {

                        @Override
                        public void run() {
                            int[] pos = new int[2];
                            vNumberlayoutReference.getLocationOnScreen(pos);
                            // The star sits 50 px right of the reference view's screen x.
                            starLp.leftMargin = pos[0] + 50;
                            starIv.setLayoutParams(starLp);
                        }
                    });
                    numberLayoutParent.addView(starIv, starLp);
                }
            }
            // Hidden at the start of each run; only bigStreamLightRunnable's last stage or
            // starAnimation show it.
            starIv.setVisibility(View.INVISIBLE);
        }
        // 流光
        if ((null != giftItem && giftItem.grade != info.grade) || null == giftItem) {
            // Mask background chosen by grade, capped at the last array entry; it only changes
            // when the grade differs from the previous item's.
            int index = Math.min(info.grade, StreamLightController.streamlight_effect_mask.length - 1);
            maskArea.setBackgroundResource(StreamLightController.streamlight_effect_mask[index]);
            maskArea.setVisibility(View.INVISIBLE);
        }
        // From here on, giftItem is the new item, which the runnables read.
        setGiftItem(info);
        // The content reveal is delayed 200 ms after this setup.
        handler.postDelayed(delayShowStreamLightTast, 200);
    }

    /**
     * Fades view from transparent to opaque over duration; fillAfter keeps the view opaque once
     * the animation ends.
     */
    private void fadeInLayout(final int duration, final Animation.AnimationListener listener, final View view) {
        AlphaAnimation alphaAnimationIn = new AlphaAnimation(0f, 1f);
        alphaAnimationIn.setDuration(duration);
        alphaAnimationIn.setAnimationListener(listener);
        alphaAnimationIn.setFillAfter(true);
        view.startAnimation(alphaAnimationIn);
    }

    /**
     * Slides the mask from -maskWidth to 0 in 300 ms; at the end it hides the mask after 200 ms
     * and schedules delayRunnable at delayTime plus 200 ms.
     */
    private void playMaskTranslation() {
        maskArea.setTranslationX(-maskWidth);
        translateAnimator(maskArea, 300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                maskArea.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != handler) {
                    handler.postDelayed(hideMask, 200);
                    handler.postDelayed(delayRunnable, delayTime + 200);
                }
            }
        }, -maskWidth, 0);
    }

    /**
     * Starts a big-grade banner. On phoneType 0 there is no sweep, and delayRunnable ends the
     * banner delayTime plus 900 ms later (2000 ms with 1100). Otherwise the mask slides in over
     * 300 ms in evalutorTimes steps, and the sweep's end schedules hiding. On every path
     * bigStreamLightRunnable restarts from stage 100.
     */
    private void streamLightFadeIn() {
        if (BasicConfig.getInstance().phoneType == 0) {
            if (handler != null) {
                handler.postDelayed(delayRunnable, delayTime + 900);
            }
        } else if (animator != null && (animator == null || animator.isRunning())) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd streamLightFadeIn is two callbacks！");
            }
        } else {
            if (BasicConfig.getInstance().phoneType == 1) {
                evalutorTimes = MIDEVALUTORTIMES;
            } else {
                evalutorTimes = HIGHTEVALUTORTIMES;
            }
            maskArea.setTranslationX(-maskWidth);
            if (maskArea != null) {
                maskArea.setVisibility(View.VISIBLE);
            }
            anim(300, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 按evalutorTimes等分mask宽度计算位移，值变化时才更新
                    int value = (Integer) animation.getAnimatedValue();
                    // maskWidth * value is an int divided by a float, then truncated. With
                    // maskWidth 720 px and 10 steps the offsets go 72, 144 and so on, so at value
                    // 4 the mask sits at -432 and at value 10 at 0.
                    int evluatorValue = (int) (maskWidth * value / evalutorTimes);

                    if (evluatorValue != oldEvalutorValue) {
                        oldEvalutorValue = evluatorValue;

                        int posX = -maskWidth + evluatorValue;
                        maskArea.setTranslationX(posX);
                    }
                }
            }, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (null != handler) {
                        // The mask is hidden 100 ms after the sweep, and delayRunnable ends the
                        // banner 1300 ms after it when delayTime is 1100.
                        handler.postDelayed(hideMask, 100);
                        handler.postDelayed(delayRunnable, delayTime + 200);
                    }
                }
            }, 0, (int) evalutorTimes);
        }


        // Reset so the stage machine always begins with revealing the content.
        timeCount = 100;
        if (null != bigStreamLightRunnable) {
            handler.post(bigStreamLightRunnable);
        }
    }

    /**
     * Pops the star from scale 0 to 1 in 200 ms, showing it at the start and hiding it 400 ms
     * after the end.
     */
    private void starAnimation() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(starIv, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(starIv, "scaleY", 0, 1));
        set.setDuration(200);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != starIv) {
                    starIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handler.postDelayed(hideStartIv, 400);
            }
        });
        set.start();
    }

    // 内部实现，礼物动画已经结束，隐藏礼物动画。
    private void fadeOutLayout() {
        // Ends the banner normally: it cancels the combo and stage runnables, frees the area slot,
        // hides every piece including those in the parent, ends the grade 0 queue entry and
        // finally reports endAnimation(index) to the listener.
        bigSLComboSendNumber = 0; // 还原初始状态
        if (handler != null) {
            handler.removeCallbacks(delayRunnable);
            handler.removeCallbacks(bigStreamLightRunnable);
        }

        setNumberImageVisibility(View.INVISIBLE);
        areaStateArray[tagIdx] = 0;// 清空，证明该批次已执行完毕
        animationTimes = 1;
        if (mRootView != null) {
            if (mRootView.getParent() != null) {
                ((ViewGroup) (mRootView.getParent())).clearAnimation();
            }
            mRootView.setVisibility(View.INVISIBLE);
        }
        delayTimeCount = 0;

        // 隐藏numberlayout
        if (numberLayout != null) {
            numberLayout.setVisibility(View.INVISIBLE);
        }
        if (maskArea != null) {
            maskArea.setVisibility(View.INVISIBLE);
        }
        if (starIv != null) {
            starIv.setVisibility(View.INVISIBLE);
        }
        if (numberLayoutParent != null) {
            numberLayoutParent.clearAnimation();
            numberLayoutParent.setVisibility(View.INVISIBLE);
        }
        // Must run while giftItem is still set, because it reads the item's grade and key.
        changeGeneralStreamLightState();
        if (streamLightListener != null) {
            streamLightListener.endAnimation(index);
        }
    }

    /**
     * Called when a digit pop ends, and only grade 0 continues. While the queue item's
     * shouldShowNum is above animationTimes, it adds the next amount and pops again. Otherwise, or
     * when there is no queue item, it hands over to delayRunnable after delayTime. Example:
     * shouldShowNum 3 plays steps 2 and 3 back to back, then idles.
     */
    public void onAnimEnd() {
	if(giftItem ==null || giftItem.grade!=0) return;
        String key = giftItem.getCachedKey();
        GiftContainer.GiftItem tempItem = null;
        if (streamLightListener != null) {
            if (giftItem.fromUid == LoginUtil.getUid()) {
                tempItem = streamLightListener.getSmallSLQueue(key, true);
            } else {
                tempItem = streamLightListener.getSmallSLQueue(key, false);
            }
        }
        if (tempItem != null) {
            if (animationTimes >= tempItem.shouldShowNum) {
                if (handler != null) {
                    handler.postDelayed(delayRunnable, delayTime);
                }
                return;
            } else {

                animationTimes++;
                Integer value = tempItem.firstNum;

                // Same numList rule as in delayRunnable: only the first key is compared with the
                // new step number.
                if (giftItem.numList.size() > 0) {
                    Integer valueKey = giftItem.numList.keySet().iterator().next();
                    if (valueKey.intValue() == animationTimes) {
                        value = giftItem.numList.get(animationTimes);

                        if (streamLightListener != null) {
                            if (giftItem.fromUid == LoginUtil.getUid()) {
                                streamLightListener.getSmallSLQueue(key, true).firstNum = value;
                            } else {
                                streamLightListener.getSmallSLQueue(key, false).firstNum = value;
                            }
                        }
                        giftItem.numList.remove(valueKey);
                    }
                }
                int tempNumber = getGiftNumber() + value.intValue();
                if (tempNumber > maxGeneralGiftCount) {
                    setGiftNumber(maxGeneralGiftCount);
                } else {
                    setGiftNumber(tempNumber);
                }

                scaleAnimator();
            }
        } else {
            if (handler != null) {
                handler.postDelayed(delayRunnable, delayTime);
            }
        }
    }

    /**
     * Pops the digit row from 1.4x to 1x in 300 ms after asking the listener to poll. From the
     * second step on, the digits are redrawn when the pop starts; the caller sets the first step's
     * digits. End and cancel both lead to onAnimEnd, so a cancelled pop still continues the combo
     * loop.
     */
    private void scaleAnimator() {
        if (streamLightListener != null) {
            streamLightListener.pollStreamLight();
        }
        numberLayout.clearAnimation();
        Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationTimes > 1) {
                    setCombo_number(getGiftNumber(), numberLayout,false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }
        };

        AnimatorSet set = new AnimatorSet();
        set.addListener(listener);
        set.playTogether(ObjectAnimator.ofFloat(numberLayout, "scaleX", 1.4f, 1.0f),
                ObjectAnimator.ofFloat(numberLayout, "scaleY", 1.4f, 1.0f));
        set.setDuration(300).start();
    }

    /**
     * Shows the plus sign and one digit image per decimal digit of number, white images for grade
     * 0 and vip images otherwise; with no current item it stops the banner through stopInShow
     * instead. Slots past the number's length keep their previous state, so 1234 sets slots 0 to 3
     * and leaves slot 4 as it was.
     */
    protected void setCombo_number(int number, LinearLayout layout,boolean unusual) {
        if (layout == null) {
            return;
        }
        layout.setVisibility(View.VISIBLE);
        if (null != giftItem) {
            // 设置加号
	    if(giftItem.grade ==0){
			ImageLoader.loadImageBackgroundResource(R.drawable.streamlight_white_plus,
					plusXImageView,
					ImageConfig.fullImageConfig());
		}else{
			ImageLoader.loadImageBackgroundResource(R.drawable.streamlight_vip_plus,
					plusXImageView,
					ImageConfig.fullImageConfig());
		}
	    	if(plusXImageView !=null){
	     		plusXImageView.setVisibility(View.VISIBLE);
		}    
            // 设置数字
            char[] chars = String.valueOf(number).toCharArray();
            // Each character is turned back into its digit to index the image arrays; the 99999
            // cap keeps the slot index within the five views.
            for (Integer i = 0; i < chars.length; i++) {
		if(numberImageViews[i] ==null) continue;
		if(giftItem.grade ==0){
                     ImageLoader.loadImageBackgroundResource(StreamLightController
                             .number_white_arrays[Integer.parseInt(chars[i] + "")],
                             numberImageViews[i],
                             ImageConfig.fullImageConfig());
		}else{
                     ImageLoader.loadImageBackgroundResource(StreamLightController
                            .number_vip_arrays[Integer.parseInt(chars[i] + "")],
                            numberImageViews[i],
                            ImageConfig.fullImageConfig());
		}
            	numberImageViews[i].setVisibility(View.VISIBLE);
	    }
        }else{
	    stopInShow();
	}
    }

    /**
     * Applies visibility to the plus sign and all five digit slots.
     */
    private void setNumberImageVisibility(int visibility) {
	if(null != plusXImageView){
		plusXImageView.setVisibility(visibility);
	}
        for (int idx = 0; idx < 5; idx++) {
            if (numberImageViews[idx] != null) {
                numberImageViews[idx].setVisibility(visibility);
            }
        }
    }

    /**
     * Replaces the shared animator after cancelling any previous one. oldEvalutorValue is reset so
     * the first changed step of the new run is always applied.
     */
    private void anim(long duration, ValueAnimator.AnimatorUpdateListener updateListener,
            Animator.AnimatorListener listener, int... values) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofInt(values).setDuration(duration);
        animator.addUpdateListener(updateListener);
        animator.addListener(listener);
        oldEvalutorValue = 0;
        animator.start();
    }

    /**
     * Animates view's translationX from start to end over duraction ms, with listener attached.
     */
    private void translateAnimator(final View view, int duraction, Animator.AnimatorListener listener, int start, int end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        objectAnimator.addListener(listener);
        if (objectAnimator.isRunning()) {
            objectAnimator.end();
        }
        objectAnimator.setDuration(duraction).start();
    }

    /**
     * Clicks go to the nickname and gift-name views rather than this View; each view is tagged
     * with this instance, so the listener can get the banner back from the tag.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        if (tvNickName != null) {
            tvNickName.setOnClickListener(onClickListener);
            tvNickName.setTag(this);
        }
        if (tvGiftName != null) {
            tvGiftName.setOnClickListener(onClickListener);
            tvGiftName.setTag(this);
        }
    }

    public GiftContainer.GiftItem getGiftItem() {
        return giftItem;
    }

    public void setGiftItem(GiftContainer.GiftItem giftItem) {
        this.giftItem = giftItem;
    }

    /**
     * Ends the banner the same way fadeOutLayout does, including the endAnimation callback.
     */
    public void stopAnimator() {
        hideGiftStream();
    }

    /**
     * 礼物动画展现过程中，停止动画,不调用监听函数，移除数字
     */
    public void stopInShow() {
        // Compared with fadeOutLayout, it also drops the pending reveal, mask-hide and task
        // runnables. It hides only the root and the whole parent rather than each piece, and it
        // does not report endAnimation.
        if (handler != null) {
            handler.removeCallbacks(delayRunnable);
            handler.removeCallbacks(task);
            handler.removeCallbacks(hideMask);
            handler.removeCallbacks(delayShowStreamLightTast);
            handler.removeCallbacks(bigStreamLightRunnable);
        }
        setNumberImageVisibility(View.INVISIBLE);

        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).clearAnimation();
            mRootView.setVisibility(View.INVISIBLE);
        }

        if (numberLayoutParent != null) {
            numberLayoutParent.clearAnimation();
            numberLayoutParent.setVisibility(View.INVISIBLE);
        }

        bigSLComboSendNumber = 0; // 还原初始状态
        // Releases the grade 0 queue entry while giftItem is still set.
        changeGeneralStreamLightState();
        areaStateArray[tagIdx] = 0;
        animationTimes = 1;
        delayTimeCount = 0;
    }

    public void pasueAnimator() {
    }

 
    /**
     * Final teardown: it clears every pending message on the handler, tells the listener to clear
     * its small-banner map and detaches the listener, and forgets the current item. The sweep
     * animator is cancelled after its listeners are removed, so no end callback fires. The area
     * slot is not cleared here.
     */
    public void deInit() {
	bigSLComboSendNumber = 0; // 还原初始状态
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (streamLightListener != null) {
            streamLightListener.clearSmallSLHashMap();
            streamLightListener = null;
        }
        giftItem = null;
        setNumberImageVisibility(View.INVISIBLE);

        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).clearAnimation();
            mRootView.setVisibility(View.INVISIBLE);
        }
        if (set != null) {
            set.cancel();
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (numberLayoutParent != null) {
            numberLayoutParent.clearAnimation();
            numberLayoutParent.setVisibility(View.INVISIBLE);
        }
    };

    public void resumeAnimator() {
    }

    /**
     * Only top is read, as a dp value, for the top-anchored margins.
     */
    public void setParentMargin(Rect margin) {
        this.parentMargin = margin;
    }

    /**
     * Base bottom margin in dp for bottom-anchored layouts; runAnimation and resetPos read it.
     */
    private int parentBottom;

    public void setParentBottom(int parentBottom) {
        this.parentBottom = parentBottom;
    }

    /**
     * 根据礼物信息更新昵称、礼物名和礼物图标
     * @param info
     */
    public void updateInfo(GiftContainer.GiftItem info) {
        // Sender-dependent parts are rebuilt only when the sender name differs from the previous
        // item's. The name is cut to 5 characters for noble senders and 6 otherwise, so a
        // 9-character name keeps its first 6. The cut is written back into info.fromName.
        if ((null != giftItem && !giftItem.fromName.equals(info.fromName)) || null == giftItem) {
            int subPos;
            if (info.fromNoble > 0) {
                subPos = 5;
            } else {
                subPos = 6;
            }

            if (null != info.fromName && info.fromName.length() > subPos) {
                info.fromName = info.fromName.substring(0, subPos);
            }
            nobleIcon.setVisibility(View.GONE);
            tvPaosaoTeam.setVisibility(View.GONE);
            mArenaLayout.setVisibility(View.INVISIBLE);
            isNeedNobleIcon = false;

            if (info.fromNoble > 0) {
                // The noble icon is used only when the grade maps to a resource id above 0.
                if (EntIdentityIconSet.getIconResId(info.fromNoble) > 0) {
                    isNeedNobleIcon = true;
                    nobleIcon.setBackgroundResource(EntIdentityIconSet.getIconResId(info.fromNoble));
                } else {
                    isNeedNobleIcon = false;
                }
            } else {
                isNeedNobleIcon = false;
            }

            // 奔跑吧团队名
            if (info.additional.get("runningman_gname") != null) {
                // The running-man team name and level are copied from additional into fields of
                // info.
                info.paosaoTeamName = info.additional.get("runningman_gname");
            }

            // 奔跑吧团队级别
            if (info.additional.get("runningman_glevel") != null) {
                // A level string that is not a number makes Integer.valueOf throw
                // NumberFormatException.
                info.paosaoLevel = Integer.valueOf(info.additional.get("runningman_glevel"));
            }

            // 是否在跑吧巡航
            boolean isShowPaosao = false;
            if (info.additional.get("runningman_cruise") != null) {
                int isXunhang = Integer.valueOf(info.additional.get("runningman_cruise"));
                if (isXunhang == 1) {
                    isShowPaosao = true;
                }
            }

            tvNickName.setText(info.fromName);
        } else {
            // Same sender as before: when no noble icon is shown, the nickname gets a 10 dp left
            // padding.
            if (nobleIcon.getVisibility() == View.GONE) {
                tvNickName.setPadding((int) ResolutionUtils.convertDpToPixel(10f, mContext), 0, 0, 0);
            }
        }

        // Optional sender-name color from additional; Color.parseColor throws
        // IllegalArgumentException on a value it cannot parse.
        String fromNameColor = info.additional.get("KEY_FROM_NAME_COLOR");
        if (!FP.empty(fromNameColor)) {
            tvNickName.setTextColor(Color.parseColor(fromNameColor));
        }
        // The gift name is replaced by the configured name when it differs from the previous
        // item's; with no config entry the item's own name stays.
        if ((null != giftItem && !giftItem.giftName.equals(info.giftName)) || null == giftItem) {
            GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(info.type);
            if (null != giftConfigItemBase) {
                info.giftName = giftConfigItemBase.name;
            }
        }

        // Caption choice: the KEY_STREAM_TO_NAME prefix and suffix, each falling back to
        // slogan_prefix or slogan_suffix. When both ends are present they win over the style-tag
        // caption and the plain gift-name caption.
        String prefix = info.additional.get("KEY_STREAM_TO_NAME_PREFIX");
        String suffix = info.additional.get("KEY_STREAM_TO_NAME_SUFFIX");
        prefix = FP.empty(prefix) ? info.additional.get("slogan_prefix") : prefix;
        suffix = FP.empty(suffix) ? info.additional.get("slogan_suffix") : suffix;

        String uiStyleTag = info.additional.get("client_show_style_tag");
        if (!FP.empty(prefix) && !FP.empty(suffix)) {
            // A recipient name, when present, replaces the suffix.
            String toName = info.additional.get("KEY_STREAM_TO_NAME");
            if (!FP.empty(toName)) {
                suffix = toName;
            }
            String space = " ";
            // Kept to 8 characters plus an ellipsis, so a 10-character name becomes its first 8
            // characters followed by "...".
            suffix = suffix.length() > 8 ? suffix.substring(0, 8) + "..." : suffix;
            SpannableStringBuilder spBuilder = new SpannableStringBuilder();
            spBuilder.append(prefix);
            spBuilder.append(space);
            spBuilder.append(suffix);

            String toNameColor = info.additional.get("KEY_TO_NAME_COLOR");
            if (!FP.empty(toNameColor)) {
                // Colors only the suffix: with prefix "abc", the span runs from 4 to 4 plus the
                // suffix length.
                int start = prefix.length() + space.length();
                int end = start + suffix.length();
                spBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(toNameColor)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            String toNameSuffix = info.additional.get("KEY_STREAM_TO_NAME_SUFFIX");
            // The raw KEY_STREAM_TO_NAME_SUFFIX is appended after the recipient name only when a
            // recipient name replaced it.
            if (!FP.empty(toName) && !FP.empty(toNameSuffix)) {
                spBuilder.append(toNameSuffix);
            }

            tvGiftName.setText(spBuilder);
        } else if (!FP.empty(uiStyleTag) && uiStyleTag.equals("1")) {
            // Style tag 1 shows the recipient, cut to 5 characters, after a 3-character lead-in;
            // the span starts at 3, so only the name is colored.
            String toName = info.toName.length() > 5 ? info.toName.substring(0, 5) : info.toName;
            SpannableString ss = new SpannableString("送给 " + toName);
            if (!FP.empty(info.toName)) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffda81")), 3, toName.length() + 3,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvGiftName.setText(ss);
        } else {
            tvGiftName.setText("送 " + info.giftName);
        }

        // Icon path from the gift config, with a default gift image as fallback.
        String giftIconUrl = GiftConfigParser.getInstance().getGiftIconPath(info.type);
        ImageLoader.loadImage(giftIconUrl, imgGiftIcon, ImageConfig.smallImageConfig(), R.drawable.lr_ic_default_gift);
    }

    /**
     * 显示或隐藏流光的昵称、礼物名、图标等控件
     * @param grade
     *            礼物级别
     * @param isShow
     *            true为显示，false为隐藏
     */
    private void isBigStreamLight(int grade, boolean isShow) {
        // Hiding also hides the x-count label and the tip image. Showing leaves the x-count label
        // to bigStreamLightRunnable and shows the arena layout in place of the gift name when
        // mIsNeedShowArenaTeam is set.
        if (!isShow) {
            bigStreamLightNumber.setVisibility(View.INVISIBLE);
            bigStreamLightTipText.setVisibility(View.INVISIBLE);
            tvNickName.setVisibility(View.INVISIBLE);
            tvGiftName.setVisibility(View.INVISIBLE);
            imgGiftIcon.setVisibility(View.INVISIBLE);
            streamlightBg.setVisibility(View.INVISIBLE);
        } else {
            tvNickName.setVisibility(View.VISIBLE);
            tvGiftName.setVisibility(mIsNeedShowArenaTeam ? View.INVISIBLE : View.VISIBLE);
            mArenaLayout.setVisibility(mIsNeedShowArenaTeam ? View.VISIBLE : View.INVISIBLE);
            imgGiftIcon.setVisibility(View.VISIBLE);
            bigStreamLightTipText.setVisibility(View.VISIBLE);
            streamlightBg.setVisibility(View.VISIBLE);
            if (isNeedNobleIcon) {
                nobleIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    /**
     * Loads the banner background only for grades 0 to 6, and only when the grade differs from the
     * previous item's. phoneType 0 with a grade above 0 uses the low-phone set; otherwise special
     * type 1 gets its own background and the rest use the effect set, with indexes capped at each
     * array's end.
     */
    void initItem(GiftContainer.GiftItem info) {
        if ((info.grade >= 0 && info.grade < MaxGiftLevel)) {
            if ((null != giftItem && info.grade != giftItem.grade) || null == giftItem) {
                if (BasicConfig.getInstance().phoneType == 0 && info.grade > 0) {
                    int index = Math.min(info.grade, StreamLightController.streamlight_low_phone_effect_bg.length - 1);
                    ImageLoader.loadImageBackgroundResource(
                            StreamLightController.streamlight_low_phone_effect_bg[index], streamlightBg,
                            ImageConfig.fullImageConfig());
                } else {
                    if (info.mSpecailStreamlightType == 1) { // 特殊
                        ImageLoader.loadImageBackgroundResource(R.drawable.special_sl_bg, streamlightBg,
                                ImageConfig.fullImageConfig());
                    } else {
                        int index = Math.min(info.grade, StreamLightController.streamlight_effect_bg.length - 1);
                        ImageLoader.loadImageBackgroundResource(StreamLightController.streamlight_effect_bg[index],
                                streamlightBg, ImageConfig.fullImageConfig());
                    }

                }
            }
        }
    }

    /**
     * Resets the step counter and, for grade 0, tells the listener that the item's queue entry has
     * ended.
     */
    private void changeGeneralStreamLightState() {
        animationTimes = 1;
        if (null != giftItem && giftItem.grade == 0) {
            String key = giftItem.getCachedKey();
            if (streamLightListener != null) {
                if (giftItem.fromUid == LoginUtil.getUid()) {
                    streamLightListener.endStreamLight(key, true);
                } else {
                    streamLightListener.endStreamLight(key, false);
                }
            }
        }
    }

    private void hideGiftStream() {
        fadeOutLayout();
    }

    public void setStreamLightListener(StreamLightListener streamLightListener) {
        this.streamLightListener = streamLightListener;
    }

    /**
     * Recycles bitmap unless it is null or already recycled.
     */
    private void freeBitmap(Bitmap bitmap) {
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * @param addOffsetMove
     *            the addOffsetMove to set
     */
    public void setAddOffsetMove(int addOffsetMove) {
        this.addOffsetMove = addOffsetMove;
    }

    /**
     * Reapplies the anchor and margins for a new anchorPoint, using the same rules as
     * runAnimation. The digit row is repositioned only while an item is set, the star is
     * repositioned regardless, and the background gets a fixed 225 x 44 dp size.
     */
    public void resetPos(boolean anchorPoint) {
        this.anchorPoint = anchorPoint;
        if (null != giftItem && null != numberLayout) {
            setLayoutParmasAnchor(numberLp, anchorPoint);
            if (anchorPoint) {
                int top = parentMargin.top + topOffsetValue;
                numberLp.topMargin = (int) ResolutionUtils.convertDpToPixel(top, mContext);
                numberLp.bottomMargin = 0;
            } else {
                numberLp.topMargin = 0;
            }
            if (giftItem.grade == 0 && !anchorPoint) {
                int bottom = parentBottom + General_Left_Move + extendMarginBottom;
                numberLp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottom, mContext);
            } else if (!anchorPoint) {
                int bottom = parentBottom + BigStreamLight_Move + extendMarginBottom;
                numberLp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottom, mContext);
            }

            final int grade = giftItem.grade;
            vNumberlayoutReference.post(new Runnable() {

                @Override
                public void run() {
                    int[] pos = new int[2];
                    int numberLayoutMarginLeft = (grade == 0 ? General_Margin_Left : BigStreamLight_Margin_left);
                    vNumberlayoutReference.getLocationOnScreen(pos);
                    numberLayoutMarginLeft = numberLayoutMarginLeft + pos[0];
                    numberLp.leftMargin = numberLayoutMarginLeft;
                    numberLayout.setLayoutParams(numberLp);
                }
            });
        }

        if (starIv != null) {
            setLayoutParmasAnchor(starLp, anchorPoint);
            if (anchorPoint) {
                starLp.topMargin = (int) ResolutionUtils.convertDpToPixel(parentMargin.top, mContext);
                starLp.bottomMargin = 0;
            } else {
                int bottom = parentBottom + StarMargin_Offset + extendMarginBottom;
                starLp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottom, mContext);
                starLp.topMargin = 0;
            }

            vNumberlayoutReference.post(new Runnable() {

                @Override
                public void run() {
                    int[] pos = new int[2];
                    vNumberlayoutReference.getLocationOnScreen(pos);
                    starLp.leftMargin = pos[0] + 50;
                    starIv.setLayoutParams(starLp);
                }
            });
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int)ResolutionUtils.convertDpToPixel(225f, mContext);
        layoutParams.height = (int)ResolutionUtils.convertDpToPixel(44f, mContext);
        if (streamlightBg != null) {
            streamlightBg.setLayoutParams(layoutParams);
        }
    }

    /**
     * addRule with 0 removes the opposite rule, so top and bottom alignment never apply at the
     * same time.
     */
    private void setLayoutParmasAnchor(RelativeLayout.LayoutParams layoutParams, boolean anchor) {
        if (anchor) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    public void setMaskOffsetMove(int maskOffsetMove) {
        this.maskOffsetMove = maskOffsetMove;
    }

    /**
     * Only hides the pieces; pending callbacks, the area slot and the counters are left unchanged.
     */
    public void setLayoutVisiableFalse() {
        if (mRootView != null) {
            mRootView.setVisibility(View.INVISIBLE);
        }
        if (numberLayout != null) {
            numberLayout.setVisibility(View.INVISIBLE);
        }
        if (maskArea != null) {
            maskArea.setVisibility(View.INVISIBLE);
        }
        if (starIv != null) {
            starIv.setVisibility(View.INVISIBLE);
        }
        if (numberLayoutParent != null) {
            numberLayoutParent.setVisibility(View.INVISIBLE);
        }
    }

}
