/*
 * Robolectric tests that start ActivityMain against a local HTTP backend on the port taken from
 * base_url, and check what the main screen's current page lists. They cover a category's rows
 * shown newest first, the next posts fetched on scrolling to the end, and stored rows kept when
 * the backend fails. Each test resets the process singletons first and starts its server before
 * the activity, so the first requests reach it. Each stops its server in finally, so the port is
 * free for the next test. Waiting goes through AppHarness, which runs the main looper and gives
 * background threads time.
 */
package com.telvalia;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telvalia.data.AppDatabase;
import com.telvalia.data.model.PostWithData;
import com.telvalia.data.repository.task.InsertTask;
import com.telvalia.service.model.Post;
import com.telvalia.viewholder.PostVH;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Before
    public void setUp() throws Exception {
        // Must run before any activity starts, so the first getInstance builds a database in this
        // test's data folder instead of reusing the previous test's.
        AppHarness.resetSingletons();
    }

    /**
     * The news list of the main screen's current page, once it has rows.
     */
    static RecyclerView shownList(ActivityMain main) {
        ViewPager pager = main.findViewById(R.id.pager);
        // The current page is looked up again on every poll, because the pager may not have
        // created or positioned it yet. The list is returned only once it has laid out at least
        // one row.
        AppHarness.waitFor("a news list with rows", () -> AppHarness.currentPage(pager) != null
                && ((RecyclerView) AppHarness.currentPage(pager).findViewById(R.id.posts)).getChildCount() > 0);
        return AppHarness.currentPage(pager).findViewById(R.id.posts);
    }

    @Test
    public void aCategoryPageShowsItsPostsNewestFirst() throws Exception {
        // Started before the activity, so the activity's first tag and post requests find a server
        // on base_url's port.
        BackendServer backend = new BackendServer(AppHarness.backendPort());
        try {
            ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
            RecyclerView list = shownList(main);
            // Rows arrive asynchronously, so the test waits for the second one before reading
            // both.
            AppHarness.waitFor("two rows", () -> list.getChildCount() > 1);
            // Science's newest post in stubs/backend/data.json: by City Wire, shared 42 times.
            List<String> row = AppHarness.texts(list.getChildAt(0));
            assertEquals("Bees learn to count to four", row.get(0));
            assertEquals("City Wire", row.get(1));
            // The third text is a time and the share count joined by a bullet. Only the count, 42,
            // is matched exactly; the part before the bullet just has to be non-empty.
            assertTrue(row.get(2), row.get(2).matches(".+ • 42"));
            assertEquals("New compiler halves build times", AppHarness.texts(list.getChildAt(1)).get(0));

            // A recycled row bound to a post with no time, source or image shows none of the last post's.
            View first = list.getChildAt(0);
            ImageView image = first.findViewById(R.id.feature_image);
            // The image must have loaded first; otherwise the later null check would pass without
            // proving that the rebind cleared it.
            AppHarness.waitFor("the feature image", () -> image.getDrawable() != null);
            PostWithData bare = new PostWithData();
            bare.setPost(new com.telvalia.data.model.Post());
            bare.getPost().setTitle("Bare");
            // An empty media list gives the holder no image to show.
            bare.setMediaItems(List.of());
            PostVH holder = (PostVH) list.getChildViewHolder(first);
            // Rebinding the existing holder mimics recycling: the same views still hold whatever
            // the earlier post left in them.
            holder.setPost(bare);
            assertEquals(List.of("Bare"), AppHarness.texts(first));
            assertNull(image.getDrawable());
            // A row whose page is not loaded yet is bound to null: it shows nothing, and a tap opens nothing.
            holder.setPost(null);
            assertEquals(List.of(), AppHarness.texts(first));
            // performClick runs the row's listener at once, so any Intent it started would already
            // be queued.
            first.performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port bound for the next
            // test.
            backend.stop();
        }
    }

    /**
     * Posts "Post N" for N from first to last, newer as N is lower, on tag 2 (Technology).
     */
    private static String posts(int first, int last) {
        StringBuilder json = new StringBuilder();
        for (int n = first; n <= last; n++) {
            // A comma goes before every object but the first. The day is 30 − n with two digits: n
            // = 1 gives day 29 and n = 25 gives day 05, so a lower N sorts as newer. When first >
            // last, the loop adds nothing and results is empty.
            json.append(json.length() == 0 ? "" : ",").append("{\"id\": ").append(n).append(", \"title\": \"Post ").append(n)
                    .append("\", \"last_modified_on\": \"2026-11-").append(String.format("%02d", 30 - n))
                    .append("T08:00:00Z\", \"tags\": [{\"id\": 2, \"name\": \"Technology\"}], \"source\": {\"id\": 1},"
                            + " \"post_type\": {\"id\": 1}, \"media_items\": []}");
        }
        // count is fixed at 25 whatever the slice, which is the total that the dispatcher's two
        // non-empty slices, 1–20 and 21–25, cover.
        return "{\"count\": 25, \"results\": [" + json + "]}";
    }

    @Test
    public void scrollingToTheEndFetchesTheNextPostsFromTheListsSize() throws Exception {
        // A CopyOnWriteArrayList, because the server's dispatcher thread appends while the test
        // thread reads.
        final List<String> offsets = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                // The tag list names only Technology, so only Technology's posts should be
                // requested.
                if (url.encodedPath().equals("/tag/list")) {
                    return new MockResponse().setBody("[{\"id\": 2, \"name\": \"Technology\"}]");
                }
                // Work left over from the tests before may ask for other tags.
                if (!"Technology".equals(url.queryParameter("tags"))) {
                    return new MockResponse().setResponseCode(404);
                }
                offsets.add(url.queryParameter("offset"));
                int offset = Integer.parseInt(url.queryParameter("offset"));
                // Offset 0 gets Posts 1–20 and offset 20 gets Posts 21–25. Any other offset gets
                // an empty page; for example, a third fetch at offset 25 would return no posts.
                return new MockResponse().setBody(offset == 0 ? posts(1, 20) : offset == 20 ? posts(21, 25) : posts(1, 0));
            }
        });
        // Listens where the app's base_url points, so no app setting has to change for the test.
        server.start(InetAddress.getByName("localhost"), AppHarness.backendPort());
        try {
            RecyclerView list = shownList(Robolectric.buildActivity(ActivityMain.class).setup().get());
            AppHarness.waitFor("the first 20 posts", () -> list.getAdapter().getItemCount() == 20);
            // Exactly one request so far: the first page must not be fetched twice, and the next
            // page must not be fetched before scrolling.
            assertEquals(List.of("0"), offsets);
            // Bringing the last of the 20 rows into view is the step after which the test expects
            // the next fetch.
            list.scrollToPosition(19);
            AppHarness.waitFor("the next 5 posts", () -> list.getAdapter().getItemCount() == 25);
            // The next offset equals the list's size, 20, rather than a page number.
            assertEquals("20", offsets.get(1));
            list.scrollToPosition(24);
            // Waits for the view at position 24 to show Post 25, which proves that the appended
            // rows bind and not only that the count grew.
            AppHarness.waitFor("the oldest post", () -> {
                View last = list.getLayoutManager().findViewByPosition(24);
                return last != null && AppHarness.texts(last).contains("Post 25");
            });
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aBackendErrorLeavesTheStoredPostsShown() throws Exception {
        // A post stored earlier, then a backend that answers every call with an error.
        App app = (App) RuntimeEnvironment.getApplication();
        // Parsed with the app's own date format, so the stored row matches what a real response
        // would produce.
        List<Post> stored = new GsonBuilder().setDateFormat(App.DATE_FORMAT).create().fromJson("[{\"id\": 3, \"title\": \"Kept\","
                + " \"last_modified_on\": \"2026-12-01T08:00:00Z\", \"tags\": [{\"id\": 7, \"name\": \"World\"}],"
                + " \"source\": {\"id\": 5, \"name\": \"Ledger\"}, \"post_type\": {\"id\": 2}, \"media_items\": []}]",
                new TypeToken<List<Post>>() {}.getType());
        // Stores the World post before the activity starts, so the list can show it from the
        // database.
        new InsertTask<>(AppDatabase.getInstance(app), stored, null).execute();
        final List<String> paths = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Records every path, so the test can tell when the post-list call has happened.
                paths.add(request.getPath());
                return new MockResponse().setResponseCode(500);
            }
        });
        server.start(InetAddress.getByName("localhost"), AppHarness.backendPort());
        try {
            RecyclerView list = shownList(Robolectric.buildActivity(ActivityMain.class).setup().get());
            // tags=World can only come from the stored post, because every backend call fails, the
            // tag list included.
            AppHarness.waitFor("the post list request", () -> paths.contains("/post/list?tags=World&limit=20&offset=0"));
            // Extra steps give the failed response time to be handled. A row count checked right
            // after the request could pass before the error ever reaches the list.
            for (int i = 0; i < 20; i++) {
                AppHarness.step();
            }
            // The error must neither clear the stored row nor add any new ones.
            assertEquals(1, list.getAdapter().getItemCount());
            // The first two texts are the title and the source name, in the same order as in the
            // first test's row.
            assertEquals(List.of("Kept", "Ledger"), AppHarness.texts(list.getChildAt(0)).subList(0, 2));
        } finally {
            server.shutdown();
        }
    }
}
