/*
 * Robolectric test that follows a tap on a main-screen row into CategoryActivity. It checks that
 * the Intent carries the post id and its Tag. It also checks that the opened pager starts on that
 * post among its tag's posts and shows its full text and comments. Finally, it checks that a
 * rebound comment row drops the previous author's picture.
 */
package com.telvalia;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.telvalia.data.model.Comment;
import com.telvalia.data.model.CommentWithUser;
import com.telvalia.data.model.Tag;
import com.telvalia.data.model.User;
import com.telvalia.viewholder.CommentVH;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostScreenTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.resetSingletons();
    }

    @Test
    public void tappingARowOpensThePostCompleteWithItsCommentsAmongItsTagsPosts() throws Exception {
        BackendServer backend = new BackendServer(AppHarness.backendPort());
        try {
            ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
            RecyclerView list = NewsListTest.shownList(main);
            AppHarness.waitFor("two rows", () -> list.getChildCount() > 1);
            // The second Science post, id 11 in stubs/backend/data.json, has two comments.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            // The tap goes through Robolectric's shadow, so the Intent is read back from its queue
            // instead of a new screen appearing.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
            // With 0 as the default, a missing extra fails here instead of matching.
            assertEquals(11, intent.getLongExtra("postId", 0));
            // The Tag travels as a Parcelable extra and is rebuilt through Tag.CREATOR.
            assertEquals("Science", intent.<Tag>getParcelableExtra("tag").getName());

            // The captured Intent is fed to a new activity by hand, because Robolectric does not
            // launch it on its own.
            CategoryActivity post = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
            ViewPager pager = post.findViewById(R.id.pager);
            AppHarness.waitFor("the complete post with its comments", () -> {
                List<String> shown = AppHarness.texts(pager);
                return shown.size() > 2 && shown.get(2).contains("This is the full story") && shown.contains("chen");
            });
            List<String> shown = AppHarness.texts(pager);
            assertEquals(List.of("New compiler halves build times", "Open Lab Notes"), shown.subList(0, 2));
            assertTrue(shown.toString(), shown.contains("amara") && shown.contains("I would like to read more on this."));
            // Item 1 is the tapped post, at the same index its row had on the main list.
            assertEquals(1, pager.getCurrentItem());
            // The pager holds all of the tag's posts, here 8, not only the opened one.
            assertEquals(8, pager.getAdapter().getCount());

            // A recycled comment row bound to a comment with no time, by a user with no name or
            // picture, shows none of the last comment's.
            RecyclerView comments = AppHarness.currentPage(pager).findViewById(R.id.comments);
            ImageView avatar = comments.getChildAt(0).findViewById(R.id.avatar);
            // Waiting for the avatar to load first makes the later null check prove that the
            // rebind cleared it.
            AppHarness.waitFor("the avatar", () -> avatar.getDrawable() != null);
            CommentWithUser bare = new CommentWithUser();
            bare.setComment(new Comment());
            bare.getComment().setContent("Bare");
            bare.setUser(new User());
            ((CommentVH) comments.getChildViewHolder(comments.getChildAt(0))).setItem(bare);
            assertEquals(List.of("Bare"), AppHarness.texts(comments.getChildAt(0)));
            assertNull(avatar.getDrawable());
        } finally {
            // Stopped in finally, so the port is free for the next test.
            backend.stop();
        }
    }
}
