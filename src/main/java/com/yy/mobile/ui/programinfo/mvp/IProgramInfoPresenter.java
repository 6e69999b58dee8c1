package com.yy.mobile.ui.programinfo.mvp;

/**
 * Presenter of the anchor head block: asks for the anchor's info and subscribe state and puts the answers
 * into its ProgramInfoFragment.
 */
public interface IProgramInfoPresenter {
    /** The view exists: start taking the answers. */
    void onViewCreated();

    /** The view is gone: stop taking the answers. */
    void onDestroyView();

    /** Asks for name, head and online count of the anchor; a repeated uid is asked again only when forced. */
    void requestAnchorInfo(long uid, boolean force);

    void requestSubscribe(long uid);

    /** The user taps "subscribe": needs a login. */
    void subscribe(long uid);
}
