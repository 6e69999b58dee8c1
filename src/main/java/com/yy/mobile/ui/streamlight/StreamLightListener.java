package com.yy.mobile.ui.streamlight;

import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView;
import com.yymobile.core.gift.GiftContainer;

/**
 * What a lane view (StreamLightView) asks of its controller. A lane index here is the view's own index,
 * 1 or 2.
 */
public interface StreamLightListener {

    /** The lane finished its banner. */
    void endAnimation(int index);

    /** A lane may be idle: play the next gift if there is one. */
    void pollStreamLight();

    /** The small gift of this key, holding the hits that arrived since it started. */
    GiftContainer.GiftItem getSmallSLQueue(String key, boolean isSelf);

    boolean clearSmallSLHashMap();

    void runingStateChange(String key, boolean isSelf, boolean state);

    /** The small gift of this key finished showing. */
    void endStreamLight(String key, boolean isSelf);

    /** Whether a paid gift's banner is told on the plug-in bus. */
    boolean isNeedSLNotify();

    /** Lets the controller handle taps on the view's banner. */
    void setOnClickListener(StreamLightView view);
}
