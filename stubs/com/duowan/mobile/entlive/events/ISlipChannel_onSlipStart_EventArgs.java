package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event: the user began sliding to another room. */
public class ISlipChannel_onSlipStart_EventArgs {
}
