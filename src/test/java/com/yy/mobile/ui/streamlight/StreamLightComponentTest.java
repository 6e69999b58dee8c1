/*
 * Drives the stream-light overlay through StreamLightRoom, which mounts the component in a
 * Robolectric activity, and checks what the host sees. In the first test, gifts posted to
 * GiftContainer play as banners in two lanes, a sender's repeated gift merges into one banner, and
 * a queued gift plays once a lane frees. The second test checks the lane margins taken from the
 * earning notice posted before mounting and their change on rotation. It also checks that a gift
 * arriving while paused is not shown, and that teardown empties the controller list and stops
 * event handling. The first gift goes to lane 1, the lower one.
 */
package com.yy.mobile.ui.streamlight;

import static com.yy.mobile.ui.streamlight.StreamLightRoom.gift;
import static com.yy.mobile.ui.streamlight.StreamLightRoom.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.commonnotice.event.EarnigCommonRxEvent;
import com.yy.mobile.liveapi.commonnotice.event.EarningRxEvent;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView;
import com.yymobile.core.gift.GiftContainer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class StreamLightComponentTest {
    @Rule
    public final HostRule host = new HostRule();

    @Test
    public void mountedOverlayPlaysTheRoomsGiftsInTwoLanes() {
        LoginUtil.login(100);
        StreamLightRoom room = new StreamLightRoom(null);
        // Two identical gifts from uid 200 merge into one banner: 3 + 3 gives the count of 6
        // checked below, and the eight-letter name is cut to six characters.
        GiftContainer.flashGift(gift(7, 200, "abcdefgh", 3, 0));
        GiftContainer.flashGift(gift(7, 200, "abcdefgh", 3, 0));
        GiftContainer.flashGift(gift(8, 300, "Bob", 5, 0));
        // With lane 1 held by uid 200 and lane 0 by Bob, Cid's gift waits and only appears in lane
        // 0 after Bob's banner ends, within the 5000 ms idle.
        GiftContainer.flashGift(gift(9, 400, "Cid", 1, 0));
        idle(250);

        assertEquals("abcdef", room.text(1, R.id.general_nickName_item));
        assertEquals("送 G7", room.text(1, R.id.general_giftName_item));
        assertEquals(6, ((StreamLightView) room.lane(1).findViewById(R.id.general_nickName_item).getTag()).getGiftNumber());
        assertEquals("Bob", room.text(0, R.id.general_nickName_item));
        idle(5000);
        assertEquals("Cid", room.text(0, R.id.general_nickName_item));
        // Cid's name stays in the views after every banner has faded; the all-zero area state
        // array checked next means both lanes are free again.
        assertEquals(View.INVISIBLE, room.lane(0).getVisibility());
        assertEquals(View.INVISIBLE, room.lane(1).getVisibility());
        assertArrayEquals(new int[]{0, 0}, room.component.giftComponentController.areaStateArray);
        room.close();
    }

    @Test
    public void cachedEarningLayoutOrientationPauseAndTeardownReachTheController() {
        EarningRxEvent earning = new EarningRxEvent(new Point(1, 2), new Rect(0, 0, 0, 30), new HashMap<>());
        StreamLightRoom room = new StreamLightRoom(new EarnigCommonRxEvent(Collections.singletonMap(1, earning)));
        assertEquals(289, room.bottomMargin(1)); // chat list 197 + 45 + 17, and the module's 30
        // Lane 0 sits 55 above lane 1, here and in landscape (180 against 125).
        assertEquals(344, room.bottomMargin(0));
        room.component.onOrientationChanged(true);
        assertEquals(125, room.bottomMargin(1));
        assertEquals(180, room.bottomMargin(0));

        room.activity.pause();
        GiftContainer.flashGift(gift(7, 200, "Ann", 1, 0));
        // While paused, lane 1 has no banner view at all.
        assertNull(room.lane(1));
        room.activity.resume();
        GiftContainer.flashGift(gift(8, 300, "Bob", 1, 0));
        assertEquals("Bob", room.text(1, R.id.general_nickName_item));

        View root = room.root();
        room.close();
        assertTrue(StreamLightFactory.getStreamLightControllers().isEmpty());
        // After close the component no longer handles the chat-input switch, so the root it left
        // behind stays visible.
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(true));
        assertEquals(View.VISIBLE, root.getVisibility());
    }
}
