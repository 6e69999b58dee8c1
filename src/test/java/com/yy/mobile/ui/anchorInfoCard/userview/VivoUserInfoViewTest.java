/*
 * Checks that VivoUserInfoView keeps its true-love button hidden. The test forces the button
 * visible, then calls updateView or posts an anchor room-id event on RxBus, and expects the button
 * back to GONE each time. The view must be attached for the bus event to reach it.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VivoUserInfoViewTest {
    @Rule
    public final HostRule host = new HostRule();

    @Test
    public void theTrueLoveButtonStaysHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoUserInfoView vivo = new VivoUserInfoView(activity);
        activity.setContentView(vivo); // attached: it follows the bus
        View button = vivo.getTrueloveBtn();
        // Uid 8 with an empty string.
        vivo.updateView(8L, "");
        button.setVisibility(View.VISIBLE);
        // The event's uid 8 matches the one passed to updateView.
        RxBus.getDefault().post(new ITrueLoveClient_onQueryAnchorRoomId_EventArgs(8L, 300L));
        assertEquals(View.GONE, button.getVisibility());

        button.setVisibility(View.VISIBLE);
        // A null second argument must also leave the button GONE.
        vivo.updateView(9L, null);
        assertEquals(View.GONE, button.getVisibility());
        activity.setContentView(new View(activity)); // detached: it unbinds
    }
}
