/*
 * Writes User rows through Room. Each insert runs INSERT OR REPLACE inside its own transaction, so
 * an existing userId is overwritten and a list is written whole or not at all.
 */
package com.telvalia.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.telvalia.data.model.User;

import java.util.List;

@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The three placeholders take userId, username and profilePic in that order. Null strings are
    // bound as SQL NULL instead of being passed to bindString.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `User`(`userId`,`username`,`profilePic`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getUserId());
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getProfilePic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfilePic());
        }
      }
    };
  }

  @Override
  public void insertUser(User user) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      // This commits only if setTransactionSuccessful ran. An exception from insert skips that
      // call, and the write is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertUsers(List<User> users) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      // For a list, one failing row rolls back every row written before it.
      __db.endTransaction();
    }
  }
}
