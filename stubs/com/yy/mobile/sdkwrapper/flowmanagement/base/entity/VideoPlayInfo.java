package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

/** Stand-in for the host's video play info (the stream being played). */
public class VideoPlayInfo {
}
