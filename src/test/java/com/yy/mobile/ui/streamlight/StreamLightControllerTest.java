/*
 * Checks the small-combo "send again" offer from GiftComboController as gifts play in a mounted
 * room. Only the logged-in user's own gift sent without fast send opens the window. A click event
 * then resends the last gift through the gift core. A click after logout sends nothing and makes
 * one BaseFragmentApi request instead, and the window closes once 5000 ms pass.
 */
package com.yy.mobile.ui.streamlight;

import static com.yy.mobile.ui.streamlight.StreamLightRoom.gift;
import static com.yy.mobile.ui.streamlight.StreamLightRoom.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onClickSmallCombo_EventArgs;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.gift.GiftContainer;
import com.yymobile.core.gift.IGiftCore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamLightControllerTest {
    @Rule
    public final HostRule host = new HostRule();

    @Test
    public void ownSmallGiftOffersSendAgainBehindTheLoginGate() {
        LoginUtil.login(100);
        StreamLightRoom room = new StreamLightRoom(null);
        GiftComboController combo = GiftComboController.getInstance();
        GiftContainer.GiftItem fast = gift(1, 100, "me", 1, 0);
        fast.isFastSend = true;
        GiftContainer.flashGift(fast);
        GiftContainer.flashGift(gift(2, 200, "Ann", 1, 0));
        // Neither the own fast-send gift nor another user's gift opens the window, so it still
        // counts as timed out.
        assertTrue(combo.checkSmallComboTimeOut());
        GiftContainer.flashGift(gift(3, 100, "me", 1, 0));
        assertFalse(combo.checkSmallComboTimeOut());

        RxBus.getDefault().post(new IGiftUIListener_onClickSmallCombo_EventArgs());
        StandInCore giftCore = StandInCore.of(ICoreManagerBase.getCore(IGiftCore.class));
        assertTrue(giftCore.getRequests().contains("sendLastGift()"));
        LoginUtil.logout();
        combo.clickSmallCombo();
        // Still exactly one sendLastGift: the logged-out click added none and made the single
        // BaseFragmentApi request checked next.
        assertEquals(1, giftCore.getRequests().stream().filter("sendLastGift()"::equals).count());
        assertEquals(1, StandInCore.of(ICoreManagerBase.getCore(BaseFragmentApi.class)).getRequests().size());
        idle(5000);
        assertTrue(combo.checkSmallComboTimeOut());
        room.close();
    }
}
