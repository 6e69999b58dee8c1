/*
 * Renders a one-to-one chat list in which each row inflates both a left and a right bubble and
 * shows only one of them, depending on whether the logged-in user received or sent the message.
 * getView builds or reuses a ViewHolder and picks the side with onLayout. It then builds a name
 * label with an optional role-icon span and a stage name from the user cache, and sends the text
 * through showMessage. A finance-sensitive-word check on received messages toggles a safety
 * notice, whose shown flag lives on the message list held by IPrivateChatCore rather than on this
 * adapter's copy. Protected hooks let subclasses change the layout, colours, padding and icons.
 */
package com.yy.mobile.ui.privatechat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.media.ImVoiceFilter;
import com.yy.mobile.richtext.media.ImageFilter;
import com.yy.mobile.richtext.wrap.RichTextWrapper;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelOneChat0neMessage;
import com.yymobile.core.role.RoleMobuleUtil;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;
import com.yymobile.core.user.IUserCore;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatAdapter extends BaseAdapter {
    private static final String TAG = "PrivateChatAdapter";
    /**
     * Holds its own copy of the list given to setChatData and is never null; getCount and getItem
     * read only this list.
     */
    private List<ChannelOneChat0neMessage> chatData = new ArrayList<ChannelOneChat0neMessage>();
    private List<RichTextManager.Feature> features = new ArrayList<>();
    public Activity mContext;
    /**
     * Set by initLeftHolder only when the left container has margin layout params, and passed to
     * both bubbles' RichTextWrapper; it stays 0 until then.
     */
    private int maxWidth;

    public PrivateChatAdapter(Activity context) {
        mContext = context;
        features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        features.add(RichTextManager.Feature.EMOTICON);
        features.add(RichTextManager.Feature.GROUPTICKET);
    }


    private SendUid sendUid;
    /**
     * Starts true; when false the role icon is left out of the name label even if a drawable
     * exists.
     */
    private boolean isIcnShow = true;

    /**
     * A null list is ignored and the current rows stay; any other list replaces the content
     * wholesale and requests a redraw.
     */
    public void setChatData(List<ChannelOneChat0neMessage> data) {
        if (data != null) {
            chatData.clear();
            chatData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setSendUid(SendUid sendUid) {
        this.sendUid = sendUid;
    }


    /**
     * Called when either bubble container is tapped, with the row position and the message bound
     * at the time the row was drawn.
     */
    public interface SendUid {
        public void backData(View view, int position, ChannelOneChat0neMessage chat0neMessage);
    }

    @Override
    public int getCount() {
        if (null != chatData && chatData.size() > 0)
            return chatData.size();
        return 0;
    }

    @Override
    public ChannelOneChat0neMessage getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (null != chatData && chatData.size() > position && position >= 0) {
            return chatData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * 我对xx说
     *
     * @param position
     * @param view
     * @param parent
     * @return
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Recycled rows take their ViewHolder back from the view tag; only new rows inflate the
        // layout and look up their child views.
        ViewHolder viewHolder = null;
        if (view == null) {
            //新建ViewHolder
            viewHolder = new ViewHolder();

            //行集合分左右
            viewHolder.leftHolder = new ChatHolder();
            viewHolder.rightHolder = new ChatHolder();

            view = LayoutInflater.from(mContext).inflate(getItemLayoutResId(), null);
            viewHolder.tvSafeNotice = (TextView) view.findViewById(R.id.tv_safe_notice);//纯文本资金安全提醒
            initLeftHolder(viewHolder, view);
            // initLeftHolder must run first because it computes maxWidth, which initRightHolder
            // then hands to the right wrapper.
            initRightHolder(viewHolder, view);

            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final ChannelOneChat0neMessage chat0neMessage = getItem(position);

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "zs --- chat0neMessage " + chat0neMessage);
        }

        // A message addressed to me shows the left bubble and one sent by me shows the right; a
        // row matching neither uid keeps whichever side its recycled view last showed.
        if (chat0neMessage.toUid == LoginUtil.getUid()) {
            onLayout(viewHolder, false);

        } else if (chat0neMessage.formUid == LoginUtil.getUid()) {
            onLayout(viewHolder, true);
        }

        //我对X说
        if (chat0neMessage.formUid == LoginUtil.getUid()) {
            // 我是发送方
            SpannableStringBuilder sb = new SpannableStringBuilder("我对 ");
            if (needVestDrawable()) {
                Drawable drawable = appendModuleDrawable(chat0neMessage.toUid);//返回用户属性的角色身份
                if (null != drawable && isIcnShow) {
                    int start = sb.length();
                    sb.append("/ ");
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    sb.setSpan(new CustomImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            sb.append(getStageName(chat0neMessage.toUid,chat0neMessage.toNickname) + " 说");
            viewHolder.rightHolder.tvName.setText(sb);
            viewHolder.rightHolder.tvName.setTextColor(getRightNameColor());
            showMessage(viewHolder.rightHolder.richTextWrapper, StringUtils.narrow(chat0neMessage.text));
        } else if (chat0neMessage.toUid == LoginUtil.getUid()) {
            //某某对我说你好
            SpannableStringBuilder sp = new SpannableStringBuilder(getStageName(chat0neMessage.formUid,chat0neMessage.formNickname));
            if (needVestDrawable()) {
                Drawable drawable = appendModuleDrawable(chat0neMessage.formUid);
                if (null != drawable && isIcnShow) {
                    sp.insert(0, "/ ");
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    sp.setSpan(new CustomImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            viewHolder.leftHolder.tvName.setText(sp);
            viewHolder.leftHolder.tvName.setTextColor(getLeftNameColor());
            showMessage(viewHolder.leftHolder.richTextWrapper, StringUtils.narrow(chat0neMessage.text));
        }

        //资金安全性提醒
        if (chat0neMessage.formUid!=LoginUtil.getUid()&&ICoreManagerBase
                .getCore(ISensitiveWordsCore.class)
                .containFinanceSensitiveWord(chat0neMessage.text)) {//判断是否包含涉及钱的敏感词，如果包含
            // Only the newest row may switch the flag on, and only if the core says the notice is
            // due; once set, it stays on the core's message, so that row keeps the notice as newer
            // messages arrive. The core's list must line up index for index with chatData,
            // otherwise get(position) reads a different message or throws.
            if(position==chatData.size()-1&&!ICoreManagerBase.getCore(IPrivateChatCore.class)
                    .getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice){
                boolean isShow = ICoreManagerBase.getCore(IPrivateChatCore.class).isShowYYSafeNotice();
                if(isShow){
                    ICoreManagerBase.getCore(IPrivateChatCore.class)
                            .getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice = true;
                }
            }

            if(ICoreManagerBase.getCore(IPrivateChatCore.class)
                    .getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice){
                viewHolder.tvSafeNotice.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tvSafeNotice.setVisibility(View.GONE);
            }
        }else{
            viewHolder.tvSafeNotice.setVisibility(View.GONE);
        }

        // Listeners are rebound on every getView so the captured position and message belong to
        // the current row, not the one the view showed before recycling.
        viewHolder.leftHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendUid != null) {
                    sendUid.backData(v, position, chat0neMessage);

                }

            }
        });

        viewHolder.rightHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendUid != null) {
                    sendUid.backData(v, position, chat0neMessage);
                }
            }
        });


        // The initView hook runs on the side that carries content, after its name and message are
        // set.
        if (chat0neMessage.formUid == LoginUtil.getUid()) {
            initView(viewHolder.rightHolder);
        } else if (chat0neMessage.toUid == LoginUtil.getUid()) {
            initView(viewHolder.leftHolder);
        }


        return view;
    }

    /**
     * Role icon for a uid, overridable by subclasses; a null result means no icon is added.
     */
    protected Drawable appendModuleDrawable(long toUid) {
        return RoleMobuleUtil.getModuleDrawable(toUid);
    }

    protected Boolean needVestDrawable() {
        return true;
    }

    protected int getItemLayoutResId() {
        return R.layout.private_chat_item;
    }

    protected int getRightNameColor() {
        return Color.rgb(0x99, 0x99, 0x99);
    }

    protected int getLeftNameColor() {
        return Color.rgb(0x42, 0xa4, 0xff);
    }

    /**
     * Both padding values go to setPadding in pixels, and showMessage applies them only to
     * non-image messages.
     */
    protected int getVerticalPadding() {
        return 0;
    }

    protected int getHorizontalPadding() {
        return 20;
    }

    /**
     * No-op hook that subclasses can use to restyle the filled holder.
     */
    protected void initView(ChatHolder chatHolder) {

    }

    private void initLeftHolder(ViewHolder viewHolder, View view) {
        viewHolder.leftHolder.container = (ViewGroup) view.findViewById(R.id.left_container);

        if (viewHolder.leftHolder.container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // Width is the screen width minus three 55dp margins minus 10px; e.g. a 1080px screen
            // at density 3 gives 1080 - 3*165 - 10 = 575.
            int margin = DimenConverter.dip2px(mContext, 55);//layout_marginRight
            int maxWidth = ResolutionUtils.getScreenWidth(mContext) - margin * 3 - 10;//10相邻竖条少可能的间隔

            setMaxWidth(maxWidth);
        }

        viewHolder.leftHolder.tvName = (TextView) view.findViewById(R.id.left_portrait);
        viewHolder.leftHolder.richTextWrapper = new RichTextWrapper((TextView) view.findViewById(R.id.left_message));
        // This reads the field, because the local maxWidth exists only inside the if block.
        viewHolder.leftHolder.richTextWrapper.setMaxWidth(maxWidth);
    }

    private void initRightHolder(ViewHolder viewHolder, View view) {
        viewHolder.rightHolder.container = (ViewGroup) view.findViewById(R.id.right_container);
        viewHolder.rightHolder.tvName = (TextView) view.findViewById(R.id.right_portrait);
        viewHolder.rightHolder.richTextWrapper = new RichTextWrapper((TextView) view.findViewById(R.id.right_message));
        viewHolder.rightHolder.richTextWrapper.setMaxWidth(maxWidth);
    }

    private void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    private ChatHolder onLayout(ViewHolder holder, boolean isMe) {
        if (isMe) {
            holder.leftHolder.container.setVisibility(View.GONE);
            holder.rightHolder.container.setVisibility(View.VISIBLE);
            return holder.rightHolder;
        } else {
            holder.leftHolder.container.setVisibility(View.VISIBLE);
            holder.rightHolder.container.setVisibility(View.GONE);
            return holder.leftHolder;
        }
    }

    private void showMessage(RichTextWrapper richTextWrapper, String message) {

        // Voice messages are replaced by a fixed tip string before the image check and the length
        // cap, so neither step ever sees the raw voice content.
        if (ImVoiceFilter.isImVoiceMessage(message)) {
            message = mContext.getString(R.string.str_tips_voice_message);
        }
        // Image messages get zero padding; all other messages get the subclass padding, reset on
        // every bind because wrappers are reused.
        if (ImageFilter.isImageMessage(message)) {
            richTextWrapper.getTextView().setPadding(0, 0, 0, 0);
        } else {
            richTextWrapper.getTextView().setPadding(getHorizontalPadding(),
                    getVerticalPadding(), getHorizontalPadding(), getVerticalPadding());
        }

        // Messages of 500 or more characters go through EmoticonFilter with a limit of 500 before
        // display.
        if (message.length() >= 500) {
            message = EmoticonFilter.replaceEmoticonWithLimited(message, 500);
        }

        richTextWrapper.setText(message);
    }

    protected static class ViewHolder {
        public ChatHolder leftHolder;
        public ChatHolder rightHolder;
        TextView tvSafeNotice;//纯文本资金安全提醒
    }

    protected static class ChatHolder {
        public TextView tvName;
        public RichTextWrapper richTextWrapper;
        ViewGroup container;
    }

    /**
     * Prefers reserve1 from the cached user info and falls back to the nickname when the core, the
     * cached info or reserve1 is missing or empty; e.g. a cached reserve1 of "" yields nickName.
     */
    private String getStageName(long uid,String nickName){
        String stageName = "";
        if(ICoreManagerBase.getCore(IUserCore.class) != null && ICoreManagerBase.getCore(IUserCore.class).getCacheUserInfoByUid(uid) != null){
            stageName = ICoreManagerBase.getCore(IUserCore.class).getCacheUserInfoByUid(uid).reserve1;
        }

        return TextUtils.isEmpty(stageName) ? nickName : stageName;
    }
}
