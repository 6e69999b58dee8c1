/*
 * Runs the subscribe check closure built for one anchor uid and asserts the single Boolean it
 * emits. The registered channel controller core records each anchor it is asked about and returns
 * the current answer field, so each test sets answer before calling check. The computation
 * scheduler is swapped for a TestScheduler, so the 2 s timeout advances only when a test moves the
 * clock. The swap is undone after each test. Every failure path checked here yields false rather
 * than an error: an error answer, no answer, a null observable, or no registered core.
 */
package com.yy.mobile.ui.vacancy.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yymobile.core.ICoreManagerBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;

/** The subscribe check made on joining a channel: does the logged-in user follow the anchor? */
@RunWith(RobolectricTestRunner.class)
public class ExtensibleVacancySubscribeTest {
    @Rule
    public final HostRule host = new HostRule();

    /** The anchors asked about, and the host's answer to each. */
    private final List<Long> asked = new ArrayList<>();
    /**
     * Changed between checks; null makes the core return null.
     */
    private Observable<Boolean> answer;

    /** The host's clock for the check's timeout (2 s of it). */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetClock() {
        RxJavaPlugins.reset();
    }

    @Before
    public void registerChannelController() {
        // Any computation scheduler the check asks for becomes the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ICoreManagerBase.registerCore(AbsChannelControllerCore.class, new AbsChannelControllerCore() {
            @Override
            public Observable<Boolean> querySubscribeObservable(long anchorUid) {
                // Recording happens only when the closure queries, which lets a test prove that
                // nothing was asked.
                asked.add(anchorUid);
                return answer;
            }

            @Override
            public boolean isInterceptShowLeaveChannelTip(long anchorUid, FragmentActivity activity) {
                return false;
            }

            @Override
            public boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int from, FragmentManager fm,
                                                       boolean hasNoble, String headUrl) {
                return false;
            }

            @Override
            public boolean isInterceptShowSlideFunctionsComponent() {
                return false;
            }

            @Override
            public boolean isInterceptPrivateChatComponent(long uid, FragmentManager fragmentManager) {
                return false;
            }

            @Override
            public Fragment interceptNewProgramInfoFragmentInstance(long uid) {
                return null;
            }
        });
    }

    private TestObserver<Boolean> check(long anchorUid) {
        // test() subscribes at once, so a synchronous answer is already in the observer when it
        // returns.
        return Observable.create(new ExtensibleVacancyPresenterOnJoinChannelSuccessClosure3(anchorUid)).test();
    }

    @Test
    public void loggedInUserGetsTheHostsAnswerForEachAnchor() {
        LoginUtil.login(7);
        answer = Observable.just(true);
        check(123).assertValue(true);
        answer = Observable.just(false);
        check(456).assertValue(false);
        // 500 ms is inside the 2 s timeout, so the delayed true still arrives.
        answer = Observable.just(true).delay(500, TimeUnit.MILLISECONDS, clock); // the server takes its time
        TestObserver<Boolean> slow = check(789);
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        slow.assertValue(true);
        assertEquals(List.of(123L, 456L, 789L), asked);
    }

    @Test
    public void notLoggedInOrNoAnchorIsNotFollowingAndAsksNothing() {
        answer = Observable.just(true);
        // Not logged in yet, so false without a query; after login, uid 0 is also false without a
        // query.
        check(123).assertValue(false);
        LoginUtil.login(7);
        check(0).assertValue(false);
        assertEquals(List.of(), asked);
    }

    @Test
    public void anErrorNoAnswerOrNoCoreMeansNotFollowing() {
        LoginUtil.login(7);
        answer = Observable.error(new IllegalStateException("offline"));
        check(123).assertValue(false);
        answer = Observable.never();
        // Observable.never() leaves the check waiting until the clock passes 2 s, when it falls
        // back to false.
        TestObserver<Boolean> waiting = check(123).assertNoValues();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        waiting.assertValue(false);
        // A null observable from the core also yields false.
        answer = null;
        check(123).assertValue(false);
        // With no cores registered the check still emits false.
        ICoreManagerBase.reset();
        check(123).assertValue(false);
    }
}
