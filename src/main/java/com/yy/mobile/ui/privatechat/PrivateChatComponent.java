package com.yy.mobile.ui.privatechat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelOneChat0neMessage;

import java.util.ArrayList;
import java.util.List;

/** The in-channel private chat dialog: the private messages, opened on the latest one with the given user. */
public class PrivateChatComponent extends AbstractPrivateChatComponent {
    private ChannelOneChat0neMessage lastMessage;
    private long uid;

    public static PrivateChatComponent newInstance() {
        return new PrivateChatComponent();
    }

    /**
     * Call this before the view is created, or the position uses uid 0 and no last message. A uid
     * of 0 or less means there is no user to look for.
     */
    public void initData(ChannelOneChat0neMessage lastMsg, long uid) {
        this.lastMessage = lastMsg;
        this.uid = uid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<ChannelOneChat0neMessage> messages =
                ICoreManagerBase.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList();
        // A null core list shows as an empty chat.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        // the whole core list, in its order: the adapter reads the safety flag on it by position
        PrivateChatAdapter adapter = new PrivateChatAdapter(getActivity());
        adapter.setChatData(messages);
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setSelection(positionToShow(messages));
        return listView;
    }

    /** The latest message with the given user, else the last message given, else the end. */
    private int positionToShow(List<ChannelOneChat0neMessage> messages) {
        // Walks from the end, so the last matching entry wins. Messages from the user and messages
        // to the user both count.
        for (int i = messages.size() - 1; i >= 0; i--) {
            ChannelOneChat0neMessage message = messages.get(i);
            if (uid > 0 && (message.formUid == uid || message.toUid == uid)) {
                return i;
            }
        }
        // indexOf matches by equals and gives -1 when lastMessage is null or absent. On an empty
        // list the result is -1.
        int last = messages.indexOf(lastMessage);
        return last >= 0 ? last : messages.size() - 1;
    }
}
