/*
 * Tests the replay control fragment inside a FragmentActivity whose intent carries uid 100, title
 * t and replay id p1, driving it with RxBus events. After mounting, a proxy takes the video
 * component's part: it records seek, pause and resume calls in proxyCalls, reports play status 2,
 * answers takeSnapshot with snapshotSaved, and gives a replay url info with 200 in its second
 * field. The tests check the progress views, the anchor head, the live badge, the report flow and
 * closing.
 */
package com.yy.mobile.ui.mobilelive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.*;

import com.duowan.mobile.entlive.ReplayControlFragmentWrapper;
import com.teldafen.mobile.spdt.Spdt;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mobilelive.replay.ReplayVideoComponentProxy;
import com.yy.mobile.ui.mobilelive.replay.uicore.*;
import com.yymobile.core.*;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.mobilelive.ReplayUrlInfo;
import com.yymobile.core.profile.*;
import com.yymobile.core.user.UserInfo;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import io.reactivex.disposables.Disposable;

import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReplayControlFragmentTest {
    @Rule public final HostRule host = new HostRule();
    /**
     * Each proxy call appends one entry, so a test can assert exact order, such as seekTo before
     * resume.
     */
    private final List<String> proxyCalls = new ArrayList<>();
    /**
     * This is what takeSnapshot answers; the report test sets it to false to reach the failure
     * toast.
     */
    private boolean snapshotSaved = true;
    private ActivityController<FragmentActivity> controller;
    private ReplayControlFragment fragment;

    /** The host's replay page mounts the component through its wrapper; its video component hands over a proxy. */
    @Before
    public void mount() {
        // Setup stops here unless the container served for SpdtReplayContainer is a
        // ReplayContainer, so each test below runs against that implementation.
        assertTrue(Spdt.of(SpdtReplayContainer.class).getReplayConfigContainer() instanceof ReplayContainer);
        controller = Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("data_replay_uid", 100L)
                .putExtra("data_replay_title", "t").putExtra("data_replay_id", "p1")).setup();
        ReplayControlFragmentWrapper wrapper = new ReplayControlFragmentWrapper();
        FrameLayout box = new FrameLayout(controller.get());
        // The box takes its id from the wrapper's init config, so the fragment is added into the
        // container id the wrapper expects.
        box.setId(wrapper.getInitConfig(ReplayContainerConfig.class).getResourceId());
        controller.get().setContentView(box);
        // The fragment is created from the wrapper's config bundle rather than constructed
        // directly.
        fragment = wrapper.creatInstance(wrapper.getConfigBundle(new ReplayContainerConfig()));
        controller.get().getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        // Idling lets work that the fragment posts while starting run before the proxy is set.
        ShadowLooper.idleMainLooper();
        // The proxy is installed only after commitNow and idling, so whatever the fragment does
        // while starting happens without it.
        fragment.setVideoPlayComponentProxy(new ReplayVideoComponentProxy() {
            public void seekTo(int ms) { proxyCalls.add("seekTo " + ms); }
            public void resumePlayer(boolean byUser) { proxyCalls.add("resume"); }
            public void pausePlayer(boolean byUser) { proxyCalls.add("pause"); }
            public boolean takeSnapshot(String path) { return snapshotSaved; }
            public int getPlayStatus() { return 2; }
            // The 200 here is the uid the head switches to in the playing test. That test expects
            // requestProfile(200) after the two requests for the intent's uid 100.
            public ReplayUrlInfo getReplayUrlInfo() { return new ReplayUrlInfo("p1", 200, 300, null); }
        });
    }

    @After
    public void unmount() {
        controller.destroy();
    }

    private View view(int id) {
        // Looks views up inside the fragment's own view, so ids elsewhere in the host activity are
        // not matched.
        return fragment.getView().findViewById(id);
    }

    @Test
    public void playingShowsProgressSeeksAndSwitchesTheHeadToTheRealAnchor() {
        // A total length of 60000 ms becomes the seek bar's maximum.
        RxBus.getDefault().post(new IMobileLiveReplayClient_onReplayPlaying_EventArgs(60000));
        // At 15000 ms played, the play time reads 00:15 and the rest time shows 60000 - 15000 =
        // 45000 ms as -00:45.
        RxBus.getDefault().post(new IMobileLiveReplayClient_onReplayTimeChanged_EventArgs("p1", 15000, 30000));
        ShadowLooper.idleMainLooper();
        SeekBar seekBar = (SeekBar) view(R.id.mediacontroller_progress);
        assertEquals(60000, seekBar.getMax());
        assertEquals("00:15", ((TextView) view(R.id.play_time)).getText().toString());
        assertEquals("-00:45", ((TextView) view(R.id.rest_time)).getText().toString());
        // A detail reply for uid 200, the uid from the proxy's url info, puts the room name into
        // the child head fragment.
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(200, new UserInfo("n", "Room"), false, null));
        assertEquals("Room", ((TextView) fragment.getChildFragmentManager().findFragmentById(R.id.fl_anchor_head_info).getView()
                .findViewById(R.id.program_info_anchor_name)).getText().toString());
        assertEquals("[requestProfile(100), requestProfile(100), requestProfile(200)]",
                StandInCore.of(ICoreManagerBase.getCore(IProfileCore.class)).getRequests().toString());

        // After 5 seconds without interaction, the progress layout is expected to hide itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, view(R.id.replay_progress_layout).getVisibility());
        List<Integer> seeks = new ArrayList<>();
        // Subscribes to seek events only around this seek, so the collected list holds just this
        // one.
        Disposable bus = RxBus.getDefault().register(IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs.class)
                .subscribe(e -> seeks.add(e.getProgress()));
        seekBar.setProgress(20000);
        // Ending a touch triggers the seek: the proxy gets seekTo 20000 then resume, and one seek
        // event with progress 20000 goes out on RxBus.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        bus.dispose();
        assertEquals("[seekTo 20000, resume]", proxyCalls.toString());
        assertEquals("[20000]", seeks.toString());
    }

    @Test
    public void seekingWithoutNetworkOnlyWarns() {
        ConnectivityManager manager = (ConnectivityManager) fragment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ending a touch on the seek bar must not reach the proxy at all.
        shadowOf(manager).setActiveNetworkInfo(null);
        SeekBar seekBar = (SeekBar) view(R.id.mediacontroller_progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertTrue(proxyCalls.isEmpty());
    }

    @Test
    public void liveBadgeFollowsTheProfileOfThisAnchorAndJoinsItsChannel() {
        // A profile for uid 101 is ignored because the component follows uid 100 from the intent.
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(new EntUserInfo(101, 1, 7, 8, 0, null, 0)));
        assertEquals(View.GONE, view(R.id.mLiveStatusLayout).getVisibility());
        // For uid 100 with living flag 1 the badge shows. The sid and ssid fields are 0 here, yet
        // the test expects a join with 55 for both, taken from the string field.
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(new EntUserInfo(100, 1, 0, 0, 0, "55", 0)));
        assertEquals(View.VISIBLE, view(R.id.mLiveStatusLayout).getVisibility());
        view(R.id.mLiveStatusLayout).performClick();
        JoinChannelIntent joined = JoinChannelIntent.getJoined().get(JoinChannelIntent.getJoined().size() - 1);
        assertEquals(55, joined.sid);
        assertEquals(55, joined.ssid);
        // Joining the live channel also finishes the replay activity.
        assertTrue(fragment.getActivity().isFinishing());
        // Living flag 0 hides the badge again.
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(new EntUserInfo(100, 0, 0, 0, 0, null, 0)));
        assertEquals(View.GONE, view(R.id.mLiveStatusLayout).getVisibility());
    }

    @Test
    public void reportPausesWithTheSnapshotAndResumesWhenClosed() {
        // A report request pauses playback first and opens a dialog; dismissing the dialog resumes
        // playback.
        RxBus.getDefault().post(new IMobileLiveClient_replayReport_EventArgs());
        assertEquals("[pause]", proxyCalls.toString());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("[pause, resume]", proxyCalls.toString());
        // With the snapshot failing, the next report shows the failure toast.
        snapshotSaved = false;
        RxBus.getDefault().post(new IMobileLiveClient_replayReport_EventArgs());
        assertEquals("举报失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapTogglesTheProgressBarAndCloseFinishes() {
        // Each call flips the progress layout between visible and invisible.
        fragment.changProgressLayoutVisibility();
        assertEquals(View.INVISIBLE, view(R.id.replay_progress_layout).getVisibility());
        fragment.changProgressLayoutVisibility();
        assertEquals(View.VISIBLE, view(R.id.replay_progress_layout).getVisibility());
        // The layout shown by the second toggle hides again after 5 seconds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, view(R.id.replay_progress_layout).getVisibility());
        view(R.id.btn_leave).performClick();
        assertTrue(fragment.getActivity().isFinishing());
    }
}
