/*
 * Implements CommentDao over a RoomDatabase. Both inserts share one EntityInsertionAdapter whose
 * INSERT OR REPLACE binds the five Comment columns, and each call runs in its own transaction. The
 * post query binds postId once into a pooled RoomSQLiteQuery wrapped in a ComputableLiveData. On
 * its first compute, that wrapper registers a weak observer on the Comment and User tables, so a
 * write to either table re-runs the query and emits a fresh list of CommentWithUser.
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

import com.telvalia.data.model.Comment;
import com.telvalia.data.model.CommentWithUser;
import com.telvalia.data.model.User;
import com.telvalia.util.TimestampConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class CommentDao_Impl implements CommentDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods; its bind order must match the
  // column list in createQuery.
  private final EntityInsertionAdapter __insertionAdapterOfComment;

  public CommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComment = new EntityInsertionAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Comment`(`commentId`,`content`,`userIdFk`,`lastModifiedOn`,`postIdFk`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        // Parameter indexes are 1-based and follow the INSERT column order: 1 commentId, 2
        // content, 3 userIdFk, 4 lastModifiedOn, 5 postIdFk.
        stmt.bindLong(1, value.getCommentId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getUserIdFk());
        final String _tmp;
        // The Date is stored as the String returned by TimestampConverter; when the converter
        // yields null, column 4 is bound as SQL NULL instead.
        _tmp = TimestampConverter.dateToTimestamp(value.getLastModifiedOn());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getPostIdFk());
      }
    };
  }

  @Override
  public void insertComment(Comment comment) {
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfComment.insert(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertComments(List<Comment> comments) {
    __db.beginTransaction();
    try {
      // The whole list shares this one transaction, so a failure on any element also undoes the
      // comments already written in this call.
      __insertionAdapterOfComment.insert(comments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CommentWithUser>> getCommentsByPostId(long postId) {
    final String _sql = "SELECT * FROM Comment JOIN User ON Comment.userIdFk=User.userId WHERE postIdFk = ?";
    // Bound here once and reused by every recompute of the LiveData; the statement goes back to
    // Room's pool in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    return new ComputableLiveData<List<CommentWithUser>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CommentWithUser> compute() {
        // The null check makes registration happen on the first compute only, not on every
        // refresh.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Comment","User") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData alive; the _observer
          // field holds the strong reference for as long as this object lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved once per run, before the loop; getColumnIndexOrThrow
          // throws if the joined result lacks any of these names.
          final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("commentId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfUserIdFk = _cursor.getColumnIndexOrThrow("userIdFk");
          final int _cursorIndexOfLastModifiedOn = _cursor.getColumnIndexOrThrow("lastModifiedOn");
          final int _cursorIndexOfPostIdFk = _cursor.getColumnIndexOrThrow("postIdFk");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfProfilePic = _cursor.getColumnIndexOrThrow("profilePic");
          final List<CommentWithUser> _result = new ArrayList<CommentWithUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CommentWithUser _item;
            final Comment _tmpComment;
            // A Comment is built unless all five of its columns are NULL in this row. For example,
            // a row with only content NULL still yields a Comment whose content is null, while an
            // all-NULL row leaves the item's comment null.
            if (!(_cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfUserIdFk) && _cursor.isNull(_cursorIndexOfLastModifiedOn) && _cursor.isNull(_cursorIndexOfPostIdFk))) {
              _tmpComment = new Comment();
              final long _tmpCommentId;
              _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
              _tmpComment.setCommentId(_tmpCommentId);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              _tmpComment.setContent(_tmpContent);
              final long _tmpUserIdFk;
              _tmpUserIdFk = _cursor.getLong(_cursorIndexOfUserIdFk);
              _tmpComment.setUserIdFk(_tmpUserIdFk);
              final Date _tmpLastModifiedOn;
              // The stored String is turned back into a Date by the same converter that produced
              // it when column 4 was bound.
              _tmpLastModifiedOn = TimestampConverter.fromTimestamp(_cursor.getString(_cursorIndexOfLastModifiedOn));
              _tmpComment.setLastModifiedOn(_tmpLastModifiedOn);
              final long _tmpPostIdFk;
              _tmpPostIdFk = _cursor.getLong(_cursorIndexOfPostIdFk);
              _tmpComment.setPostIdFk(_tmpPostIdFk);
            }  else  {
              _tmpComment = null;
            }
            final User _tmpUser;
            // The same all-NULL rule applies to the three User columns; a null User still yields
            // an item in the list.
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
            _item = new CommentWithUser();
            _item.setComment(_tmpComment);
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even if mapping a row throws.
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
