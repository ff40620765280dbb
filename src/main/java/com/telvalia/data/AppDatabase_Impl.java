/*
 * Sets up a Room-backed SQLite store of ten related tables (posts, their sources, types, tags,
 * media, comments, likes and users) and hands out one data-access object per table family.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the schema on a fresh file, drops
 * it when asked, checks the on-disk layout after a migration and turns on foreign keys on every
 * open. createInvalidationTracker names the same ten tables so change observers can watch them,
 * and clearAllTables empties them while keeping foreign-key checks consistent. The DAO getters
 * create each DAO lazily, once per database instance, guarded by the instance lock.
 */
package com.telvalia.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import com.telvalia.data.dao.CommentDao;
import com.telvalia.data.dao.CommentDao_Impl;
import com.telvalia.data.dao.LikeDao;
import com.telvalia.data.dao.LikeDao_Impl;
import com.telvalia.data.dao.MediaItemDao;
import com.telvalia.data.dao.MediaItemDao_Impl;
import com.telvalia.data.dao.MediaTypeDao;
import com.telvalia.data.dao.MediaTypeDao_Impl;
import com.telvalia.data.dao.PostDao;
import com.telvalia.data.dao.PostDao_Impl;
import com.telvalia.data.dao.PostTagDao;
import com.telvalia.data.dao.PostTagDao_Impl;
import com.telvalia.data.dao.PostTypeDao;
import com.telvalia.data.dao.PostTypeDao_Impl;
import com.telvalia.data.dao.SourceDao;
import com.telvalia.data.dao.SourceDao_Impl;
import com.telvalia.data.dao.TagDao;
import com.telvalia.data.dao.TagDao_Impl;
import com.telvalia.data.dao.UserDao;
import com.telvalia.data.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database for AppDatabase; each DAO it builds receives this instance as its constructor
 * argument.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is written only inside synchronized(this); volatile lets the
   * unlocked fast-path read in its getter see a fully constructed object written by another
   * thread.
   */
  private volatile TagDao _tagDao;

  private volatile PostDao _postDao;

  private volatile SourceDao _sourceDao;

  private volatile MediaItemDao _mediaItemDao;

  private volatile MediaTypeDao _mediaTypeDao;

  private volatile PostTagDao _postTagDao;

  private volatile PostTypeDao _postTypeDao;

  private volatile CommentDao _commentDao;

  private volatile LikeDao _likeDao;

  private volatile UserDao _userDao;

  /**
   * Builds the open helper Room uses for every connection; the delegate below supplies the schema
   * steps, and the helper itself comes from whatever factory the configuration carries.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) declares schema version 3; RoomOpenHelper compares it with the file's stored
    // version to decide between create, migrate and open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs only on a database file with no tables yet; each statement executes in the order
      // listed.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Comment references User and Post before those tables exist; SQLite accepts this because
        // foreign keys are resolved when rows change, not when the table is created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Comment` (`commentId` INTEGER NOT NULL, `content` TEXT, `userIdFk` INTEGER NOT NULL, `lastModifiedOn` TEXT, `postIdFk` INTEGER NOT NULL, PRIMARY KEY(`commentId`), FOREIGN KEY(`userIdFk`) REFERENCES `User`(`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`postIdFk`) REFERENCES `Post`(`postId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Indexing each foreign-key column lets joins and parent-side checks on userIdFk or
        // postIdFk avoid full scans of Comment.
        _db.execSQL("CREATE  INDEX `index_Comment_userIdFk` ON `Comment` (`userIdFk`)");
        _db.execSQL("CREATE  INDEX `index_Comment_postIdFk` ON `Comment` (`postIdFk`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Like` (`likeId` INTEGER NOT NULL, `userIdFk` INTEGER NOT NULL, `postIdFk` INTEGER NOT NULL, PRIMARY KEY(`likeId`), FOREIGN KEY(`postIdFk`) REFERENCES `Post`(`postId`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`userIdFk`) REFERENCES `User`(`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The unique pair index allows at most one Like per user and post: inserting (post 5, user
        // 9) twice fails with a constraint error, while (5, 9) and (5, 10) coexist. Lookups by
        // postIdFk alone can use this index's leading column, so only userIdFk gets its own index
        // below.
        _db.execSQL("CREATE UNIQUE INDEX `index_Like_postIdFk_userIdFk` ON `Like` (`postIdFk`, `userIdFk`)");
        _db.execSQL("CREATE  INDEX `index_Like_userIdFk` ON `Like` (`userIdFk`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaItem` (`mediaId` INTEGER NOT NULL, `image` TEXT, `title` TEXT, `videoURL` TEXT, `mediaTypeIdFk` INTEGER NOT NULL, `postIdFk` INTEGER NOT NULL, PRIMARY KEY(`mediaId`), FOREIGN KEY(`postIdFk`) REFERENCES `Post`(`postId`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`mediaTypeIdFk`) REFERENCES `MediaType`(`mediaTypeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_MediaItem_mediaTypeIdFk` ON `MediaItem` (`mediaTypeIdFk`)");
        _db.execSQL("CREATE  INDEX `index_MediaItem_postIdFk` ON `MediaItem` (`postIdFk`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaType` (`mediaTypeId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`mediaTypeId`))");
        // The three counters are NOT NULL integers stored on the post row itself, so they are kept
        // apart from the Like and Comment rows and are not derived from them by the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Post` (`postId` INTEGER NOT NULL, `content` TEXT, `title` TEXT, `summary` TEXT, `lastModifiedOn` TEXT, `likesCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `postTypeIdFk` INTEGER NOT NULL, `sourceIdFk` INTEGER NOT NULL, PRIMARY KEY(`postId`), FOREIGN KEY(`sourceIdFk`) REFERENCES `Source`(`sourceId`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`postTypeIdFk`) REFERENCES `PostType`(`postTypeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_Post_sourceIdFk` ON `Post` (`sourceIdFk`)");
        _db.execSQL("CREATE  INDEX `index_Post_postTypeIdFk` ON `Post` (`postTypeIdFk`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostType` (`postTypeId` INTEGER NOT NULL, `posttype_name` TEXT, PRIMARY KEY(`postTypeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Source` (`sourceId` INTEGER NOT NULL, `source_name` TEXT, `source_icon` TEXT, `source_followerCount` INTEGER NOT NULL, PRIMARY KEY(`sourceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`tagId` INTEGER NOT NULL, `name` TEXT, `priority` INTEGER NOT NULL, PRIMARY KEY(`tagId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` INTEGER NOT NULL, `username` TEXT, `profilePic` TEXT, PRIMARY KEY(`userId`))");
        // PostTag's primary key is the (postIdFk, tagIdFk) pair, so a tag can be linked to a given
        // post only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostTag` (`postIdFk` INTEGER NOT NULL, `tagIdFk` INTEGER NOT NULL, PRIMARY KEY(`postIdFk`, `tagIdFk`), FOREIGN KEY(`postIdFk`) REFERENCES `Post`(`postId`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`tagIdFk`) REFERENCES `Tag`(`tagId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_PostTag_postIdFk` ON `PostTag` (`postIdFk`)");
        _db.execSQL("CREATE  INDEX `index_PostTag_tagIdFk` ON `PostTag` (`tagIdFk`)");
        // room_master_table holds one row that records which schema layout wrote this file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This value has to equal the first hash passed to RoomOpenHelper below; on later opens
        // Room reads it back and refuses to open a file whose stored hash differs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fa02883c51b8f15f44f0cae1ee501a0b\")");
      }

      // Used by Room when it rebuilds the database destructively; it removes only the ten entity
      // tables, and their indices go with them, while room_master_table is left in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Comment`");
        _db.execSQL("DROP TABLE IF EXISTS `Like`");
        _db.execSQL("DROP TABLE IF EXISTS `MediaItem`");
        _db.execSQL("DROP TABLE IF EXISTS `MediaType`");
        _db.execSQL("DROP TABLE IF EXISTS `Post`");
        _db.execSQL("DROP TABLE IF EXISTS `PostType`");
        _db.execSQL("DROP TABLE IF EXISTS `Source`");
        _db.execSQL("DROP TABLE IF EXISTS `Tag`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `PostTag`");
      }

      // Called after createAllTables on a fresh file, so callbacks registered on the database
      // builder see the finished schema; mCallbacks is null when none were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection in the inherited field that the rest of the database and the
        // DAOs use.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off for each new connection, so without this the
        // REFERENCES clauses above would not be checked at all.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker's bookkeeping on this connection before user callbacks
        // run, so writes those callbacks make can be observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After a migration, checks each of the ten tables against the layout this class expects and
      // throws IllegalStateException on the first mismatch, which stops the open before any DAO
      // can touch a wrongly shaped table.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity matches the five columns of Comment.
        final HashMap<String, TableInfo.Column> _columnsComment = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, declared type, NOT NULL flag and position in the primary key,
        // where 0 means not part of it and 1 marks the sole key column here.
        _columnsComment.put("commentId", new TableInfo.Column("commentId", "INTEGER", true, 1));
        _columnsComment.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsComment.put("userIdFk", new TableInfo.Column("userIdFk", "INTEGER", true, 0));
        _columnsComment.put("lastModifiedOn", new TableInfo.Column("lastModifiedOn", "TEXT", false, 0));
        _columnsComment.put("postIdFk", new TableInfo.Column("postIdFk", "INTEGER", true, 0));
        // Both foreign keys use NO ACTION for update and delete, matching the CREATE statement; a
        // migration that adds ON DELETE CASCADE would fail this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysComment = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysComment.add(new TableInfo.ForeignKey("User", "NO ACTION", "NO ACTION",Arrays.asList("userIdFk"), Arrays.asList("userId")));
        _foreignKeysComment.add(new TableInfo.ForeignKey("Post", "NO ACTION", "NO ACTION",Arrays.asList("postIdFk"), Arrays.asList("postId")));
        // Index names must match exactly as well, so a migration that creates the same index under
        // another name is rejected.
        final HashSet<TableInfo.Index> _indicesComment = new HashSet<TableInfo.Index>(2);
        _indicesComment.add(new TableInfo.Index("index_Comment_userIdFk", false, Arrays.asList("userIdFk")));
        _indicesComment.add(new TableInfo.Index("index_Comment_postIdFk", false, Arrays.asList("postIdFk")));
        // TableInfo equality covers the table name, the column set with types, nullability and key
        // positions, the foreign keys and the indices.
        final TableInfo _infoComment = new TableInfo("Comment", _columnsComment, _foreignKeysComment, _indicesComment);
        // Reads the actual structure back from SQLite's schema metadata for the named table.
        final TableInfo _existingComment = TableInfo.read(_db, "Comment");
        // Any difference throws with both layouts in the message, so the log shows which column,
        // key or index the migration got wrong.
        if (! _infoComment.equals(_existingComment)) {
          throw new IllegalStateException("Migration didn't properly handle Comment(com.telvalia.data.model.Comment).\n"
                  + " Expected:\n" + _infoComment + "\n"
                  + " Found:\n" + _existingComment);
        }
        // Same check for Like: three columns, two foreign keys and two indices.
        final HashMap<String, TableInfo.Column> _columnsLike = new HashMap<String, TableInfo.Column>(3);
        _columnsLike.put("likeId", new TableInfo.Column("likeId", "INTEGER", true, 1));
        _columnsLike.put("userIdFk", new TableInfo.Column("userIdFk", "INTEGER", true, 0));
        _columnsLike.put("postIdFk", new TableInfo.Column("postIdFk", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLike = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysLike.add(new TableInfo.ForeignKey("Post", "NO ACTION", "NO ACTION",Arrays.asList("postIdFk"), Arrays.asList("postId")));
        _foreignKeysLike.add(new TableInfo.ForeignKey("User", "NO ACTION", "NO ACTION",Arrays.asList("userIdFk"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesLike = new HashSet<TableInfo.Index>(2);
        // The true flag marks this index as unique, so a migration that recreates it as a plain
        // index fails validation.
        _indicesLike.add(new TableInfo.Index("index_Like_postIdFk_userIdFk", true, Arrays.asList("postIdFk","userIdFk")));
        _indicesLike.add(new TableInfo.Index("index_Like_userIdFk", false, Arrays.asList("userIdFk")));
        final TableInfo _infoLike = new TableInfo("Like", _columnsLike, _foreignKeysLike, _indicesLike);
        final TableInfo _existingLike = TableInfo.read(_db, "Like");
        if (! _infoLike.equals(_existingLike)) {
          throw new IllegalStateException("Migration didn't properly handle Like(com.telvalia.data.model.Like).\n"
                  + " Expected:\n" + _infoLike + "\n"
                  + " Found:\n" + _existingLike);
        }
        // MediaItem: six columns, references to both Post and MediaType, one index per reference.
        final HashMap<String, TableInfo.Column> _columnsMediaItem = new HashMap<String, TableInfo.Column>(6);
        _columnsMediaItem.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 1));
        _columnsMediaItem.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsMediaItem.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMediaItem.put("videoURL", new TableInfo.Column("videoURL", "TEXT", false, 0));
        _columnsMediaItem.put("mediaTypeIdFk", new TableInfo.Column("mediaTypeIdFk", "INTEGER", true, 0));
        _columnsMediaItem.put("postIdFk", new TableInfo.Column("postIdFk", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaItem = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMediaItem.add(new TableInfo.ForeignKey("Post", "NO ACTION", "NO ACTION",Arrays.asList("postIdFk"), Arrays.asList("postId")));
        _foreignKeysMediaItem.add(new TableInfo.ForeignKey("MediaType", "NO ACTION", "NO ACTION",Arrays.asList("mediaTypeIdFk"), Arrays.asList("mediaTypeId")));
        final HashSet<TableInfo.Index> _indicesMediaItem = new HashSet<TableInfo.Index>(2);
        _indicesMediaItem.add(new TableInfo.Index("index_MediaItem_mediaTypeIdFk", false, Arrays.asList("mediaTypeIdFk")));
        _indicesMediaItem.add(new TableInfo.Index("index_MediaItem_postIdFk", false, Arrays.asList("postIdFk")));
        final TableInfo _infoMediaItem = new TableInfo("MediaItem", _columnsMediaItem, _foreignKeysMediaItem, _indicesMediaItem);
        final TableInfo _existingMediaItem = TableInfo.read(_db, "MediaItem");
        if (! _infoMediaItem.equals(_existingMediaItem)) {
          throw new IllegalStateException("Migration didn't properly handle MediaItem(com.telvalia.data.model.MediaItem).\n"
                  + " Expected:\n" + _infoMediaItem + "\n"
                  + " Found:\n" + _existingMediaItem);
        }
        // Lookup tables such as MediaType have no foreign keys or indices, so both expected sets
        // are empty and any index a migration adds here would fail the check.
        final HashMap<String, TableInfo.Column> _columnsMediaType = new HashMap<String, TableInfo.Column>(2);
        _columnsMediaType.put("mediaTypeId", new TableInfo.Column("mediaTypeId", "INTEGER", true, 1));
        _columnsMediaType.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaType = new TableInfo("MediaType", _columnsMediaType, _foreignKeysMediaType, _indicesMediaType);
        final TableInfo _existingMediaType = TableInfo.read(_db, "MediaType");
        if (! _infoMediaType.equals(_existingMediaType)) {
          throw new IllegalStateException("Migration didn't properly handle MediaType(com.telvalia.data.model.MediaType).\n"
                  + " Expected:\n" + _infoMediaType + "\n"
                  + " Found:\n" + _existingMediaType);
        }
        // Post has ten columns; the three text fields and lastModifiedOn may be null, while the
        // counters and both foreign keys may not.
        final HashMap<String, TableInfo.Column> _columnsPost = new HashMap<String, TableInfo.Column>(10);
        _columnsPost.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1));
        _columnsPost.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsPost.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPost.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsPost.put("lastModifiedOn", new TableInfo.Column("lastModifiedOn", "TEXT", false, 0));
        _columnsPost.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0));
        _columnsPost.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", true, 0));
        _columnsPost.put("shareCount", new TableInfo.Column("shareCount", "INTEGER", true, 0));
        _columnsPost.put("postTypeIdFk", new TableInfo.Column("postTypeIdFk", "INTEGER", true, 0));
        _columnsPost.put("sourceIdFk", new TableInfo.Column("sourceIdFk", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPost = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPost.add(new TableInfo.ForeignKey("Source", "NO ACTION", "NO ACTION",Arrays.asList("sourceIdFk"), Arrays.asList("sourceId")));
        _foreignKeysPost.add(new TableInfo.ForeignKey("PostType", "NO ACTION", "NO ACTION",Arrays.asList("postTypeIdFk"), Arrays.asList("postTypeId")));
        final HashSet<TableInfo.Index> _indicesPost = new HashSet<TableInfo.Index>(2);
        _indicesPost.add(new TableInfo.Index("index_Post_sourceIdFk", false, Arrays.asList("sourceIdFk")));
        _indicesPost.add(new TableInfo.Index("index_Post_postTypeIdFk", false, Arrays.asList("postTypeIdFk")));
        final TableInfo _infoPost = new TableInfo("Post", _columnsPost, _foreignKeysPost, _indicesPost);
        final TableInfo _existingPost = TableInfo.read(_db, "Post");
        if (! _infoPost.equals(_existingPost)) {
          throw new IllegalStateException("Migration didn't properly handle Post(com.telvalia.data.model.Post).\n"
                  + " Expected:\n" + _infoPost + "\n"
                  + " Found:\n" + _existingPost);
        }
        // PostType's name column is stored as posttype_name, and validation requires that exact
        // column name.
        final HashMap<String, TableInfo.Column> _columnsPostType = new HashMap<String, TableInfo.Column>(2);
        _columnsPostType.put("postTypeId", new TableInfo.Column("postTypeId", "INTEGER", true, 1));
        _columnsPostType.put("posttype_name", new TableInfo.Column("posttype_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostType = new TableInfo("PostType", _columnsPostType, _foreignKeysPostType, _indicesPostType);
        final TableInfo _existingPostType = TableInfo.read(_db, "PostType");
        if (! _infoPostType.equals(_existingPostType)) {
          throw new IllegalStateException("Migration didn't properly handle PostType(com.telvalia.data.model.PostType).\n"
                  + " Expected:\n" + _infoPostType + "\n"
                  + " Found:\n" + _existingPostType);
        }
        // Source columns carry a source_ prefix except for the key; source_followerCount is NOT
        // NULL, so migrated rows need a value in it.
        final HashMap<String, TableInfo.Column> _columnsSource = new HashMap<String, TableInfo.Column>(4);
        _columnsSource.put("sourceId", new TableInfo.Column("sourceId", "INTEGER", true, 1));
        _columnsSource.put("source_name", new TableInfo.Column("source_name", "TEXT", false, 0));
        _columnsSource.put("source_icon", new TableInfo.Column("source_icon", "TEXT", false, 0));
        _columnsSource.put("source_followerCount", new TableInfo.Column("source_followerCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSource = new TableInfo("Source", _columnsSource, _foreignKeysSource, _indicesSource);
        final TableInfo _existingSource = TableInfo.read(_db, "Source");
        if (! _infoSource.equals(_existingSource)) {
          throw new IllegalStateException("Migration didn't properly handle Source(com.telvalia.data.model.Source).\n"
                  + " Expected:\n" + _infoSource + "\n"
                  + " Found:\n" + _existingSource);
        }
        // Tag: key, nullable name, and a NOT NULL priority.
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(3);
        _columnsTag.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 1));
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTag.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "Tag");
        if (! _infoTag.equals(_existingTag)) {
          throw new IllegalStateException("Migration didn't properly handle Tag(com.telvalia.data.model.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // User has no foreign keys, but Comment and Like both point at it.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(3);
        _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUser.put("profilePic", new TableInfo.Column("profilePic", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.telvalia.data.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // PostTag is checked last; its two columns both belong to the primary key.
        final HashMap<String, TableInfo.Column> _columnsPostTag = new HashMap<String, TableInfo.Column>(2);
        // Key positions 1 and 2 fix the composite key order as (postIdFk, tagIdFk); a migration
        // that declares PRIMARY KEY(tagIdFk, postIdFk) would fail the comparison.
        _columnsPostTag.put("postIdFk", new TableInfo.Column("postIdFk", "INTEGER", true, 1));
        _columnsPostTag.put("tagIdFk", new TableInfo.Column("tagIdFk", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostTag = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPostTag.add(new TableInfo.ForeignKey("Post", "NO ACTION", "NO ACTION",Arrays.asList("postIdFk"), Arrays.asList("postId")));
        _foreignKeysPostTag.add(new TableInfo.ForeignKey("Tag", "NO ACTION", "NO ACTION",Arrays.asList("tagIdFk"), Arrays.asList("tagId")));
        final HashSet<TableInfo.Index> _indicesPostTag = new HashSet<TableInfo.Index>(2);
        _indicesPostTag.add(new TableInfo.Index("index_PostTag_postIdFk", false, Arrays.asList("postIdFk")));
        _indicesPostTag.add(new TableInfo.Index("index_PostTag_tagIdFk", false, Arrays.asList("tagIdFk")));
        final TableInfo _infoPostTag = new TableInfo("PostTag", _columnsPostTag, _foreignKeysPostTag, _indicesPostTag);
        final TableInfo _existingPostTag = TableInfo.read(_db, "PostTag");
        if (! _infoPostTag.equals(_existingPostTag)) {
          throw new IllegalStateException("Migration didn't properly handle PostTag(com.telvalia.data.model.PostTag).\n"
                  + " Expected:\n" + _infoPostTag + "\n"
                  + " Found:\n" + _existingPostTag);
        }
      }
    }, "fa02883c51b8f15f44f0cae1ee501a0b", "4ec7db25a415073d0985ec55703d6737");
    // The SQLite configuration carries the file name from the builder and the Room callback, so
    // every create, upgrade and open goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides which concrete helper is used; this method only returns it
    // and does not open the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches exactly these ten tables; a table missing from the list would not notify
   * observers when its rows change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Comment","Like","MediaItem","MediaType","Post","PostType","Source","Tag","User","PostTag");
  }

  /**
   * Deletes every row from all ten tables in one transaction while keeping the schema, then
   * checkpoints and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread, since clearing and vacuuming can take a long
    // time.
    super.assertNotMainThread();
    // Uses the same writable connection that the transaction calls on super operate on.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 (Lollipop) on, foreign-key checks are deferred inside the transaction; older
    // versions switch enforcement off around it instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All ten deletes commit or roll back together.
      super.beginTransaction();
      // With checks deferred to commit time, tables can be emptied in any order: deleting Post
      // while Comment still has rows would otherwise fail, and by commit every child table is
      // empty.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `Comment`");
      _db.execSQL("DELETE FROM `Like`");
      _db.execSQL("DELETE FROM `MediaItem`");
      _db.execSQL("DELETE FROM `MediaType`");
      _db.execSQL("DELETE FROM `Post`");
      _db.execSQL("DELETE FROM `PostType`");
      _db.execSQL("DELETE FROM `Source`");
      _db.execSQL("DELETE FROM `Tag`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `PostTag`");
      // Without this mark, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Turns enforcement back on for older versions even if a delete threw, so the connection
      // does not stay unchecked.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies write-ahead-log pages into the main file before VACUUM; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If a caller was already inside an outer transaction, endTransaction above only closed the
      // inner level; VACUUM cannot run inside a transaction, so it is skipped in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy init: the unsynchronized read returns an existing DAO without locking, and
   * only the first calls contend for the instance lock.
   */
  @Override
  public TagDao tagDao() {
    // Reads the volatile field without locking; once set it never changes back to null.
    if (_tagDao != null) {
      return _tagDao;
    } else {
      // Locks on the database instance, which all ten getters share, so at most one DAO is created
      // at a time across them.
      synchronized(this) {
        // Re-checks under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock; without this, two instances could be built.
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  /**
   * Same lazy, once-only construction as tagDao, for the Post DAO.
   */
  @Override
  public PostDao postDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDao_Impl(this);
        }
        return _postDao;
      }
    }
  }

  /**
   * Same lazy construction, for the Source DAO.
   */
  @Override
  public SourceDao sourceDao() {
    if (_sourceDao != null) {
      return _sourceDao;
    } else {
      synchronized(this) {
        if(_sourceDao == null) {
          _sourceDao = new SourceDao_Impl(this);
        }
        return _sourceDao;
      }
    }
  }

  /**
   * Same lazy construction, for the MediaItem DAO.
   */
  @Override
  public MediaItemDao mediaItemDao() {
    if (_mediaItemDao != null) {
      return _mediaItemDao;
    } else {
      synchronized(this) {
        if(_mediaItemDao == null) {
          _mediaItemDao = new MediaItemDao_Impl(this);
        }
        return _mediaItemDao;
      }
    }
  }

  /**
   * Same lazy construction, for the MediaType DAO.
   */
  @Override
  public MediaTypeDao mediaTypeDao() {
    if (_mediaTypeDao != null) {
      return _mediaTypeDao;
    } else {
      synchronized(this) {
        if(_mediaTypeDao == null) {
          _mediaTypeDao = new MediaTypeDao_Impl(this);
        }
        return _mediaTypeDao;
      }
    }
  }

  /**
   * Same lazy construction, for the PostTag link-table DAO.
   */
  @Override
  public PostTagDao postTagDao() {
    if (_postTagDao != null) {
      return _postTagDao;
    } else {
      synchronized(this) {
        if(_postTagDao == null) {
          _postTagDao = new PostTagDao_Impl(this);
        }
        return _postTagDao;
      }
    }
  }

  /**
   * Same lazy construction, for the PostType DAO.
   */
  @Override
  public PostTypeDao postTypeDao() {
    if (_postTypeDao != null) {
      return _postTypeDao;
    } else {
      synchronized(this) {
        if(_postTypeDao == null) {
          _postTypeDao = new PostTypeDao_Impl(this);
        }
        return _postTypeDao;
      }
    }
  }

  /**
   * Same lazy construction, for the Comment DAO.
   */
  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }

  /**
   * Same lazy construction, for the Like DAO.
   */
  @Override
  public LikeDao likeDao() {
    if (_likeDao != null) {
      return _likeDao;
    } else {
      synchronized(this) {
        if(_likeDao == null) {
          _likeDao = new LikeDao_Impl(this);
        }
        return _likeDao;
      }
    }
  }

  /**
   * Same lazy construction, for the User DAO, the last of the ten getters.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
