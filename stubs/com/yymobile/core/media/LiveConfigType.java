package com.yymobile.core.media;

/** Stand-in for the host's kinds of live viewer. */
public enum LiveConfigType {
    Normal, LianMai
}
