/*
 * Implements MediaItemDao over a RoomDatabase. Both insert overloads reuse one
 * EntityInsertionAdapter that binds the six MediaItem columns into an INSERT OR REPLACE, each call
 * inside its own transaction. Each of the three queries binds its arguments once into a pooled
 * RoomSQLiteQuery and wraps it in a ComputableLiveData. On its first compute, that wrapper weakly
 * registers an invalidation observer on the tables it reads and then maps cursor rows to model
 * objects. A write to a watched table re-runs compute and emits the new value; finalize returns
 * the statement to the pool.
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

import com.telvalia.data.model.MediaItem;
import com.telvalia.data.model.MediaItemWithType;
import com.telvalia.data.model.MediaType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class MediaItemDao_Impl implements MediaItemDao {
  private final RoomDatabase __db;

  // Created once in the constructor and shared by both insertMediaItem overloads.
  private final EntityInsertionAdapter __insertionAdapterOfMediaItem;

  public MediaItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaItem = new EntityInsertionAdapter<MediaItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MediaItem`(`mediaId`,`image`,`title`,`videoURL`,`mediaTypeIdFk`,`postIdFk`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItem value) {
        // Indexes follow the INSERT column order: 1 mediaId, 2 image, 3 title, 4 videoURL, 5
        // mediaTypeIdFk, 6 postIdFk. The three String fields get an explicit bindNull when absent
        // because bindString takes no null value.
        stmt.bindLong(1, value.getMediaId());
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getVideoURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoURL());
        }
        stmt.bindLong(5, value.getMediaTypeIdFk());
        stmt.bindLong(6, value.getPostIdFk());
      }
    };
  }

  @Override
  public void insertMediaItem(MediaItem mediaItem) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaItem.insert(mediaItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMediaItem(List<MediaItem> mediaItems) {
    __db.beginTransaction();
    try {
      // The list shares one transaction, so a failing element undoes the items already written in
      // this call.
      __insertionAdapterOfMediaItem.insert(mediaItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MediaItem>> getMediaItemsByPostId(long postId) {
    final String _sql = "SELECT * FROM MediaItem WHERE postIdFk = ?";
    // Bound once with postId and reused on every recompute until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    return new ComputableLiveData<List<MediaItem>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MediaItem> compute() {
        if (_observer == null) {
          // Only MediaItem is watched because this query reads no other table.
          _observer = new InvalidationTracker.Observer("MediaItem") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration leaves this LiveData collectable; the _observer field holds the
          // strong reference.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are resolved once per run, and getColumnIndexOrThrow throws if a column name
          // is missing from the result.
          final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfVideoURL = _cursor.getColumnIndexOrThrow("videoURL");
          final int _cursorIndexOfMediaTypeIdFk = _cursor.getColumnIndexOrThrow("mediaTypeIdFk");
          final int _cursorIndexOfPostIdFk = _cursor.getColumnIndexOrThrow("postIdFk");
          // Every row maps to a new MediaItem with no all-NULL check, since each row comes
          // straight from the MediaItem table.
          final List<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaItem _item;
            _item = new MediaItem();
            final long _tmpMediaId;
            _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            _item.setMediaId(_tmpMediaId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpVideoURL;
            _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
            _item.setVideoURL(_tmpVideoURL);
            final long _tmpMediaTypeIdFk;
            _tmpMediaTypeIdFk = _cursor.getLong(_cursorIndexOfMediaTypeIdFk);
            _item.setMediaTypeIdFk(_tmpMediaTypeIdFk);
            final long _tmpPostIdFk;
            _tmpPostIdFk = _cursor.getLong(_cursorIndexOfPostIdFk);
            _item.setPostIdFk(_tmpPostIdFk);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<MediaItem> getById(long id) {
    final String _sql = "select * from MediaItem WHERE mediaId = ?";
    // Same bind-once pattern as above, with mediaId as the single argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<MediaItem>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected MediaItem compute() {
        if (_observer == null) {
          // Any write to MediaItem re-runs the lookup, even a write to a different mediaId.
          _observer = new InvalidationTracker.Observer("MediaItem") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfVideoURL = _cursor.getColumnIndexOrThrow("videoURL");
          final int _cursorIndexOfMediaTypeIdFk = _cursor.getColumnIndexOrThrow("mediaTypeIdFk");
          final int _cursorIndexOfPostIdFk = _cursor.getColumnIndexOrThrow("postIdFk");
          final MediaItem _result;
          // Only the first row is read. With no match, _result is null and the LiveData emits
          // null; any further rows with the same mediaId are ignored.
          if(_cursor.moveToFirst()) {
            _result = new MediaItem();
            final long _tmpMediaId;
            _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            _result.setMediaId(_tmpMediaId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpVideoURL;
            _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
            _result.setVideoURL(_tmpVideoURL);
            final long _tmpMediaTypeIdFk;
            _tmpMediaTypeIdFk = _cursor.getLong(_cursorIndexOfMediaTypeIdFk);
            _result.setMediaTypeIdFk(_tmpMediaTypeIdFk);
            final long _tmpPostIdFk;
            _tmpPostIdFk = _cursor.getLong(_cursorIndexOfPostIdFk);
            _result.setPostIdFk(_tmpPostIdFk);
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
        // finalize runs only when the garbage collector reclaims this object, so the statement
        // stays bound for the LiveData's whole life.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<MediaItemWithType>> getMediaWithType() {
    final String _sql = "select * from MediaItem INNER JOIN MediaType ON MediaType.mediaTypeId = MediaItem.mediaTypeIdFk";
    // The argument count is 0 because the SQL has no placeholders; this query covers every media
    // item, not one post.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MediaItemWithType>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MediaItemWithType> compute() {
        if (_observer == null) {
          // Watching both tables means renaming a MediaType re-emits every item that references
          // it.
          _observer = new InvalidationTracker.Observer("MediaItem","MediaType") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfVideoURL = _cursor.getColumnIndexOrThrow("videoURL");
          final int _cursorIndexOfMediaTypeIdFk = _cursor.getColumnIndexOrThrow("mediaTypeIdFk");
          final int _cursorIndexOfPostIdFk = _cursor.getColumnIndexOrThrow("postIdFk");
          // mediaTypeId and name come from the MediaType side of the join.
          final int _cursorIndexOfMediaTypeId = _cursor.getColumnIndexOrThrow("mediaTypeId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<MediaItemWithType> _result = new ArrayList<MediaItemWithType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaItemWithType _item;
            final MediaItem _tmpMediaItem;
            // A MediaItem is built unless all six of its columns are NULL in this row. For
            // example, a row with only image and videoURL NULL still yields a MediaItem holding
            // those nulls.
            if (!(_cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideoURL) && _cursor.isNull(_cursorIndexOfMediaTypeIdFk) && _cursor.isNull(_cursorIndexOfPostIdFk))) {
              _tmpMediaItem = new MediaItem();
              final long _tmpMediaId;
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
              _tmpMediaItem.setMediaId(_tmpMediaId);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              _tmpMediaItem.setImage(_tmpImage);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpMediaItem.setTitle(_tmpTitle);
              final String _tmpVideoURL;
              _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
              _tmpMediaItem.setVideoURL(_tmpVideoURL);
              final long _tmpMediaTypeIdFk;
              _tmpMediaTypeIdFk = _cursor.getLong(_cursorIndexOfMediaTypeIdFk);
              _tmpMediaItem.setMediaTypeIdFk(_tmpMediaTypeIdFk);
              final long _tmpPostIdFk;
              _tmpPostIdFk = _cursor.getLong(_cursorIndexOfPostIdFk);
              _tmpMediaItem.setPostIdFk(_tmpPostIdFk);
            }  else  {
              _tmpMediaItem = null;
            }
            final MediaType _tmpMediaType;
            // A MediaType is built unless both mediaTypeId and name are NULL; otherwise the item's
            // mediaType stays null.
            if (!(_cursor.isNull(_cursorIndexOfMediaTypeId) && _cursor.isNull(_cursorIndexOfName))) {
              _tmpMediaType = new MediaType();
              final long _tmpMediaTypeId;
              _tmpMediaTypeId = _cursor.getLong(_cursorIndexOfMediaTypeId);
              _tmpMediaType.setMediaTypeId(_tmpMediaTypeId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpMediaType.setName(_tmpName);
            }  else  {
              _tmpMediaType = null;
            }
            // Each joined row yields one MediaItemWithType, so a list of N matched rows holds N
            // pairs.
            _item = new MediaItemWithType();
            _item.setMediaItem(_tmpMediaItem);
            _item.setMediaType(_tmpMediaType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the unbound statement to Room's pool once this LiveData wrapper is
        // garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
