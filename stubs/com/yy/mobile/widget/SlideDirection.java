package com.yy.mobile.widget;
/** Stand-in for the host's slidable layout: the direction a page slides in from. */

public enum SlideDirection {
    Next, Prev, Origin
}
