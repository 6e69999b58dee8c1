/*
 * Drives DiamondBroadcastViewController through bus events and Robolectric's main-looper clock,
 * then checks the banners, dialogs, queued messages and core requests that result. setUp calls
 * onDisponse on the shared broadcast message manager and records its queue size. It then logs in
 * user 77, gives the current channel a topASid of 1, and builds the controller over a
 * RelativeLayout in a fresh activity. tearDown destroys the controller. Events go out on PluginBus
 * or RxBus, and idle then moves the clock forward: idle(0) brings up the first banner, and in
 * these tests each further idle(8000) step (14000 for star tasks) brings up the next one. Joins
 * are read back from JoinChannelIntent and dialogs from DialogLinkManager.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.BroadcastClient_onPRedPacketDiamondBC_EventArgs;
import com.duowan.mobile.entlive.events.BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs;
import com.duowan.mobile.entlive.events.BroadcastClient_onPRedPacketGoldBC_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onComboAllChannelNotify_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onHourRankBC_EventArgs;
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onBackWeekStarBroadcast_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarBrocastNotify_EventArgs;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.entlivedata.EntLiveDataRecorder;
import com.yy.live.module.commonfuncnotice.CommonFuncNoticeController;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryMobPushRsp_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.messagequeue.BroadCastMessageMananer;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.truelove.ITrueLoveCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class DiamondBroadcastViewControllerTest {
    @Rule
    public final HostRule host = new HostRule();

    /**
     * Container the controller draws into; the tests find its rows by id under it.
     */
    private RelativeLayout box;
    private DiamondBroadcastViewController bc;
    /**
     * Queue size taken right after onDisponse in setUp, so newlyQueued counts only entries this
     * test adds.
     */
    private int queued;

    @Before
    public void setUp() {
        BroadCastMessageMananer.newInstance().onDisponse();
        queued = BroadCastMessageMananer.newInstance().getAddedEntities().size();
        LoginUtil.login(77);
        // Channel 1 is also the channel the hour-rank test expects on its banner and for its
        // "already here" tap.
        ChannelInfo here = new ChannelInfo(1, 2, null);
        here.topASid = 1;
        core(IChannelLinkCore.class).answer("getCurrentChannelInfo", here);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        box = new RelativeLayout(activity);
        activity.setContentView(box);
        bc = new DiamondBroadcastViewController(activity, box);
    }

    @After
    public void tearDown() {
        bc.onDestory();
    }

    /**
     * Wraps the registered core of a type so a test can set what a named call answers and read
     * back the recorded requests as strings.
     */
    private static StandInCore core(Class<?> type) {
        return StandInCore.of(ICoreManagerBase.getCore(type));
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then; with 0 it runs only
     * what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private static void post(Object event) {
        PluginBus.INSTANCE.get().post(event);
    }

    /**
     * Builds a map from alternating keys and values; an odd count makes kv[i + 1] throw
     * ArrayIndexOutOfBoundsException, and no arguments gives an empty map.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String text(int id) {
        return text(box.findViewById(id));
    }

    private int newlyQueued() {
        return BroadCastMessageMananer.newInstance().getAddedEntities().size() - queued;
    }

    /**
     * Builds an all-channel combo gift notice from `from` with the given level and channel sid;
     * its banner reads as a 1x2 gift. In the first test, level 3 offers a jump and level 2 does
     * not.
     */
    private static IGiftClient_onComboAllChannelNotify_EventArgs gift(String from, int level, int sid) {
        return new IGiftClient_onComboAllChannelNotify_EventArgs(from, 1, 1, 2, level, sid, 0, "to", 5, map("GIFT_PICURL", "u"));
    }

    /**
     * Casts the most recent dialog to OkCancelDialog, so this fails with ClassCastException if the
     * tap opened some other dialog; pressing OK is what triggers the join.
     */
    private void tapAndConfirm(View banner) {
        banner.performClick();
        OkCancelDialog ask = (OkCancelDialog) last(DialogLinkManager.getShownDialogs());
        assertEquals("是否切换频道？", ask.getMessage());
        ask.getListener().onOk();
    }

    @Test
    public void giftBannersPlayInTurnAndATapJoinsTheChannelOfTheShownOne() {
        post(gift("A", 3, 9));
        post(gift("C", 2, 8));
        idle(0);
        assertEquals(" A 送给 to gift 1x2组", text(bc.bcAnimationView.getBanner()));
        assertEquals(VISIBLE, bc.bcAnimationView.getVisibility());
        // Only the prefix of the first recorded statistic request is fixed, so the arguments after
        // it may vary.
        assertTrue(core(IHiidoStatisticCore.class).getRequests().get(0).startsWith("sendEventStatistic(77, 51030, 0001"));
        assertEquals("key_gift_broadcast", last(EntLiveDataRecorder.getInstance().getRecords()));
        tapAndConfirm(bc.bcAnimationView.getBanner());
        assertEquals(9, last(JoinChannelIntent.getJoined()).sid);

        idle(8000);
        assertEquals(" C 送给 to gift 1x2组", text(bc.bcAnimationView.getBanner()));
        // Counting dialogs before and after the tap shows that the level-2 banner opens none.
        int dialogs = DialogLinkManager.getShownDialogs().size();
        bc.bcAnimationView.getBanner().performClick(); // a level-2 gift offers no jump
        assertEquals(dialogs, DialogLinkManager.getShownDialogs().size());
        idle(8000); // the queue ran dry
        assertEquals(INVISIBLE, bc.bcAnimationView.getVisibility());
    }

    @Test
    public void hourRankBannerShowsItsChannelAndSaysWhenYouAreThereAlready() {
        post(new IRichTopClient_onHourRankBC_EventArgs("N", 1, 1, 0));
        idle(0);
        BroadcastAnimationView view = bc.broadcastAnimationView;
        assertEquals("恭喜【N】赢得小时榜第一名，成为本时段最火主播！", text(view.getBanner()));
        assertEquals("频道：1", text(view.getRealBanner().getChildAt(0)));
        view.getBanner().performClick();
        assertEquals("您已在当前直播间", ((OkDialog) last(DialogLinkManager.getShownDialogs())).getMessage());
    }

    @Test
    public void activityBannersShowTheirTextsAndATapAfterACommonBannerJoinsTheShownChannel() {
        Uint32 none = new Uint32(0);
        post(new BroadcastClient_onPRedPacketGoldBC_EventArgs("nick", "anchor", new Uint32(7), none, none, map()));
        post(new IGiftClient_onComboAllChannelNotify_EventArgs("C", 1, 1, 1, 1, 55, 100, "D", 5, map("name", "Nm",
                "ch_id", "55", "desc", "[name] in [short_chId]", CommonFuncNoticeController.KEY_ANIMATION_QUEUE_Y2A, "/a.y2a")));
        post(new IGiftClient_onComboAllChannelNotify_EventArgs("E", 1, 1, 1, 1, 3, 1, "F", 5,
                map("BCRANGE", "3", "name", "nm", "anchor_name", "an", "desc", "[name]", "ch_id", "3")));
        post(new IGiftClient_onComboAllChannelNotify_EventArgs("G", 1, 1, 1, 1, 4, 1, "H", 5,
                map("name", "nm", "anchor_name", "an", "desc", "[name]", "ch_id", "4"))); // no BCRANGE: not shown
        post(new BroadcastClient_onPRedPacketDiamondBC_EventArgs("n2", "a2", new Uint32(6), none, none, map()));
        idle(0);
        View banner = bc.broadcastAnimationView.getBanner();
        CharSequence red = ((TextView) banner).getText();
        assertEquals("nick在anchor直播间任性狂撒巨额red_packet_flag 啦！", red.toString());
        assertEquals(1, ((Spanned) red).getSpans(0, red.length(), CustomImageSpan.class).length);
        idle(8000);
        assertEquals("Nm in 55", text(banner));
        idle(8000);
        assertEquals("nm在an直播间送出浪漫热气球之约!", text(banner));
        idle(8000);
        assertEquals(INVISIBLE, bc.broadcastAnimationView.getVisibility());
        idle(8000);
        assertEquals("n2在a2直播间任性狂撒巨额red_packet_flag 啦！", text(banner));
        tapAndConfirm(banner);
        assertEquals(6, last(JoinChannelIntent.getJoined()).sid);
    }

    @Test
    public void starTaskPushesShowTheirOwnRowInTurnAndHideAfterTheirTime() {
        RxBus.getDefault().post(new ITrueLoveClient_onQueryMobPushRsp_EventArgs(1, 2,
                map("type", "6", "target_class", "2", "add_percent", "30%")));
        RxBus.getDefault().post(new ITrueLoveClient_onQueryMobPushRsp_EventArgs(1, 2,
                map("type", "6", "target_class", "3", "add_percent", "50%")));
        RxBus.getDefault().post(new ITrueLoveClient_onQueryMobPushRsp_EventArgs(1, 2, map("level", "3"))); // no type
        assertEquals(2, newlyQueued());
        idle(0);
        // The visibility checked is that of ll_root's parent, which is the whole banner.
        View root = (View) box.findViewById(R.id.ll_root).getParent();
        assertEquals(VISIBLE, root.getVisibility());
        assertEquals(VISIBLE, box.findViewById(R.id.ll_root_truelove_star_task).getVisibility());
        assertEquals(GONE, box.findViewById(R.id.ll_root_grade).getVisibility());
        assertEquals(GONE, box.findViewById(R.id.other_boardcast_new).getVisibility());
        assertEquals("二星级 珍爱团 30%", text(R.id.star_task_new_level) + " " + text(R.id.name_new_star_task)
                + " " + text(R.id.star_task_new_score));
        idle(14000);
        assertEquals("三星级 50%", text(R.id.star_task_new_level) + " " + text(R.id.star_task_new_score));
        assertEquals(VISIBLE, root.getVisibility());
        idle(14000);
        assertEquals(INVISIBLE, root.getVisibility());
    }

    @Test
    public void trueLoveUpgradeGoesToPublicChatAndTheMedalOnlyForAViewer() {
        Map<String, String> up = map("type", "3", "level", "3", "prevlevel", "2", "showDuanweiLevel", "3");
        RxBus.getDefault().post(new ITrueLoveClient_onQueryMobPushRsp_EventArgs(1, 2, up));
        assertEquals("appendChannelMsg(TrueLoveMessage(恭喜 珍爱团 升级至 Lv.3,主播获得medelIcon认证))",
                last(core(IChannelLinkCore.class).getRequests()));
        assertEquals("[setMedalFlag(true)]", core(ITrueLoveCore.class).getRequests().toString());

        core(IMobileLiveCore.class).answer("isLoginUserMobileLive", true);
        int messages = core(IChannelLinkCore.class).getRequests().size();
        RxBus.getDefault().post(new ITrueLoveClient_onQueryMobPushRsp_EventArgs(1, 2, map("type", "3", "level", "3", "prevlevel", "3")));
        assertEquals(1, core(ITrueLoveCore.class).getRequests().size());
        assertEquals(messages, core(IChannelLinkCore.class).getRequests().size()); // no level up, no message
    }

    @Test
    public void weekStarsAreHandedBackInTurn() {
        List<String> back = new ArrayList<>();
        // Collects each returned string; it is disposed before the assertion so later posts can't
        // add to the list.
        Disposable d = PluginBus.INSTANCE.get().register(IWeekStarClient_onBackWeekStarBroadcast_EventArgs.class)
                .subscribe(e -> back.add(e.getSpannableString().toString()));
        post(new IWeekStarClient_onWeekStarBrocastNotify_EventArgs(5, 0, "N", "", "#nick_name#在#cid#", map()));
        post(new IWeekStarClient_onWeekStarBrocastNotify_EventArgs(5, 0, "N", "", "", map())); // no text: dropped
        idle(0);
        // The nick holds $1 and a backslash, and the result keeps both literally.
        post(new IWeekStarClient_onWeekStarBrocastNotify_EventArgs(6, 0, "M$1\\", "", "#nick_name#冠军#cid#", map()));
        idle(8000);
        post(new IWeekStarClient_onWeekStarBrocastNotify_EventArgs(7, 0, null, "", "#nick_name#冠军#cid#", map()));
        idle(8000);
        d.dispose();
        assertEquals("[N在5, M$1\\冠军6, 冠军7]", back.toString());
    }

    @Test
    public void redPacketReminderShowsUntilTheGiftButtonAndNeverToTheAnchor() {
        post(new BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs("txt", map()));
        // The reminder tip is whatever view was added to box last.
        TextView tip = (TextView) box.getChildAt(box.getChildCount() - 1);
        assertEquals("txt", tip.getText().toString());
        assertEquals(VISIBLE, tip.getVisibility());
        RxBus.getDefault().post(new IGiftUIListener_onGiftButtonClick_EventArgs(box));
        assertEquals(GONE, tip.getVisibility());

        core(IMobileLiveCore.class).answer("isLoginUserMobileLive", true);
        post(new BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs("t2", map()));
        assertEquals("txt", tip.getText().toString());
        assertEquals(GONE, tip.getVisibility());
    }

    @Test
    public void bannerFollowsJoinAndRotationAndASwipeDropsTheQueue() {
        post(gift("A", 3, 9));
        post(gift("C", 3, 8));
        idle(0);
        core(IChannelOfficialInfoCore.class).answer("isOfficialProgram", true);
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo(3, 0, null)));
        View root = (View) box.findViewById(R.id.ll_root).getParent();
        float density = box.getResources().getDisplayMetrics().density;
        // 56 dp in pixels, cut to an int; at density 1.5 that is 84.
        assertEquals((int) (56 * density), ((RelativeLayout.LayoutParams) root.getLayoutParams()).topMargin);

        bc.onOrientationChanges(true);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bc.bcAnimationView.getLayoutParams();
        assertTrue(lp.getRules()[RelativeLayout.CENTER_HORIZONTAL] != 0);
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, box.findViewById(R.id.ll_root).getLayoutParams().width);

        RxBus.getDefault().post(new ITouchComponentClient_onSwipeVertical_EventArgs());
        assertNull(bc.bcAnimationView);
        // Had the second gift stayed queued, this turn would have created the view again.
        idle(8000); // the second gift was dropped with the queue
        assertNull(bc.bcAnimationView);
        assertEquals(1, box.getChildCount());
    }
}
