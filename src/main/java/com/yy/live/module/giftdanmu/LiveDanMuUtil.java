package com.yy.live.module.giftdanmu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.yy.mobile.config.BasicConfig;

/**
 * The viewer's bullet-comment (danmu) switch, kept in the preferences; the live room may turn it off for a while
 * without storing that.
 */
public class LiveDanMuUtil {
    private static final String KEY_DANMU_ENABLED = "danmu_enabled";
    /**
     * Only getInstance is synchronized; the switch's getters and setters are not.
     */
    private static LiveDanMuUtil instance;

    private boolean danmuEnabled;
    private View danmuView;

    private LiveDanMuUtil() {
        // The switch is on until the viewer has stored a choice.
        danmuEnabled = prefs().getBoolean(KEY_DANMU_ENABLED, true);
    }

    /**
     * Synchronized so that concurrent first calls share one instance and read the preferences
     * once.
     */
    public static synchronized LiveDanMuUtil getInstance() {
        if (instance == null) {
            instance = new LiveDanMuUtil();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return BasicConfig.getInstance().getAppContext().getSharedPreferences("LiveDanMuUtil", Context.MODE_PRIVATE);
    }

    public boolean isDanmuEnabled() {
        return danmuEnabled;
    }

    public void setDanmuEnabled(boolean enabled) {
        danmuEnabled = enabled;
        // apply() writes in the background; this instance already holds the new value.
        prefs().edit().putBoolean(KEY_DANMU_ENABLED, enabled).apply();
    }

    /**
     * Changes only the in-memory switch. A new process reads the stored value again.
     */
    public void setDanmuEnabledWithoutStoreState(boolean enabled) {
        danmuEnabled = enabled;
    }

    /** The SDK's danmaku view while the danmu component draws with it, else null. */
    public View getDanmuView() {
        return danmuView;
    }
}
