/*
 * Implements the PostTag access methods over a RoomDatabase. Inserts go through one insertion
 * adapter that binds a link's post id and tag id, and a transaction wraps each call so a list is
 * written all or nothing. Both reads return LiveData backed by a ComputableLiveData. It reruns its
 * query whenever the invalidation tracker reports a change to the PostTag table, building a fresh
 * list each time.
 */
package com.telvalia.data.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.telvalia.data.model.PostTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class PostTagDao_Impl implements PostTagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPostTag;

  public PostTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostTag = new EntityInsertionAdapter<PostTag>(__db) {
      @Override
      public String createQuery() {
        // A pair that conflicts with an existing row is skipped without error, so inserting the
        // same link twice leaves one row.
        return "INSERT OR IGNORE INTO `PostTag`(`postIdFk`,`tagIdFk`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostTag value) {
        stmt.bindLong(1, value.getPostIdFk());
        stmt.bindLong(2, value.getTagIdFk());
      }
    };
  }

  @Override
  public void insertPost(PostTag postTag) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostTag.insert(postTag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPost(List<PostTag> postTag) {
    __db.beginTransaction();
    try {
      // The adapter reuses one prepared statement for every element. A throw partway through skips
      // setTransactionSuccessful, so the rows written before it are rolled back too.
      __insertionAdapterOfPostTag.insert(postTag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PostTag>> getPostIdsByTag(long tagId) {
    final String _sql = "SELECT * FROM PostTag WHERE tagIdFk = ?";
    // The query is bound once here and reused by every recomputation, which is why it is released
    // in finalize and not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tagId);
    return new ComputableLiveData<List<PostTag>>() {
      private Observer _observer;

      @Override
      protected List<PostTag> compute() {
        // The observer is created and registered on the first compute only; later recomputations
        // find it already set.
        if (_observer == null) {
          _observer = new Observer("PostTag") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the value stale, so compute runs again and delivers a new list to
              // observers.
              invalidate();
            }
          };
          // The tracker holds the observer weakly, so the registration lasts only while this
          // ComputableLiveData, which keeps it in _observer, stays reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPostIdFk = _cursor.getColumnIndexOrThrow("postIdFk");
          final int _cursorIndexOfTagIdFk = _cursor.getColumnIndexOrThrow("tagIdFk");
          // getCount sizes the list up front. When no row matches, the result is an empty list,
          // never null.
          final List<PostTag> _result = new ArrayList<PostTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PostTag _item;
            _item = new PostTag();
            _item.setPostIdFk(_cursor.getLong(_cursorIndexOfPostIdFk));
            _item.setTagIdFk(_cursor.getLong(_cursorIndexOfTagIdFk));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<PostTag>> getTagIdsByPost(long postId) {
    final String _sql = "SELECT * FROM PostTag WHERE postIdFk = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    return new ComputableLiveData<List<PostTag>>() {
      private Observer _observer;

      @Override
      protected List<PostTag> compute() {
        if (_observer == null) {
          _observer = new Observer("PostTag") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Follows the same steps as getPostIdsByTag, but filters by postIdFk instead of tagIdFk.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPostIdFk = _cursor.getColumnIndexOrThrow("postIdFk");
          final int _cursorIndexOfTagIdFk = _cursor.getColumnIndexOrThrow("tagIdFk");
          final List<PostTag> _result = new ArrayList<PostTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PostTag _item;
            _item = new PostTag();
            _item.setPostIdFk(_cursor.getLong(_cursorIndexOfPostIdFk));
            _item.setTagIdFk(_cursor.getLong(_cursorIndexOfTagIdFk));
            _result.add(_item);
          }
          return _result;
        } finally {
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
