/*
 * Hosts a stream-light area inside a component whose arguments carry an env value and an activity
 * flag. onCreateView reads them back and builds a full-size RelativeLayout root. It then gets a
 * controller for that env from StreamLightFactory and may seed it with a position proxy taken from
 * an earning event. Finally it gives the controller a bottom value and attaches it to the root.
 * Orientation, pause, resume and destroy-view callbacks are forwarded to the controller only once
 * it exists, since it is created in onCreateView.
 */
package com.yy.mobile.ui.streamlight;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.liveapi.commonnotice.event.EarningRxEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.Proxy.LiveModuleManagerProxy;

public class StreamLightComponent extends Component {

    public static final String ENV_KEY ="env_key";
    public static final String HASACTIVITY_KEY ="hasActivity_key";

    /**
     * Creates a new component on every call and stores both values in its arguments bundle, where
     * onCreateView reads them again.
     */
    public static StreamLightComponent singleton(int env,boolean hasActivity){
        StreamLightComponent giftComponent = new StreamLightComponent();
        Bundle bundle = new Bundle();
        bundle.putInt(ENV_KEY, env);
        bundle.putBoolean(HASACTIVITY_KEY, hasActivity);
        giftComponent.setArguments(bundle);

        return giftComponent;
    }

    /**
     * Null until onCreateView runs, which is why every forwarding callback below checks it first.
     */
    protected StreamLightController giftComponentController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int env = 0;
        boolean hasActivity = false;
        // Without an arguments bundle, env falls back to 0 and hasActivity to false.
        if (bundle != null) {
            env = bundle.getInt(ENV_KEY, 0);
            hasActivity = bundle.getBoolean(HASACTIVITY_KEY);
        }
        RelativeLayout rootView = new RelativeLayout(getActivity());
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        giftComponentController = StreamLightFactory.createStreamLightController(env, getChildFragmentManager());
        // A proxy is only built when the earning event holder exists, has a map, and that map
        // holds an entry under key 1. Book mode alone, with no such entry, leaves the controller
        // without a proxy.
        if(LiveModuleManagerProxy.getInstance().isBookMode(1) || LiveModuleManagerProxy.getInstance().getEarnigCommonEvent() != null){
            if (LiveModuleManagerProxy.getInstance().getEarnigCommonEvent() != null
                    && LiveModuleManagerProxy.getInstance().getEarnigCommonEvent().getEventHashMap() != null){
                EarningRxEvent event = LiveModuleManagerProxy.getInstance().getEarnigCommonEvent().getEventHashMap().get(1);
                if (event != null){
                    StreamLightProxy giftGameProxy = new StreamLightProxy();
                    Point point = event.getPoint();
                    Rect rect = event.getRect();
                    giftGameProxy.setPoint(point);
                    giftGameProxy.setOffsetMarginPortrait(rect);
                    giftComponentController.setStreamLightProxy(giftGameProxy, false);
                }
            }
        }

        // The bottom value is handed over before initArea attaches the controller's views to
        // rootView.
        giftComponentController.setBottomValueCongfig(bottomValueConfig());
        giftComponentController.initArea(getActivity(), rootView);

        return rootView;
    }


    /**
     * Converts the new_chatlist_height dimension through ResolutionUtils.convertPixelsToDp and
     * truncates the result to int, so a result of 150.7 becomes 150. Subclasses can override this
     * value.
     */
    protected int bottomValueConfig() {
        return (int) ResolutionUtils.convertPixelsToDp(getContext().getResources().getDimensionPixelSize(R.dimen.new_chatlist_height), getContext());
    }


    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);

        if (null != giftComponentController) {
            giftComponentController.onOrientationChanges(isLandscape);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != giftComponentController) {
            // The controller reference is kept after deInit; the next onCreateView replaces it
            // with a freshly created one.
            giftComponentController.deInit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != giftComponentController) {
            giftComponentController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != giftComponentController) {
            giftComponentController.onResume();
        }
    }
}
