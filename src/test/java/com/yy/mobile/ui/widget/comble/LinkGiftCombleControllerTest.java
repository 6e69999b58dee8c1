/*
 * Checks LinkGiftCombleController, the combo button and progress panel mounted into a room layout.
 * Each test posts gift events on PluginBus and RxBus, then reads the views, the static
 * CombleVisibility flag, core requests and every event seen on both buses. A combo send shows the
 * button, count, progress panel and flying digits, and starts a countdown. When the countdown ends
 * everything is hidden and a finish event is posted. A tap resends the last gift with a 100 ms
 * lockout and restarts the countdown. A held task tip is released at the countdown's end, leaving
 * the channel or a hide request hides at once, and after disposal sends are ignored.
 */
package com.yy.mobile.ui.widget.comble;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.*;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.cavalier.TaskCoreProxy;
import com.yymobile.core.combo.*;
import com.yymobile.core.gift.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.stream.Collectors;

import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class LinkGiftCombleControllerTest {
    @Rule
    public final HostRule host = new HostRule();

    /**
     * Every event seen on either bus, including ones the test posts itself, so checks filter by
     * type.
     */
    private final List<Object> events = new ArrayList<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private Activity activity;
    private LinkGiftCombleController combo;

    @Before
    public void setUp() {
        for (int type : new int[]{20, 21}) {
            // Icon URLs per gift type, checked once a combo of that type shows.
            GiftConfigParser.getInstance().putGiftConfigItem(new GiftConfigItemBase(type, "http://gift/" + type));
        }
        Temp.setCurrentBussinessId("entertainment");
        // The flag is static and outlives a test, so each test starts from false.
        LinkGiftCombleController.CombleVisibility = false;
        for (RxBus bus : Arrays.asList(PluginBus.INSTANCE.get(), RxBus.getDefault())) {
            // Subscribing to Object records events of every type.
            subscriptions.add(bus.register(Object.class).subscribe(events::add));
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout room = new RelativeLayout(activity);
        activity.setContentView(room);
        combo = new LinkGiftCombleController();
        combo.init(activity, room); // as GiftComponentController starts it
    }

    @After
    public void tearDown() {
        combo.onDispose();
        subscriptions.dispose();
    }

    private static ComboUICoreImpl comboUi() { // the host's own combo UI core
        return (ComboUICoreImpl) ICoreManagerBase.getCore(IComboUICore.class);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private <T> List<T> posted(Class<T> type) {
        return events.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private void send(int nowCombo, int type, int num, int groupTotal, int bcType) {
        // The sixth argument, 66, appears in the progress text; the fourth and last arguments are
        // fixed at 1.
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendComboGift_EventArgs(
                nowCombo, type, num, 1, groupTotal, 66, bcType, 1));
    }

    @Test
    public void comboSendsShowTheButtonCountPanelAndDigits() {
        // Combo 3 of gift 20, one gift in a group of 10, broadcast type 2.
        send(3, 20, 1, 10, 2);
        idleMainLooper(300, MILLISECONDS);

        assertEquals(View.VISIBLE, shown(R.id.layout_combo));
        // Count and group total read as 1x10.
        assertEquals("1x10", text(R.id.combo_tv));
        assertEquals("送至66组可触发", text(R.id.combo_progressbar_next));
        assertEquals("滑翔机 ", text(R.id.combo_progressbar_type));
        assertEquals(View.VISIBLE, shown(R.id.combo_progressbar_parent));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.combo_fly)).getChildCount()); // "+", "3"
        assertTrue(combo.getVisibility() && LinkGiftCombleController.CombleVisibility);
        assertSame(activity.findViewById(R.id.rl_extension_bar), comboUi().getComboExtensionBar());

        // A new combo of gift 21 with a group total of 1: the count reads just 5, and the panel
        // text follows broadcast type 4.
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendNewComboGift_EventArgs(1, 21, 5, 1, 1, 188, 4, 1));
        assertEquals("5", text(R.id.combo_tv));
        assertEquals("大飞机 ", text(R.id.combo_progressbar_type));
        assertEquals(21, combo.getCurGift().type);
        assertTrue(ImageLoader.getRequestedUrls().contains("http://gift/21")); // its icon
        List<IGiftComboClient_onGiftComboTypeState_EventArgs> states =
                posted(IGiftComboClient_onGiftComboTypeState_EventArgs.class);
        // One type-state event covers both sends, and it reports shown.
        assertEquals(1, states.size());
        assertTrue(states.get(0).shown);
    }

    @Test
    public void aTapSendsTheGiftAgainOnceIn100msAndRestartsTheCountdown() {
        send(1, 20, 1, 1, 2);
        // 2000 ms is still inside the countdown, which ends between 2.9 and 3.4 s according to the
        // next test.
        idleMainLooper(2000, MILLISECONDS);
        int clicks = TaskCoreProxy.getUploadedClicks();
        View button = activity.findViewById(R.id.layout_combo);
        button.performClick();
        // Disabled for 100 ms after a tap, which limits resends to one per 100 ms.
        assertFalse(button.isEnabled());
        idleMainLooper(100, MILLISECONDS);
        assertTrue(button.isEnabled());
        Temp.setCurrentBussinessId("social"); // there the gift interceptor stays
        button.performClick();

        // The interceptor is cleared only on the first tap, made under entertainment; both taps
        // send the last gift and upload one click each.
        assertEquals(Arrays.asList("setGiftInterceptor(null)", "sendLastGift()", "sendLastGift()"),
                StandInCore.of(ICoreManagerBase.getCore(IGiftCore.class)).getRequests());
        assertEquals(clicks + 2, TaskCoreProxy.getUploadedClicks());
        // The second tap, at 2100 ms, restarted the countdown: 2500 ms later the button is still
        // visible, though 4600 ms have passed since the send.
        idleMainLooper(2500, MILLISECONDS);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void theCountdownEndHidesTheButtonAndReleasesTheHeldTaskTip() {
        send(1, 20, 2, 1, 3);
        RxBus.getDefault().post(new ICavalierClient_onTaskFinishDelayTips_EventArgs("64")); // not held
        // Only the 256 tip is held, shown by the single remove-runnable event; it is posted when
        // the countdown ends.
        RxBus.getDefault().post(new ICavalierClient_onTaskFinishDelayTips_EventArgs("256"));
        assertEquals(1, posted(ICavalierClient_onRemoveSendTaskTipsRunnable_EventArgs.class).size());
        // At 2900 ms nothing has ended yet; by 3400 ms the button, panel, flag and extension bar
        // are all cleared.
        idleMainLooper(2900, MILLISECONDS);
        assertEquals(View.VISIBLE, shown(R.id.layout_combo));
        assertTrue(posted(ICavalierClient_onShowTaskFinishTips_EventArgs.class).isEmpty());
        idleMainLooper(500, MILLISECONDS);

        assertEquals(View.INVISIBLE, shown(R.id.layout_combo));
        assertEquals(View.INVISIBLE, shown(R.id.combo_progressbar_parent));
        assertFalse(LinkGiftCombleController.CombleVisibility);
        assertNull(comboUi().getComboExtensionBar());
        assertEquals(1, posted(IGiftComboClient_onComboFinish_EventArgs.class).size());
        // The second type-state event, posted at the end, reports hidden.
        assertFalse(posted(IGiftComboClient_onGiftComboTypeState_EventArgs.class).get(1).shown);
        assertEquals("256", posted(ICavalierClient_onShowTaskFinishTips_EventArgs.class).get(0).taskId);
    }

    @Test
    public void aComboDuringTheHideAnimationKeepsTheButton() {
        send(1, 20, 1, 1, 2);
        while (LinkGiftCombleController.CombleVisibility) { // up to the countdown's end: the button starts to slide away
            shadowOf(getMainLooper()).runOneTask();
        }
        // A send during the slide-out brings the button back in place without a finish event.
        send(2, 20, 1, 1, 2);
        idleMainLooper(500, MILLISECONDS);

        assertEquals(View.VISIBLE, shown(R.id.layout_combo));
        assertEquals(0f, activity.findViewById(R.id.layout_combo).getTranslationX(), 0f);
        assertTrue(LinkGiftCombleController.CombleVisibility);
        assertTrue(posted(IGiftComboClient_onComboFinish_EventArgs.class).isEmpty());
    }

    @Test
    public void leavingTheChannelOrAHideRequestHidesAtOnce() {
        send(1, 20, 1, 1, 2);
        idleMainLooper(300, MILLISECONDS);
        // Leaving hides without waiting for the countdown and posts one finish event.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        assertEquals(View.INVISIBLE, shown(R.id.layout_combo));
        assertFalse(combo.getVisibility() || LinkGiftCombleController.CombleVisibility);
        assertEquals(1, posted(IGiftComboClient_onComboFinish_EventArgs.class).size());

        send(1, 21, 1, 1, 2); // the same broadcast type: its panel shows again
        idleMainLooper(300, MILLISECONDS);
        assertEquals(View.VISIBLE, shown(R.id.combo_progressbar_parent));
        // A hide request also hides at once, posting the second finish event.
        RxBus.getDefault().post(new IGiftUIListener_onHideImmediately_EventArgs());
        assertEquals(View.INVISIBLE, shown(R.id.layout_combo));
        assertEquals(2, posted(IGiftComboClient_onComboFinish_EventArgs.class).size());
    }

    @Test
    public void itFollowsTheOrientationUntilDisposed() {
        // mRoot is the combo's own view inside the room layout.
        View root = combo.mRoot;
        RelativeLayout.LayoutParams portrait = (RelativeLayout.LayoutParams) root.getLayoutParams();
        combo.onOrientationChanges(true);
        RelativeLayout.LayoutParams landscape = (RelativeLayout.LayoutParams) root.getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        // Portrait keeps the bottom margin at 60 dp and landscape sets 100 dp; switching back
        // restores the very same params object.
        assertEquals(Math.round(60 * density), portrait.bottomMargin);
        assertEquals(Math.round(100 * density), landscape.bottomMargin);
        combo.onOrientationChanges(false);
        assertSame(portrait, root.getLayoutParams());

        // After dispose the root is removed from the room, and a new send does not show the combo.
        combo.onDispose();
        send(1, 20, 1, 1, 2);
        assertFalse(combo.getVisibility());
        assertNull(root.getParent());
    }
}
