/*
 * Writes and reads Tag rows through Room. Both insertTag overloads run INSERT OR REPLACE inside a
 * transaction, so an existing tagId is overwritten and a list is written whole or not at all. The
 * two reads share __getAllTags, which returns LiveData that runs the query when observed. It also
 * registers an observer on the Tag table, so any later write to Tag runs the query again.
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

import com.telvalia.data.model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class TagDao_Impl implements TagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTag;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL must match bind indices 1 to 3; changing one means changing the
    // other.
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Tag`(`tagId`,`name`,`priority`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        stmt.bindLong(1, value.getTagId());
        // A null name is stored as SQL NULL rather than passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getPriority());
      }
    };
  }

  @Override
  public void insertTag(Tag tag) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTag.insert(tag);
      // endTransaction commits only after this call. If insert throws, this line is skipped and
      // the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTag(List<Tag> tag) {
    __db.beginTransaction();
    try {
      // One failing row skips this call, so every row of the list is rolled back.
      __insertionAdapterOfTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Tag>> getAllTagsOrderByName() {
    return __getAllTags("SELECT * FROM Tag ORDER BY name");
  }

  @Override
  public LiveData<List<Tag>> getAllTagsOrderByPriority() {
    return __getAllTags("SELECT * FROM Tag ORDER BY priority");
  }

  /**
   * Both queries read every Tag row and differ only in their order, so they share this body.
   */
  private LiveData<List<Tag>> __getAllTags(final String _sql) {
    // Acquired once per returned LiveData and reused by each compute; the query has no bind
    // arguments, hence 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Tag>>() {
      private Observer _observer;

      @Override
      protected List<Tag> compute() {
        // Registered on the first compute and then kept, so later computes add no further
        // observers. The tracker holds it only weakly.
        if (_observer == null) {
          _observer = new Observer("Tag") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate makes the LiveData compute again and deliver the fresh list to its
              // active observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so SELECT * works in any column order; a missing column
          // throws.
          final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tagId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          // An empty table yields an empty list, not null.
          final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tag _item;
            _item = new Tag();
            _item.setTagId(_cursor.getLong(_cursorIndexOfTagId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setPriority(_cursor.getInt(_cursorIndexOfPriority));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a column throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to RoomSQLiteQuery's pool only when this object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
