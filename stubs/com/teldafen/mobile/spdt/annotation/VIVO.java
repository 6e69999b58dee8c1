package com.teldafen.mobile.spdt.annotation;

/** Stand-in for the host's flavour runtime: the VIVO flavour. */
public class VIVO {
}
