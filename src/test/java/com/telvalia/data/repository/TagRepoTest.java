/*
 * Robolectric tests of TagRepo.refreshTags against a running backend and against an empty port.
 * The listener appends each callback to events, so each test checks both which callback came and
 * that only one did.
 */
package com.telvalia.data.repository;

import com.telvalia.App;
import com.telvalia.AppHarness;
import com.telvalia.data.model.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TagRepoTest {
    private final List<String> events = new ArrayList<>();
    private final TagRepo.OnCompleteListener listener = new TagRepo.OnCompleteListener() {
        @Override
        public void onTaskComplete() {
            events.add("complete");
        }

        @Override
        public void onTaskErrored() {
            events.add("errored");
        }
    };
    private TagRepo tagRepo;

    @Before
    public void setUp() throws Exception {
        AppHarness.resetSingletons();
        tagRepo = TagRepo.getInstance((App) RuntimeEnvironment.getApplication());
    }

    @Test
    public void refreshTagsStoresTheBackendsTagsAndCompletes() throws Exception {
        BackendServer backend = new BackendServer(AppHarness.backendPort());
        try {
            tagRepo.refreshTags(listener);
            // Waits until four tags are stored; with "name" they come back in alphabetical order.
            List<Tag> tags = AppHarness.valueOf(tagRepo.getTags("name"), "the stored tags", list -> list.size() == 4);
            // Exactly one completion and no error.
            assertEquals(List.of("complete"), events);
            List<String> names = new ArrayList<>();
            for (Tag tag : tags) {
                names.add(tag.getName());
            }
            assertEquals(List.of("Science", "Sports", "Technology", "World"), names);
            // By priority the backend's order comes back: World has priority 1.
            assertEquals("World", AppHarness.valueOf(tagRepo.getTags("priority"), "the tags", list -> true).get(0).getName());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aTransportFailureReportsAnError() {
        // Nothing listens on the backend's port.
        tagRepo.refreshTags(listener);
        // Waits for any callback at all, then requires that it was exactly one error.
        AppHarness.waitFor("the answer", () -> !events.isEmpty());
        assertEquals(List.of("errored"), events);
    }
}
