/*
 * Writes and reads MediaType rows through the RoomDatabase passed to the constructor. The
 * constructor builds one insertion adapter once, and both insert methods run it inside a
 * transaction. getById runs its query on the calling thread and maps at most one row back into a
 * MediaType.
 */
package com.telvalia.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.telvalia.data.model.MediaType;

import java.util.List;

@SuppressWarnings("unchecked")
public class MediaTypeDao_Impl implements MediaTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMediaType;

  public MediaTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter prepares the statement and binds each MediaType's fields to the two placeholders
    // in order. A null name is bound as SQL NULL, so a MediaType with id 3 and no name stores (3,
    // NULL).
    this.__insertionAdapterOfMediaType = new EntityInsertionAdapter<MediaType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MediaType`(`mediaTypeId`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaType value) {
        stmt.bindLong(1, value.getMediaTypeId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public void insertMediaType(MediaType mediaType) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaType.insert(mediaType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMediaType(List<MediaType> mediaTypes) {
    __db.beginTransaction();
    try {
      // Every element goes through the same prepared statement. A throw on any element rolls back
      // the rows written before it, because the transaction commits only after the whole list is
      // written.
      __insertionAdapterOfMediaType.insert(mediaTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MediaType getById(long id) {
    final String _sql = "select * from MediaType WHERE mediaTypeId =?";
    // acquire takes a pooled query with one argument slot. The finally block closes the cursor and
    // then releases the query back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMediaTypeId = _cursor.getColumnIndexOrThrow("mediaTypeId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final MediaType _result;
      // Only the first row is read; when no row matches the id, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new MediaType();
        _result.setMediaTypeId(_cursor.getLong(_cursorIndexOfMediaTypeId));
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
