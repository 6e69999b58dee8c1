/*
 * Checks the live-status button presenter. It follows one anchor uid and shows the button only
 * while profile replies for that uid say living. A tap joins the room from the reply, and replies
 * are ignored after unbinding.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.livestatus;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.profile.EntUserInfo;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoLiveStatusPresenterTest {
    @Rule public final HostRule host = new HostRule();

    /**
     * Posts a profile reply in which the second field is the living flag and the fifth is the room
     * id; the other fields are zero or null.
     */
    private static void reply(long uid, int isLiving, long roomId) {
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(new EntUserInfo(uid, isLiving, 0, 0, roomId, null, 0)));
    }

    @Test
    public void buttonShowsOnlyForTheCurrentAnchorWhileLiveAndUntilUnbound() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View button = new View(activity);
        SmallVideoLiveStatusPresenter presenter = new SmallVideoLiveStatusPresenter(activity, button);
        presenter.updateUser(7L);
        assertEquals(View.GONE, button.getVisibility());
        // A reply for uid 8 leaves the button hidden because the presenter follows uid 7.
        reply(8, 1, 9);
        assertEquals(View.GONE, button.getVisibility());
        reply(7, 1, 9);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Room id 9 from the reply becomes the joined ssid.
        assertEquals(9, JoinChannelIntent.getJoined().get(JoinChannelIntent.getJoined().size() - 1).ssid);
        reply(7, 0, 0);
        assertEquals(View.GONE, button.getVisibility());
        // After unbinding, a living reply for the same uid leaves the button hidden.
        presenter.onEventUnBind();
        reply(7, 1, 9);
        assertEquals(View.GONE, button.getVisibility());
    }
}
