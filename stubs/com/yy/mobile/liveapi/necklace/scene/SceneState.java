package com.yy.mobile.liveapi.necklace.scene;

import io.reactivex.subjects.BehaviorSubject;

/** Stand-in for the host's scene state: what is on in the live room now, as subjects keeping their latest value. */
public final class SceneState {
    /** Whether the ShenYou (eraser gift) bead shows. */
    public static final BehaviorSubject<Boolean> observableIsShenyouShow = BehaviorSubject.createDefault(false);
    /** Type of the scene packet running in the channel, 0 when none. */
    public static final BehaviorSubject<Integer> observableScenePacketType = BehaviorSubject.createDefault(0);

    private SceneState() {
    }
}
