package com.yy.live.module.commonfuncnotice;

/** Stand-in for the host's common notice controller: the extendInfo keys of a common animation broadcast. */
public class CommonFuncNoticeController {
    public static final String KEY_ANIMATION_QUEUE_SVGA = "animation_queue_svga";
    public static final String KEY_ANIMATION_QUEUE_Y2A = "animation_queue_y2a";
    public static final String KEY_BANNER_BKG_URL = "banner_bkg_url";
}
