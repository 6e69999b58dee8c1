package com.teldafen.mobile.spdt.annotation;

/** Stand-in for the host's flavour runtime: the LAOTIE flavour. */
public class LAOTIE {
}
