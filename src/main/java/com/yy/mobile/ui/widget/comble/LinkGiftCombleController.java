/*
 * Drives the combo-send button shown at the bottom right of a live room, along with its gift icon,
 * its count text, a countdown ring, an optional tier progress banner, an extension bar and three
 * "+N" fly-out layouts. The real layout is inflated on the first show into an empty placeholder
 * that init adds to topView. Combo bus events look up the gift config and call show, which
 * restarts a 3-second countdown and, when nowCombo is above 1, plays a free fly-out. When the
 * countdown ends, hide slides everything off to the right and resets state only when the animation
 * ends; hideImmediately does the same reset at once. The static CombleVisibility flag and a held
 * task-tip id tie the combo to the task-tip events posted on RxBus.
 */
package com.yy.mobile.ui.widget.comble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IGiftClient_onSendComboGift_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendNewComboGift_EventArgs;
import com.duowan.mobile.entlive.events.IGiftComboClient_onComboFinish_EventArgs;
import com.duowan.mobile.entlive.events.IGiftComboClient_onGiftComboTypeState_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.ICavalierClient_onRemoveSendTaskTipsRunnable_EventArgs;
import com.yy.mobile.plugin.main.events.ICavalierClient_onShowTaskFinishTips_EventArgs;
import com.yy.mobile.plugin.main.events.ICavalierClient_onTaskFinishDelayTips_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.streamlight.GiftComboController;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.cavalier.TaskCoreProxy;
import com.yymobile.core.combo.ComboUICoreImpl;
import com.yymobile.core.combo.IComboUICore;
import com.yymobile.core.gift.GiftComboType;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.IGiftCore;

import java.util.LinkedList;

public class LinkGiftCombleController extends LinkBaseViewController implements EventCompat, View.OnClickListener {

	private static final String TAG = "LinkGiftCombleController";

	/**
	 * Created lazily on the first onEventBind and reused after that; onEventUnBind does nothing if
	 * binding never ran.
	 */
	private EventBinder mLinkGiftCombleControllerSniperEventBinder;

	@Override
	public void onEventBind() {
		if (mLinkGiftCombleControllerSniperEventBinder == null) {
			mLinkGiftCombleControllerSniperEventBinder = new LinkGiftCombleController$$EventBinder();
		}
		mLinkGiftCombleControllerSniperEventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		if (mLinkGiftCombleControllerSniperEventBinder != null) {
			mLinkGiftCombleControllerSniperEventBinder.unBindEvent();
		}
	}

	/**
	 * 连击按钮是否可见
	 */
	public static boolean CombleVisibility = false;
	/**
	 * 送礼物的布局
	 */
	RelativeLayout linearLayout;
	/**
	 * Is handed the extension bar while the button is shown and null once it is hidden.
	 */
	private ComboUICoreImpl comboUICore = (ComboUICoreImpl) ICoreManagerBase.getCore(IComboUICore.class);
	/**
	 * Read in init; only isHighScreen uses it.
	 */
	private int dpi;
	/**
	 * Last tier type (2, 3 or 4) whose progress banner slid in; 0 after a hide animation ends, so
	 * the next show replays the slide.
	 */
	private int mBcType = 0;
	private LinearLayout comboFly;
	private LinearLayout comboFly1;
	private LinearLayout comboFly2;
	/**
	 * A pool of the three fly-out layouts, each tagged with its own AnimatorSet; comboPlus takes
	 * the first idle one, so at most three "+N" run at once.
	 */
	private LinkedList<LinearLayout> comboFlyLayouts;
	/**
	 * 送礼物的主图标
	 */
	private RecycleImageView comboIv;
	/**
	 * 送礼物的文字面板
	 */
	private TextView comboTv;
	/**
	 * 距离下一个礼物的面板
	 */
	private TextView comboNext;
	/**
	 * 礼物类型的面板
	 */
	private TextView comboType;
	/**
	 * 送礼物的面板
	 */
	private LinearLayout comboProgressbar;
	/**
	 * 进度条的父类
	 */
	private RelativeLayout comboProgressbarParent;
	private RelativeLayout comboExtensionBar;
	private Handler handler = new Handler();

	/**
	 * 控制时间的控件
	 */
	private CircleImageView comboProgress;

	private GiftConfigItemBase curGift;

