/*
 * Checks what StreamLightView renders in a mounted room, and the play notice posted on PluginBus.
 * Rendered parts are the sender name and noble badge, the gift name from the gift config, combo
 * counts, the number cap and the recipient text. Each test enters a fresh room logged in as uid
 * 100 and records every play notice. Leaving disposes that subscription before closing the room.
 */
package com.yy.mobile.ui.streamlight.effectAnimation;

import static com.yy.mobile.ui.streamlight.StreamLightRoom.gift;
import static com.yy.mobile.ui.streamlight.StreamLightRoom.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.duowan.mobile.entlive.events.IStreamLightClient_playStreamLightInfo_EventArgs;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.streamlight.StreamLightRoom;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.GiftContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class StreamLightViewTest {
    @Rule
    public final HostRule host = new HostRule();

    private StreamLightRoom room;
    /**
     * Play notices received during a test, in posting order.
     */
    private final List<IStreamLightClient_playStreamLightInfo_EventArgs> notices = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void enterRoom() {
        LoginUtil.login(100);
        room = new StreamLightRoom(null);
        subscription = PluginBus.INSTANCE.get().register(IStreamLightClient_playStreamLightInfo_EventArgs.class)
                .subscribe(notices::add);
    }

    @After
    public void leaveRoom() {
        subscription.dispose();
        room.close();
    }

    @Test
    public void bannerShowsSenderBadgeGiftAndComboHitsThenFades() {
        // The third argument acts as the price: 10 is within the 100 limit checked in a later
        // test, while 200 is not.
        GiftConfigParser.PaidGiftConfigItem rose = new GiftConfigParser.PaidGiftConfigItem(5050, "rose.png", 10);
        rose.name = "Rose";
        GiftConfigParser.getInstance().putGiftConfigItem(rose);
        // A paid small gift priced 10 is the only one announced, and the notice carries this same
        // item object.
        GiftContainer.GiftItem small = gift(5050, 200, "abcdefgh", 3, 0);
        small.fromNoble = 3;
        small.isPaid = true;
        GiftContainer.flashGift(small);
        // Same sender and type again: 3 + 5 gives the 8 checked after a further 700 ms.
        GiftContainer.flashGift(gift(5050, 200, "abcdefgh", 5, 0));
        // With grade 3 the gift plays as a big banner in lane 0, showing its count as "x5".
        GiftContainer.GiftItem big = gift(5051, 300, "Bob", 5, 3);
        big.fromNoble = 9; // no badge for that level
        GiftContainer.flashGift(big);
        idle(200);

        View lane = room.lane(1);
        // With the badge visible the name is cut to five characters, one fewer than without it.
        assertEquals("abcde", room.text(1, R.id.general_nickName_item));
        assertEquals(View.VISIBLE, lane.findViewById(R.id.noble_icon).getVisibility());
        // The config's name Rose replaces the helper's G5050.
        assertEquals("送 Rose", room.text(1, R.id.general_giftName_item));
        assertEquals(View.GONE, room.lane(0).findViewById(R.id.noble_icon).getVisibility());
        assertEquals(1, notices.size());
        assertSame(small, notices.get(0).getGiftItem());
        idle(700);
        assertEquals(8, ((StreamLightView) lane.findViewById(R.id.general_nickName_item).getTag()).getGiftNumber());
        assertEquals("x5", room.text(0, R.id.bigStreamLight_number));
        // By 3900 ms after the gifts, both banners have faded.
        idle(3000);
        assertEquals(View.INVISIBLE, lane.getVisibility());
        assertEquals(View.INVISIBLE, room.lane(0).getVisibility());
    }

    @Test
    public void smallGiftOfMoreThanFiveDigitsShowsTheCap() {
        // 123456 has six digits, so the shown count is capped at 99999.
        GiftContainer.flashGift(gift(5054, 200, "Ann", 123456, 0));
        idle(300);
        View lane = room.lane(1);
        assertEquals(99999, ((StreamLightView) lane.findViewById(R.id.general_nickName_item).getTag()).getGiftNumber());
    }

    @Test
    public void onlyPaidGiftsPricedUpTo100AreTold() {
        // One config priced 200, above the 100 limit, and one prepaid config: neither gift is
        // announced, though both still play.
        GiftConfigParser.getInstance().putGiftConfigItem(new GiftConfigParser.PaidGiftConfigItem(5052, "car.png", 200));
        GiftConfigParser.getInstance().putGiftConfigItem(new GiftConfigParser.PrePaidGiftConfigItem(5053, "bag.png"));
        GiftContainer.GiftItem car = gift(5052, 200, "Ann", 1, 0);
        GiftContainer.GiftItem bag = gift(5053, 300, "Bob", 1, 0);
        car.isPaid = bag.isPaid = true;
        GiftContainer.flashGift(car);
        GiftContainer.flashGift(bag);
        idle(300);
        // The second gift takes the upper lane.
        assertEquals("Bob", room.text(0, R.id.general_nickName_item));
        assertEquals(0, notices.size());
    }

    @Test
    public void recipientTextTakesPrefixNameAndSuffixOnce() {
        // The recipient text is prefix, a space, the recipient name, then suffix: without a name
        // it is "A B", with Cid it is "A CidB".
        GiftContainer.GiftItem noName = gift(1, 200, "Ann", 1, 0);
        noName.additional.put("KEY_STREAM_TO_NAME_PREFIX", "A");
        noName.additional.put("KEY_STREAM_TO_NAME_SUFFIX", "B");
        GiftContainer.GiftItem named = gift(2, 300, "Bob", 1, 0);
        named.additional.putAll(noName.additional);
        named.additional.put("KEY_STREAM_TO_NAME", "Cid");
        GiftContainer.flashGift(noName);
        GiftContainer.flashGift(named);
        // Checked without idling, so the text is already set when the gift is flashed.
        assertEquals("A B", room.text(1, R.id.general_giftName_item));
        assertEquals("A CidB", room.text(0, R.id.general_giftName_item));

        // Waits for both banners to end so the next gift takes lane 1 again.
        idle(3000);
        GiftContainer.GiftItem styled = gift(3, 400, "Dan", 1, 0);
        // With the style tag "1" the text uses a different lead-in and the recipient name is cut
        // to five characters, so LongName becomes LongN.
        styled.additional.put("client_show_style_tag", "1");
        styled.toName = "LongName";
        GiftContainer.flashGift(styled);
        assertEquals("送给 LongN", room.text(1, R.id.general_giftName_item));
    }
}
