/*
 * Checks the small-video head fragment created through its wrapper. A uid given before the view
 * exists is held until attach, a repeated uid is not fetched again, and a new uid resets the
 * online count. Setting a replay presenter is refused.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo;

import static org.junit.Assert.*;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.duowan.mobile.entlive.SmallVideoProgramInfoFragmentWrapper;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mobilelive.replay.ReplayProgramInfoPresenter;
import com.yymobile.core.*;
import com.yymobile.core.user.IUserCore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoProgramInfoFragmentTest {
    @Rule public final HostRule host = new HostRule();

    @Test
    public void anchorGivenBeforeTheViewShowsOnceItExistsAndARepeatIsNotAskedAgain() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SmallVideoProgramInfoFragment head = new SmallVideoProgramInfoFragmentWrapper().creatInstance(null);
        head.setProgramInfoPresenter(new SmallVideoProgramInfoPresenter(head));
        head.updateUser(6L);
        // No user request is made while the fragment has no view.
        assertTrue(StandInCore.of(ICoreManagerBase.getCore(IUserCore.class)).getRequests().isEmpty());
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, head).commitNow();
        ShadowLooper.idleMainLooper();
        // Repeating uid 6 after attach adds no request; the expected list contains 6 only once.
        head.updateUser(6L);
        head.onUpdateOnlineCount("9人");
        // Switching to uid 5 replaces the earlier count of 9 with the placeholder text.
        head.updateUser(5L);
        assertEquals("...人", ((TextView) head.getView().findViewById(R.id.program_info_online_count)).getText().toString());
        assertEquals("[requestDetailUserInfo(6, false), requestDetailUserInfo(5, false), requestDetailUserInfo(5, false)]",
                StandInCore.of(ICoreManagerBase.getCore(IUserCore.class)).getRequests().toString());
        try {
            // Setting a replay presenter must throw IllegalArgumentException; reaching fail()
            // means it was accepted.
            head.setProgramInfoPresenter(new ReplayProgramInfoPresenter(head));
            fail();
        } catch (IllegalArgumentException expected) {
            controller.destroy();
        }
    }
}
