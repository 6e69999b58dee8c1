package com.yy.mobile.ui;
/** Stand-in for the host's navigation: the replay page is the host's, so the Intent to it is only recorded. */

import android.app.Activity;
import android.content.Intent;

import com.yymobile.core.mobilelive.MobileLiveConstant;

import java.util.ArrayList;
import java.util.List;

public class LiveNavigationUtils {
    private static final List<Intent> REQUESTS = new ArrayList<>();

    public static void toMobileLiveReplayWithType(Activity activity, String programId, long anchorUid, String playUrl,
            String bgImgUrl, String title, int path, int from) {
        Intent intent = new Intent("com.yy.mobile.action.MOBILE_LIVE_REPLAY")
                .putExtra(MobileLiveConstant.MOBILE_LIVE_REPLAY_ID, programId)
                .putExtra(MobileLiveConstant.MOBILE_LIVE_REPLAY_UID, anchorUid)
                .putExtra(MobileLiveConstant.MOBILE_LIVE_REPLAY_TITLE, title)
                .putExtra("data_replay_url", playUrl)
                .putExtra("data_replay_bg_url", bgImgUrl)
                .putExtra("data_replay_path", path)
                .putExtra("data_replay_from", from);
        synchronized (REQUESTS) {
            REQUESTS.add(intent);
        }
    }

    public static List<Intent> getRequests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }
}