	/**
	 * 连击数字的图片资源
	 */
	private int[] comboNums = new int[]{R.drawable.combo_0, R.drawable.combo_1, R.drawable.combo_2,
			R.drawable.combo_3, R.drawable.combo_4, R.drawable.combo_5, R.drawable.combo_6, R.drawable.combo_7,
			R.drawable.combo_8, R.drawable.combo_9,};

	private int comboPlus = R.drawable.combo_plus;

	/**
	 * Null until initTrue runs, which is why start and free check it.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * The last hide animation; show cancels it if a new combo comes while it is still running.
	 */
	private AnimatorSet hideSet;
	/**
	 * Set by show after initTrue; hide, hideImmediately, hideProgressbar, getVisibility and the
	 * bus handlers check it because the child views are null before that.
	 */
	private boolean isInit = false;

	/**
	 * A task-finish tip id held back during a combo; showCurrentTaskTips posts it and clears it
	 * when the combo ends.
	 */
	private String mDelayTipsTaskId;

	// 点击后恢复按钮可用
	private Runnable mDelayComboRunnable = new Runnable() {
		@Override
		public void run() {
			linearLayout.setEnabled(true);
		}
	};

	@Override
	public View init() {
		// Only an empty placeholder is attached here, with portrait params; the button content is
		// inflated later by initTrue.
		dpi = mContext.getResources().getDisplayMetrics().densityDpi;
		mRoot = new FrameLayout(mContext);
		topView.addView(mRoot, getPortraitLayout());
		return mRoot;
	}

	private void initTrue() {
		// Keeps the placeholder in tmp while mRoot points at the inflated layout for the lookups,
		// then adds that layout into the placeholder and restores mRoot, so mRoot stays the view
		// attached to topView.
		ViewGroup tmp = (ViewGroup) mRoot;
		mRoot = inflaterView(R.layout.link_combo_button_layout);
		mRoot.setVisibility(View.VISIBLE);
		linearLayout = (RelativeLayout) mRoot.findViewById(R.id.layout_combo);
		// Starts invisible so show's first-appearance branch runs and posts the combo-state event.
		linearLayout.setVisibility(View.INVISIBLE);
		linearLayout.setOnClickListener(this);
		comboIv = (RecycleImageView) mRoot.findViewById(R.id.combo_iv);
		comboTv = (TextView) mRoot.findViewById(R.id.combo_tv);
		comboNext = (TextView) mRoot.findViewById(R.id.combo_progressbar_next);
		comboType = (TextView) mRoot.findViewById(R.id.combo_progressbar_type);
		comboProgressbar = (LinearLayout) mRoot.findViewById(R.id.combo_progressbar);
		comboProgressbarParent = (RelativeLayout) mRoot.findViewById(R.id.combo_progressbar_parent);
		comboExtensionBar = (RelativeLayout) mRoot.findViewById(R.id.rl_extension_bar);
		comboProgress = (CircleImageView) linearLayout.findViewById(R.id.combo_back);
		comboProgress.setImageResource(R.drawable.combo);
		comboProgress.setTail(R.drawable.combo_star);
		comboFly = (LinearLayout) mRoot.findViewById(R.id.combo_fly);
		comboFly1 = (LinearLayout) mRoot.findViewById(R.id.combo_fly1);
		comboFly2 = (LinearLayout) mRoot.findViewById(R.id.combo_fly2);
		// Each fly layout gets its AnimatorSet tag before it joins the pool, because comboPlus and
		// cancelComboPlusAnimtaion skip layouts without one.
		bindComboPlusAnimtaion(comboFly);
		bindComboPlusAnimtaion(comboFly1);
		bindComboPlusAnimtaion(comboFly2);
		// The instance initializer adds fly, fly1, fly2 in that order, which is the order
		// comboPlus searches.
		comboFlyLayouts = new LinkedList<LinearLayout>() {
			{
				add(comboFly);
				add(comboFly1);
				add(comboFly2);
			}
		};

		// 3000 ms in 214 ms ticks gives about 3000 / 214 ≈ 14 ticks; each one lowers
		// comboProgress.state from the MAX_STATE set in start, and invalidate makes the next frame
		// draw the new value; onFinish hides the button.
		int interval = 214;
		countDownTimer = new CountDownTimer(3000L, interval) {
			@Override
			public void onTick(long millisUntilFinished) {
				comboProgress.invalidate();
				comboProgress.state--;
			}

			@Override
			public void onFinish() {
				hide();
			}
		};
		tmp.addView(mRoot);
		mRoot = tmp;
	}

