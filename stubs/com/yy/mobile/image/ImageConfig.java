package com.yy.mobile.image;

/** Stand-in for the host's image-loading options (the size an image is decoded to). */
public class ImageConfig {
    private static final ImageConfig FULL = new ImageConfig();
    private static final ImageConfig DEFAULT = new ImageConfig();
    private static final ImageConfig SMALL = new ImageConfig();
    private final int width;
    private final int height;

    public ImageConfig() {
        this(0, 0);
    }

    public ImageConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static ImageConfig defaultImageConfig() {
        return DEFAULT;
    }

    public static ImageConfig smallImageConfig() {
        return SMALL;
    }

    public static ImageConfig fullImageConfig() {
        return FULL;
    }
}
