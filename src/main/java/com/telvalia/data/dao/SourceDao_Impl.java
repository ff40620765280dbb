/*
 * Writes and reads Source rows over a RoomDatabase. One insertion adapter binds a Source's four
 * fields, and each insert method wraps it in a transaction. getAll and getSource return LiveData
 * backed by a ComputableLiveData. On first activation it registers a weak observer on the Source
 * table, and it reruns its query whenever that table changes, so observers see inserts made
 * through this class.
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

import com.telvalia.data.model.Source;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class SourceDao_Impl implements SourceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSource;

  public SourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSource = new EntityInsertionAdapter<Source>(__db) {
      @Override
      public String createQuery() {
        // The four placeholders map in order to id, name, icon and follower count.
        return "INSERT OR REPLACE INTO `Source`(`sourceId`,`source_name`,`source_icon`,`source_followerCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Source value) {
        // Name and icon are nullable and bound as SQL NULL when missing. For example, a Source
        // with id 7, name "News", no icon and 120 followers binds 7, "News", NULL, 120.
        stmt.bindLong(1, value.getSourceId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        stmt.bindLong(4, value.getFollowerCount());
      }
    };
  }

  @Override
  public void insertSource(Source source) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSource.insert(source);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSource(List<Source> sources) {
    __db.beginTransaction();
    try {
      // Every element reuses one prepared statement. A throw partway through skips
      // setTransactionSuccessful, so the rows written before it are rolled back as well.
      __insertionAdapterOfSource.insert(sources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Source>> getAll() {
    final String _sql = "SELECT * FROM Source ORDER BY source_name";
    // The query takes no arguments, so nothing is bound. It is still acquired from the pool and
    // released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Source>>() {
      private Observer _observer;

      @Override
      protected List<Source> compute() {
        if (_observer == null) {
          // Only changes to the Source table trigger a recompute; writes to other tables leave the
          // list as it is.
          _observer = new Observer("Source") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so the _observer field is what keeps the
          // registration alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("sourceId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("source_name");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("source_icon");
          final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("source_followerCount");
          // The list keeps the source_name order from the query. An empty table gives an empty
          // list, never null.
          final List<Source> _result = new ArrayList<Source>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Source _item;
            _item = new Source();
            _item.setSourceId(_cursor.getLong(_cursorIndexOfSourceId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
            // The follower count is read with getInt, although bind writes it with bindLong.
            _item.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Source> getSource(int sourceId) {
    final String _sql = "SELECT * FROM Source WHERE sourceId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindLong widens the int id to a long.
    _statement.bindLong(_argIndex, sourceId);
    return new ComputableLiveData<Source>() {
      private Observer _observer;

      @Override
      protected Source compute() {
        if (_observer == null) {
          _observer = new Observer("Source") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The observer is registered once per LiveData, on its first compute.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("sourceId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("source_name");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("source_icon");
          final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("source_followerCount");
          final Source _result;
          // Only the first row is read. With no match, compute returns null and the LiveData
          // delivers null.
          if(_cursor.moveToFirst()) {
            _result = new Source();
            _result.setSourceId(_cursor.getLong(_cursorIndexOfSourceId));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
            _result.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
