/*
 * The test class itself acts as the page's UI, and the presenter reads every view it drives from
 * the getters below. The page layout is a FrameLayout holding a 300 by 400 player, a 1 by 1
 * snapshot image and the head fragment. A lambda supplies the video info for each slide direction.
 * Tests follow the presenter through starting and completing a page, the player callbacks, errors,
 * leaving the page, and the cover image target.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.*;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.*;
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.*;
import com.yy.mobile.widget.SlideDirection;
import com.yymobile.core.*;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.profile.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

/** One page of the small-video feed: its views, head block and player. */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoPlayerPresenterImplTest implements SmallVideoPlayerUI {
    @Rule public final HostRule host = new HostRule();
    private ActivityController<FragmentActivity> controller;
    private VodPlayerView player;
    private ImageView snapshot;
    /**
     * Views built from the application context exist before any activity; only the player and
     * snapshot need the activity, so they are made in showPage.
     */
    private final android.content.Context app = RuntimeEnvironment.getApplication();
    private final SeekBar seekBar = new SeekBar(app);
    private final TextView desc = new TextView(app);
    private final View loading = new View(app);
    private final View live = new View(app);
    private final SmallVideoProgramInfoFragment head = new SmallVideoProgramInfoFragment();
    private SmallVideoPlayerPresenterImpl presenter;

    public Activity getActivity() { return controller.get(); }
    public VodPlayerView getVideoPlayer() { return player; }
    public SeekBar getSeekBar() { return seekBar; }
    public TextView getDescTextView() { return desc; }
    public SmallVideoProgramInfoUI getProgramInfoUI() { return head; }
    public View getLoadingView() { return loading; }
    public View getLiveStatusBtn() { return live; }
    public ImageView getSnapshotImageView() { return snapshot; }

    @Before
    public void showPage() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout page = new FrameLayout(getActivity());
        // The page uses the head's container id so the head fragment can be added into it.
        page.setId(R.id.fl_anchor_head_info);
        player = new VodPlayerView(getActivity());
        page.addView(player, new FrameLayout.LayoutParams(300, 400));
        snapshot = new ImageView(getActivity());
        page.addView(snapshot, new FrameLayout.LayoutParams(1, 1));
        getActivity().setContentView(page);
        // Gives the head a SmallVideoProgramInfoPresenter; the head's own test shows it rejects a
        // replay presenter.
        head.setProgramInfoPresenter(new SmallVideoProgramInfoPresenter(head));
        controller.get().getSupportFragmentManager().beginTransaction().add(page.getId(), head).commitNow();
        ShadowLooper.idleMainLooper();
        // Each direction maps to its own video: description d plus the direction name, and uid 11
        // plus the ordinal. Next gives 11 and Prev gives 12, matching the expected profile
        // requests. The rest is url u, resource id 42, an image url, and 2 as the last value.
        presenter = new SmallVideoPlayerPresenterImpl(this,
                direction -> new SmallVideoInfo("d" + direction, direction.ordinal() + 11L, "u", "42", "file:///no.png", 2f));
    }

    @After
    public void closePage() {
        // The presenter is destroyed before the activity, and Glide is torn down so image loads
        // started in one test don't carry into the next.
        presenter.onDestroy();
        controller.destroy();
        com.bumptech.glide.Glide.tearDown();
    }

    @Test
    public void pageShowsItsAnchorPlaysLoopsAndJoinsTheLiveAnchor() {
        // Starting to show a page fills in the description, shows the loading view and sizes the
        // snapshot to 200 wide, all before any playback.
        presenter.startVisible(SlideDirection.Next);
        ShadowLooper.idleMainLooper();
        assertEquals("dNext", desc.getText().toString());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(200, snapshot.getLayoutParams().width);
        // The living profile for uid 11, with sid 5, ssid 6 and 33 viewers, sets the head's online
        // text and shows the live button.
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(new EntUserInfo(11, 1, 5, 6, 0, null, 33)));
        assertEquals("直播中 33人", ((TextView) head.getView().findViewById(R.id.program_info_online_count)).getText().toString());
        assertEquals(View.VISIBLE, live.getVisibility());

        // Only completing the slide hands a callback to the player; the test then calls that
        // callback directly.
        presenter.completeVisible(SlideDirection.Next);
        SimplePlayerCallback callback = player.getPlayerCallback();
        // The snapshot is made visible by hand so that its hiding can be observed.
        snapshot.setVisibility(View.VISIBLE);
        callback.onVideoPlaying();
        assertEquals(View.GONE, loading.getVisibility());
        // The snapshot is checked after 500 ms of main-looper time following the playing callback.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, snapshot.getVisibility());
        // 200 and 50 give 25, a quarter of the seek bar's default maximum of 100.
        callback.onProgressUpdate(200, 50);
        assertEquals(25, seekBar.getProgress());
        // At the end, the loading view returns and a second play request is made, so the video
        // loops.
        callback.onPlayEnd();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(2, player.getRequests().size());

        live.performClick();
        JoinChannelIntent joined = JoinChannelIntent.getJoined().get(JoinChannelIntent.getJoined().size() - 1);
        assertEquals(5, joined.sid);
        assertEquals(6, joined.ssid);
        // Starting the Prev page hides the live button until that anchor's profile arrives, and
        // asks for profile 12.
        presenter.startVisible(SlideDirection.Prev);
        assertEquals(View.GONE, live.getVisibility());
        assertEquals("[requestProfile(11), requestProfile(12)]", StandInCore.of(ICoreManagerBase.getCore(IProfileCore.class)).getRequests().toString());
    }

    @Test
    public void errorsAreToldAndALeftPageIgnoresItsPlayer() {
        presenter.completeVisible(SlideDirection.Next);
        SimplePlayerCallback callback = player.getPlayerCallback();
        // Error 9 gives the network failure toast; error 10 gives the general playback failure
        // toast.
        callback.onError(9);
        assertEquals("网络异常，播放失败!", ShadowToast.getTextOfLatestToast());
        callback.onError(10);
        assertEquals("视频播放异常!", ShadowToast.getTextOfLatestToast());
        // After the play, the recorded calls show one pause, one stop and one release; the pause
        // after leaving and the end callback after leaving add nothing.
        presenter.onPause();
        presenter.invisible(SlideDirection.Next);
        presenter.onPause();
        callback.onPlayEnd();
        presenter.onDestroy();
        assertEquals("[play(PlayerPlayInfo{mPlayUrl=u, mResId=42, mOwnerId=11}), pausePlayer(), stopPlayer(), releasePlayer()]",
                player.getRequests().toString());
    }

    @Test
    public void wideCoverFillsThePlayersWidthAndShowsWhenLoaded() {
        SnapshotTarget wide = new SnapshotTarget(snapshot, 0.5f, new Size(300, 400));
        // The height is the player's width times the ratio: 300 times 0.5 is 150.
        assertEquals(150, snapshot.getLayoutParams().height);
        // While loading, the snapshot stays hidden; it appears with the drawable once the drawable
        // is ready.
        wide.onLoadStarted(null);
        assertEquals(View.GONE, snapshot.getVisibility());
        ColorDrawable cover = new ColorDrawable(0xFFFF0000);
        wide.onResourceReady(cover, null);
        assertEquals(View.VISIBLE, snapshot.getVisibility());
        assertSame(cover, snapshot.getDrawable());
    }
}
