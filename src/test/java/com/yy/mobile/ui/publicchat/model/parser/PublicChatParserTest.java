/*
 * Runs PublicChatParser on channel messages and checks the spannable it builds. Enter messages
 * become the nickname plus a fixed suffix, with a clickable nickname and a color span. Plain
 * messages keep their text, and a medal-wall tail entry turns into an image span. Helpers build
 * enter messages, report a span's range as "start-end", and click the nickname span while
 * listening on the RxBus for the person-card event. The @Before hook makes the channel link core
 * list channel 9, which the no-card check for sid 9 relies on.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCard_EventArgs;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.cavalier.ITaskCore;
import com.yymobile.core.cavalier.TaskCoreProxy;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalTailEntry;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class PublicChatParserTest {
    @Rule
    public final HostRule host = new HostRule();

    private final PublicChatParser parser = new PublicChatParser();

    @Before
    public void hostSide() { // the host's channel link core also knows the other channels subscribed to
        // Runs before each test, so a message with sid 9 counts as coming from another subscribed
        // channel.
        StandInCore.of(ICoreManagerBase.getChannelLinkCore()).answer("getSubscribedMutiChannelSSidList", Arrays.asList(9L));
    }

    private static EnterChannelMessage enter(String nick, long uid, long sid) {
        EnterChannelMessage m = new EnterChannelMessage();
        m.nickname = nick;
        m.uid = uid;
        m.sid = sid;
        return m;
    }

    private static String span(Spannable s, Class<?> type) {
        // Takes the first span of the given type, so each call needs at least one such span. An
        // empty getSpans result would make the indexing throw.
        Object span = s.getSpans(0, s.length(), type)[0];
        return s.getSpanStart(span) + "-" + s.getSpanEnd(span);
    }

    private static List<Object> tapNick(Spannable s) {
        List<Object> cards = new ArrayList<>();
        // Subscribes before the click and disposes right after, so only events posted
        // synchronously by onClick are collected.
        Disposable sub = RxBus.getDefault().register(IAnchorInfoCardClient_onShowPersonCard_EventArgs.class).subscribe(cards::add);
        // onClick receives a null view, so the test relies on the span's handler not using it.
        s.getSpans(0, s.length(), ClickableSpan.class)[0].onClick(null);
        sub.dispose();
        return cards;
    }

    @Test
    public void enterMessagesGetTheirComeInLineOthersTheirText() {
        EnterChannelMessage ann = enter("Ann", 5, 1);
        EnterChannelMessage cid = enter("Cid", 6, 9);
        // The near_by_live source adds a 4-character prefix, which moves Cid's clickable span from
        // 0-3 to 4-7.
        cid.tailMap.put("from", "near_by_live");
        ChannelMessage said = new ChannelMessage();
        said.text = "hello";

        // && short-circuits, so all three parse calls run only because each one returns true.
        assertTrue(parser.parse(ann) && parser.parse(cid) && parser.parse(said));
        // A message with no text makes parse return false.
        assertFalse(parser.parse(new ChannelMessage()));
        assertEquals("Ann 来了", ann.spannable.toString());
        // The clickable span covers only the 3-character nickname. The color span, at 0-6, covers
        // the whole line.
        assertEquals("0-3", span(ann.spannable, ClickableSpan.class));
        assertEquals("0-6", span(ann.spannable, ForegroundColorSpan.class));
        assertEquals(0xFF6DEAFF, ann.spannable.getSpans(0, 6, ForegroundColorSpan.class)[0].getForegroundColor());
        // Clicking the nickname posts one card event, carrying the sender's uid 5.
        assertEquals(5, ((IAnchorInfoCardClient_onShowPersonCard_EventArgs) tapNick(ann.spannable).get(0)).getUid());
        assertEquals("附近的 Cid 来了", cid.spannable.toString());
        assertEquals("4-7", span(cid.spannable, ClickableSpan.class));
        assertTrue(tapNick(cid.spannable).isEmpty()); // a viewer of another subscribed channel: no card here
        assertEquals("hello", said.spannable.toString());
    }

    @Test
    public void theMedalWallNoteBecomesItsIconOrAnInvisiblePlaceholder() {
        EnterChannelMessage ann = enter("Ann", 5, 1);
        HashMap<Integer, MedalBaseEntry> medals = new HashMap<>();
        medals.put(1, new MedalBaseEntry(1, "[vip]"));
        // Entry 2 is a MedalTailEntry with medal id 9. Only its text, [knight], appears in the
        // line, and only it leads to a medal URL request.
        medals.put(2, new MedalTailEntry(5, "[knight]", 9));
        ann.medalEntryList.put(1, medals);
        ITaskCore task = ICoreManagerBase.getCore(ITaskCore.class);

        parser.parse(ann);
        assertEquals("Ann[knight] 来了", ann.spannable.toString());
        // The image span covers the inserted [knight] text, from index 3 up to 11, right after the
        // nickname.
        assertEquals("3-11", span(ann.spannable, CustomImageSpan.class));
        // No URL is known yet, so the span's drawable has 1x1 bounds: a placeholder that keeps the
        // text's slot.
        assertEquals(new Rect(0, 0, 1, 1), ann.spannable.getSpans(0, 14, CustomImageSpan.class)[0].getDrawable().getBounds());
        // The task core records the URL lookup for medal 9 made during that parse.
        assertEquals(Arrays.asList("getMedalIdUrl(9, MOB_TAILLIGHT)"), StandInCore.of(task).getRequests());

        // The task core now answers with a URL and a drawable is registered for it, so the second
        // parse finds the medal icon.
        StandInCore.of(task).answer("getMedalIdUrl", "http://medal/9");
        TaskCoreProxy.putMedalDrawable("http://medal/9", new ColorDrawable(0xFFFFD700));
        parser.parse(ann);
        Rect bounds = ann.spannable.getSpans(0, 14, CustomImageSpan.class)[0].getDrawable().getBounds();
        // The loaded icon is drawn square and larger than the 1x1 placeholder.
        assertTrue(bounds.width() > 1 && bounds.width() == bounds.height());
    }
}
