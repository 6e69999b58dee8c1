package com.yymobile.core.media;

/** Stand-in for the host's media core. */
public interface IMediaCore {
    void switchVoice(boolean on);
}
