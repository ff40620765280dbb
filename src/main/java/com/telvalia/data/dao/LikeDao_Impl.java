/*
 * Implements LikeDao over a RoomDatabase. Both inserts reuse one EntityInsertionAdapter that binds
 * the three Like ids into an INSERT OR REPLACE, each call inside its own transaction. The post
 * query binds postId once and serves it through a ComputableLiveData. That wrapper lazily
 * registers a weak invalidation observer on the Like and User tables, then maps each joined row to
 * a LikeWithUser, so every write to either table pushes a refreshed list.
 */
package com.telvalia.data.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.telvalia.data.model.Like;
import com.telvalia.data.model.LikeWithUser;
import com.telvalia.data.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class LikeDao_Impl implements LikeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLike;

  public LikeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLike = new EntityInsertionAdapter<Like>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Like`(`likeId`,`userIdFk`,`postIdFk`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Like value) {
        // Indexes follow the INSERT column order: 1 likeId, 2 userIdFk, 3 postIdFk. All three are
        // longs, so no null branch is needed here.
        stmt.bindLong(1, value.getLikeId());
        stmt.bindLong(2, value.getUserIdFk());
        stmt.bindLong(3, value.getPostIdFk());
      }
    };
  }

  @Override
  public void insertLike(Like like) {
    // A throwing insert skips setTransactionSuccessful, so endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLike.insert(like);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLikes(List<Like> likes) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so any failing element undoes the likes already
      // written in this call.
      __insertionAdapterOfLike.insert(likes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<LikeWithUser>> getLikesByPostId(long postId) {
    final String _sql = "SELECT * FROM Like JOIN User ON Like.userIdFk=User.userId WHERE postIdFk = ?";
    // Bound once and reused on every recompute; the statement is released to Room's pool in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    return new ComputableLiveData<List<LikeWithUser>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LikeWithUser> compute() {
        // Guarded so the observer is created and registered only on the first compute.
        if (_observer == null) {
          // Watching both tables means a new like or a changed user row re-runs the query and
          // emits the updated list.
          _observer = new InvalidationTracker.Observer("Like","User") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds this observer weakly; the _observer field keeps it reachable while
          // the LiveData is.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLikeId = _cursor.getColumnIndexOrThrow("likeId");
          final int _cursorIndexOfUserIdFk = _cursor.getColumnIndexOrThrow("userIdFk");
          final int _cursorIndexOfPostIdFk = _cursor.getColumnIndexOrThrow("postIdFk");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfProfilePic = _cursor.getColumnIndexOrThrow("profilePic");
          // Capacity is preset to the row count, so the list does not grow while it is filled.
          final List<LikeWithUser> _result = new ArrayList<LikeWithUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LikeWithUser _item;
            final Like _tmpLike;
            // A Like is built unless likeId, userIdFk and postIdFk are all NULL. A row with all
            // three NULL leaves the item's like null, while any non-NULL column yields a Like.
            if (!(_cursor.isNull(_cursorIndexOfLikeId) && _cursor.isNull(_cursorIndexOfUserIdFk) && _cursor.isNull(_cursorIndexOfPostIdFk))) {
              _tmpLike = new Like();
              final long _tmpLikeId;
              _tmpLikeId = _cursor.getLong(_cursorIndexOfLikeId);
              _tmpLike.setLikeId(_tmpLikeId);
              final long _tmpUserIdFk;
              _tmpUserIdFk = _cursor.getLong(_cursorIndexOfUserIdFk);
              _tmpLike.setUserIdFk(_tmpUserIdFk);
              final long _tmpPostIdFk;
              _tmpPostIdFk = _cursor.getLong(_cursorIndexOfPostIdFk);
              _tmpLike.setPostIdFk(_tmpPostIdFk);
            }  else  {
              _tmpLike = null;
            }
            final User _tmpUser;
            // Same rule for the user side: only a row with userId, username and profilePic all
            // NULL gives a null User.
            if (!(_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfProfilePic))) {
              _tmpUser = new User();
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              _tmpUser.setUserId(_tmpUserId);
              final String _tmpUsername;
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
              _tmpUser.setUsername(_tmpUsername);
              final String _tmpProfilePic;
              _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
              _tmpUser.setProfilePic(_tmpProfilePic);
            }  else  {
              _tmpUser = null;
            }
            _item = new LikeWithUser();
            _item.setLike(_tmpLike);
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so each recompute frees its cursor even on a mapping error.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
