/*
 * Tests BasicFuncitonComponent mounted as the live room mounts it. The wrapper supplies the
 * EntertainmentBaseConfig container id and the arguments, and the fragment is added into a
 * FrameLayout with that id. Host cores come from ICoreManagerBase and are driven through
 * StandInCore: answer sets what a named method returns, and getRequests lists the calls received.
 * Each test sets its answers before mount() so they are in place when the component starts. The
 * tests cover the clear-screen buttons' visibility and alpha, their clicks, and the leave button's
 * top margin in an official program channel.
 */
package com.yy.mobile.ui.basefunction;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.*;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.entlive.BasicFuncitonComponentWrapper;
import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.audience.uicore.IMicAudienceCore;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.*;
import com.yymobile.core.channelofficialInfo.*;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.uicore.ITouchCore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BasicFuncitonComponentTest {
    @Rule
    public final HostRule host = new HostRule();

    /**
     * Set by mount(). Every test here calls mount, so tearDown always has an activity to destroy.
     */
    private ActivityController<FragmentActivity> room;
    private BasicFuncitonComponent component;

    /**
     * Wraps whatever core the host returns for the interface, so its answers can be set and its
     * calls read.
     */
    private static StandInCore core(Class<?> type) {
        return StandInCore.of(ICoreManagerBase.getCore(type));
    }

    /** Mounts the component as the live-room template does: through its wrapper, into its container. */
    private void mount() {
        // setup() runs the activity through create, start and resume before the fragment is added.
        room = Robolectric.buildActivity(FragmentActivity.class).setup();
        BasicFuncitonComponentWrapper wrapper = new BasicFuncitonComponentWrapper();
        // The container id comes from the wrapper, so the fragment lands where the template would
        // put it.
        int containerId = wrapper.getInitConfig(EntertainmentBaseConfig.class).getResourceId();
        FrameLayout container = new FrameLayout(room.get());
        container.setId(containerId);
        room.get().setContentView(container);
        component = wrapper.creatInstance(wrapper.getConfigBundle(new EntertainmentBaseConfig()));
        // commitNow adds the fragment synchronously, so its views can be looked up right after
        // mount.
        room.get().getSupportFragmentManager().beginTransaction().add(containerId, component).commitNow();
    }

    @After
    public void tearDown() {
        room.destroy();
    }

    private ImageView view(int id) {
        return room.get().findViewById(id);
    }

    @Test
    public void theButtonsShowWhileTheScreenIsCleared() {
        // The clear-screen state ("Sate" as the method is named) reads as true from the start.
        core(ITouchCore.class).answer("getClearScreenSate", true);
        mount();
        ImageView show = view(R.id.img_show_screen_elements);
        ImageView leave = view(R.id.img_leave_channel);
        // The show button is not visible at once, only after the main looper has run 1500 ms of
        // queued work.
        assertEquals(View.GONE, show.getVisibility());
        idleMainLooper(1500, MILLISECONDS);
        assertEquals(View.VISIBLE, show.getVisibility());
        assertEquals(View.VISIBLE, leave.getVisibility());

        // Leaving clear-screen mode hides both buttons.
        RxBus.getDefault().post(new ITouchClearScreen_EventArgs(false));
        assertEquals(View.GONE, show.getVisibility());
        assertEquals(View.GONE, leave.getVisibility());
        // A swipe fraction of 0.5 shows the leave button and sets alpha to 0.5 × 255 = 127.5,
        // stored as 127.
        component.transformSwipeAlpha(0.5f);
        assertEquals(View.VISIBLE, leave.getVisibility());
        assertEquals(127, show.getImageAlpha());
        // A fraction of 2 leaves the leave button's alpha at 127.
        component.transformSwipeAlpha(2f);
        assertEquals(127, leave.getImageAlpha());
        // Entering clear-screen mode restores full alpha, 255.
        RxBus.getDefault().post(new ITouchClearScreen_EventArgs(true));
        assertEquals(255, leave.getImageAlpha());

        // After removal the component no longer reacts to the bus, so the show button stays
        // VISIBLE on the next event.
        room.get().getSupportFragmentManager().beginTransaction().remove(component).commitNow();
        RxBus.getDefault().post(new ITouchClearScreen_EventArgs(false));
        assertEquals(View.VISIBLE, show.getVisibility());
    }

    @Test
    public void theButtonsBringTheScreenBackOrLeave() {
        // The uid 7 appears in the statistic request checked below.
        LoginUtil.login(7);
        mount();
        view(R.id.img_show_screen_elements).performClick();
        view(R.id.img_leave_channel).performClick();

        // Between them the two clicks produce exactly these recorded calls: one statistic event,
        // one request to show the screen elements and one to prepare leaving.
        assertEquals(Arrays.asList("sendEventStatistic_Channel(7, 51001, 0058)"),
                core(IHiidoStatisticCore.class).getRequests());
        assertEquals(Arrays.asList("showScreenElementsView()"), core(IBasicFunctionCore.class).getRequests());
        assertEquals(Arrays.asList("preLeaveChannel()"), core(IMicAudienceCore.class).getRequests());
    }

    @Test
    public void theLeaveButtonMovesDownInAnOfficialProgramChannel() {
        ChannelInfo channel = new ChannelInfo(0, 2, ChannelInfo.ChannelMode.Free_Mode);
        // The user is in a channel whose info is the object above, so changes to it are seen on
        // the next update event.
        core(IChannelLinkCore.class).answer("getChannelState", ChannelState.In_Channel)
                .answer("getCurrentChannelInfo", channel);
        // An official program is present from the start.
        core(IChannelOfficialInfoCore.class).answer("getOfficialProgramInfo", new OfficialInfo(5));
        mount();
        // Margins are in pixels, so dp values are multiplied by the display density and rounded.
        float density = room.get().getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view(R.id.img_leave_channel).getLayoutParams();
        assertEquals(Math.round(9 * density), params.topMargin); // no top channel id: as laid out

        // With topSid 5 set and an official program present, the update event moves the leave
        // button down to 21 dp.
        channel.topSid = 5;
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(channel));
        assertEquals(Math.round(21 * density), params.topMargin);
        // Without official program info the margin returns to 9 dp, so the move needs both
        // conditions.
        core(IChannelOfficialInfoCore.class).answer("getOfficialProgramInfo", null);
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(channel));
        assertEquals(Math.round(9 * density), params.topMargin);
    }
}
