/*
 * Static helpers that build public-chat spans. generateEnterSpannable composes an entry notice
 * from the nickname, medal notes, an optional "nearby" prefix and a tail. It then adds a clickable
 * span on the nickname, a colour span over the whole text and, when a medal-wall id was found, an
 * image span over a "[knight]" tag. The other helpers size icon drawables from dp, check whether a
 * channel id is in the subscribed multi-channel list, and unescape four XML entities.
 */
package com.yy.mobile.ui.publicchat.handler;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCoreEx;
import com.yymobile.core.cavalier.ITaskCore;
import com.yymobile.core.cavalier.TaskCoreProxy;
import com.yymobile.core.cavalier.TaskProtocol;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.config.PublicChatUtils;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalTailEntry;

import java.util.HashMap;
import java.util.Map;

public final class ParserUtil {
    /**
     * Converted from 16dp to pixels once at class load, so BasicConfig must already hold the app
     * context when this class is first used.
     */
    private static int mMedalIconSize = (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()); // 用于设置勋章尺寸

    /**
     * 普通来了
     * 带tail card的来了
     *
     * @param info
     * @param tail
     * @return
     */
    public static SpannableStringBuilder generateEnterSpannable(ChannelMessage info, String tail) {
        String text = " 来了";
        // tail must not be null, since isEmpty is called on it; an empty tail keeps " 来了".
        if (!tail.isEmpty()) {
            text = tail;
        }
        // A null info gives the plain text with no spans.
        if (info == null) {
            return new SpannableStringBuilder(text);
        }
        StringBuilder nickname = new StringBuilder(info.nickname);
        int medalWallMedalId = 0;
        //添加勋章资源
        for (Map.Entry<Integer, HashMap<Integer, MedalBaseEntry>> entryPriority : info.medalEntryList
                .entrySet()) {
            HashMap<Integer, MedalBaseEntry> medalsMap = entryPriority.getValue();
            for (Map.Entry<Integer, MedalBaseEntry> entry : medalsMap
                    .entrySet()) {
                MedalBaseEntry entity = entry.getValue();
                if (entity.getParserType() == 5) {
                    nickname.append(entity.getNote());
                    medalWallMedalId = ((MedalTailEntry) entity).getUserMedalWallMaxPriorityId();
                }
            }
        }
        text = nickname.append(text).toString();

        //如果来自附近旁听，显示"附近的"
        String from = "";
        if (info.tailMap.containsKey("from"))
            from = info.tailMap.get("from");
        // The prefix shifts the nickname, which is why its position is later found by search
        // rather than assumed to be 0.
        if ("near_by_live".equals(from)) {
            text = "附近的 " + text;
        }
        //昵称设置span，带来了动态显示
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // indexOf finds the first occurrence; e.g. nickname "Tom" after the 4-character prefix
        // "附近的 " gives start 4 and end 7.
        int start = spannable.toString().indexOf(info.nickname);
        int end = start + info.nickname.length();
        if (start >= 0 && end <= spannable.toString().length()) {
            spannable.setSpan(new NickClickableSpan(true, info.uid, info.tailMap.get("hdid"), isOtherChannelMessage(info.sid)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The colour covers the whole text, including medal notes and the tail.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#6DEAFF")), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //加载勋章图标
        if (medalWallMedalId > 0) {
            // Only the first occurrence of the tag gets an image span.
            String tag = "[knight]";
            int idx = spannable.toString().indexOf(tag);
            if (idx > -1) {
                String imagUrl = "";
                Drawable drawable = null;
                imagUrl = ICoreManagerBase.getCore(ITaskCore.class).getMedalIdUrl(medalWallMedalId, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT);
                if (!TextUtils.isEmpty(imagUrl)) {
                    drawable = TaskCoreProxy.newInstance().getMedalDrawableByUrl(imagUrl);
                }
                int marginLeft = 0;
                int marginRight = 0;
                if (drawable != null) {
                    drawable.setBounds(0, 0, mMedalIconSize, mMedalIconSize);
                    marginLeft = PublicChatUtils.tailMarginLeft;
                    marginRight = PublicChatUtils.tailMarginRight;
                } else {
                    // With no medal image, a default drawable is used with 1x1 bounds and zero
                    // margins, so the tag renders as a near-invisible image.
                    drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), R.drawable.xunzhang_default_bitmap);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 1, 1);
                    }


                }
                spannable.setSpan(new CustomImageSpan(drawable, 2, marginLeft, marginRight), idx, idx + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static Drawable createBusinessIconDrawable(int businessIconResId, int businessIconWidth, int businessIconHeight) {
        // Any zero argument returns null; negative sizes return the cached drawable without
        // changing its bounds.
        if (0 == businessIconResId || 0 == businessIconWidth || 0 == businessIconHeight) {
            return null;
        }

        Drawable businessDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), businessIconResId);
        if (null != businessDrawable && businessIconWidth > 0 && businessIconHeight > 0) {
            int iconWidthPx = (int) ResolutionUtils.convertDpToPixel(businessIconWidth, BasicConfig.getInstance().getAppContext());
            int iconHeightPx = (int) ResolutionUtils.convertDpToPixel(businessIconHeight, BasicConfig.getInstance().getAppContext());
            businessDrawable.setBounds(0, 0, iconWidthPx, iconHeightPx);
        }
        return businessDrawable;
    }

    public static boolean isOtherChannelMessage(long sid) {
        // The cast requires the channel link core to implement IChannelLinkCoreEx.
        return ((IChannelLinkCoreEx) ICoreManagerBase.getChannelLinkCore()).getSubscribedMutiChannelSSidList().contains(sid);
    }

    //是否显示头像
    public static boolean isShowIcon(ChannelMessage message) {
        return true;
    }

    /**
     * 转化某些特定字符
     * 将&lt类字符，替换成正常的字符
     *
     * @param string
     * @return
     */
    public static String fixXmlString(String string) {
        // Null or empty input is returned unchanged.
        if ((string == null) || (string.length() == 0)) {
            return string;
        }
        try {
            // replaceAll treats these patterns as regular expressions, but they contain no special
            // characters, so each one matches literally; each entity gets its own pass in this
            // order.
            string = string.replaceAll("&lt;", "<");
            string = string.replaceAll("&gt;", ">");
            string = string.replaceAll("&apos;", "'");
            string = string.replaceAll("&quot;", "\"");

        } catch (Throwable e) {
            // On failure the error is logged and the string is returned with whatever replacements
            // had already been made.
            MLog.error("XmlFilter", "fixXmlString error!" + e);
        }
        return string;
    }
}
