/*
 * Tests StreamLightController, which shows gift banners in two lanes. It covers which lane a new
 * gift takes when some lanes hold the user's own gifts, and which gifts are dropped. It also
 * covers how host bus events hide, shift and reset the lanes, and what tapping a banner's nickname
 * does. Each test logs in as uid 100 and opens a StreamLightRoom in @Before, then closes it in
 * @After. Gifts enter through GiftContainer.flashGift, and gifts from uid 100 count as the user's
 * own.
 */
package com.yy.mobile.ui.streamlight;

import static com.yy.mobile.ui.streamlight.StreamLightRoom.gift;
import static com.yy.mobile.ui.streamlight.StreamLightRoom.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.liveapi.commonnotice.event.EarnigCommonRxEvent;
import com.yy.mobile.liveapi.commonnotice.event.EarningRxEvent;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.LiveModuleManagerProxy;
import com.yymobile.core.StandInCore;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.GiftContainer;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class GiftComponentControllerTest {
    @Rule
    public final HostRule host = new HostRule();

    private StreamLightRoom room;
    private StreamLightController c;

    @Before
    public void enterRoom() {
        LoginUtil.login(100);
        // Resets the static business id before each room is built.
        Temp.setCurrentBussinessId(null);
        room = new StreamLightRoom(null);
        // The controller under test. Its animatingViews and its model are read directly.
        c = room.component.giftComponentController;
    }

    @After
    public void leaveRoom() {
        room.close();
    }

    private String name(int lane) {
        // Reads the nickname text of the banner shown in the given lane.
        return room.text(lane, R.id.general_nickName_item);
    }

    @Test
    public void ownBigGiftTakesTheOtherSendersLaneNotTheUsersOwn() {
        // Both opening gifts come from uid 100, the logged-in user, so afterwards both lanes hold
        // the user's own banners.
        GiftContainer.flashGift(gift(1, 100, "meA", 1, 3));
        idle(500);
        GiftContainer.flashGift(gift(2, 100, "meB", 1, 3));
        GiftContainer.flashGift(gift(3, 300, "Yan", 1, 2)); // waits: both lanes are the user's
        // Polls in 100 ms steps, at most 30 times, until Yan shows in lane 1. Meanwhile meB stays
        // in lane 0.
        for (int i = 0; i < 30 && !"Yan".equals(name(1)); i++) {
            idle(100);
        }
        assertEquals("Yan", name(1));
        assertEquals("meB", name(0));

        // Another own gift replaces Yan in lane 1, the other sender's lane, instead of the user's
        // meB in lane 0.
        GiftContainer.flashGift(gift(4, 100, "meC", 1, 3));
        assertEquals("meC", name(1));
        assertEquals("meB", name(0));
    }

    @Test
    public void laneOwnershipIsReadAfresh() {
        // One flash creates the lanes. The test then sets their items directly, so ownership has
        // to come from the current items on every query.
        GiftContainer.flashGift(gift(1, 100, "me", 1, 0));
        StreamLightView upper = c.animatingViews.get(0);
        StreamLightView lower = c.animatingViews.get(1);
        upper.setGiftItem(gift(2, 100, "me", 1, 0));
        lower.setGiftItem(gift(3, 300, "Yan", 1, 0));
        // Lane 1 shows uid 300, so the other sender's lane index is 1.
        assertEquals(1, c.getOtherStreamLightPos());
        lower.setGiftItem(gift(4, 100, "me", 1, 0));
        assertTrue(c.allSelfStreamLight());
        // Both lanes now show uid 100, so the answer is -1: no lane shows another sender.
        assertEquals(-1, c.getOtherStreamLightPos());
        lower.setGiftItem(gift(3, 300, "Yan", 1, 0));
        // Switching lane 1 back to Yan flips the answer again.
        assertFalse(c.allSelfStreamLight());
    }

    @Test
    public void freeUndisplayedAndSwitchedOffGiftsAreDropped() {
        RxBus.getDefault().post(new EarnigCommonRxEvent(Collections.singletonMap(1,
                new EarningRxEvent(null, null, new HashMap<>()))));
        // Registers 5040 as a free gift, which the controller drops.
        GiftConfigParser.getInstance().putGiftConfigItem(new GiftConfigParser.FreeGiftConfigItem(5040, "free"));
        // isUnDisplay now answers true, so Hidden, from uid 300, is dropped as well.
        StandInCore.of(ICoreManagerBase.getCore(IGiftCore.class)).answer("isUnDisplay", true);
        GiftContainer.flashGift(gift(5040, 200, "Free", 1, 0));
        GiftContainer.flashGift(gift(5041, 300, "Hidden", 1, 0));
        // Neither dropped gift reaches the small-gift map or a lane.
        assertTrue(c.getStreamLightModel().getSmallGiftHashMap().isEmpty());
        assertEquals("", name(0) + name(1));
        GiftContainer.flashGift(gift(5042, 100, "mine", 1, 0)); // hidden too, but the user's own
        // The user's own gift still shows, in lane 1, despite isUnDisplay.
        assertEquals("mine", name(1));

        LiveModuleManagerProxy.getInstance().setSkipModule(null, "streamlight.GiftStreamLightModule", true);
        // While the module is marked skipped, this own gift is not shown in lane 0. The self map
        // ends with one entry.
        GiftContainer.flashGift(gift(5043, 100, "mine", 1, 0));
        LiveModuleManagerProxy.getInstance().setSkipModule(null, "streamlight.GiftStreamLightModule", false);
        assertEquals(View.INVISIBLE, room.lane(0).getVisibility());
        assertEquals(1, c.getStreamLightModel().getSmallGiftSelfHashMap().size());
    }

    @Test
    public void hostBusEventsHideMoveAndResetTheLanes() {
        RxBus bus = RxBus.getDefault();
        // Opening the chat input hides the whole banner root at once.
        bus.post(new IChatEmotionClient_onChatInputSwitch_EventArgs(true));
        assertEquals(View.GONE, room.root().getVisibility());
        bus.post(new IChatEmotionClient_onChatInputSwitch_EventArgs(false));
        // After the chat input closes, the root comes back only after a delay: still GONE at 400
        // ms, VISIBLE by 500 ms.
        idle(400);
        assertEquals(View.GONE, room.root().getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, room.root().getVisibility());

        bus.post(new IGiftUIListener_onGiftUIShow_EventArgs());
        // Showing the gift panel raises lane 1's bottom margin from its base of 259 by 65. Hiding
        // the panel restores 259.
        assertEquals(259 + 65, room.bottomMargin(1));
        bus.post(new IGiftUIListener_onGiftUIHide_EventArgs());
        assertEquals(259, room.bottomMargin(1));

        GiftContainer.flashGift(gift(1, 200, "Ann", 1, 0));
        // After leaving the channel, new gifts are ignored, the banners are hidden and the
        // small-gift map is emptied.
        bus.post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        GiftContainer.flashGift(gift(2, 300, "Bob", 1, 0));
        assertEquals(View.INVISIBLE, room.root().getVisibility());
        assertEquals(View.INVISIBLE, room.lane(1).getVisibility());
        assertTrue(c.getStreamLightModel().getSmallGiftHashMap().isEmpty());
        // After rejoining, the root is visible again and Bob's repeated gift shows in lane 1.
        bus.post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(null));
        GiftContainer.flashGift(gift(2, 300, "Bob", 1, 0));
        assertEquals(View.VISIBLE, room.root().getVisibility());
        assertEquals("Bob", name(1));

        HashMap<String, String> extend = new HashMap<>();
        extend.put("IsSLPhoneBottomOriginKey", "true");
        // This event uses key 2 and a null rect, and leaves lane 1's margin at 259.
        bus.post(new EarnigCommonRxEvent(Collections.singletonMap(2, new EarningRxEvent(null, null, extend))));
        assertEquals(259, room.bottomMargin(1));
        // With key 1 and a rect whose bottom is 30, lane 1 sits at 30 + 17, and lane 0 another 55
        // above that.
        bus.post(new EarnigCommonRxEvent(Collections.singletonMap(1, new EarningRxEvent(null, new Rect(0, 0, 0, 30), extend))));
        assertEquals(30 + 17, room.bottomMargin(1));
        assertEquals(30 + 17 + 55, room.bottomMargin(0));
    }

    @Test
    public void tapOnBannerOpensSendersCardUnlessTheChannelIntercepts() {
        // The shown-card list is static, so it is cleared before the counting starts.
        PersonalInfoCardBuilder.getShownCards().clear();
        GiftContainer.flashGift(gift(1, 200, "Ann", 1, 0));
        View nick = room.lane(1).findViewById(R.id.general_nickName_item);
        // Lane 0 has no gift yet, so tapping its nickname opens nothing.
        room.lane(0).findViewById(R.id.general_nickName_item).performClick(); // no gift there yet
        assertTrue(PersonalInfoCardBuilder.getShownCards().isEmpty());
        nick.performClick();
        // Tapping Ann's nickname opens the card for sender uid 200 and sends one statistic event
        // for the logged-in uid 100.
        assertEquals(200, PersonalInfoCardBuilder.getShownCards().get(0).uid);
        assertEquals("[sendEventStatistic(100, 51010, 0022)]",
                StandInCore.of(ICoreManagerBase.getCore(IHiidoStatisticCore.class)).getRequests().toString());

        // Registers a channel controller core that intercepts the personal card only for uid 200.
        // Its other overrides return false or null.
        ICoreManagerBase.registerCore(AbsChannelControllerCore.class, new AbsChannelControllerCore() {
            public Observable<Boolean> querySubscribeObservable(long uid) { return null; }
            public boolean isInterceptShowLeaveChannelTip(long uid, FragmentActivity a) { return false; }
            public boolean isInterceptShowPersonalCard(long uid, boolean anchor, int from, FragmentManager fm,
                    boolean noble, String headUrl) { return uid == 200; }
            public boolean isInterceptShowSlideFunctionsComponent() { return false; }
            public boolean isInterceptPrivateChatComponent(long uid, FragmentManager fm) { return false; }
            public Fragment interceptNewProgramInfoFragmentInstance(long uid) { return null; }
        });
        nick.performClick();
        // The second tap is intercepted, so the card count stays at 1.
        assertEquals(1, PersonalInfoCardBuilder.getShownCards().size());
    }
}
