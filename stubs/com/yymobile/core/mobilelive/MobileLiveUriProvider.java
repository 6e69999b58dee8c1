package com.yymobile.core.mobilelive;

/** Stand-in for the host's mobile-live constants. */
public class MobileLiveUriProvider {
    /** The free "gan cui mian" gift, shown even where free gifts are not. */
    public static final int GANCUIMIAN_GIFT_ID = 20001;
}
