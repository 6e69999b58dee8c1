/*
 * Drives the replay-leave screen with Robolectric. Each test starts it logged in as uid 7, with
 * program p1, anchor 100, replay source 3 and title T. Tests then post core replies on RxBus or
 * PluginBus and check the views, the recorded core requests and the navigation requests. In the
 * list-result event the first argument is a result code: 0 is success and 1 is the failure case in
 * these tests. The second argument picks the list kind: 1 gives the anchor's own replays and 2
 * gives recommended ones. Posted lists reach the pager once the main looper is idled.
 */
package com.yy.mobile.ui.mobilelive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.*;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yymobile.core.*;
import com.yymobile.core.mobilelive.*;
import com.yymobile.core.mobilelive.LeaveReplayInfo.ReplayItem;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.UserInfo;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MobileLiveReplayLeaveActivityTest {
    @Rule public final HostRule host = new HostRule();
    private ActivityController<MobileLiveReplayLeaveActivity> controller;
    private MobileLiveReplayLeaveActivity activity;

    @Before
    public void start() {
        // The uid 7 logged in here is the third argument of the expected queryLeaveReplayInfo
        // request and the first argument of each expected statistic.
        LoginUtil.login(7);
        ReplayLeaveInfo info = new ReplayLeaveInfo();
        info.mProgamId = "p1";
        info.mAnchorUid = 100;
        info.mBgImgUrl = "b";
        // Source 3 comes back as data_replay_from in the bundle that the watch button sends.
        info.mReplayTypeFrom = 3;
        // setup() runs create through resume, so both initial requests on IMobileLiveCore are
        // already made when a test body starts.
        controller = Robolectric.buildActivity(MobileLiveReplayLeaveActivity.class,
                new Intent().putExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY, info)
                        .putExtra("data_replay_title", "T")).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /**
     * Returns the calls recorded by the core registered for the given interface as one string, so
     * a test can compare a whole call sequence at once.
     */
    private String requests(Class<?> core) {
        return StandInCore.of(ICoreManagerBase.getCore(core)).getRequests().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a result list whose i-th item has id r<i>, second field 100 + i and anchor name a<i>;
     * the recommended test expects a0 as the shown anchor name.
     */
    private static LeaveReplayInfo list(String... titles) {
        ReplayItem[] items = new ReplayItem[titles.length];
        for (int i = 0; i < titles.length; i++) {
            items[i] = new ReplayItem("r" + i, 100 + i, "a" + i, titles[i], "c" + i, "u" + i);
        }
        return new LeaveReplayInfo(Arrays.asList(items));
    }

    @Test
    public void listOfTheAnchorsReplaysFillsTheCarouselAndWatchOpensTheReplay() {
        // Both requests come from startup, before any reply: the leave-replay list for program p1,
        // anchor 100 and user 7, then the replay infos of p1.
        assertEquals("[queryLeaveReplayInfo(p1, 100, 7), getReplayInfos(p1)]", requests(IMobileLiveCore.class));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_anchor_head_info) instanceof ProgramInfoFragment);
        // The indicator stays invisible until a list arrives.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.leave_replay_indicator).getVisibility());

        // The detail reply for anchor 100 carries the room name Room, which the test expects on
        // the second page instead of that item's own name a1.
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(100, new UserInfo("nick", "Room"), false, null));
        PluginBus.INSTANCE.get().post(new IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(0, 1, list("t1", "t2")));
        // Idling lets the work scheduled on the main looper run before the views are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leave_replay_indicator).getVisibility());
        // Kind 1 shows the anchor-replay heading.
        assertEquals("主播回放", text(R.id.leave_replay_info));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("Room", ((TextView) pager.getChildAt(1).findViewById(R.id.leave_replay_anchor)).getText().toString());
        // With the two pages posted, the line under the carousel is expected at half the display
        // width; the single-item test expects it hidden.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
                activity.findViewById(R.id.replay_Line).getLayoutParams().width);

        // This reply supplies url and img, which reappear as data_replay_url and
        // data_replay_bg_url in the replay that gets opened.
        RxBus.getDefault().post(new IMobileLiveClient_onGetReplayInfos_EventArgs(0, "url", "img", 0));
        // The count taken before the click marks the index where the new navigation request lands,
        // so earlier requests don't shift the lookup.
        int opened = LiveNavigationUtils.getRequests().size();
        activity.findViewById(R.id.leave_replay).performClick();
        assertTrue(activity.isFinishing());
        // The expected bundle combines launch data (uid 100, id p1, title T, source 3), the
        // replay-info reply (url, img) and a fixed path value of 2.
        assertEquals("Bundle[{data_replay_uid=100, data_replay_url=url, data_replay_from=3, data_replay_path=2, "
                + "data_replay_id=p1, data_replay_title=T, data_replay_bg_url=img}]",
                LiveNavigationUtils.getRequests().get(opened).getExtras().toString());
        // Two statistics for event 50402 are expected in this order, with label 0008 first and
        // 0005 second.
        assertEquals("[sendEventStatistic(7, 50402, 0008), sendEventStatistic(7, 50402, 0005)]", requests(IHiidoStatisticCore.class));
    }

    @Test
    public void aTapOnTheSidePageOnlySelectsIt() {
        // Kind 2 makes this a recommended list, so no nickname reply is needed.
        PluginBus.INSTANCE.get().post(new IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(0, 2, list("t1", "t2")));
        ShadowLooper.idleMainLooper();
        View container = activity.findViewById(R.id.page_container);
        int[] at = new int[2];
        container.getLocationInWindow(at);
        // The point is 10 pixels inside the right edge of the page container, at half its height.
        // It is in window coordinates because the events go to the decor view, and it falls on the
        // neighbouring page rather than the current one.
        float x = at[0] + container.getWidth() - 10, y = at[1] + container.getHeight() / 2f;
        int opened = LiveNavigationUtils.getRequests().size();
        // A down followed by an up at the same point and time 0 forms a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();

        // The tap only moves the pager to page 1: the activity keeps running and no navigation
        // request is added.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertFalse(activity.isFinishing());
        assertEquals(opened, LiveNavigationUtils.getRequests().size());
    }

    @Test
    public void recommendedSingleReplayKeepsItsOwnAnchorAndCloseFinishes() {
        // With a single recommended item, the heading switches to the recommendation text and the
        // anchor field takes the item's own name a0.
        PluginBus.INSTANCE.get().post(new IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(0, 2, list("t1")));
        ShadowLooper.idleMainLooper();
        assertEquals("精彩推荐", text(R.id.leave_replay_info));
        assertEquals("a0", text(R.id.leave_replay_anchor));
        // With one page, the line under the carousel is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.replay_Line).getVisibility());
        // Closing finishes the screen, clears the cached video screenshot on IMobileLiveCore and
        // sends statistic 1910 with label 0001.
        activity.findViewById(R.id.btn_leave).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(requests(IMobileLiveCore.class).endsWith("setMobileLiveCachedVideoScreenshotNull()]"));
        assertTrue(requests(IHiidoStatisticCore.class).endsWith("sendEventStatistic(7, 1910, 0001)]"));
    }

    @Test
    public void failedListOffersARetryAndAKeptListStays() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the failure show the network-error retry text.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Result code 1 with a null list is the failure case.
        PluginBus.INSTANCE.get().post(new IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(1, 1, null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_text).getVisibility());
        assertEquals("网络异常，点击屏幕重新加载", text(R.id.no_data_text));
        // Tapping the status layout hides the text, shows a status view and repeats the list
        // query, so the request list gains a third entry identical to the first.
        activity.findViewById(R.id.status_layout).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_text).getVisibility());
        assertNotNull(activity.getStatusView());
        assertEquals("[queryLeaveReplayInfo(p1, 100, 7), getReplayInfos(p1), queryLeaveReplayInfo(p1, 100, 7)]",
                requests(IMobileLiveCore.class));

        // A success followed by a failure: the failure must not clear the two pages already shown,
        // nor bring back the error text.
        PluginBus.INSTANCE.get().post(new IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(0, 1, list("t1", "t2")));
        PluginBus.INSTANCE.get().post(new IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(1, 1, null));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_text).getVisibility());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getChildCount());
    }
}