	/**
	 * 组装进度面板
	 *
	 * @param isType   0,隐藏，1,显示，第一次显示
	 */
	private void assembleComboProgressBar(int position, int type, int isType) {
		if (isType == 0) {
			// 隐藏
			if (comboProgressbar.getVisibility() == View.VISIBLE) {
				hideProgressbar();
			}
		} else if (isType == 1) {
			int resId = 0;
			String strType = "";
			if (type == 2) {
				strType = "滑翔机 ";
				resId = R.drawable.combo_sliver_progressbkg;
			} else if (type == 3) {
				strType = "小飞机 ";
				resId = R.drawable.combo_gold_progressbkg;
			} else if (type == 4) {
				strType = "大飞机 ";
				resId = R.drawable.combo_diamond_progressbkg;
			} else {
				// 不显示
				comboProgressbarParent.setVisibility(View.INVISIBLE);
				return;
			}

			// position is the next combo count carried by the event.
			String strNext = "送至" + position + "组可触发";
			comboNext.setText(strNext);
			comboType.setText(strType);

			if (mBcType == type && comboProgressbarParent.getVisibility() == View.VISIBLE) {
				return;
			}

			mBcType = type;

			// 显示第一次进入进度
			comboProgressbar.setBackgroundResource(resId);
			// A visible bar slides out first and then slides in again with the new background.
			if (comboProgressbar.getVisibility() == View.VISIBLE) {
				hideProgressbar();
			}
			showProgressbar();
		}
	}

