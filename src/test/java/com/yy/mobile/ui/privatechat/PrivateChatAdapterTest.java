/*
 * Renders the private chat list from a shared message list while logged in as uid 100. The chat
 * core answers with those messages and with whether the safety notice may still show. A
 * sensitive-words check flags text containing the transfer keyword. Each test fills messages,
 * opens the chat with peer 7, and lays the list out so its rows can be read by position.
 */
package com.yy.mobile.ui.privatechat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.BasicFunctionViewUtils;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.channel.ChannelOneChat0neMessage;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatAdapterTest {
    @Rule
    public final HostRule host = new HostRule();

    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    private final List<ChannelOneChat0neMessage> messages = new ArrayList<>();
    private ListView list;

    @Before
    public void hostSide() {
        // The private-chat show flag is static, so it is reset both before and after each test.
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = false;
        LoginUtil.login(100);
        // Text containing the transfer keyword counts as sensitive; only some of the texts below
        // contain it.
        ICoreManagerBase.registerCore(ISensitiveWordsCore.class, text -> text.contains("转账"));
        // The core returns the same list the tests add to, so later additions reach the adapter
        // when the data is set again.
        StandInCore.of(ICoreManagerBase.getCore(IPrivateChatCore.class))
                .answer("getChannelOneChat0neMessageList", messages).answer("isShowYYSafeNotice", true);
    }

    @After
    public void close() {
        controller.destroy();
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = false;
    }

    private ChannelOneChat0neMessage add(long from, long to, String text) {
        // Uid 7 is the peer Bob, and any other uid is the logged-in user Me.
        ChannelOneChat0neMessage m = new ChannelOneChat0neMessage(from, from == 7 ? "Bob" : "Me", to, to == 7 ? "Bob" : "Me", text);
        messages.add(m);
        return m;
    }

    private void layout() {
        // A fixed 480 by 2000 layout gives the rows enough room for getChildAt to find every one
        // of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private void open() {
        FragmentActivity activity = controller.setup().get();
        // Opens the chat for peer uid 7 and idles so the fragment transaction commits before the
        // list is read.
        BasicFunctionViewUtils.showPrivateChatComponent(activity.getSupportFragmentManager(), 7);
        shadowOf(Looper.getMainLooper()).idle();
        list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("AbstractPrivateChatComponent").getView();
        layout();
    }

    private int shown(int row, int id) {
        return list.getChildAt(row).findViewById(id).getVisibility();
    }

    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void thePrivateChatDrawsMyLinesRightTheirsLeftAndTheSafetyNoticeOnce() {
        add(100, 7, "hi");
        add(7, 100, "[yyvoice]v.amr[/yyvoice]");
        ChannelOneChat0neMessage transfer = add(7, 100, "转账给我");
        open();

        assertEquals(3, list.getChildCount());
        assertEquals(View.GONE, shown(0, R.id.left_container));
        // My line shows on the right with a header naming Bob, and the left side of that row is
        // hidden.
        assertEquals("我对 Bob 说", text(0, R.id.right_portrait));
        assertEquals("hi", text(0, R.id.right_message));
        assertEquals(View.GONE, shown(1, R.id.right_container));
        assertEquals("Bob", text(1, R.id.left_portrait));
        // A voice tag is not shown raw; the row shows the voice-message tip string instead.
        assertEquals(list.getContext().getString(R.string.str_tips_voice_message), text(1, R.id.left_message));
        assertEquals(View.GONE, shown(1, R.id.tv_safe_notice));
        // Only the received line with the keyword gets the notice, and its message is marked.
        assertEquals(View.VISIBLE, shown(2, R.id.tv_safe_notice));
        assertTrue(transfer.isShowYYSafeNotice);
    }

    @Test
    public void theNoticeStaysOnTheReceivedMoneyLineAfterMoreLinesCome() {
        // My own message containing the keyword gets no notice.
        ChannelOneChat0neMessage mine = add(100, 7, "转账吗");
        add(7, 100, "转账给我");
        open();
        add(7, 100, "转账快点");
        // The core now says the notice may not show again, and the list is reset with a third
        // received line containing the keyword.
        StandInCore.of(ICoreManagerBase.getCore(IPrivateChatCore.class)).answer("isShowYYSafeNotice", false);
        ((PrivateChatAdapter) list.getAdapter()).setChatData(messages);
        layout();

        // The notice stays on the first received keyword line and is not added to the newer one.
        assertEquals(View.GONE, shown(0, R.id.tv_safe_notice));
        assertFalse(mine.isShowYYSafeNotice);
        assertEquals(View.VISIBLE, shown(1, R.id.tv_safe_notice));
        assertEquals(View.GONE, shown(2, R.id.tv_safe_notice));
    }
}
