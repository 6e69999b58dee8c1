/*
 * Tests static helpers of BasicFunctionViewUtils. updateViewMargin and updateViewDimension must
 * write into relative, linear and frame layout params alike. showPrivateChatComponent opens the
 * private chat dialog with the messages from IPrivateChatCore, and opens no second one while
 * AbstractPrivateChatComponent's static show flag is set. Once the dialog is dismissed, the flag
 * clears and a new dialog can open.
 */
package com.yy.mobile.ui.basicfunction;

import static com.yy.mobile.ui.basicfunction.BasicFunctionViewUtils.*;
import static org.junit.Assert.*;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.channel.ChannelOneChat0neMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BasicFunctionViewUtilsTest {
    @Rule
    public final HostRule host = new HostRule();

    @Test
    public void marginsAndSizeGoToTheViewsLayoutParams() {
        // The activity is only built, not set up: the view just needs a Context.
        View view = new View(Robolectric.buildActivity(FragmentActivity.class).get());
        for (MarginLayoutParams params : Arrays.asList(new RelativeLayout.LayoutParams(5, 6),
                new LinearLayout.LayoutParams(5, 6), new FrameLayout.LayoutParams(5, 6))) {
            view.setLayoutParams(params);
            // Arguments are left, top, right, bottom.
            updateViewMargin(view, 1, 2, 3, 4);
            // Width becomes 10, while a height of -1 leaves the height at 6, as the expected array
            // shows.
            updateViewDimension(view, 10, -1);
            assertArrayEquals(new int[]{1, 2, 3, 4, 10, 6}, new int[]{params.leftMargin, params.topMargin,
                    params.rightMargin, params.bottomMargin, params.width, params.height});
        }
    }

    @Test
    public void privateChatOpensOnceUntilItsDialogGoes() {
        ChannelOneChat0neMessage toMe = new ChannelOneChat0neMessage(42, "a", 7, "me", "hi");
        // The chat core answers with a last message and a two-message list.
        StandInCore.of(ICoreManagerBase.getCore(IPrivateChatCore.class))
                .answer("getLastChannelOneChat0neMessage", toMe)
                .answer("getChannelOneChat0neMessageList", Arrays.asList(toMe,
                        new ChannelOneChat0neMessage(9, "b", 7, "me", "yo")));
        // The flag is static and survives between tests in the same JVM, and HostRule does not
        // reset it.
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = false;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();

        // A null FragmentManager must be tolerated: nothing is shown and nothing is thrown.
        showPrivateChatComponent(null, 42);
        showPrivateChatComponent(manager, 42);
        // Runs any pending transaction so the dialog can be found by its tag.
        manager.executePendingTransactions();
        DialogFragment chat = (DialogFragment) manager.findFragmentByTag("AbstractPrivateChatComponent");
        assertEquals(2, ((ListView) chat.getView()).getAdapter().getCount()); // the core's messages

        // While the dialog is showing, a call for another id adds nothing: the manager still holds
        // one fragment.
        showPrivateChatComponent(manager, 9);
        manager.executePendingTransactions();
        assertEquals(1, manager.getFragments().size());
        chat.dismiss();
        // Dismissal finishes on the main looper, and only after that is the flag cleared.
        ShadowLooper.idleMainLooper();
        assertFalse(AbstractPrivateChatComponent.AbstractPrivateIsShowTag);
        showPrivateChatComponent(manager, 9);
        manager.executePendingTransactions();
        // With the flag cleared, a new dialog instance replaces the dismissed one.
        assertNotSame(chat, manager.findFragmentByTag("AbstractPrivateChatComponent"));
    }
}
