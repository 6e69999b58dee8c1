package com.yy.mobile.ui.mobilelive.smallvideo.player;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.mobile.sdkwrapper.player.vod.VodPlayerView;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoUI;

/** The views of one small-video page that its presenter drives (a Fragment may implement it). */
public interface SmallVideoPlayerUI {
    /** Null once the page has left its Activity. */
    Activity getActivity();

    VodPlayerView getVideoPlayer();

    /** Play progress in percent (max 100). */
    SeekBar getSeekBar();

    TextView getDescTextView();

    /** The anchor head block, if the page has one. */
    SmallVideoProgramInfoUI getProgramInfoUI();

    View getLoadingView();

    /** The "watch it live" button. */
    View getLiveStatusBtn();

    /** The cover shown until the video plays. */
    ImageView getSnapshotImageView();
}
