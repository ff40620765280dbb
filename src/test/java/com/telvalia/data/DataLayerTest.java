/*
 * Robolectric tests of the data layer. Each test parses backend-shaped JSON with Gson into service
 * models, stores it through InsertTask or InsertCommentTask into AppDatabase, and reads it back
 * through a paged tag query, DAO LiveData or SourceRepo. The last test checks which fields
 * PostWithData equality depends on and that a post survives a Parcel round trip. insertPosts is
 * the shared first step: it blocks until the insert reports completion, so every later read sees
 * both posts.
 */
package com.telvalia.data;

import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.os.Parcel;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telvalia.App;
import com.telvalia.AppHarness;
import com.telvalia.data.model.CommentWithUser;
import com.telvalia.data.model.PostWithData;
import com.telvalia.data.model.Source;
import com.telvalia.data.repository.BaseRepository;
import com.telvalia.data.repository.SourceRepo;
import com.telvalia.data.repository.task.InsertCommentTask;
import com.telvalia.data.repository.task.InsertTask;
import com.telvalia.service.model.Comment;
import com.telvalia.service.model.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * A user object template: String.format fills in the numeric id, then the username.
     */
    private static final String USER = "{\"id\": %d, \"username\": \"%s\", \"profile_pic\": \"http://localhost/u.png\"}";
    /** Two posts on tag 7, the older first, as post/get sends them; the newer's one comment has no user. */
    private static final String POSTS = "[{\"id\": 1, \"title\": \"Older\", \"content\": \"Old story\","
            + " \"summary\": \"s\", \"comments_count\": 1, \"likes_count\": 1, \"share_count\": 3,"
            + " \"last_modified_on\": \"2026-12-01T08:00:00Z\", \"tags\": [{\"id\": 7, \"name\": \"World\", \"priority\": 1}],"
            + " \"source\": {\"id\": 5, \"name\": \"Ledger\", \"icon\": \"i\", \"follower_count\": 9},"
            + " \"post_type\": {\"id\": 2, \"name\": \"article\"},"
            + " \"media_items\": [{\"id\": 30, \"image\": \"http://localhost/p.png\", \"title\": \"pic\", \"media_type\": {\"id\": 1, \"name\": \"image\"}}],"
            + " \"comments\": [{\"id\": 40, \"content\": \"First!\", \"last_modified_on\": \"2026-12-01T09:00:00Z\", \"user\": " + String.format(USER, 1, "amara") + "}],"
            + " \"likes\": [" + String.format(USER, 2, "bruno") + "]},"
            + " {\"id\": 2, \"title\": \"Newer\", \"content\": \"New story\", \"summary\": \"s\", \"share_count\": 4,"
            + " \"last_modified_on\": \"2026-12-02T08:00:00Z\", \"tags\": [{\"id\": 7, \"name\": \"World\", \"priority\": 1}],"
            + " \"source\": {\"id\": 6, \"name\": \"Wire\", \"icon\": \"i\", \"follower_count\": 1},"
            + " \"post_type\": {\"id\": 2, \"name\": \"article\"}, \"media_items\": [],"
            + " \"comments\": [{\"id\": 41, \"content\": \"Anonymous\"}]}]";

    private App app;

    @Before
    public void setUp() throws Exception {
        AppHarness.resetSingletons();
        // The Robolectric application is the app's App class, which the database and the
        // repositories take as their context.
        app = (App) RuntimeEnvironment.getApplication();
    }

    private static <T> T fromJson(String json, TypeToken<T> type) {
        // Uses App.DATE_FORMAT so that the last_modified_on strings become Date fields; without it
        // Gson could not parse them.
        return new GsonBuilder().setDateFormat(App.DATE_FORMAT).create().fromJson(json, type.getType());
    }

    private void insertPosts() {
        // A one-slot array that the anonymous listener can set and the wait below can read.
        final boolean[] done = {false};
        BaseRepository.OnInsertTaskCompleteListener listener = new BaseRepository.OnInsertTaskCompleteListener() {
            @Override
            public void insertTaskCompleted() {
                done[0] = true;
            }
        };
        // The type token gives Gson the full List<Post> type, which erasure would otherwise hide.
        new InsertTask<>(AppDatabase.getInstance(app), fromJson(POSTS, new TypeToken<List<Post>>() {}), listener).execute();
        // Blocks until the listener runs; every test reads the database only after this returns.
        AppHarness.waitFor("the insert", () -> done[0]);
        // The task holds its listener weakly: it must live until here.
        listener.insertTaskCompleted();
    }

    @Test
    public void insertTaskStoresPostsThatThePagedTagQueryAndTheSourcesReadBack() throws Exception {
        insertPosts();
        // The tag-7 factory is cast to Room's LimitOffsetDataSource so that loadRange can read
        // rows directly, with no PagedList in between.
        @SuppressWarnings("unchecked")
        final LimitOffsetDataSource<PostWithData> source =
                (LimitOffsetDataSource<PostWithData>) AppDatabase.getInstance(app).postDao().getPostWithData(7).create();
        // Room refuses queries on the main thread.
        List<PostWithData> rows = Executors.newSingleThreadExecutor().submit(() -> source.loadRange(0, 10)).get();

        // Both posts carry tag 7, and the newer one comes first even though it was inserted
        // second.
        assertEquals(2, rows.size());
        assertEquals("Newer", rows.get(0).getPost().getTitle());
        assertEquals("Wire", rows.get(0).getSource().getName());
        PostWithData older = rows.get(1);
        assertEquals("Old story", older.getPost().getContent());
        // share_count 3 passes from the JSON into the stored post.
        assertEquals(3, older.getPost().getShareCount());
        assertEquals("Ledger", older.getSource().getName());
        assertEquals(9, older.getSource().getFollowerCount());
        assertEquals("article", older.getPostType().getName());
        assertEquals("http://localhost/p.png", older.getMediaItems().get(0).getImage());
        assertEquals("First!", older.getComments().get(0).getContent());
        // The comment points at its user by key: amara, id 1.
        assertEquals(1, older.getComments().get(0).getUserIdFk());
        // The like points at bruno, id 2.
        assertEquals(2, older.getLikes().get(0).getUserIdFk());
        // A comment without a user has no user row to point at: it is left out, and the rest stored.
        assertEquals(0, rows.get(0).getComments().size());

        // The predicate accepts the first list that is emitted, whatever its size.
        List<Source> sources = AppHarness.valueOf(SourceRepo.getInstance(app).getSources(), "the sources", list -> true);
        // Ledger comes before Wire, which agrees with both name order and id order (5 before 6).
        assertEquals("Ledger", sources.get(0).getName());
        assertEquals("Wire", sources.get(1).getName());
    }

    @Test
    public void insertCommentTaskStoresEachCommentWithItsUser() {
        // Post 2 is stored first; the comments below are inserted for it.
        insertPosts();
        List<Comment> comments = fromJson("[{\"id\": 50, \"content\": \"Anonymous\"},"
                + " {\"id\": 51, \"content\": \"Agreed\", \"last_modified_on\": \"2026-12-03T08:00:00Z\", \"user\": " + String.format(USER, 1, "amara") + "},"
                + " {\"id\": 52, \"content\": \"Not so sure\", \"user\": " + String.format(USER, 3, "chen") + "}]",
                new TypeToken<List<Comment>>() {});
        // Comments for post 2: comment 50 has no user, while 51 and 52 each have one.
        new InsertCommentTask(2, app).execute(comments.toArray(new Comment[0]));

        // Only two of the three comments are expected, because comment 50 has no user to point at.
        List<CommentWithUser> stored = AppHarness.valueOf(AppDatabase.getInstance(app).commentDao().getCommentsByPostId(2),
                "two comments", list -> list.size() == 2);
        assertEquals(51, stored.get(0).getComment().getCommentId());
        assertEquals("amara", stored.get(0).getUser().getUsername());
        // The date given on comment 51 reads back equal, to the millisecond that a Date holds.
        assertEquals(comments.get(1).getLast_modified_on(), stored.get(0).getComment().getLastModifiedOn());
        // Comment 52 has no date, yet it is stored with its user, chen.
        assertEquals("Not so sure", stored.get(1).getComment().getContent());
        assertEquals("chen", stored.get(1).getUser().getUsername());
    }

    @Test
    public void postWithDataEqualsOnTitleCountsAndLikesAndCrossesAParcel() {
        insertPosts();
        // Read twice so that the second copy can be changed and compared with the first.
        PostWithData post = AppHarness.valueOf(AppDatabase.getInstance(app).postDao().getPost(1), "post 1", p -> true);
        PostWithData same = AppHarness.valueOf(AppDatabase.getInstance(app).postDao().getPost(1), "post 1", p -> true);

        // Content is not part of equality: the two stay equal after it changes.
        same.getPost().setContent("other content");
        assertEquals(post, same);
        // The likes count is part of equality: 1 against 2 makes the two differ.
        same.getPost().setLikesCount(2);
        assertNotEquals(post, same);
        same.getPost().setLikesCount(1);
        // With the count back at 1, a null likes list alone still makes the two differ.
        same.setLikes(null);
        assertNotEquals(post, same);

        Parcel parcel = Parcel.obtain();
        post.writeToParcel(parcel, 0);
        // Rewinds the parcel so that the creator reads from the start of what was written.
        parcel.setDataPosition(0);
        PostWithData copy = PostWithData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(post, copy);
        // The dates, media, comments, likes, source and type are checked one by one, because
        // equality alone does not show that they survived the parcel.
        assertEquals(post.getPost().getLastModifiedOn(), copy.getPost().getLastModifiedOn());
        assertEquals("Old story", copy.getPost().getContent());
        assertEquals(30, copy.getMediaItems().get(0).getMediaId());
        assertEquals(post.getComments().get(0).getLastModifiedOn(), copy.getComments().get(0).getLastModifiedOn());
        assertEquals(2, copy.getLikes().get(0).getUserIdFk());
        assertEquals("Ledger", copy.getSource().getName());
        assertEquals("article", copy.getPostType().getName());
    }
}
