/*
 * Checks when LeaveChannelHelper offers a LeaveChannelTipComponent for the anchor and when it
 * leaves the channel at once. setUp logs in user 5 and makes the link core report top mic 100, the
 * In_Channel state and a current channel. It also makes the subscribe query answer false, calls
 * onInit, and backdates the join by six minutes. leave() uses a fresh FragmentActivity on every
 * call and returns the tip's anchor_uid, or null if the user left.
 */
package com.yy.mobile.ui.leavechannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.subscribe.ISubscribeCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class LeaveChannelHelperTest {
    @Rule
    public final HostRule host = new HostRule();

    /**
     * JUnit makes a new test instance per test method, so each test starts with a fresh helper.
     */
    private final LeaveChannelHelper helper = new LeaveChannelHelper();
    private StandInCore link;

    @Before
    public void setUp() throws Exception {
        LoginUtil.login(5);
        link = StandInCore.of(ICoreManagerBase.getChannelLinkCore()).answer("getCurrentTopMicId", 100L)
                .answer("getChannelState", ChannelState.In_Channel).answer("getCurrentChannelInfo", new ChannelInfo(1, 2, null));
        StandInCore.of(ICoreManagerBase.getCore(ISubscribeCore.class)).answer("querySubscribeObservable", Observable.just(false));
        helper.onInit();
        joinedMinutesAgo(6);
    }

    @After
    public void tearDown() {
        helper.onUnInit();
    }

    /**
     * Sets the private joinChannelTimestamp by reflection, so renaming that field breaks every
     * test; for example, 6 minutes sets it to now minus 360000 ms.
     */
    private void joinedMinutesAgo(int minutes) throws Exception {
        Field joined = LeaveChannelHelper.class.getDeclaredField("joinChannelTimestamp");
        joined.setAccessible(true);
        joined.setLong(helper, System.currentTimeMillis() - minutes * 60_000L);
    }

    /** Leaves from a new room; the anchor uid of the tip shown, or null when the user left at once. */
    private Long leave() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        helper.onLeaveChannel(room);
        // Runs the pending fragment transaction so the tip can be found by its tag straight away.
        room.getSupportFragmentManager().executePendingTransactions();
        LeaveChannelTipComponent tip = (LeaveChannelTipComponent) room.getSupportFragmentManager().findFragmentByTag("LeaveChannelHelper");
        // Ties both outcomes together: the activity is finishing exactly when no tip was added.
        assertEquals(tip == null, room.isFinishing());
        return tip == null ? null : tip.getArguments().getLong("anchor_uid");
    }

    @Test
    public void aLoggedInViewerOfFiveMinutesWhoDoesNotFollowIsOfferedTheAnchor() {
        // The tip offers the top mic uid from setUp, and leaveChannel is not requested while it is
        // shown.
        assertEquals(Long.valueOf(100), leave());
        assertFalse(link.getRequests().contains("leaveChannel()"));
    }

    @Test
    public void withNobodyLoggedInTheUserLeavesAtOnce() {
        // Without a login, the helper requests leaveChannel and resets the brightness cache to -1
        // instead of showing a tip.
        LoginUtil.logout();
        assertNull(leave());
        assertTrue(link.getRequests().contains("leaveChannel()"));
        assertEquals("[setLiveRoomBrightnessCache(-1)]",
                StandInCore.of(ICoreManagerBase.getCore(IBasicFunctionCore.class)).getRequests().toString());
    }

    @Test
    public void followResultsAndTheMicQueueDecideTheTip() {
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(100, true));
        assertNull(leave());
        RxBus.getDefault().post(new ISubscribeClient_onUnSubscribeResult_EventArgs(7, true)); // another anchor
        assertNull(leave());
        RxBus.getDefault().post(new ISubscribeClient_onUnSubscribeResult_EventArgs(100, true));
        assertEquals(Long.valueOf(100), leave());

        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(200));
        assertTrue(StandInCore.of(ICoreManagerBase.getCore(ISubscribeCore.class)).getRequests().contains("querySubscribeObservable(200)"));
        assertEquals(Long.valueOf(200), leave());
    }

    @Test
    public void aNewJoinRestartsTheClockAndAfterUnInitNothingIsTracked() throws Exception {
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo(3, 0, null)));
        assertNull(leave());

        joinedMinutesAgo(6);
        helper.onUnInit();
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(100, true));
        assertEquals(Long.valueOf(100), leave());
    }
}
