package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the Architecture Components' ViewModelProviders (not served by the registry): the view models of
 * an activity live until it is destroyed (not for a configuration change), then are cleared.
 */
public class ViewModelProviders {
    private static final Map<FragmentActivity, Map<Class<?>, ViewModel>> STORES = new WeakHashMap<>();

    public static ViewModelProvider of(final FragmentActivity activity) {
        // Recreated activities get new models; the library keeps them across configuration
        // changes.
        Map<Class<?>, ViewModel> store = STORES.get(activity);
        if (store == null) {
            final Map<Class<?>, ViewModel> models = new HashMap<>();
            store = models;
            STORES.put(activity, models);
            activity.getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY && !activity.isChangingConfigurations()) {
                        STORES.remove(activity);
                        for (ViewModel model : models.values()) {
                            model.clear();
                        }
                    }
                }
            });
        }
        return new ViewModelProvider(store);
    }
}
