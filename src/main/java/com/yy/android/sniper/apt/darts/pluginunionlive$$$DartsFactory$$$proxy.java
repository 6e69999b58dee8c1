/*
 * Maps types to Darts entries so callers can look up an implementation by type through
 * getDartsMap. Each entry wraps an InnerClass callback that calls a static getter, and each getter
 * returns the single instance held by its own nested holder class. Nine entries are built with
 * true. The IDiscountCore entry is built with false, and its instance is requested during init.
 * The map is filled once in the constructor, and the same reference is handed to every caller.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.darts.DartsTransfer;
import com.yy.live.core.LivePluginCoreImpl;
import com.yy.live.module.extend.ExtendLayoutCoreImpl;
import com.yy.live.module.extend.IExtendLayoutCore;
import com.yy.live.module.noble.core.INobleCore;
import com.yy.live.module.noble.core.NobleCoreImpl;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.live.module.reactnativeAction.RnFragmentCoreImpl;
import com.yy.mobile.core.INewPkActivitiesCore;
import com.yy.mobile.core.INewPkActivitiesCoreImpl;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.role.RoleModuleCoreImpl;
import com.yy.mobile.ui.chatemotion.ForbidTextCore;
import com.yy.mobile.ui.discount.DiscountImpl;
import com.yy.mobile.ui.discount.IDiscountCore;
import com.yy.mobile.ui.mobilelive.danmumvp.MobileLiveReplayDanmuCoreImpl;
import com.yy.mobile.ui.ylink.ViewingRoomForbidTextBroadcastProxy;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore;
import com.yymobile.core.rn.IRnFragmentCore;
import com.yymobile.core.role.RoleModuleCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class pluginunionlive$$$DartsFactory$$$proxy implements DartsFactory {

	private List<Darts> mDartsList;
	/**
	 * Keyed by the type a caller looks up. It is filled once in init and shared with callers
	 * through getDartsMap.
	 */
	private Map<Class, Darts> mDartsMap;
	
	// Default constructor
	public pluginunionlive$$$DartsFactory$$$proxy() {
		// The map has to exist before the first getDartsMap call, so it is built here rather than
		// on first lookup.
		init();
	}

	private void init() {
		mDartsMap = new HashMap<Class, Darts>();
		// Each callback goes through a static getter instead of calling new, so every lookup of
		// the same type yields the same holder-held instance.
		mDartsMap.put(INobleCore.class, new Darts(true, new Darts.InnerClass() {
			@Override
			public Object getImplInstance() {
				return getNobleCoreImplInstance();
			}
		}));
		mDartsMap.put(IExtendLayoutCore.class, new Darts(true, new Darts.InnerClass() {
			@Override
			public Object getImplInstance() {
				return getExtendLayoutCoreImplInstance();
			}
		}));
		mDartsMap.put(IPkCore.class, new Darts(true, new Darts.InnerClass() {
			@Override
			public Object getImplInstance() {
				return getPkCoreImplInstance();
			}
		}));
		mDartsMap.put(IRnFragmentCore.class, new Darts(true, new Darts.InnerClass() {
			@Override
			public Object getImplInstance() {
				return getRnFragmentCoreImplInstance();
			}
		}));
		mDartsMap.put(ILivePluginCore.class, new Darts(true, new Darts.InnerClass() {
			@Override
			public Object getImplInstance() {
				return getLivePluginCoreImplInstance();
			}
		}));
		mDartsMap.put(INewPkActivitiesCore.class, new Darts(true, new Darts.InnerClass() {
			@Override
			public Object getImplInstance() {
				return getINewPkActivitiesCoreImplInstance();
			}
		}));
		mDartsMap.put(IMobileLiveReplayDanmuCore.class, new Darts(true, new Darts.InnerClass() {
			@Override
			public Object getImplInstance() {
				return getMobileLiveReplayDanmuCoreImplInstance();
			}
		}));
		mDartsMap.put(RoleModuleCore.class, new Darts(true, new Darts.InnerClass() {
			@Override
			public Object getImplInstance() {
				return getRoleModuleCoreImplInstance();
			}
		}));
		// ForbidTextCore resolves to the nested DefaultForbidText class of
		// ViewingRoomForbidTextBroadcastProxy, not to a class named after the key.
		mDartsMap.put(ForbidTextCore.class, new Darts(true, new Darts.InnerClass() {
			@Override
			public Object getImplInstance() {
				return getDefaultForbidTextInstance();
			}
		}));
		// Kept in a local so the same entry can be put in the map and then asked for its instance
		// in the block below.
		Darts discountDarts = new Darts(false, new Darts.InnerClass() {
			@Override
			public Object getImplInstance() {
				return getDiscountImplInstance();
			}
		});
		mDartsMap.put(IDiscountCore.class, discountDarts);
		// Non-lazy entry: notify its instance once it has been created
		{
			// This runs inside the constructor, so whatever getDartsInstance triggers happens when
			// the factory is built. The compare-and-set flips the instance's shared state flag
			// from false to true. Only the first caller to flip it runs onDartsCreated, and later
			// callers see true and skip it.
			Object instance = discountDarts.getDartsInstance();
			if (instance != null && instance instanceof DartsTransfer
					&& ((DartsTransfer) instance).state.compareAndSet(false, true)) {
				((DartsTransfer) instance).onDartsCreated();
			}
		}
		
	}
	
	public static Map<Class, Darts> getStaticDartsMap() {
		// Returns a new empty map on every call, and none of the entries registered in init appear
		// in it. The local variable shadows the instance field of the same name.
		Map<Class, Darts> mDartsMap = new HashMap<Class, Darts>();
		return mDartsMap;
	}
	
	@Override
	public Map<Class, Darts> getDartsMap() {
		// Returns the live map rather than a copy, so changes a caller makes to it affect later
		// lookups through this factory.
		return mDartsMap;
	}
	
	public String getDartsFactoryName() {
		// The simple class name is returned as a literal, so it must be kept in step if the class
		// is renamed.
		return "pluginunionlive$$$DartsFactory$$$proxy";
	}
	/**
	 * This uses the holder idiom. NobleCoreImpl is constructed when the nested class is first
	 * initialized, which happens on the first call here. JVM class initialization guarantees a
	 * single instance even under concurrent first calls, and every getter below follows the same
	 * pattern.
	 */
	public static NobleCoreImpl getNobleCoreImplInstance() {
		return NobleCoreImplDartsInnerInstance.instance;
	}
	private static class NobleCoreImplDartsInnerInstance {
		private static final NobleCoreImpl instance = new NobleCoreImpl();
	}
	public static ExtendLayoutCoreImpl getExtendLayoutCoreImplInstance() {
		return ExtendLayoutCoreImplDartsInnerInstance.instance;
	}
	private static class ExtendLayoutCoreImplDartsInnerInstance {
		private static final ExtendLayoutCoreImpl instance = new ExtendLayoutCoreImpl();
	}
	public static PkCoreImpl getPkCoreImplInstance() {
		return PkCoreImplDartsInnerInstance.instance;
	}
	private static class PkCoreImplDartsInnerInstance {
		private static final PkCoreImpl instance = new PkCoreImpl();
	}
	public static RnFragmentCoreImpl getRnFragmentCoreImplInstance() {
		return RnFragmentCoreImplDartsInnerInstance.instance;
	}
	private static class RnFragmentCoreImplDartsInnerInstance {
		private static final RnFragmentCoreImpl instance = new RnFragmentCoreImpl();
	}
	public static LivePluginCoreImpl getLivePluginCoreImplInstance() {
		return LivePluginCoreImplDartsInnerInstance.instance;
	}
	private static class LivePluginCoreImplDartsInnerInstance {
		private static final LivePluginCoreImpl instance = new LivePluginCoreImpl();
	}
	public static INewPkActivitiesCoreImpl getINewPkActivitiesCoreImplInstance() {
		return INewPkActivitiesCoreImplDartsInnerInstance.instance;
	}
	private static class INewPkActivitiesCoreImplDartsInnerInstance {
		private static final INewPkActivitiesCoreImpl instance = new INewPkActivitiesCoreImpl();
	}
	public static MobileLiveReplayDanmuCoreImpl getMobileLiveReplayDanmuCoreImplInstance() {
		return MobileLiveReplayDanmuCoreImplDartsInnerInstance.instance;
	}
	private static class MobileLiveReplayDanmuCoreImplDartsInnerInstance {
		private static final MobileLiveReplayDanmuCoreImpl instance = new MobileLiveReplayDanmuCoreImpl();
	}
	public static RoleModuleCoreImpl getRoleModuleCoreImplInstance() {
		return RoleModuleCoreImplDartsInnerInstance.instance;
	}
	private static class RoleModuleCoreImplDartsInnerInstance {
		private static final RoleModuleCoreImpl instance = new RoleModuleCoreImpl();
	}
	public static ViewingRoomForbidTextBroadcastProxy.DefaultForbidText getDefaultForbidTextInstance() {
		return DefaultForbidTextDartsInnerInstance.instance;
	}
	private static class DefaultForbidTextDartsInnerInstance {
		private static final ViewingRoomForbidTextBroadcastProxy.DefaultForbidText instance = new ViewingRoomForbidTextBroadcastProxy.DefaultForbidText();
	}
	/**
	 * If the entry's getDartsInstance invokes its callback, this holder is initialized while the
	 * factory is being constructed rather than on first lookup.
	 */
	public static DiscountImpl getDiscountImplInstance() {
		return DiscountImplDartsInnerInstance.instance;
	}
	private static class DiscountImplDartsInnerInstance {
		private static final DiscountImpl instance = new DiscountImpl();
	}
}
