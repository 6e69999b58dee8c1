package com.duowan.mobile.basemedia.watchlive.template;

/** Stand-in for the host's live-room template: a container that mounts the components of its config. */
public abstract class AbstractComponentContainer {
}
