package com.yy.android.sniper.apt.darts;

import com.teldafen.mobile.spdt.Spdt;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yymobile.core.ICoreManagerBase;

import org.junit.rules.ExternalResource;

/**
 * The host's part for a test: a new host session that has loaded the plug-in (its Darts factory registered),
 * nobody logged in and no flavour set. Stand-in state of the host persists between tests otherwise.
 */
public class HostRule extends ExternalResource {
    @Override
    protected void before() {
        // The reset comes first so that cores from an earlier test are dropped before the factory
        // is registered again.
        ICoreManagerBase.reset();
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        LoginUtil.logout();
        // This replaces any flavour an earlier test left behind.
        Spdt.setFlavor(new Object());
    }
}
