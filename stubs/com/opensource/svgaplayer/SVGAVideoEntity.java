package com.opensource.svgaplayer;

/** Stand-in for SVGAPlayer's parsed animation. */
public class SVGAVideoEntity {
}
