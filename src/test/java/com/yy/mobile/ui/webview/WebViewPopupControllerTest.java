/*
 * Exercises WebViewPopupController on a LiveTemplateActivity through the open and close events on
 * RxBus. Each open with a new actKey adds one popup fragment, and an open or close for a key that
 * is already open or not open answers code 1. Closing a popup produces switchVoice(true) requests
 * on the media core. Every post idles the main looper and runs pending fragment transactions, so
 * the fragment list reflects the event before the test reads it.
 */
package com.yy.mobile.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_openActWindow_EventArgs;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.event.keyboard.KayBoardStateChangeEventArgs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewPopupControllerTest {
    @Rule
    public final HostRule host = new HostRule();

    /**
     * Callback replies from open and close events, in the order they came.
     */
    private final List<String> answers = new ArrayList<>();
    private ActivityController<LiveTemplateActivity> room;
    private FragmentManager fm;
    private WebViewPopupController popups;

    @Before
    public void setUp() {
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        fm = room.get().getSupportFragmentManager();
        popups = new WebViewPopupController();
        popups.init(room.get());
    }

    @After
    public void tearDown() {
        popups.onDestroy();
    }

    private void post(Object event) {
        RxBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the controller's queued fragment transactions so getFragments() already lists added
        // or removed popups.
        fm.executePendingTransactions();
    }

    private void open(String json) {
        post(new IWebViewClient_openActWindow_EventArgs(json, answers::add));
    }

    private void close(String params) {
        post(new IWebViewClient_closeActWindow_EventArgs(answers::add, params));
    }

    /** The open popups' JSON, oldest first. */
    private String shown() {
        List<String> json = new ArrayList<>();
        // Reads the json argument each popup fragment was created with.
        for (Fragment f : fm.getFragments()) json.add(f.getArguments().getString("json"));
        return json.toString();
    }

    private List<String> media() {
        return StandInCore.of(ICoreManagerBase.getCore(IMediaCore.class)).getRequests();
    }

    @Test
    public void aPageOpensOnePopupPerKeyAndTheTopPageHearsTheKeyboard() {
        open("{\"actKey\":\"a\",\"url\":\"http://127.0.0.1/a\"}");
        open("{\"actKey\":\"b\"}");
        open("{\"actKey\":\"a\"}");
        // Text that is not JSON gets no answer at all: four opens, three answers.
        open("not json");
        // A second open for key a answers code 1 and adds no popup.
        assertEquals("['{\"code\":0}', '{\"code\":0}', '{\"code\":1}']", answers.toString());
        // The stored JSON has its slashes escaped, so it is the parsed object written back out,
        // not the raw text.
        assertEquals("[{\"actKey\":\"a\",\"url\":\"http:\\/\\/127.0.0.1\\/a\"}, {\"actKey\":\"b\"}]", shown());

        post(new KayBoardStateChangeEventArgs(true));
        // Index 1 is the newer popup, the one the keyboard event reaches.
        WebViewPopupComponent top = (WebViewPopupComponent) fm.getFragments().get(1);
        assertEquals("javascript:dealKeyboardEvent(true)",
                shadowOf((WebView) top.getRootFragment().getView()).getLastLoadedUrl());
    }

    @Test
    public void closingByKeyAnswersWhetherItWasOpenAndTurnsTheAudioBackOn() {
        open("{\"actKey\":\"a\"}");
        open("{\"actKey\":\"b\"}");
        open("{\"actKey\":\"c\"}");
        answers.clear();
        close("{\"actKey\":\"a\"}");
        close("{\"actKey\":\"zz\"}");
        // Params with from set to page get no answer and leave b open.
        close("{\"from\":\"page\",\"actKey\":\"b\"}"); // ignored
        assertEquals("['{\"code\":0}', '{\"code\":1}']", answers.toString());
        assertEquals("[{\"actKey\":\"b\"}, {\"actKey\":\"c\"}]", shown());
        // By now the media core has had switchVoice(true) twice.
        assertEquals("[switchVoice(true), switchVoice(true)]", media().toString());

        ((WebViewPopupComponent) fm.getFragments().get(0)).dismiss(); // the user closes b
        shadowOf(Looper.getMainLooper()).idle();
        close("{\"actKey\":\"b\"}");
        // After the user's own dismiss, key b is no longer open, so closing it answers code 1.
        assertEquals("'{\"code\":1}'", answers.get(2));

        room.pause();
        // A null callback with empty params closes the topmost popup, c, with nothing to answer.
        popups.closeActWindow(null, ""); // the top one
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", shown());
        assertEquals(3, media().size()); // not while the room is paused
    }
}
