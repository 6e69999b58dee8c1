package com.yy.mobile.ui.basicchanneltemplate.component;

/** Stand-in for the host's live-room template: what a container mounts. */
public interface IComponent {
}
