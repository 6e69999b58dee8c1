package com.yymobile.core.media;

/** Stand-in for the host's live config core. */
public interface ILiveConfigCore {
    LiveConfigType getLiveType();
}
