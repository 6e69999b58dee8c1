/*
 * Drives SendPublicChatView's send button through four states: no usable common phrase, a phrase
 * but no login, after one send, and after a parent fragment is set. Chat guide configs reach the
 * bar through the activity-scoped SendPublicChatViewModule. The channel link core records sent
 * messages, and the chat input is looked up by tag in the room fragment's child manager. The
 * activity controller belongs to the test instance and is destroyed in @After.
 */
package com.yy.mobile.ui.publicchat.uiv2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.config.liveconfig.data.ChatGuideConfig;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SendPublicChatViewTest {
    @Rule
    public final HostRule host = new HostRule();

    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    private final Fragment room = new Fragment();

    @After
    public void unmount() {
        controller.destroy();
    }

    private static ChatGuideConfig guide(int typeId, String title) {
        // Only the type id and the title vary. The tests feed both type 0 and type 1 entries to
        // the model.
        return new ChatGuideConfig("", 1, 0, 0L, 1, "", 0, 0, 0L, title, typeId, "");
    }

    private Fragment chatInput() {
        // Drains the main looper so pending fragment commits land before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return room.getChildFragmentManager().findFragmentByTag("ChatEmotionComponent");
    }

    @Test
    public void theBarSendsTheCommonPhraseOnceThenOpensTheChatInput() {
        FragmentActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(room, "room").commitNow();
        SendPublicChatView bar = new SendPublicChatView(activity);
        // Fetched with the same activity scope that the bar is built with.
        SendPublicChatViewModule model = ViewModelProviders.of(activity).get(SendPublicChatViewModule.class);
        TextView tip = bar.findViewById(R.id.tvChatTips);
        StandInCore link = StandInCore.of(ICoreManagerBase.getChannelLinkCore());

        // A type-0 entry plus a type-1 entry whose title is only a space leaves the bar with no
        // phrase. The tap then does nothing and the tip stays dimmed at 0.5.
        model.onChatGuideConfigs(Arrays.asList(guide(0, "去严选"), guide(1, " ")));
        bar.findViewById(R.id.ivSendChat).performClick(); // nothing to send, and no room to open the input in
        assertEquals(0.5f, tip.getAlpha(), 0f);
        assertNull(chatInput());

        // The first type-1 entry with a non-blank title becomes the tip, and the tip returns to
        // full alpha.
        model.onChatGuideConfigs(Arrays.asList(guide(0, "去严选"), guide(1, "来了老铁"), guide(1, "主播好")));
        assertEquals("来了老铁", tip.getText().toString());
        assertEquals(1.0f, tip.getAlpha(), 0f);
        bar.findViewById(R.id.ivSendChat).performClick(); // nobody logged in
        // A tap with nobody logged in asks once for the login dialog instead of sending.
        assertEquals(1, LoginUtil.getLoginDialogRequests());

        LoginUtil.login(100);
        bar.findViewById(R.id.ivSendChat).performClick();
        // The phrase is sent once through the channel link core. Afterwards the tip dims again and
        // the button background takes the expected color.
        assertEquals(Arrays.asList("sendMessage(来了老铁)"), link.getRequests());
        assertEquals(0.5f, tip.getAlpha(), 0f);
        assertEquals(0x8040C4FF, ((GradientDrawable) bar.findViewById(R.id.ivSendChat).getBackground()).getColor().getDefaultColor());

        bar.setParentFragment(room);
        // The phrase was already sent, so this tap opens the chat input inside the room fragment
        // instead. The request count stays at 1.
        bar.findViewById(R.id.ivSendChat).performClick();
        assertEquals(1, link.getRequests().size());
        assertNotNull(chatInput());
    }
}
