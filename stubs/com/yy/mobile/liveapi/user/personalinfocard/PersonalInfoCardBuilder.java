package com.yy.mobile.liveapi.user.personalinfocard;

import android.support.v4.app.FragmentManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host's personal info card: a card asked to show is recorded, not drawn. */
public class PersonalInfoCardBuilder {
    private static final List<PersonalInfoCardBuilder> SHOWN = new CopyOnWriteArrayList<>();

    public final long uid;
    public boolean hasDimBehind;
    public boolean showTrasureLove;
    public boolean showContribution;
    public boolean hasNoble;
    public FragmentManager fragmentManager;

    public PersonalInfoCardBuilder(long uid) {
        this.uid = uid;
    }

    public PersonalInfoCardBuilder setHasDimBehind(boolean hasDimBehind) {
        this.hasDimBehind = hasDimBehind;
        return this;
    }

    public PersonalInfoCardBuilder setShowTrasureLove(boolean showTrasureLove) {
        this.showTrasureLove = showTrasureLove;
        return this;
    }

    public PersonalInfoCardBuilder setShowContribution(boolean showContribution) {
        this.showContribution = showContribution;
        return this;
    }

    public PersonalInfoCardBuilder setHasNoble(boolean hasNoble) {
        this.hasNoble = hasNoble;
        return this;
    }

    public PersonalInfoCardBuilder withFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public void show() {
        SHOWN.add(this);
    }

    /** The cards shown so far, oldest first. */
    public static List<PersonalInfoCardBuilder> getShownCards() {
        return SHOWN;
    }
}
