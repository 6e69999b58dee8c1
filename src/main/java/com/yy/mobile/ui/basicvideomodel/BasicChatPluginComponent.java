package com.yy.mobile.ui.basicvideomodel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.duowan.mobile.entlive.events.ISlipChannel_onSlipStart_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCard_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_webviewwidth_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The public chat of the live room: the room's messages in a list, kept in step with the host's
 * person-card, web-view, login and room-slip events.
 */
public class BasicChatPluginComponent extends Component {
    private BasicChatPluginComponent$$EventBinder mBinder;
    private ListView mChatList;
    private ChatFragmentAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new ChatFragmentAdapter(getContext());
        mChatList = new ListView(getContext());
        mChatList.setAdapter(mAdapter);
        return mChatList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mBinder == null) {
            mBinder = new BasicChatPluginComponent$$EventBinder();
        }
        mBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinder != null) {
            mBinder.unBindEvent();
        }
    }

    /** A person card now covers the chat: the keyboard goes. */
    @BusEvent
    public void onShowPersonCard(IAnchorInfoCardClient_onShowPersonCard_EventArgs busEventArgs) {
        hideKeyboard();
    }

    @BusEvent
    public void onShowPersonCardAnchor(IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs busEventArgs) {
        hideKeyboard();
    }

    /** The room's web view takes this width on the right: the chat keeps clear of it. */
    @BusEvent
    public void webviewwidth(IWebViewClient_webviewwidth_EventArgs busEventArgs) {
        if (mChatList != null) {
            mChatList.setPadding(mChatList.getPaddingLeft(), mChatList.getPaddingTop(), busEventArgs.getWidth(),
                    mChatList.getPaddingBottom());
        }
    }

    /** The rows are drawn again for the user now logged in. */
    @BusEvent
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** The user slides to another room: this room's messages go. */
    @BusEvent
    public void onSlipStart(ISlipChannel_onSlipStart_EventArgs busEventArgs) {
        if (mAdapter != null) {
            mAdapter.clearData();
        }
    }

    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager manager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
