/*
 * Builds the bottom bar's beads when its view is made and tears them down with the view.
 * onViewCreated hands each bead factory to addBead, which gives the bead its own necklace context,
 * creates it, attaches it, binds its events and records it in beads. onDestroyView walks that list
 * to unbind and destroy each bead. Every factory gets the component itself as its context object,
 * for toasts, the activity and fragment managers.
 */
package com.yy.mobile.ui.profile;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.BeadFactory;
import com.yy.mobile.liveapi.necklace.BeadsConfig;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.liveapi.necklace.NecklaceView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.profile.bead.DanmuBead;
import com.yy.mobile.ui.profile.bead.DynamicBead;
import com.yy.mobile.ui.profile.bead.MenuBead;
import com.yy.mobile.ui.profile.bead.ShenYouBead;
import com.yy.mobile.ui.profile.bead.SpecialConfigGiftBead;
import com.yy.mobile.ui.profile.ui.DanmuContext;
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext;
import com.yy.mobile.ui.profile.ui.MenuContext;
import com.yy.mobile.ui.profile.ui.ShenYouContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's bottom bar: a necklace of beads (danmu switch, menu, ShenYou gift, and the beads the server
 * configured). Each bead is bound to its bus events while the bar lives.
 */
public class InteractiveExpandComponent extends Component
        implements DanmuContext, MenuContext, ShenYouContext, InteractiveExpandContext {

    /**
     * Keys that BeadsConfig.of looks up for the server-configured beads.
     */
    public static final String BEAD_DYNAMIC = "dynamic";
    public static final String BEAD_SPECIAL_CONFIG_GIFT = "special_config_gift";

    private final List<Bead> beads = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_interactive_expand, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated layout's root must be a NecklaceView, or this cast throws.
        NecklaceView necklace = (NecklaceView) view;
        // Built-in beads get a non-null config, so addBead never skips them.
        BeadsConfig local = new BeadsConfig(null, null);
        addBead(necklace, new DanmuBead.Factory(this), local);
        addBead(necklace, new MenuBead.Factory(this), local);
        addBead(necklace, new ShenYouBead.Factory(this), local);
        addBead(necklace, new DynamicBead.Factory(this), BeadsConfig.of(BEAD_DYNAMIC));
        addBead(necklace, new SpecialConfigGiftBead.Factory(this), BeadsConfig.of(BEAD_SPECIAL_CONFIG_GIFT));
    }

    /** A server-configured bead the server did not configure (null config) is left out. */
    private void addBead(NecklaceView necklace, BeadFactory factory, BeadsConfig config) {
        if (config == null) {
            return;
        }
        NecklaceContext context = necklace.newContext();
        // The bead is tied to this fragment's lifecycle; onCreate runs before it joins the
        // necklace, and its events are bound only once it is in place.
        Bead bead = factory.create(context, getLifecycle(), config);
        bead.onCreate();
        necklace.add(context, bead);
        bead.onEventBind();
        beads.add(bead);
    }

    @Override
    public void onDestroyView() {
        // Unbinds before destroying, so no bus event reaches a destroyed bead; clearing the list
        // keeps a recreated view from tearing the old beads down a second time.
        for (Bead bead : beads) {
            bead.onEventUnBind();
            bead.onDestroy();
        }
        beads.clear();
        super.onDestroyView();
    }

    @Override
    public void toast(int resId) {
        // When detached there is no context, so the message is dropped.
        if (getContext() != null) {
            toast(getContext().getString(resId));
        }
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        FragmentActivity activity = getActivity();
        // Null when the fragment is not attached to an activity.
        return activity == null ? null : activity.getSupportFragmentManager();
    }
}
