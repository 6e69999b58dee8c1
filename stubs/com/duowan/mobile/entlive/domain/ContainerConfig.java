package com.duowan.mobile.entlive.domain;

/** Stand-in for the host's live-room template: the config of a component container. */
public abstract class ContainerConfig {
}
