package com.yy.mobile.ui.streamlight;

import android.support.v4.app.FragmentManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes the stream-light controller of an environment and keeps the ones alive until they are released.
 */
public class StreamLightFactory {

    /** The gift stream light, the default of StreamLightComponent. */
    public static final int ENV_GIFT = 0;

    private static final List<StreamLightController> controllers = new CopyOnWriteArrayList<>();

    public static StreamLightController createStreamLightController(int env, FragmentManager fragmentManager) {
        if (env != ENV_GIFT) {
            throw new IllegalArgumentException("no stream light controller for env " + env);
        }
        StreamLightController controller = new GiftComponentController(fragmentManager);
        controllers.add(controller);
        return controller;
    }

    public static void removeStreamLightController(StreamLightController controller) {
        controllers.remove(controller);
    }

    /** The controllers made and not yet released. */
    public static List<StreamLightController> getStreamLightControllers() {
        return Collections.unmodifiableList(controllers);
    }
}
