/*
 * Checks that after HostRule registers this plug-in's Darts factory proxy,
 * ICoreManagerBase.getCore hands out the plug-in's cores. The first test covers IDiscountCore. The
 * second walks every entry of the proxy's Darts map and checks that getCore returns the same
 * instance the map's Darts gives.
 */
package com.yy.android.sniper.apt.darts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.mobile.ui.discount.DiscountImpl;
import com.yy.mobile.ui.discount.IDiscountCore;
import com.yymobile.core.ICoreManagerBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DartsFactoryProxyTest {

    @Rule
    public final HostRule host = new HostRule();

    @Test
    public void hostGetsThePluginsDiscountCoreFromTheDartsMap() {
        IDiscountCore core = ICoreManagerBase.getCore(IDiscountCore.class);

        assertTrue(core instanceof DiscountImpl);
        // A second getCore call must return the very same object, not a new core.
        assertSame(core, ICoreManagerBase.getCore(IDiscountCore.class));
        // In a fresh host session, gift ids 1 and 20001 are both reported as not discounted.
        assertFalse(core.isDiscountGift(1));
        assertFalse(core.isDiscountGift(20001));
    }

    @Test
    public void eachOfTheTenCoresServesTheInterfaceItIsRegisteredUnder() {
        // This proxy is a separate instance from the one HostRule registered. The assertSame below
        // requires its Darts to give the same object getCore returns.
        Map<Class, Darts> map = new pluginunionlive$$$DartsFactory$$$proxy().getDartsMap();
        assertEquals(10, map.size());
        for (Class key : map.keySet()) {
            Object core = ICoreManagerBase.getCore(key);
            // The key's name is the failure message, so a mismatch points at the interface.
            assertTrue(key.getName(), key.isInstance(core));
            assertSame(map.get(key).getDartsInstance(), core);
        }
    }
}
