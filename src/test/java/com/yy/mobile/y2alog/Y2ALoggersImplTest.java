/*
 * Checks under Robolectric that after Y2ALoggersImpl.init the logger from Y2ALoggers sends each of
 * its five levels to android.util.Log under the caller's tag, at the matching priority and in call
 * order.
 */
package com.yy.mobile.y2alog;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.y2aplayerandroid.IY2ALoggers;
import com.yy.y2aplayerandroid.Y2ALoggers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Y2ALoggersImplTest {
    @Rule
    public final HostRule host = new HostRule();

    @Test
    public void playerLinesReachTheLogAtTheirLevel() {
        // Resets the shared static logger so the one read below is not left over from an earlier
        // test.
        Y2ALoggers.setLoggers(null);
        Y2ALoggersImpl.init();
        IY2ALoggers player = Y2ALoggers.getLoggers();
        player.d("y2a", "open");
        player.v("y2a", "frame 1");
        // The expected line keeps "%d" as written, so the message must not be treated as a format
        // string.
        player.i("y2a", "100% buffered %d");
        player.w("y2a", "stall");
        player.e("y2a", "decode failed");

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("y2a")) {
            lines.add(item.type + " " + item.msg);
        }
        assertEquals(List.of(Log.DEBUG + " open", Log.VERBOSE + " frame 1", Log.INFO + " 100% buffered %d",
                Log.WARN + " stall", Log.ERROR + " decode failed"), lines);
    }
}
