package com.teldafen.mobile.spdt.annotation;

/** Stand-in for the host's flavour runtime: the OPPO flavour. */
public class OPPO {
}
