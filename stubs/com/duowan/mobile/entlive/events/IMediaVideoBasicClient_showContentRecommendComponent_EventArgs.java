package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event IMediaVideoBasicClient.showContentRecommendComponent: the content recommendation covers the video. */
public class IMediaVideoBasicClient_showContentRecommendComponent_EventArgs {
}
