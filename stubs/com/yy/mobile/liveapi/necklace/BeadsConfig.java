package com.yy.mobile.liveapi.necklace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host's bead config: what the server configured for a bottom-bar button (its icon and the
 * link it opens). The host's config centre serves one per bead id.
 */
public class BeadsConfig {
    private static final Map<String, BeadsConfig> SERVED = new ConcurrentHashMap<>();

    private final String iconURL;
    private final String schemeURL;

    public BeadsConfig(String iconURL, String schemeURL) {
        this.iconURL = iconURL;
        this.schemeURL = schemeURL;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getSchemeURL() {
        return schemeURL;
    }

    /** The config the server gives the bead of this id, or null when it configured none. */
    public static BeadsConfig of(String beadId) {
        return SERVED.get(beadId);
    }

    public static void serve(String beadId, BeadsConfig config) {
        if (config == null) {
            SERVED.remove(beadId);
        } else {
            SERVED.put(beadId, config);
        }
    }
}
