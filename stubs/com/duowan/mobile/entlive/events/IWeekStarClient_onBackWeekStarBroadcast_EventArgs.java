package com.duowan.mobile.entlive.events;

import android.text.SpannableString;

/** Stand-in for the host's event: the week-star broadcast text to show. */
public class IWeekStarClient_onBackWeekStarBroadcast_EventArgs {
    private final SpannableString mSpannableString;

    public IWeekStarClient_onBackWeekStarBroadcast_EventArgs(SpannableString spannableString) {
        mSpannableString = spannableString;
    }

    public SpannableString getSpannableString() {
        return mSpannableString;
    }
}