	/**
	 * Cancel, refill the ring to MAX_STATE, then restart, so each combo or click gets a full 3
	 * seconds.
	 */
	private void start() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			comboProgress.state = CircleImageView.MAX_STATE;
			countDownTimer.start();
		}
	}

	/**
	 * Stops the countdown without resetting the ring, so onFinish, and with it hide, will not
	 * fire.
	 */
	private void free() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * 显示礼物
	 */
	public void show(GiftConfigItemBase itembase, int num, int groupTotal, int nowCombo, int nextCombo, int bcType, int
			bcBar) {
		if (!isInit) {
			initTrue();
			isInit = true;
		}

		GiftComboController.getInstance().removeSmallCombo();

		if (hideSet != null && hideSet.isRunning()) {
			// 隐藏动画未结束时又来连击：停下它，按钮留下
			hideSet.removeAllListeners();
			hideSet.cancel();
			// The button and extension bar translations are reset further down.
			comboProgressbar.setTranslationX(0);
		}
		CombleVisibility = true;
		// 删掉连击时的送礼物tips
		deleteSendGiftTaskTipsRunnable();

		if (linearLayout.getVisibility() != View.VISIBLE) {
			// 第一次出现
			linearLayout.setVisibility(View.VISIBLE);
			// Posted only when the button goes from invisible to visible, not on every combo.
			PluginBus.INSTANCE.get().post(new
					IGiftComboClient_onGiftComboTypeState_EventArgs(true, GiftComboType.BIG));
		}
		linearLayout.setTranslationX(0);

		ImageLoader.loadImage(comboIv, itembase.iconPath, R.drawable.icon_liwu);

		try {
			// E.g. num 10 and groupTotal 3 show "10x3"; a groupTotal of 1 or less shows "10".
			if (groupTotal > 1) {
				comboTv.setText(num + "x" + groupTotal);
			} else {
				comboTv.setText(num + "");
			}
		} catch (Throwable throwable) {
			MLog.error(TAG, "show combo text error=" + throwable);
		}

		setCurGift(itembase);
		// nextCombo goes in as position and bcBar as isType.
		assembleComboProgressBar(nextCombo, bcType, bcBar);

		comboExtensionBar.setTranslationX(0);
		comboExtensionBar.setVisibility(View.VISIBLE);
		comboUICore.setComboExtensionBar(comboExtensionBar);
		start();
	}

	/**
	 * Takes the first pooled layout whose set is not running, fills it with the digits and starts
	 * it; if all three are running, this plus is dropped.
	 */
	public void comboPlus(int comboPlus) {
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug("ly", "ly--comboPlus:" + comboPlus + ",comboFlyLayouts-size=" + comboFlyLayouts.size());
		}
		for (LinearLayout comboFlyLayout : comboFlyLayouts) {
			Object tag = comboFlyLayout.getTag();
			if (!(tag instanceof AnimatorSet)) {
				continue;
			}
			AnimatorSet set = (AnimatorSet) tag;
			if (!set.isRunning()) {
				setCombo_fly(comboFlyLayout, comboPlus);
				set.start();
				break;
			}
		}
	}

	/**
	 * When the button is already invisible, only the banner parent is hidden. Otherwise a 300 ms
	 * slide moves the button right by its own width, and the bar and extension bar by the button
	 * width plus their own, so they clear the edge. The state reset and the finish events wait for
	 * onAnimationEnd, while the pending re-enable, the countdown and the delayed tip are handled
	 * at once.
	 */
	@Override
	public void hide() {
		if (!isInit) {
			return;
		}

		if (linearLayout.getVisibility() != View.VISIBLE) {
			comboProgressbarParent.setVisibility(View.INVISIBLE);
			return;
		}
		if (arrowShakeManager != null){
			arrowShakeManager.setInVisible();
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(linearLayout, "translationX", 0, linearLayout.getWidth()),
				ObjectAnimator.ofFloat(comboProgressbar, "translationX", 0,
						linearLayout.getWidth() + comboProgressbar.getWidth()),
				ObjectAnimator.ofFloat(comboExtensionBar, "translationX", 0,
						linearLayout.getWidth() + comboExtensionBar.getWidth())
		);
		set.setInterpolator(new AccelerateInterpolator());
		set.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				CombleVisibility = false;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Cleared so the next show replays the banner slide.
				mBcType = 0;
				comboIv.setImageDrawable(null);
				cancelComboPlusAnimtaion();
				linearLayout.setVisibility(View.INVISIBLE);
				comboProgressbarParent.setVisibility(View.INVISIBLE);
				comboExtensionBar.setVisibility(View.INVISIBLE);
				comboUICore.setComboExtensionBar(null);
				PluginBus.INSTANCE.get().post(new IGiftComboClient_onComboFinish_EventArgs());
				PluginBus.INSTANCE.get().post(new
						IGiftComboClient_onGiftComboTypeState_EventArgs(false, GiftComboType
						.BIG));
			}
		});
		// Stored so show can cancel it.
		hideSet = set;
		set.setDuration(300).start();
		destory();
		free();

		//显示延迟的任务完成提示
		showCurrentTaskTips();

	}

	/**
	 * Slides the bar in from its own width to 0 over 300 ms; the parent is made visible at the end
	 * only if the button is still visible.
	 */
	private void showProgressbar() {
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(
				comboProgressbar, "translationX", comboProgressbar.getWidth(), 0)
		);
		set.setInterpolator(new AccelerateInterpolator());
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (linearLayout.getVisibility() == View.VISIBLE) {
					comboProgressbarParent.setVisibility(View.VISIBLE);
				}
			}
		});
		set.setDuration(300).start();
	}

	/**
	 * Does nothing before init or when the banner parent is already hidden.
	 */
	private void hideProgressbar() {
		if (!isInit) {
			return;
		}

		if (comboProgressbarParent.getVisibility() != View.VISIBLE) {
			return;
		}

		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(
				comboProgressbar, "translationX", 0, comboProgressbar.getWidth())
		);
		set.setInterpolator(new AccelerateInterpolator());
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				comboProgressbarParent.setVisibility(View.INVISIBLE);
			}
		});
		set.setDuration(300).start();
	}

	/**
	 * 显示延迟的任务完成提示
	 */
	private void showCurrentTaskTips() {
		// Posts only when an id is held and then clears it, so each tip is shown once.
		if (!FP.empty(mDelayTipsTaskId)) {
			RxBus.getDefault().post(new
					ICavalierClient_onShowTaskFinishTips_EventArgs(mDelayTipsTaskId));
			mDelayTipsTaskId = null;
		}
	}

	/**
	 * Ends the combo at once with the same end state as hide's animation end. mBcType is left as
	 * it is, but the next show still replays the slide because the skip check in
	 * assembleComboProgressBar also needs the parent to be visible.
	 */
	public void hideImmediately() {
		if (!isInit) {
			return;
		}

		if (linearLayout.getVisibility() != View.VISIBLE) {
			comboProgressbarParent.setVisibility(View.INVISIBLE);
			return;
		}
		if (arrowShakeManager != null){
			arrowShakeManager.setInVisible();
		}
		comboIv.setImageDrawable(null);
		cancelComboPlusAnimtaion();
		linearLayout.setVisibility(View.INVISIBLE);
		comboProgressbarParent.setVisibility(View.INVISIBLE);
		comboExtensionBar.setVisibility(View.INVISIBLE);
		comboUICore.setComboExtensionBar(null);

		free();
		CombleVisibility = false;
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "hideImmediately onComboFinish...");
		}
		PluginBus.INSTANCE.get().post(new IGiftComboClient_onComboFinish_EventArgs());
		PluginBus.INSTANCE.get().post(new IGiftComboClient_onGiftComboTypeState_EventArgs(false, GiftComboType.BIG));

		//显示延迟的任务完成提示
		showCurrentTaskTips();
	}

	/**
	 * Cancelling runs each set's onAnimationCancel, which hides the layout and resets its
	 * translation.
	 */
	private void cancelComboPlusAnimtaion() {
		for (LinearLayout comboFlyLayout : comboFlyLayouts) {
			Object tag = comboFlyLayout.getTag();
			if (tag instanceof AnimatorSet) {
				AnimatorSet set = (AnimatorSet) tag;
				set.cancel();
			}
		}
	}

	/**
	 * Only removes the pending button re-enable callback.
	 */
	public void destory() {
		handler.removeCallbacks(mDelayComboRunnable);
	}

	@Override
	public void onDispose() {
		super.onDispose();
		destory();
	}

	public GiftConfigItemBase getCurGift() {
		return curGift;
	}

	public void setCurGift(GiftConfigItemBase curGift) {
		this.curGift = curGift;
	}

	/**
	 * False before init because the layout does not exist yet.
	 */
	public boolean getVisibility() {
		if (!isInit) {
			return false;
		}

		if (linearLayout != null) {
			return linearLayout.getVisibility() == View.VISIBLE;
		}
		return false;
	}

	/**
	 * Rebuilds the layout with a "+" image and then one image per decimal digit; e.g. 25 gives
	 * plus, combo_2, combo_5. New image views are made on every call.
	 */
	private void setCombo_fly(LinearLayout comboFlyLayout, int number) {
		comboFlyLayout.setVisibility(View.VISIBLE);
		comboFlyLayout.removeAllViews();

		RecycleImageView ivPlus = new RecycleImageView(mContext);
		ivPlus.setImageResource(comboPlus);
		comboFlyLayout.addView(ivPlus);
		char[] chars = String.valueOf(number).toCharArray();
		for (int i = 0; i < chars.length; i++) {
			RecycleImageView iv = new RecycleImageView(mContext);
			if (MLog.isLogLevelAboveDebug()) {
				MLog.debug("ly", "chars[i]=" + chars[i]);
			}
			ImageLoader.loadImageBackgroundResource(comboNums[Integer.parseInt(chars[i]
					+ "")], iv, ImageConfig.fullImageConfig());
			comboFlyLayout.addView(iv);
		}

	}

	/**
	 * An 800 ms set shrinks the layout to half size while it drifts 15 px up and left. On end or
	 * cancel it hides the layout and zeroes its translation. The set is stored as the view tag,
	 * where comboPlus and the cancel loop find it.
	 */
	private void bindComboPlusAnimtaion(LinearLayout comboFlyLayout) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(comboFlyLayout, "scaleX", 1F, 0.5F),
				ObjectAnimator.ofFloat(comboFlyLayout, "scaleY", 1F, 0.5F),
				ObjectAnimator.ofFloat(comboFlyLayout, "translationX", 0F, -15F),
				ObjectAnimator.ofFloat(comboFlyLayout, "translationY", 0F, -15F)
		);
		set.setInterpolator(new AccelerateInterpolator());
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				comboFlyLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				comboFlyLayout.setVisibility(View.INVISIBLE);
				comboFlyLayout.setTranslationX(0f);
				comboFlyLayout.setTranslationY(0f);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				comboFlyLayout.setVisibility(View.INVISIBLE);
				comboFlyLayout.setTranslationX(0f);
				comboFlyLayout.setTranslationY(0f);
			}
		});
		set.setDuration(800);
		comboFlyLayout.setTag(set);
	}

	@Override
	public void onClick(View v) {
		if (v == linearLayout) {
			if (MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "ly--onClick:visibility=" + linearLayout.getVisibility());
			}
			if (!"social".equals(Temp.getCurrentBussinessId())) {
				ICoreManagerBase.getCore(IGiftCore.class).setGiftInterceptor(null);
			}
			TaskCoreProxy.newInstance().uploadClickEvent();
			getCore(IGiftCore.class).sendLastGift();
			start();
			linearLayout.setEnabled(false);
			handler.postDelayed(mDelayComboRunnable, 100);
		}
	}

	/**
	 * True when the density is below xhigh.
	 */
	private boolean isHighScreen() {
		if (dpi < DisplayMetrics.DENSITY_XHIGH) {
			return true;
		}
		return false;
	}

	@BusEvent(sync = true)
	public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
		busEventArgs.getInfo();
		if (!isInit) {
			return;
		}

		hideImmediately();

	}

	@Override
	protected ViewGroup.LayoutParams getPortraitLayout() {
		if (pp == null) {
			pp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
					.LayoutParams.WRAP_CONTENT);
			pp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			pp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			pp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(60, mContext);
		}
		return pp;
	}

	@Override
	protected ViewGroup.LayoutParams getLandscapeLayout() {
		if (ll == null) {
			ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
					.LayoutParams.WRAP_CONTENT);
			ll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ll.bottomMargin = (int) ResolutionUtils.convertDpToPixel(100, mContext);
		}
		return ll;
	}

	@BusEvent(sync = true)
	public void onHideImmediately(IGiftUIListener_onHideImmediately_EventArgs busEventArgs) {
		if (!isInit) {
			return;
		}

		hideImmediately();

	}

	@BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
	public void onSendComboGift(IGiftClient_onSendComboGift_EventArgs busEventArgs) {

		int nowCombo = busEventArgs.mNowCombo;
		int type = busEventArgs.mType;
		int num = busEventArgs.mNum;
		int group = busEventArgs.mGroup;
		int total = busEventArgs.mGroupTotal;
		int position = busEventArgs.mNextCombo;
		int bcType = busEventArgs.mBcType;
		int isType = busEventArgs.mBcBar;
		onSendComboGift(nowCombo, type, num, group, total, position, bcType, isType);
	}

	/**
	 * The gift config is looked up by type; group is only logged. show has to run before
	 * comboPlus, because comboFlyLayouts exists only after initTrue.
	 */
	public void onSendComboGift(int nowCombo, int type, int num, int group, int groupTotal, int nextCombo, int
			bcType, int bcBar) {
		MLog.info(TAG, "onSendComboGift:group=" + group + ",nowCombo=" + nowCombo + ",groupTotal=" + groupTotal);

		GiftConfigItemBase itemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(type);
		show(itemBase, num, groupTotal, nowCombo, nextCombo, bcType, bcBar);
		if (nowCombo > 1) {
			comboPlus(nowCombo);
		}
	}

	@BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
	public void onSendNewComboGift(IGiftClient_onSendNewComboGift_EventArgs busEventArgs) {
		int nowCombo = busEventArgs.mNowCombo;
		int type = busEventArgs.mType;
		int num = busEventArgs.mNum;
		int group = busEventArgs.mGroup;
		int total = busEventArgs.mGroupTotal;
		int position = busEventArgs.mNextCombo;

		int bcType = busEventArgs.mBcType;
		int isType = busEventArgs.mBcBar;
		if (arrowShakeManager != null){
			arrowShakeManager.showGuideArrow();
		}
		onSendComboGift(nowCombo, type, num, group, total, position, bcType, isType);
	}

	/**
	 * 延迟显示任务完成提示
	 */
	@BusEvent(sync = true)
	public void onTaskFinishDelayTips(ICavalierClient_onTaskFinishDelayTips_EventArgs busEventArgs) {
		String key = busEventArgs.getKey();
		if (!FP.empty(key) && (key.equals("32") || key.equals("256"))) {
			MLog.info(TAG, "onTaskFinishDelayTips-- key=" + key);
			mDelayTipsTaskId = key;
			deleteSendGiftTaskTipsRunnable();
		}
	}

	/**
	 * 删除送礼物的tips
	 */
	private void deleteSendGiftTaskTipsRunnable() {
		// Posts the removal only while the combo is visible and a tip id is held.
		if (CombleVisibility && !FP.empty(mDelayTipsTaskId)) {
			RxBus.getDefault().post(new ICavalierClient_onRemoveSendTaskTipsRunnable_EventArgs());
		}
	}
}
