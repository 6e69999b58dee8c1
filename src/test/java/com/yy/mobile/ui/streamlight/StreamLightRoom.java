/*
 * Builds the mounted stream-light room shared by the tests, plus static helpers for making gifts
 * and moving the main looper's clock. The constructor posts the earning notice before the
 * component is created, then commits the fragment with commitNow. As a result, the component's
 * view exists when the constructor returns. The lane and margin helpers depend on the root's
 * children being one container per lane.
 */
package com.yy.mobile.ui.streamlight;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.entlive.StreamLightComponentWrapper;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.commonnotice.event.EarnigCommonRxEvent;
import com.yymobile.core.Proxy.LiveModuleManagerProxy;
import com.yymobile.core.gift.GiftContainer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;

/**
 * The host's part of the stream-light tests: a live room whose template mounts the overlay through its
 * wrapper, after the host's last earning notice (one without a gift-area layout unless given).
 */
public class StreamLightRoom {
    /**
     * setup() takes the activity through create, start and resume, so the fragment added in the
     * constructor comes up resumed.
     */
    public final ActivityController<FragmentActivity> activity = Robolectric.buildActivity(FragmentActivity.class).setup();
    public final StreamLightComponent component;

    public StreamLightRoom(EarnigCommonRxEvent lastEarningNotice) {
        LiveModuleManagerProxy.getInstance();
        // Without a given notice an empty one is posted, which carries no gift-area layout.
        RxBus.getDefault().post(lastEarningNotice != null ? lastEarningNotice : new EarnigCommonRxEvent(new HashMap<>()));
        component = new StreamLightComponentWrapper().creatInstance(null);
        activity.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, component).commitNow();
    }

    public View root() {
        return component.getView();
    }

    /** The banner of lane 0 (upper) or 1 (lower), null before the first gift. */
    public View lane(int lane) {
        // The root's child at the lane index is that lane's container; its first child is the
        // banner, absent until a gift has played there.
        return ((ViewGroup) ((ViewGroup) root()).getChildAt(lane)).getChildAt(0);
    }

    public String text(int lane, int id) {
        return ((TextView) lane(lane).findViewById(id)).getText().toString();
    }

    public int bottomMargin(int lane) {
        // Reads the margin of the lane container rather than the banner, so it works before any
        // gift.
        return ((ViewGroup.MarginLayoutParams) ((ViewGroup) root()).getChildAt(lane).getLayoutParams()).bottomMargin;
    }

    public void close() {
        // Pause, stop and destroy in that order, as the activity would go through them when
        // leaving.
        activity.pause().stop().destroy();
    }

    public static GiftContainer.GiftItem gift(int type, long uid, String name, int num, int grade) {
        GiftContainer.GiftItem item = new GiftContainer.GiftItem(type, uid, name, num, grade);
        // A name made from the type, e.g. type 7 gives "G7", lets assertions tell gifts apart.
        item.giftName = "G" + type;
        return item;
    }

    public static void idle(long ms) {
        // Advances the main looper's clock by ms and runs each task that falls due, which is how
        // banner animations and timeouts progress.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
