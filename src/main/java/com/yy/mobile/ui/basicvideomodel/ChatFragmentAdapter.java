/*
 * Supplies a chat list view with ChannelMessage rows. setChatData, addChatData and clearData
 * replace, append to or empty chatData, and each ends with notifyDataSetChanged. getView inflates
 * a row layout, chosen by a subclass override of getCustomLayoutId or else by the chat type, and
 * caches its text view in a ViewHolder tag. It then applies the text size and spacing set by
 * setPublicMessageMode, shows the message's spannable or plain text, and styles the row through
 * setMessageBg. Gift and merge rows keep a weak reference to their text view and a tag on it, so
 * onUpdateGiftDrawable can later re-set the text if that view still shows the same gift type.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.pk.PkChannelMessage;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.chatemotion.ChatLinkMovementMethod;
import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.yy.mobile.ui.publicchat.NSEnterChannelMessage;
import com.yy.mobile.ui.publicchat.model.event.EnterMessageShowEvent;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.noble.NobleTalkChannelMessage;
import com.yymobile.liveapi.message.CustomChatMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

public class ChatFragmentAdapter extends BaseAdapter {
    private static final String TAG = "ChatFragmentAdapter";
    /**
     * offsetX is a 10dp left margin for rows with no styled background, and originX is a 4dp
     * margin for styled rows. Both are converted once, when the adapter is built, using the app
     * context.
     */
    private final int offsetX = (int) ResolutionUtils.convertDpToPixel(10f, BasicConfig.getInstance().getAppContext());
    private final int originX = (int) ResolutionUtils.convertDpToPixel(4f, BasicConfig.getInstance().getAppContext());
    protected Context mContext;
    /**
     * The field is public and setChatData stores the caller's list itself, so later changes to
     * that list show after the next refresh.
     */
    public List<ChannelMessage> chatData = new ArrayList<>();
    /**
     * A type of 2 selects the assistant layout, 3 or 4 the game template layout, and any other
     * value, including the default 1, the standard layout.
     */
    private int mChatType = 1;
    /**
     * The size is in sp and the spacing in pixels, and getView applies both to every row it binds.
     */
    private int mChatContentTextSize = 14;
    private int mChatContentLineSpace = 0;

    public ChatFragmentAdapter(Context mContext) {
        this(mContext, 1);
    }

    public ChatFragmentAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.mChatType = type;
    }

    public void setChatData(List<ChannelMessage> chatData) {
        // A null list is ignored, so the current data and the view stay as they are.
        if (chatData != null) {
            this.chatData = chatData;
            notifyDataSetChanged();
        }
    }

    public void addChatData(ConcurrentLinkedQueue<ChannelMessage> messages) {
        if (messages != null) {
            // Any Throwable from addAll is logged, and the list is still refreshed with whatever
            // was added.
            try {
                chatData.addAll(messages);
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        // This guard is needed because chatData is public and can be set to null directly,
        // bypassing setChatData.
        if (chatData != null) {
            chatData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // This returns 0 for a null or empty list.
        if (null != chatData && chatData.size() > 0) {
            return chatData.size();
        }
        return 0;
    }

    @Override
    public ChannelMessage getItem(int position) {
        // An out-of-range index returns null rather than throwing, for example position 5 on a
        // five-item list or position -1.
        if (null != chatData && chatData.size() > position && position >= 0) {
            return chatData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when rows are inserted above.
        return position;
    }

    private static class ViewHolder {
        TextView tvMessage;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row view is inflated only when there is no recycled view, and a recycled view brings
        // its ViewHolder back through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // A subclass layout id takes priority over the type-based choice.
            if (getCustomLayoutId() != -1) {//优先去获取自定义布局
                convertView = mInflater.inflate(getCustomLayoutId(), null);
            } else {//默认的聊天布局
                if (mChatType == 2) {
                    convertView = mInflater.inflate(R.layout.layout_guest_live_chat_assistant_item, null);
                } else if (mChatType == 3 || mChatType == 4) {
                    convertView = mInflater.inflate(R.layout.lr_layout_guest_game_template_chat_item, null);
                } else {//其他聊天布局
                    convertView = mInflater.inflate(R.layout.mobile_live_basic_live_bottom_chatkeyboard_item, null);
                }
            }
            // Every candidate layout must contain tv_chat_content, because the text size is set
            // below with no null check.
            holder.tvMessage = convertView.findViewById(R.id.tv_chat_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These are set on every bind because a recycled row may still carry the settings in force
        // before setPublicMessageMode changed them.
        holder.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, mChatContentTextSize);
        holder.tvMessage.setLineSpacing(mChatContentLineSpace, 1f);

        convertView.setBackgroundDrawable(null);

        // The position is checked again here, and getItem can still return null, which leaves a
        // recycled row with its old text.
        if (chatData != null && chatData.size() > 0 && position < chatData.size()) {
            ChannelMessage channelMessage = getItem(position);
            if (channelMessage != null) {

                if (channelMessage.spannable != null) {
                    try {
                        holder.tvMessage.setText(channelMessage.spannable);
                        setMessageBg(channelMessage, holder.tvMessage);

                        if (channelMessage instanceof GiftChannelMessage) {
                            // The gift type id is stored as a string tag, which
                            // onUpdateGiftDrawable compares with String.valueOf(giftTypeId). The
                            // weak reference lets the message reach the view without keeping it
                            // alive.
                            holder.tvMessage.setTag(String.valueOf(((GiftChannelMessage) channelMessage).giftTypeId));
                            channelMessage.spannableTarget = new WeakReference<TextView>(holder.tvMessage);
                        } else if (channelMessage instanceof MergeChannelMessage) {
                            holder.tvMessage.setTag(((MergeChannelMessage) channelMessage).uniqueId);
                            channelMessage.spannableTarget = new WeakReference<TextView>(holder.tvMessage);

                            // The show event is posted only while binding the last row, for
                            // example position 9 of 10.
                            if (position == getCount() - 1) { //is last item
                                RxBus.getDefault().post(new EnterMessageShowEvent((MergeChannelMessage) channelMessage));
                            }
                        }
                    } catch (Throwable e) {
                        // If setting the spannable or styling the row throws, the plain text is
                        // used instead when it is not empty.
                        if (!TextUtils.isEmpty(channelMessage.text)) {
                            holder.tvMessage.setText(channelMessage.text);
                        }
                        MLog.error(TAG, "getView", e);
                    }
                } else if (!TextUtils.isEmpty(channelMessage.text) && holder.tvMessage != null) {
                    holder.tvMessage.setText(channelMessage.text);
                }
                // A new listener is set on each bind and replaces the one on a recycled view, so
                // each binding gets its own downTime.
                holder.tvMessage.setOnTouchListener(new View.OnTouchListener() {
                    private long downTime = 0;

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // An ACTION_UP more than 500 ms after ACTION_DOWN returns true. This keeps
                        // the TextView's own touch handling from receiving the release, so a long
                        // press does not also act as a tap on a link.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downTime = System.currentTimeMillis();
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                && System.currentTimeMillis() - downTime > 500) {//长按后抬起时消费事件
                            return true;
                        }
                        return false;
                    }
                });
                // ChatLinkMovementMethod lets clickable spans in the text react to touch, and any
                // exception while installing it is ignored.
                setMovementMethod(holder.tvMessage);
            }
        }
        return convertView;
    }

    protected int getCustomLayoutId() {
        // Returning -1 means there is no custom layout, and subclasses return a layout id to
        // override the choice.
        return -1;
    }


    private void setMovementMethod(TextView tv) {
        try {
            tv.setMovementMethod(ChatLinkMovementMethod.getInstance());
        } catch (Exception e) {
        }
    }


    protected void setMessageBg(final @NotNull ChannelMessage channelMessage,
                                final @NotNull TextView textView) {
        //set bg to textView
        boolean issetMsgBg = false;
        // Padding and background are reset first because views are recycled and may carry the
        // style of an earlier message.
        textView.setPadding(0, 0, 0, 0);

        // setBackground exists from API 16, and older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(null);
        } else {
            textView.setBackgroundDrawable(null);
        }

        // PK messages get their drawable with zero padding and leave issetMsgBg false, so they end
        // up with the 10dp margin.
        if (channelMessage instanceof PkChannelMessage) {
            textView.setBackgroundResource(R.drawable.public_chat_channelpk_message_bg);
        } else if (channelMessage instanceof GiftChannelMessage
                || channelMessage instanceof CustomChatMessage
                || channelMessage instanceof PublicChatMessage
                || (StringUtils.safeParseBoolean(channelMessage.tailMap.get("isSongPluginUp")))) {
            // Gift, custom, public chat, and messages whose isSongPluginUp tail parses as true get
            // padding of 6dp horizontally and 2dp vertically.
            textView.setPadding((int) ResolutionUtils.convertDpToPixel(6f, mContext), (int) ResolutionUtils.convertDpToPixel(2f, mContext),
                    (int) ResolutionUtils.convertDpToPixel(6f, mContext), (int) ResolutionUtils.convertDpToPixel(2f, mContext));
            if (channelMessage instanceof GiftChannelMessage) {
                GiftChannelMessage message = (GiftChannelMessage) channelMessage;
                // A gift with a template type gets a solid colour: "6" selects its own value,
                // while "7" or any other type keeps the default. A gift without a template type
                // keeps the cleared background but still counts as styled.
                if (!FP.empty(message.additional) && !FP.empty(message.additional.get("gift_template_type"))) {
                    String type = message.additional.get("gift_template_type");
                    int color = 0x1A57CC6A;
                    if ("6".equals(type)) {
                        color = 0x1AF1AD43;
                    } else if ("7".equals(type)) {
                        color = 0x1A57CC6A;
                    }
                    textView.setBackgroundColor(color);
                }
            } else {
                // Custom, public chat and song-flag messages use the gift message drawable.
                textView.setBackgroundResource(R.drawable.public_chat_gift_message_bg);
            }
            issetMsgBg = true;
        } else if (channelMessage instanceof NobleTalkChannelMessage || channelMessage instanceof NSEnterChannelMessage) {
            textView.setPadding((int) ResolutionUtils.convertDpToPixel(6f, mContext), (int) ResolutionUtils.convertDpToPixel(2f, mContext),
                    (int) ResolutionUtils.convertDpToPixel(6f, mContext), (int) ResolutionUtils.convertDpToPixel(2f, mContext));
            textView.setBackgroundResource(R.drawable.lr_game_template_gift_text_bg);
            issetMsgBg = true;
        }
        // The cast requires every row layout to place the text view in a RelativeLayout. In
        // getView, an exception here lands in the plain-text fallback.
        RelativeLayout.LayoutParams orgLayoutParmas = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        if (orgLayoutParmas == null) {
            MLog.error(TAG, "PublicChat orgLayoutParmas is null!");
        } else {
            // An unstyled row is indented 10dp and a styled one 4dp.
            if (!issetMsgBg) {
                orgLayoutParmas.leftMargin = offsetX;
                textView.setLayoutParams(orgLayoutParmas);
            } else {
                orgLayoutParmas.leftMargin = originX;
                textView.setLayoutParams(orgLayoutParmas);
            }
        }
    }


    /**
     * This re-applies msg.spannable to the view recorded in getView, but only if the view is still
     * alive and its tag equals this gift type id. A recycled view now showing a different gift
     * type is left alone.
     */
    public void onUpdateGiftDrawable(GiftChannelMessage msg) {
        MLog.info(TAG, "onUpdateGiftDrawable msg=" + msg);
        if (msg == null || msg.spannableTarget == null) {
            return;
        }
        WeakReference<TextView> giftMessageText = msg.spannableTarget;
        TextView tv = giftMessageText.get();
        if (tv != null) {
            Object tag = tv.getTag();
            if (String.valueOf(msg.giftTypeId).equals(tag)) {
                tv.setText(msg.spannable);
            }
        }
    }

    /**
     * This does nothing in this class.
     */
    public void onUpdateMergeMessage(MergeChannelMessage msg) {
    }

    public void setPublicMessageMode(boolean isPlusMode) {
        // Plus mode uses 20sp text with 2dp line spacing, and otherwise the values go back to 14sp
        // and 0. Nothing is refreshed here, so only rows bound afterwards change unless the caller
        // notifies the adapter.
        if (isPlusMode) {
            mChatContentTextSize = 20;
            mChatContentLineSpace = (int) ResolutionUtils.convertDpToPixel(2, mContext);
        } else {
            mChatContentTextSize = 14;
            mChatContentLineSpace = 0;
        }
    }

    public void destory() {
        // After the context is cleared, getView and setMessageBg have no context to inflate
        // layouts or convert dp with. Call this only once the list is no longer displayed.
        mContext = null;
    }
}
