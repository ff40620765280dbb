/*
 * Room database over ten entity tables, with one abstract DAO accessor per table that Room
 * implements. getInstance builds a single shared instance lazily under a lock and returns it on
 * every later call. The schema is version 3 and no migrations are registered; with
 * fallbackToDestructiveMigration, Room drops and recreates the tables when the stored version
 * differs, so cached data is lost on a version change.
 */
package com.telvalia.data;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.telvalia.App;
import com.telvalia.data.dao.CommentDao;
import com.telvalia.data.dao.LikeDao;
import com.telvalia.data.dao.MediaItemDao;
import com.telvalia.data.dao.MediaTypeDao;
import com.telvalia.data.dao.PostDao;
import com.telvalia.data.dao.PostTagDao;
import com.telvalia.data.dao.PostTypeDao;
import com.telvalia.data.dao.SourceDao;
import com.telvalia.data.dao.TagDao;
import com.telvalia.data.dao.UserDao;
import com.telvalia.data.model.Comment;
import com.telvalia.data.model.Like;
import com.telvalia.data.model.MediaItem;
import com.telvalia.data.model.MediaType;
import com.telvalia.data.model.Post;
import com.telvalia.data.model.PostTag;
import com.telvalia.data.model.PostType;
import com.telvalia.data.model.Source;
import com.telvalia.data.model.Tag;
import com.telvalia.data.model.User;

@Database(entities = {Comment.class, Like.class, MediaItem.class, MediaType.class, Post.class, PostType.class, Source.class, Tag.class, User.class, PostTag.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Shared by all callers; read and written only inside the sLock block.
    private static AppDatabase INSTANCE;

    private static final Object sLock = new Object();

    public abstract PostDao postDao();
    public abstract CommentDao commentDao();
    public abstract LikeDao likeDao();
    public abstract MediaItemDao mediaItemDao();
    public abstract MediaTypeDao mediaTypeDao();
    public abstract PostTagDao postTagDao();
    public abstract PostTypeDao postTypeDao();
    public abstract SourceDao sourceDao();
    public abstract TagDao tagDao();
    public abstract UserDao userDao();

    public static AppDatabase getInstance(App app) {
        // Holding the lock around both the null check and the build stops two threads from each
        // creating a database.
        synchronized (sLock) {
            if (INSTANCE == null) {
                // The application context is used so the database holds no reference to an
                // activity.
                INSTANCE = Room.databaseBuilder(app.getApplicationContext(),
                        AppDatabase.class, "rtn.db")
                        .fallbackToDestructiveMigration()
                        .build();
            }
            return INSTANCE;
        }
    }
}
