/*
 * Writes and reads PostType rows through the RoomDatabase passed to the constructor. One insertion
 * adapter holds the replace-on-conflict statement, and each insert method wraps it in a
 * transaction. getById queries synchronously and maps at most one row back into a PostType.
 */
package com.telvalia.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.telvalia.data.model.PostType;

import java.util.List;

@SuppressWarnings("unchecked")
public class PostTypeDao_Impl implements PostTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPostType;

  public PostTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostType = new EntityInsertionAdapter<PostType>(__db) {
      @Override
      public String createQuery() {
        // The name is stored in the posttype_name column, not in a column called name.
        return "INSERT OR REPLACE INTO `PostType`(`postTypeId`,`posttype_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostType value) {
        stmt.bindLong(1, value.getPostTypeId());
        // A null name is bound as SQL NULL, so PostType(2, null) stores (2, NULL).
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public void insertPostType(PostType postType) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostType.insert(postType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPostTypes(List<PostType> postTypes) {
    __db.beginTransaction();
    try {
      // A failure on any element skips setTransactionSuccessful, and endTransaction rolls back the
      // whole list.
      __insertionAdapterOfPostType.insert(postTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PostType getById(long id) {
    final String _sql = "SELECT * from PostType WHERE postTypeId = ?";
    // The pooled query is released in the finally block after the cursor is closed, on both the
    // found and not-found paths.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPostTypeId = _cursor.getColumnIndexOrThrow("postTypeId");
      // getColumnIndexOrThrow throws IllegalArgumentException if the result has no posttype_name
      // column.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("posttype_name");
      final PostType _result;
      // Only the first matching row is used; with no match, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new PostType();
        _result.setPostTypeId(_cursor.getLong(_cursorIndexOfPostTypeId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
