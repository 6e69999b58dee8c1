package com.yy.mobile.ui.meidabasicvideoview.uicore;

import android.widget.ImageView;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;

/** Stand-in for the host's audience video core: the anchor's mic-card posters. */
public interface IMediaVideoBasicCore {
    ImageView.ScaleType getMicCardScaleType();

    String getMcCardUrlPortrait();

    String getMcCardUrlLandscape();

    /** The first video view's place on screen, null while there is none. */
    MediaVideoViewSite getFirstVideoViewFrame();
}
