/*
 * Holds the uid of the anchor on show and that anchor's true-love room id, and sets the button's
 * visibility from the room id alone: above 0 shows it. updateView sets the uid and the avatar, and
 * onQueryAnchorRoomId, fed by the generated binder, fills in the room id for the same uid. The
 * binder is attached and detached with the window, so events reach the view only while it is
 * attached.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.DimensUtils;

/**
 * The user part of the anchor info card: the avatar, and the true-love button, shown once the anchor's
 * true-love room id is known.
 */
public class UserInfoView extends LinearLayout implements EventCompat {
    private final ImageView mAvatar;
    private final TextView mTrueloveBtn;
    private EventBinder mBinder;
    /**
     * Stays 0 until updateView is called, so before then only an event for anchor uid 0 matches.
     */
    private long mUid;
    /**
     * Reset to 0 whenever the uid changes, so a room id never outlives its anchor.
     */
    private long mAnchorRoomId;

    public UserInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The avatar is 60 dp square, converted to pixels for the current density.
        int size = DimensUtils.dip2pixel(context, 60);
        mAvatar = new ImageView(context);
        mAvatar.setImageResource(R.drawable.user_info_default_avatar);
        addView(mAvatar, size, size);
        mTrueloveBtn = new TextView(context);
        mTrueloveBtn.setText(R.string.user_info_truelove);
        mTrueloveBtn.setVisibility(GONE);
        addView(mTrueloveBtn);
    }

    public View getTrueloveBtn() {
        return mTrueloveBtn;
    }

    public void updateView(long uid, String iconUrl) {
        // The same uid keeps the known room id: calling updateView(100, url) again leaves the
        // button as it was.
        if (uid != mUid) {
            mUid = uid;
            mAnchorRoomId = 0;
        }
        // An empty or null url shows the default drawable directly; otherwise that drawable is the
        // placeholder while Glide loads.
        if (TextUtils.isEmpty(iconUrl)) {
            mAvatar.setImageResource(R.drawable.user_info_default_avatar);
        } else {
            Glide.with(this).load(iconUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.user_info_default_avatar)).into(mAvatar);
        }
        mTrueloveBtn.setVisibility(mAnchorRoomId > 0 ? VISIBLE : GONE);
    }

    @BusEvent
    public void onQueryAnchorRoomId(ITrueLoveClient_onQueryAnchorRoomId_EventArgs busEventArgs) {
        // Example: after updateView(100, url), an event for uid 100 with room 5555 shows the
        // button; after updateView(200, url), a late event for uid 100 is dropped.
        if (busEventArgs != null && busEventArgs.getAnchorUid() == mUid) {
            mAnchorRoomId = busEventArgs.getRoomId();
            mTrueloveBtn.setVisibility(mAnchorRoomId > 0 ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes on each attach; the binder's compareAndSet stops a double subscription.
        onEventBind();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onEventUnBind();
    }

    @Override
    public void onEventBind() {
        // Created once and reused across attach and detach cycles.
        if (mBinder == null) {
            mBinder = new UserInfoView$$EventBinder();
        }
        mBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mBinder != null) {
            mBinder.unBindEvent();
        }
    }
}
