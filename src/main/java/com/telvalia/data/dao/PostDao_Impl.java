/*
 * Stores Post rows and reads posts back as PostWithData objects, each with its Post, its joined
 * Source and PostType, and lists of media items, comments and likes. Each read walks the joined
 * cursor once, building one PostWithData per row and putting an empty list per post id into three
 * maps keyed by that id. Only after the walk do three private helpers each run one IN query
 * against their table and add rows to those lists in place, so objects already in the result get
 * their contents without being rebuilt. The LiveData reads run the main query and all follow-up
 * queries in one transaction and re-run whenever an observed table changes; the paged read hands
 * the same row conversion to LimitOffsetDataSource, one page at a time. Writes go through a single
 * insert-or-replace adapter, always inside a transaction.
 */
package com.telvalia.data.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.telvalia.data.model.Comment;
import com.telvalia.data.model.Like;
import com.telvalia.data.model.MediaItem;
import com.telvalia.data.model.Post;
import com.telvalia.data.model.PostType;
import com.telvalia.data.model.PostWithData;
import com.telvalia.data.model.Source;
import com.telvalia.util.TimestampConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Unchecked warnings are silenced because the insertion adapter field is held as a raw
 * EntityInsertionAdapter while insert is called with Post values and lists.
 */
@SuppressWarnings("unchecked")
public class PostDao_Impl implements PostDao {
  /**
   * Database that every query, transaction and invalidation observer in this class goes through;
   * the relation helpers query it too and open no transaction of their own.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by both insertPost overloads, so the insert statement
   * is prepared through Room's shared statement support rather than on every call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPost;

  /**
   * Wires the adapter to the given database; no query runs here, so construction does not touch
   * the tables.
   */
  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete the existing row and write the new one when the
        // insert breaks a unique or primary-key constraint, instead of failing, so inserting a
        // post again overwrites its stored columns.
        return "INSERT OR REPLACE INTO `Post`(`postId`,`content`,`title`,`summary`,`lastModifiedOn`,`likesCount`,`commentsCount`,`shareCount`,`postTypeIdFk`,`sourceIdFk`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // Bind positions 1 to 10 follow the column order in createQuery exactly; reordering either
        // the column list or these calls shifts values into the wrong columns without any error.
        stmt.bindLong(1, value.getPostId());
        // The three text columns take a nullable path: a null getter result is bound as SQL NULL,
        // and bindString only ever receives a non-null string.
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSummary());
        }
        final String _tmp;
        // The date is stored as the string TimestampConverter produces, and fromTimestamp turns it
        // back into a Date on every read path below; a null string is stored as NULL.
        _tmp = TimestampConverter.dateToTimestamp(value.getLastModifiedOn());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The three counts and the two foreign keys are bound as numbers with no null branch,
        // unlike the text and date columns above.
        stmt.bindLong(6, value.getLikesCount());
        stmt.bindLong(7, value.getCommentsCount());
        stmt.bindLong(8, value.getShareCount());
        stmt.bindLong(9, value.getPostTypeIdFk());
        stmt.bindLong(10, value.getSourceIdFk());
      }
    };
  }

  @Override
  public void insertPost(Post post) {
    // The insert runs in its own transaction; if insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPost.insert(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List overload: every post in the list is written inside one transaction, so a failure on any
   * element leaves none of them stored, and an empty list commits nothing.
   */
  @Override
  public void insertPost(List<Post> posts) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPost.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PostWithData>> getPostsByIds(List<Long> postIds) {
    // Builds the SQL with one placeholder per id because an IN list needs a bind slot per value;
    // for example, postIds [7, 9] gives WHERE postId IN (?,?) with 7 bound at position 1 and 9 at
    // position 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Post JOIN Source ON Post.sourceIdFk=Source.sourceId JOIN PostType ON PostType.postTypeId=Post.postTypeIdFk WHERE postId IN (");
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY Post.lastModifiedOn desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is taken from RoomSQLiteQuery's pool and bound once, here, at call time; every
    // later compute re-runs it with these same ids, so changing the caller's list afterwards has
    // no effect.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : postIds) {
      // A null id is bound as NULL; in SQL, postId IN (NULL) matches no row, so null entries add
      // nothing to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // ComputableLiveData calls compute when the LiveData first becomes active and again after each
    // invalidate, and getLiveData hands out the LiveData that receives each computed list.
    return new ComputableLiveData<List<PostWithData>>() {
      private Observer _observer;

      @Override
      protected List<PostWithData> compute() {
        // The observer is created lazily on the first compute and registered only once; the
        // tracker keeps it weakly, while this field keeps it strongly reachable for as long as the
        // ComputableLiveData object itself is.
        if (_observer == null) {
          // MediaItem, Comment and Like are observed as well as the joined tables because their
          // rows feed the nested lists, so a change in any of the six tables re-runs the whole
          // query.
          _observer = new Observer("MediaItem","Comment","Like","Post","Source","PostType") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate makes ComputableLiveData run compute again, which publishes a freshly
              // built list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // One transaction spans the join and the three relation queries, so the nested lists are
        // read from the same database state as the posts they are attached to.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            // Keyed by post id; each list is created while walking the rows and stays empty until
            // the relation helpers run after the loop.
            final ArrayMap<Long, ArrayList<MediaItem>> _mediaItemsMap = new ArrayMap<Long, ArrayList<MediaItem>>();
            final ArrayMap<Long, ArrayList<Comment>> _commentsMap = new ArrayMap<Long, ArrayList<Comment>>();
            final ArrayMap<Long, ArrayList<Like>> _likesMap = new ArrayMap<Long, ArrayList<Like>>();
            // Indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws if
            // a name is missing, which is why Source and PostType columns are read here under the
            // distinct names source_name, source_icon, source_followerCount and posttype_name.
            final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("postId");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            final int _cursorIndexOfLastModifiedOn = _cursor.getColumnIndexOrThrow("lastModifiedOn");
            final int _cursorIndexOfLikesCount = _cursor.getColumnIndexOrThrow("likesCount");
            final int _cursorIndexOfCommentsCount = _cursor.getColumnIndexOrThrow("commentsCount");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareCount");
            final int _cursorIndexOfPostTypeIdFk = _cursor.getColumnIndexOrThrow("postTypeIdFk");
            final int _cursorIndexOfSourceIdFk = _cursor.getColumnIndexOrThrow("sourceIdFk");
            final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("sourceId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("source_name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("source_icon");
            final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("source_followerCount");
            final int _cursorIndexOfPostTypeId = _cursor.getColumnIndexOrThrow("postTypeId");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("posttype_name");
            // The capacity is set from the cursor's row count, since each row yields exactly one
            // PostWithData.
            final List<PostWithData> _result = new ArrayList<PostWithData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Post _item_1;
              // A Post is built unless all ten of its columns are NULL; if even one column holds a
              // value, a Post is created and every field is read.
              if (! (_cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfLastModifiedOn) && _cursor.isNull(_cursorIndexOfLikesCount) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfPostTypeIdFk) && _cursor.isNull(_cursorIndexOfSourceIdFk))) {
                _item_1 = new Post();
                final long _tmpPostId;
                _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
                _item_1.setPostId(_tmpPostId);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item_1.setContent(_tmpContent);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item_1.setTitle(_tmpTitle);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                _item_1.setSummary(_tmpSummary);
                final Date _tmpLastModifiedOn;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfLastModifiedOn);
                // fromTimestamp reverses the dateToTimestamp conversion that bind applied when the
                // post was written.
                _tmpLastModifiedOn = TimestampConverter.fromTimestamp(_tmp);
                _item_1.setLastModifiedOn(_tmpLastModifiedOn);
                final Integer _tmpLikesCount;
                _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
                _item_1.setLikesCount(_tmpLikesCount);
                final Integer _tmpCommentsCount;
                _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
                _item_1.setCommentsCount(_tmpCommentsCount);
                final Integer _tmpShareCount;
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                _item_1.setShareCount(_tmpShareCount);
                final long _tmpPostTypeIdFk;
                _tmpPostTypeIdFk = _cursor.getLong(_cursorIndexOfPostTypeIdFk);
                _item_1.setPostTypeIdFk(_tmpPostTypeIdFk);
                final long _tmpSourceIdFk;
                _tmpSourceIdFk = _cursor.getLong(_cursorIndexOfSourceIdFk);
                _item_1.setSourceIdFk(_tmpSourceIdFk);
              }  else  {
                _item_1 = null;
              }
              final Source _item_2;
              // Same all-NULL rule as for the Post, applied to the four Source columns; if all
              // four are NULL, the Source stays null.
              if (! (_cursor.isNull(_cursorIndexOfSourceId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfFollowerCount))) {
                _item_2 = new Source();
                final long _tmpSourceId;
                _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                _item_2.setSourceId(_tmpSourceId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item_2.setName(_tmpName);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _item_2.setIcon(_tmpIcon);
                final Integer _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                _item_2.setFollowerCount(_tmpFollowerCount);
              }  else  {
                _item_2 = null;
              }
              final PostType _item_3;
              // PostType is left null only when both its id and posttype_name are NULL.
              if (! (_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfName_1))) {
                _item_3 = new PostType();
                final long _tmpPostTypeId;
                _tmpPostTypeId = _cursor.getLong(_cursorIndexOfPostTypeId);
                _item_3.setPostTypeId(_tmpPostTypeId);
                final String _tmpName_1;
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                _item_3.setName(_tmpName_1);
              }  else  {
                _item_3 = null;
              }
              final PostWithData _item_4 = new PostWithData();
              // When two rows carry the same postId, the second row finds the list the first row
              // registered, so both PostWithData objects share one list; for example, two rows for
              // post 5 point at the same ArrayList, which the helper fills once. A row with a NULL
              // postId gets no list assigned.
              if (!_cursor.isNull(_cursorIndexOfPostId)) {
                final Long _tmpKey = _cursor.getLong(_cursorIndexOfPostId);
                ArrayList<MediaItem> _tmpMediaItemsCollection = _mediaItemsMap.get(_tmpKey);
                if (_tmpMediaItemsCollection == null) {
                  _tmpMediaItemsCollection = new ArrayList<MediaItem>();
                  _mediaItemsMap.put(_tmpKey, _tmpMediaItemsCollection);
                }
                _item_4.setMediaItems(_tmpMediaItemsCollection);
              }
              // Comments follow the same per-post-id sharing as the media items above, in their
              // own map.
              if (!_cursor.isNull(_cursorIndexOfPostId)) {
                final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPostId);
                ArrayList<Comment> _tmpCommentsCollection = _commentsMap.get(_tmpKey_1);
                if (_tmpCommentsCollection == null) {
                  _tmpCommentsCollection = new ArrayList<Comment>();
                  _commentsMap.put(_tmpKey_1, _tmpCommentsCollection);
                }
                _item_4.setComments(_tmpCommentsCollection);
              }
              // Likes likewise get one shared list per post id in their own map, filled later.
              if (!_cursor.isNull(_cursorIndexOfPostId)) {
                final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfPostId);
                ArrayList<Like> _tmpLikesCollection = _likesMap.get(_tmpKey_2);
                if (_tmpLikesCollection == null) {
                  _tmpLikesCollection = new ArrayList<Like>();
                  _likesMap.put(_tmpKey_2, _tmpLikesCollection);
                }
                _item_4.setLikes(_tmpLikesCollection);
              }
              // The embedded objects may each be null under the all-NULL rules above, and are
              // attached as they are.
              _item_4.setPost(_item_1);
              _item_4.setSource(_item_2);
              _item_4.setPostType(_item_3);
              _result.add(_item_4);
            }
            // The helpers run only after the loop because they need every post id as a key; they
            // add to the lists already referenced from _result, so returning _result after these
            // calls gives filled lists.
            __fetchRelationshipMediaItemAscomTelvaliaDataModelMediaItem(_mediaItemsMap);
            __fetchRelationshipCommentAscomTelvaliaDataModelComment(_commentsMap);
            __fetchRelationshipLikeAscomTelvaliaDataModelLike(_likesMap);
            // Marked successful only after all four queries finish, so an exception in any helper
            // skips this line and reaches endTransaction unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in the inner finally, so it is always closed before the outer
            // finally ends the transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled statement is kept bound for every re-computation, so it goes back to
      // RoomSQLiteQuery's pool only when this object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<PostWithData> getPost(long postId) {
    // Same join as getPostsByIds, filtered to a single id, so it needs exactly one bind argument.
    final String _sql = "SELECT * FROM Post JOIN Source ON Post.sourceIdFk=Source.sourceId JOIN PostType ON PostType.postTypeId=Post.postTypeIdFk WHERE postId =?";
    // Acquired and bound once; each compute re-runs it with this same postId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    return new ComputableLiveData<PostWithData>() {
      private Observer _observer;

      @Override
      protected PostWithData compute() {
        if (_observer == null) {
          // The observed tables are the same six as in getPostsByIds, so a change to this post's
          // media, comments or likes also produces a new value.
          _observer = new Observer("MediaItem","Comment","Like","Post","Source","PostType") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The single-row read still wraps its relation queries in the same transaction, for the
        // same consistency reason as the list read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final ArrayMap<Long, ArrayList<MediaItem>> _mediaItemsMap = new ArrayMap<Long, ArrayList<MediaItem>>();
            final ArrayMap<Long, ArrayList<Comment>> _commentsMap = new ArrayMap<Long, ArrayList<Comment>>();
            final ArrayMap<Long, ArrayList<Like>> _likesMap = new ArrayMap<Long, ArrayList<Like>>();
            final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("postId");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            final int _cursorIndexOfLastModifiedOn = _cursor.getColumnIndexOrThrow("lastModifiedOn");
            final int _cursorIndexOfLikesCount = _cursor.getColumnIndexOrThrow("likesCount");
            final int _cursorIndexOfCommentsCount = _cursor.getColumnIndexOrThrow("commentsCount");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareCount");
            final int _cursorIndexOfPostTypeIdFk = _cursor.getColumnIndexOrThrow("postTypeIdFk");
            final int _cursorIndexOfSourceIdFk = _cursor.getColumnIndexOrThrow("sourceIdFk");
            final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("sourceId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("source_name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("source_icon");
            final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("source_followerCount");
            final int _cursorIndexOfPostTypeId = _cursor.getColumnIndexOrThrow("postTypeId");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("posttype_name");
            final PostWithData _result;
            // Only the first row is used: with zero rows the LiveData gets null, and any further
            // rows are ignored.
            if(_cursor.moveToFirst()) {
              final Post _item;
              // Same all-NULL rule as in the list read: any non-null Post column causes a Post to
              // be built.
              if (! (_cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfLastModifiedOn) && _cursor.isNull(_cursorIndexOfLikesCount) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfPostTypeIdFk) && _cursor.isNull(_cursorIndexOfSourceIdFk))) {
                _item = new Post();
                final long _tmpPostId;
                _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
                _item.setPostId(_tmpPostId);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                _item.setSummary(_tmpSummary);
                final Date _tmpLastModifiedOn;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfLastModifiedOn);
                _tmpLastModifiedOn = TimestampConverter.fromTimestamp(_tmp);
                _item.setLastModifiedOn(_tmpLastModifiedOn);
                final Integer _tmpLikesCount;
                _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
                _item.setLikesCount(_tmpLikesCount);
                final Integer _tmpCommentsCount;
                _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
                _item.setCommentsCount(_tmpCommentsCount);
                final Integer _tmpShareCount;
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                _item.setShareCount(_tmpShareCount);
                final long _tmpPostTypeIdFk;
                _tmpPostTypeIdFk = _cursor.getLong(_cursorIndexOfPostTypeIdFk);
                _item.setPostTypeIdFk(_tmpPostTypeIdFk);
                final long _tmpSourceIdFk;
                _tmpSourceIdFk = _cursor.getLong(_cursorIndexOfSourceIdFk);
                _item.setSourceIdFk(_tmpSourceIdFk);
              }  else  {
                _item = null;
              }
              final Source _item_1;
              // A Source is built only when at least one of its four columns is non-null.
              if (! (_cursor.isNull(_cursorIndexOfSourceId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfFollowerCount))) {
                _item_1 = new Source();
                final long _tmpSourceId;
                _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                _item_1.setSourceId(_tmpSourceId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item_1.setName(_tmpName);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _item_1.setIcon(_tmpIcon);
                final Integer _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                _item_1.setFollowerCount(_tmpFollowerCount);
              }  else  {
                _item_1 = null;
              }
              final PostType _item_2;
              // A PostType is built when its id or its name column is non-null.
              if (! (_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfName_1))) {
                _item_2 = new PostType();
                final long _tmpPostTypeId;
                _tmpPostTypeId = _cursor.getLong(_cursorIndexOfPostTypeId);
                _item_2.setPostTypeId(_tmpPostTypeId);
                final String _tmpName_1;
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                _item_2.setName(_tmpName_1);
              }  else  {
                _item_2 = null;
              }
              final PostWithData _item_3 = new PostWithData();
              // With one row there is at most one key per map, so each list created here is the
              // only one the helper fills.
              if (!_cursor.isNull(_cursorIndexOfPostId)) {
                final Long _tmpKey = _cursor.getLong(_cursorIndexOfPostId);
                ArrayList<MediaItem> _tmpMediaItemsCollection = _mediaItemsMap.get(_tmpKey);
                if (_tmpMediaItemsCollection == null) {
                  _tmpMediaItemsCollection = new ArrayList<MediaItem>();
                  _mediaItemsMap.put(_tmpKey, _tmpMediaItemsCollection);
                }
                _item_3.setMediaItems(_tmpMediaItemsCollection);
              }
              if (!_cursor.isNull(_cursorIndexOfPostId)) {
                final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPostId);
                ArrayList<Comment> _tmpCommentsCollection = _commentsMap.get(_tmpKey_1);
                if (_tmpCommentsCollection == null) {
                  _tmpCommentsCollection = new ArrayList<Comment>();
                  _commentsMap.put(_tmpKey_1, _tmpCommentsCollection);
                }
                _item_3.setComments(_tmpCommentsCollection);
              }
              if (!_cursor.isNull(_cursorIndexOfPostId)) {
                final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfPostId);
                ArrayList<Like> _tmpLikesCollection = _likesMap.get(_tmpKey_2);
                if (_tmpLikesCollection == null) {
                  _tmpLikesCollection = new ArrayList<Like>();
                  _likesMap.put(_tmpKey_2, _tmpLikesCollection);
                }
                _item_3.setLikes(_tmpLikesCollection);
              }
              _item_3.setPost(_item);
              _item_3.setSource(_item_1);
              _item_3.setPostType(_item_2);
              _result = _item_3;
            } else {
              _result = null;
            }
            // The helpers still run when _result is null; the maps are empty then and each helper
            // returns on its isEmpty check without querying.
            __fetchRelationshipMediaItemAscomTelvaliaDataModelMediaItem(_mediaItemsMap);
            __fetchRelationshipCommentAscomTelvaliaDataModelComment(_commentsMap);
            __fetchRelationshipLikeAscomTelvaliaDataModelLike(_likesMap);
            // Marked successful only after the relation queries complete, so endTransaction ends
            // it unmarked when any step throws.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Long>> getPostIdsByTag(long tagId) {
    // The subquery picks the post ids tagged with tagId in PostTag, and the outer query returns
    // them sorted by lastModifiedOn, newest first.
    final String _sql = "SELECT postId FROM Post WHERE postId IN (SELECT PostTag.postIdFk from PostTag where PostTag.tagIdFk = ?) ORDER BY Post.lastModifiedOn DESC";
    // One bind argument, the tag id, set once here and reused by every compute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tagId);
    return new ComputableLiveData<List<Long>>() {
      private Observer _observer;

      @Override
      protected List<Long> compute() {
        if (_observer == null) {
          // Only Post and PostTag are observed, because the result holds ids only and no related
          // rows.
          _observer = new Observer("Post","PostTag") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The transaction here covers just the one query, since there are no relation lookups to
        // keep consistent with it.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Long _item;
              // Column 0 is postId, the only selected column; a NULL value becomes a null element
              // rather than being skipped, so the list length always equals the row count.
              if (_cursor.isNull(0)) {
                _item = null;
              } else {
                _item = _cursor.getLong(0);
              }
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public DataSource.Factory<Integer, PostWithData> getPostWithData(long tagId) {
    // Same join and tag filter as getPostIdsByTag, but returning full PostWithData rows for
    // paging.
    final String _sql = "SELECT * FROM Post JOIN Source ON Post.sourceIdFk=Source.sourceId JOIN PostType ON PostType.postTypeId=Post.postTypeIdFk WHERE postId IN (SELECT PostTag.postIdFk from PostTag where PostTag.tagIdFk = ?) ORDER BY Post.lastModifiedOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The statement is bound once with tagId and shared by every data source this factory creates.
    _statement.bindLong(_argIndex, tagId);
    return new DataSource.Factory<Integer, PostWithData>() {
      @Override
      public LimitOffsetDataSource<PostWithData> create() {
        // The true argument asks LimitOffsetDataSource to load each page in a transaction, which
        // also covers the relation queries convertRows makes; PostTag is observed as well so that
        // changes to tagging invalidate the data source.
        return new LimitOffsetDataSource<PostWithData>(__db, _statement, true, "MediaItem","Comment","Like","Post","Source","PostType","PostTag") {
          @Override
          protected List<PostWithData> convertRows(Cursor cursor) {
            final ArrayMap<Long, ArrayList<MediaItem>> _mediaItemsMap = new ArrayMap<Long, ArrayList<MediaItem>>();
            final ArrayMap<Long, ArrayList<Comment>> _commentsMap = new ArrayMap<Long, ArrayList<Comment>>();
            final ArrayMap<Long, ArrayList<Like>> _likesMap = new ArrayMap<Long, ArrayList<Like>>();
            final int _cursorIndexOfPostId = cursor.getColumnIndexOrThrow("postId");
            final int _cursorIndexOfContent = cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSummary = cursor.getColumnIndexOrThrow("summary");
            final int _cursorIndexOfLastModifiedOn = cursor.getColumnIndexOrThrow("lastModifiedOn");
            final int _cursorIndexOfLikesCount = cursor.getColumnIndexOrThrow("likesCount");
            final int _cursorIndexOfCommentsCount = cursor.getColumnIndexOrThrow("commentsCount");
            final int _cursorIndexOfShareCount = cursor.getColumnIndexOrThrow("shareCount");
            final int _cursorIndexOfPostTypeIdFk = cursor.getColumnIndexOrThrow("postTypeIdFk");
            final int _cursorIndexOfSourceIdFk = cursor.getColumnIndexOrThrow("sourceIdFk");
            final int _cursorIndexOfSourceId = cursor.getColumnIndexOrThrow("sourceId");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("source_name");
            final int _cursorIndexOfIcon = cursor.getColumnIndexOrThrow("source_icon");
            final int _cursorIndexOfFollowerCount = cursor.getColumnIndexOrThrow("source_followerCount");
            final int _cursorIndexOfPostTypeId = cursor.getColumnIndexOrThrow("postTypeId");
            final int _cursorIndexOfName_1 = cursor.getColumnIndexOrThrow("posttype_name");
            final List<PostWithData> _result = new ArrayList<PostWithData>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Post _item;
              // Same all-NULL rule for building the Post as in the LiveData reads.
              if (! (cursor.isNull(_cursorIndexOfPostId) && cursor.isNull(_cursorIndexOfContent) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfSummary) && cursor.isNull(_cursorIndexOfLastModifiedOn) && cursor.isNull(_cursorIndexOfLikesCount) && cursor.isNull(_cursorIndexOfCommentsCount) && cursor.isNull(_cursorIndexOfShareCount) && cursor.isNull(_cursorIndexOfPostTypeIdFk) && cursor.isNull(_cursorIndexOfSourceIdFk))) {
                _item = new Post();
                final long _tmpPostId;
                _tmpPostId = cursor.getLong(_cursorIndexOfPostId);
                _item.setPostId(_tmpPostId);
                final String _tmpContent;
                _tmpContent = cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final String _tmpTitle;
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpSummary;
                _tmpSummary = cursor.getString(_cursorIndexOfSummary);
                _item.setSummary(_tmpSummary);
                final Date _tmpLastModifiedOn;
                final String _tmp;
                _tmp = cursor.getString(_cursorIndexOfLastModifiedOn);
                _tmpLastModifiedOn = TimestampConverter.fromTimestamp(_tmp);
                _item.setLastModifiedOn(_tmpLastModifiedOn);
                final Integer _tmpLikesCount;
                _tmpLikesCount = cursor.getInt(_cursorIndexOfLikesCount);
                _item.setLikesCount(_tmpLikesCount);
                final Integer _tmpCommentsCount;
                _tmpCommentsCount = cursor.getInt(_cursorIndexOfCommentsCount);
                _item.setCommentsCount(_tmpCommentsCount);
                final Integer _tmpShareCount;
                _tmpShareCount = cursor.getInt(_cursorIndexOfShareCount);
                _item.setShareCount(_tmpShareCount);
                final long _tmpPostTypeIdFk;
                _tmpPostTypeIdFk = cursor.getLong(_cursorIndexOfPostTypeIdFk);
                _item.setPostTypeIdFk(_tmpPostTypeIdFk);
                final long _tmpSourceIdFk;
                _tmpSourceIdFk = cursor.getLong(_cursorIndexOfSourceIdFk);
                _item.setSourceIdFk(_tmpSourceIdFk);
              }  else  {
                _item = null;
              }
              final Source _item_1;
              // Source is built under the same four-column rule.
              if (! (cursor.isNull(_cursorIndexOfSourceId) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfIcon) && cursor.isNull(_cursorIndexOfFollowerCount))) {
                _item_1 = new Source();
                final long _tmpSourceId;
                _tmpSourceId = cursor.getLong(_cursorIndexOfSourceId);
                _item_1.setSourceId(_tmpSourceId);
                final String _tmpName;
                _tmpName = cursor.getString(_cursorIndexOfName);
                _item_1.setName(_tmpName);
                final String _tmpIcon;
                _tmpIcon = cursor.getString(_cursorIndexOfIcon);
                _item_1.setIcon(_tmpIcon);
                final Integer _tmpFollowerCount;
                _tmpFollowerCount = cursor.getInt(_cursorIndexOfFollowerCount);
                _item_1.setFollowerCount(_tmpFollowerCount);
              }  else  {
                _item_1 = null;
              }
              final PostType _item_2;
              // PostType is built under the same two-column rule.
              if (! (cursor.isNull(_cursorIndexOfPostTypeId) && cursor.isNull(_cursorIndexOfName_1))) {
                _item_2 = new PostType();
                final long _tmpPostTypeId;
                _tmpPostTypeId = cursor.getLong(_cursorIndexOfPostTypeId);
                _item_2.setPostTypeId(_tmpPostTypeId);
                final String _tmpName_1;
                _tmpName_1 = cursor.getString(_cursorIndexOfName_1);
                _item_2.setName(_tmpName_1);
              }  else  {
                _item_2 = null;
              }
              final PostWithData _item_3 = new PostWithData();
              // Rows within a page that share a postId share one list, exactly as in
              // getPostsByIds.
              if (!cursor.isNull(_cursorIndexOfPostId)) {
                final Long _tmpKey = cursor.getLong(_cursorIndexOfPostId);
                ArrayList<MediaItem> _tmpMediaItemsCollection = _mediaItemsMap.get(_tmpKey);
                if (_tmpMediaItemsCollection == null) {
                  _tmpMediaItemsCollection = new ArrayList<MediaItem>();
                  _mediaItemsMap.put(_tmpKey, _tmpMediaItemsCollection);
                }
                _item_3.setMediaItems(_tmpMediaItemsCollection);
              }
              if (!cursor.isNull(_cursorIndexOfPostId)) {
                final Long _tmpKey_1 = cursor.getLong(_cursorIndexOfPostId);
                ArrayList<Comment> _tmpCommentsCollection = _commentsMap.get(_tmpKey_1);
                if (_tmpCommentsCollection == null) {
                  _tmpCommentsCollection = new ArrayList<Comment>();
                  _commentsMap.put(_tmpKey_1, _tmpCommentsCollection);
                }
                _item_3.setComments(_tmpCommentsCollection);
              }
              if (!cursor.isNull(_cursorIndexOfPostId)) {
                final Long _tmpKey_2 = cursor.getLong(_cursorIndexOfPostId);
                ArrayList<Like> _tmpLikesCollection = _likesMap.get(_tmpKey_2);
                if (_tmpLikesCollection == null) {
                  _tmpLikesCollection = new ArrayList<Like>();
                  _likesMap.put(_tmpKey_2, _tmpLikesCollection);
                }
                _item_3.setLikes(_tmpLikesCollection);
              }
              _item_3.setPost(_item);
              _item_3.setSource(_item_1);
              _item_3.setPostType(_item_2);
              _result.add(_item_3);
            }
            // Called after the page's rows are converted, so each list is filled before the page
            // is returned; no transaction call appears here because the data source supplies it.
            __fetchRelationshipMediaItemAscomTelvaliaDataModelMediaItem(_mediaItemsMap);
            __fetchRelationshipCommentAscomTelvaliaDataModelComment(_commentsMap);
            __fetchRelationshipLikeAscomTelvaliaDataModelLike(_likesMap);
            return _result;
          }
        };
      }
    };
  }

  /**
   * Fills each list in _map with the MediaItem rows whose postIdFk equals its key, querying in the
   * caller's transaction, if any; an empty map returns at once without any SQL.
   */
  private void __fetchRelationshipMediaItemAscomTelvaliaDataModelMediaItem(final ArrayMap<Long, ArrayList<MediaItem>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The bind argument limit caps one IN query, so a larger map is split into chunks of exactly
    // the cap and each chunk is handled by a recursive call; for example, a cap of 999 with 2,500
    // keys gives calls of 999, 999 and 502 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<Long, ArrayList<MediaItem>> _tmpInnerMap = new ArrayMap<Long, ArrayList<MediaItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as _map, so rows added during the recursive
        // call land in the lists the caller already handed out.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMediaItemAscomTelvaliaDataModelMediaItem(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<MediaItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the key count is an exact multiple of the cap,
      // _tmpIndex is 0 here and no empty call is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipMediaItemAscomTelvaliaDataModelMediaItem(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects only MediaItem rows whose postIdFk is one of the keys, with one placeholder per key,
    // as in getPostsByIds.
    _stringBuilder.append("SELECT `mediaId`,`image`,`title`,`videoURL`,`mediaTypeIdFk`,`postIdFk` FROM `MediaItem` WHERE `postIdFk` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind positions follow the key set's iteration order; the order does not matter for an IN
    // test.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query runs on the shared database; any transaction it belongs to is the one the caller
    // opened.
    final Cursor _cursor = __db.query(_stmt);
    try {
      // getColumnIndex returns -1 instead of throwing; in that case the method returns with every
      // list left empty, and the finally block still closes the cursor.
      final int _itemKeyIndex = _cursor.getColumnIndex("postIdFk");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfVideoURL = _cursor.getColumnIndexOrThrow("videoURL");
      final int _cursorIndexOfMediaTypeIdFk = _cursor.getColumnIndexOrThrow("mediaTypeIdFk");
      final int _cursorIndexOfPostIdFk = _cursor.getColumnIndexOrThrow("postIdFk");
      while (_cursor.moveToNext()) {
        // Rows with a NULL postIdFk are skipped, and so is any row whose key has no list in _map.
        if (!_cursor.isNull(_itemKeyIndex)) {
          // getLong gives a fresh boxed Long, and ArrayMap looks keys up by equals and hashCode,
          // so it finds the list registered under the same numeric id.
          final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<MediaItem> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final MediaItem _item_1;
            _item_1 = new MediaItem();
            final long _tmpMediaId;
            _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            _item_1.setMediaId(_tmpMediaId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item_1.setImage(_tmpImage);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
            final String _tmpVideoURL;
            _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
            _item_1.setVideoURL(_tmpVideoURL);
            final long _tmpMediaTypeIdFk;
            _tmpMediaTypeIdFk = _cursor.getLong(_cursorIndexOfMediaTypeIdFk);
            _item_1.setMediaTypeIdFk(_tmpMediaTypeIdFk);
            final long _tmpPostIdFk;
            _tmpPostIdFk = _cursor.getLong(_cursorIndexOfPostIdFk);
            _item_1.setPostIdFk(_tmpPostIdFk);
            // Items are appended in cursor order; the query has no ORDER BY, so their order in
            // each list is whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same flow as the media-item helper, applied to the Comment table: return on empty, split into
   * chunks above the bind limit, then one IN query that appends each matching row to its post's
   * list.
   */
  private void __fetchRelationshipCommentAscomTelvaliaDataModelComment(final ArrayMap<Long, ArrayList<Comment>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks reuse the caller's list objects, so comments found for a chunk appear in the lists
    // already attached to PostWithData objects.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<Long, ArrayList<Comment>> _tmpInnerMap = new ArrayMap<Long, ArrayList<Comment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCommentAscomTelvaliaDataModelComment(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<Comment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the remainder after the last full chunk, and only if at least one key is left.
      if (_tmpIndex > 0) {
        __fetchRelationshipCommentAscomTelvaliaDataModelComment(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads the five Comment columns; lastModifiedOn is read as text and converted to a Date
    // below.
    _stringBuilder.append("SELECT `commentId`,`content`,`userIdFk`,`lastModifiedOn`,`postIdFk` FROM `Comment` WHERE `postIdFk` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // If postIdFk is absent from the result, no comments are attached and the cursor is still
      // closed.
      final int _itemKeyIndex = _cursor.getColumnIndex("postIdFk");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("commentId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUserIdFk = _cursor.getColumnIndexOrThrow("userIdFk");
      final int _cursorIndexOfLastModifiedOn = _cursor.getColumnIndexOrThrow("lastModifiedOn");
      final int _cursorIndexOfPostIdFk = _cursor.getColumnIndexOrThrow("postIdFk");
      while (_cursor.moveToNext()) {
        // Comments with a NULL postIdFk, or whose post id has no list in the map, are dropped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<Comment> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Comment _item_1;
            _item_1 = new Comment();
            final long _tmpCommentId;
            _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
            _item_1.setCommentId(_tmpCommentId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item_1.setContent(_tmpContent);
            final long _tmpUserIdFk;
            _tmpUserIdFk = _cursor.getLong(_cursorIndexOfUserIdFk);
            _item_1.setUserIdFk(_tmpUserIdFk);
            final Date _tmpLastModifiedOn;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLastModifiedOn);
            // Uses the same string-to-Date conversion as the Post rows.
            _tmpLastModifiedOn = TimestampConverter.fromTimestamp(_tmp);
            _item_1.setLastModifiedOn(_tmpLastModifiedOn);
            final long _tmpPostIdFk;
            _tmpPostIdFk = _cursor.getLong(_cursorIndexOfPostIdFk);
            _item_1.setPostIdFk(_tmpPostIdFk);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same flow again for the Like table, whose rows carry only three columns, all read as longs.
   */
  private void __fetchRelationshipLikeAscomTelvaliaDataModelLike(final ArrayMap<Long, ArrayList<Like>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the bind limit, keys are split into chunks of the cap and each chunk gets its own
    // query through recursion.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<Long, ArrayList<Like>> _tmpInnerMap = new ArrayMap<Long, ArrayList<Like>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLikeAscomTelvaliaDataModelLike(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<Like>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the partial final chunk, if any keys remain after the full chunks.
      if (_tmpIndex > 0) {
        __fetchRelationshipLikeAscomTelvaliaDataModelLike(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One IN query per call, filtered on postIdFk against the map's keys.
    _stringBuilder.append("SELECT `likeId`,`userIdFk`,`postIdFk` FROM `Like` WHERE `postIdFk` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // A missing postIdFk column ends the method early, leaving each like list empty.
      final int _itemKeyIndex = _cursor.getColumnIndex("postIdFk");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLikeId = _cursor.getColumnIndexOrThrow("likeId");
      final int _cursorIndexOfUserIdFk = _cursor.getColumnIndexOrThrow("userIdFk");
      final int _cursorIndexOfPostIdFk = _cursor.getColumnIndexOrThrow("postIdFk");
      while (_cursor.moveToNext()) {
        // Only rows whose non-null postIdFk maps to a registered list become Like objects.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<Like> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Like _item_1;
            _item_1 = new Like();
            final long _tmpLikeId;
            _tmpLikeId = _cursor.getLong(_cursorIndexOfLikeId);
            _item_1.setLikeId(_tmpLikeId);
            final long _tmpUserIdFk;
            _tmpUserIdFk = _cursor.getLong(_cursorIndexOfUserIdFk);
            _item_1.setUserIdFk(_tmpUserIdFk);
            final long _tmpPostIdFk;
            _tmpPostIdFk = _cursor.getLong(_cursorIndexOfPostIdFk);
            _item_1.setPostIdFk(_tmpPostIdFk);
            // Appended in cursor order, so the order of likes in a list is whatever the query
            // returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
