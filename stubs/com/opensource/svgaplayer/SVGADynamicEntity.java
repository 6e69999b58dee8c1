package com.opensource.svgaplayer;

/** Stand-in for SVGAPlayer's dynamic images and texts of an animation. */
public class SVGADynamicEntity {
}
