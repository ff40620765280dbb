/*
 * Robolectric tests of the start-up path: the splash activity requesting the tag list and handing
 * over to ActivityMain, the splash giving up after requests are dropped, and the main screen's
 * pager of tag pages. Each test opens a server on AppHarness.backendPort() and stops it in a
 * finally block, so the port is free again for the next test even when an assertion fails.
 */
package com.telvalia;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAndMainScreenTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so no test depends on shared state that an earlier test left
        // behind.
        AppHarness.resetSingletons();
    }

    @Test
    public void splashDownloadsTheTagsThenOpensTheMainScreenAndFinishes() throws Exception {
        BackendServer backend = new BackendServer(AppHarness.backendPort());
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // A one-slot array lets the lambda below store the started intent, because a lambda
            // may only capture effectively final locals.
            Intent[] next = {null};
            // Robolectric's getNextStartedActivity removes the intent from the shadow's queue, so
            // the condition keeps the intent at the moment it first appears.
            AppHarness.waitFor("the main screen", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
            assertEquals(ActivityMain.class.getName(), next[0].getComponent().getClassName());
            // Starting the main screen is not enough: the splash must also have called finish.
            assertTrue(splash.isFinishing());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void splashTriesFourTimesWhenTheBackendDropsEachRequestThenGivesUp() throws Exception {
        final AtomicInteger tagRequests = new AtomicInteger();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/tag/list")) {
                    tagRequests.incrementAndGet();
                }
                // Every request is read and the connection is then closed with no response, so the
                // app gets a transport failure on each try.
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        });
        server.start(InetAddress.getByName("localhost"), AppHarness.backendPort());
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // Four tag requests are expected: a first try and three more.
            AppHarness.waitFor("four requests", () -> tagRequests.get() == 4);
            // Forty more steps give the app time for a fifth try; a count still at four shows that
            // it stopped.
            for (int i = 0; i < 40; i++) {
                AppHarness.step();
            }
            assertEquals(4, tagRequests.get());
            // After giving up, the splash has started no other activity.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void mainScreenShowsAPagePerTagTitledInNameOrder() throws Exception {
        BackendServer backend = new BackendServer(AppHarness.backendPort());
        try {
            ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
            ViewPager pager = main.findViewById(R.id.pager);
            // The pages arrive asynchronously; four pages match the four tags that the backend
            // serves.
            AppHarness.waitFor("the pages", () -> pager.getAdapter().getCount() == 4);
            PagerAdapter adapter = pager.getAdapter();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                titles.add(adapter.getPageTitle(i).toString());
            }
            // The titles come in name order, not in the backend's priority order, in which World
            // comes first.
            assertEquals(List.of("Science", "Sports", "Technology", "World"), titles);
            // The first page's content, not only its title, must come to show Science.
            AppHarness.waitFor("the first page", () -> AppHarness.texts(pager).contains("Science"));
        } finally {
            backend.stop();
        }
    }
}
