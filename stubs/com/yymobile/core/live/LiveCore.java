package com.yymobile.core.live;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's live core: here only its intent to join a channel. */
public class LiveCore {
    /** A request to join a channel; joinChannel records it (no channel is joined here). */
    public static class JoinChannelIntent {
        private static final List<JoinChannelIntent> JOINED = new ArrayList<>();
        public final long sid;
        public final long ssid;

        private JoinChannelIntent(long sid, long ssid) {
            this.sid = sid;
            this.ssid = ssid;
        }

        public static Builder instance(long sid, long ssid) {
            return new Builder(sid, ssid);
        }

        public void joinChannel(Context context) {
            synchronized (JOINED) {
                JOINED.add(this);
            }
        }

        public static List<JoinChannelIntent> getJoined() {
            synchronized (JOINED) {
                return new ArrayList<>(JOINED);
            }
        }

        public static class Builder {
            private final long sid;
            private final long ssid;

            Builder(long sid, long ssid) {
                this.sid = sid;
                this.ssid = ssid;
            }

            public JoinChannelIntent build() {
                return new JoinChannelIntent(sid, ssid);
            }
        }
    }
}
