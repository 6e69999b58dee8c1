package com.teldafen.mobile.spdt.annotation;

/** Stand-in for the host's flavour runtime: the MEIPAI flavour. */
public class MEIPAI {
}
