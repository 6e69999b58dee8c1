package com.yy.mobile.liveapi.necklace;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.yy.mobile.liveapi.necklace.scene.SceneState;
import com.yy.mobile.liveapi.necklace.scene.VisibleInterceptor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for the host's necklace view: the bottom-bar row of beads. Each place of the row is a bead's context:
 * it shows or hides the bead's view on request (a show asks the bead's interceptor first, again whenever the
 * scene changes) and tells the bead; the beads are told of rotation.
 */
public class NecklaceView extends LinearLayout {
    private final List<Place> places = new ArrayList<>();
    private Disposable sceneWatch;

    public NecklaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The context of the next place of the row. */
    public NecklaceContext newContext() {
        Place place = new Place(places.size());
        places.add(place);
        return place;
    }

    /** Puts the bead made with this context, and its view, in its place. */
    public void add(NecklaceContext context, Bead bead) {
        Place place = (Place) context;
        View view = bead.getView();
        place.bead = bead;
        if (view != null) {
            view.setVisibility(place.visible ? VISIBLE : GONE);
            addView(view);
        }
        if (place.visible) {
            bead.onVisibleChange(true, place.position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sceneWatch = Observable.<Object>merge(SceneState.observableIsShenyouShow, SceneState.observableScenePacketType)
                .subscribe(state -> {
                    for (Place place : places) {
                        place.update();
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        sceneWatch.dispose();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        for (Place place : places) {
            if (place.bead != null) {
                place.bead.onOrientationChange(config.orientation == Configuration.ORIENTATION_LANDSCAPE);
            }
        }
    }

    private static final class Place implements NecklaceContext {
        final int position;
        Bead bead;
        VisibleInterceptor interceptor;
        boolean wanted;
        boolean visible;

        Place(int position) {
            this.position = position;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public void requestShowSelf() {
            wanted = true;
            update();
        }

        @Override
        public void requestHideSelf() {
            wanted = false;
            update();
        }

        @Override
        public void setVisibleInterceptor(VisibleInterceptor interceptor) {
            this.interceptor = interceptor;
            update();
        }

        void update() {
            boolean show = wanted && (interceptor == null || !interceptor.intercept());
            if (show == visible) {
                return;
            }
            visible = show;
            if (bead != null) {
                View view = bead.getView();
                if (view != null) {
                    view.setVisibility(show ? VISIBLE : GONE);
                }
                bead.onVisibleChange(show, position);
            }
        }
    }
}
