package com.yy.mobile.ui.streamlight;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * The noble badge of a sender's noble level.
 */
public class EntIdentityIconSet {

    private static final int[] nobleIcons = {R.drawable.ent_noble_badge_1, R.drawable.ent_noble_badge_2,
            R.drawable.ent_noble_badge_3, R.drawable.ent_noble_badge_4, R.drawable.ent_noble_badge_5,
            R.drawable.ent_noble_badge_6, R.drawable.ent_noble_badge_7};

    /** The badge drawable of noble level 1..7, 0 for any other level. */
    public static int getIconResId(int nobleLevel) {
        return nobleLevel >= 1 && nobleLevel <= nobleIcons.length ? nobleIcons[nobleLevel - 1] : 0;
    }
}
