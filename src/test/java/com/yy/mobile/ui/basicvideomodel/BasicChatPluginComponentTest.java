/*
 * Tests BasicChatPluginComponent's chat list. The component is created through its wrapper with an
 * empty Bundle and added to the activity content before each test; its view is a ListView backed
 * by ChatFragmentAdapter. show() hands the adapter a message list and lays the list out at
 * 480×2000 px so rows exist as children. The first test checks how each message type is drawn,
 * late gift-icon updates and the touch timing on a row. The second checks that host bus events act
 * on the chat while it is attached and are ignored once the fragment is removed.
 */
package com.yy.mobile.ui.basicvideomodel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.BasicChatPluginComponentWrapper;
import com.duowan.mobile.entlive.events.ISlipChannel_onSlipStart_EventArgs;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.pk.PkChannelMessage;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.yy.mobile.ui.publicchat.model.event.EnterMessageShowEvent;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.gift.GiftChannelMessage;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class BasicChatPluginComponentTest {
    @Rule
    public final HostRule host = new HostRule();

    /**
     * Each test instance builds its own activity controller.
     */
    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    private final BasicChatPluginComponent component = new BasicChatPluginComponentWrapper().creatInstance(new Bundle());
    private ListView list;
    private ChatFragmentAdapter adapter;

    @Before
    public void mount() {
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        controller.setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, component).commitNow();
        // The component's root view is the ListView itself.
        list = (ListView) component.getView();
        adapter = (ChatFragmentAdapter) list.getAdapter();
    }

    @After
    public void unmount() {
        controller.destroy();
    }

    /**
     * Sets the text the row renders and returns the same message with its own type, so it can be
     * used inline.
     */
    private static <T extends ChannelMessage> T msg(T m, String text) {
        m.spannable = new SpannableString(text);
        return m;
    }

    private void show(ChannelMessage... messages) {
        // The messages are copied into a new ArrayList before going to the adapter.
        adapter.setChatData(new ArrayList<>(Arrays.asList(messages)));
        // Measure and layout must run so the ListView creates its child rows; without them
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private TextView row(int i) {
        return list.getChildAt(i).findViewById(R.id.tv_chat_content);
    }

    /**
     * Converts the row text's left margin from pixels back to dp: pixels divided by density,
     * rounded.
     */
    private int leftMargin(int i) {
        float dp = ((RelativeLayout.LayoutParams) row(i).getLayoutParams()).leftMargin;
        return Math.round(dp / list.getResources().getDisplayMetrics().density);
    }

    @Test
    public void theChatListDrawsEachMessageInItsRow() throws Exception {
        GiftChannelMessage gift = msg(new GiftChannelMessage(), "Bob 送出 玫瑰");
        // The gift is given template type "6".
        gift.additional.put("gift_template_type", "6");
        // This message has plain text but no spannable, and its row must still show the text.
        ChannelMessage textOnly = new ChannelMessage();
        textOnly.text = "only text";
        MergeChannelMessage merged = msg(new MergeChannelMessage("m1"), "Ann等2人来了");
        List<Object> shown = new ArrayList<>();
        // Collects EnterMessageShowEvent posts made while the rows are drawn, then stops
        // listening.
        Disposable sub = RxBus.getDefault().register(EnterMessageShowEvent.class).subscribe(shown::add);
        show(msg(new ChannelMessage(), "Ann: hi"), textOnly, gift, msg(new PkChannelMessage(), "PK"), merged);
        sub.dispose();

        assertEquals(5, list.getChildCount());
        assertEquals("Ann: hi", row(0).getText().toString());
        // A plain message's text sits 10 dp from the left, while the gift row's sits 4 dp.
        assertEquals(10, leftMargin(0));
        assertEquals("only text", row(1).getText().toString());
        // The gift row's background is a ColorDrawable with exactly this ARGB value.
        assertEquals(0x1AF1AD43, ((ColorDrawable) row(2).getBackground()).getColor());
        assertEquals(4, leftMargin(2));
        // A PK message row uses the PK background resource.
        assertEquals(R.drawable.public_chat_channelpk_message_bg, shadowOf(row(3).getBackground()).getCreatedFromResId());
        // A merged message's row is tagged with its id, "m1".
        assertEquals("m1", row(4).getTag());
        // Drawing the merged row posts an event that carries the merged message itself.
        assertSame(merged, ((EnterMessageShowEvent) shown.get(shown.size() - 1)).message);

        gift.spannable = new SpannableString("[icon]"); // the gift's icon came late
        // The update redraws the row that shows this gift, picking up its new spannable.
        adapter.onUpdateGiftDrawable(gift);
        assertEquals("[icon]", row(2).getText().toString());
        GiftChannelMessage car = msg(new GiftChannelMessage(), "car");
        car.giftTypeId = 6;
        adapter.chatData.set(2, car); // the row now shows another gift
        adapter.getView(2, list.getChildAt(2), list);
        // The update names the old gift, but the row now holds the car, so the row keeps showing
        // "car".
        adapter.onUpdateGiftDrawable(gift);
        assertEquals("car", row(2).getText().toString());

        // The touch listener on the text-only row is driven directly with a down and an up event.
        View.OnTouchListener touch = shadowOf(row(1)).getOnTouchListener();
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
        touch.onTouch(row(1), down);
        // An up right after the down is not consumed.
        assertFalse(touch.onTouch(row(1), up));
        touch.onTouch(row(1), down);
        // Real wall-clock time passes between this down and the up.
        Thread.sleep(520);
        // After a hold of 520 ms the up is consumed.
        assertTrue(touch.onTouch(row(1), up));
    }

    @Test
    public void hostEventsReachTheChatWhileItsViewLivesAndNoLonger() {
        show(msg(new ChannelMessage(), "a"), msg(new ChannelMessage(), "b"));
        InputMethodManager keyboard = (InputMethodManager) list.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The first two events open person cards, the third reports a web view width, the fourth a
        // login and the fifth the start of a channel slip.
        Object[] events = {new IAnchorInfoCardClient_onShowPersonCard_EventArgs(5),
                new IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs(), new IWebViewClient_webviewwidth_EventArgs(120),
                new IAuthClient_onLoginSucceed_EventArgs(), new ISlipChannel_onSlipStart_EventArgs()};
        // Each card event must hide the soft keyboard that was just shown.
        for (int i = 0; i < 2; i++) {
            keyboard.showSoftInput(list, 0);
            RxBus.getDefault().post(events[i]);
            assertFalse(shadowOf(keyboard).isSoftInputVisible());
        }
        RxBus.getDefault().post(events[2]);
        // The web view width becomes the list's right padding.
        assertEquals(120, list.getPaddingRight());
        // A one-element array so the anonymous observer can change the count.
        int[] redraws = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        RxBus.getDefault().post(events[3]);
        // A login success refreshes the adapter once.
        assertEquals(1, redraws[0]);
        RxBus.getDefault().post(events[4]);
        // Slipping to another channel clears the chat.
        assertEquals(0, adapter.getCount());

        controller.get().getSupportFragmentManager().beginTransaction().remove(component).commitNow();
        // The list and adapter are still reachable after removal, so a later change in them would
        // show an event was still handled.
        show(msg(new ChannelMessage(), "c"), msg(new ChannelMessage(), "d"));
        keyboard.showSoftInput(list, 0);
        // A new width, 300, so an unchanged padding proves the event was ignored.
        events[2] = new IWebViewClient_webviewwidth_EventArgs(300);
        for (Object event : events) {
            RxBus.getDefault().post(event);
        }
        // After removal, no event has effect: the keyboard stays up, the padding stays 120 and the
        // two messages remain.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        assertEquals(120, list.getPaddingRight());
        assertEquals(2, adapter.getCount());
        assertEquals(3, redraws[0]); // cleared by the slip, then shown again: no redraw for the login
    }
}
