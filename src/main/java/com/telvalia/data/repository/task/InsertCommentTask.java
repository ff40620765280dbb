/*
 * AsyncTask that turns API comments for one post into database Comment and User rows on a
 * background thread, tagging each comment with the post id given to the constructor.
 */
package com.telvalia.data.repository.task;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.Log;

import com.telvalia.App;
import com.telvalia.data.AppDatabase;
import com.telvalia.service.model.Comment;
import com.telvalia.service.model.User;

public class InsertCommentTask extends AsyncTask<Comment, Void, Void> {
    public static final String TAG = "InsertCommentTask";

    long postId;
    private AppDatabase db;

    public InsertCommentTask(long id, @NonNull App app) {
        this.postId = id;
        // The database is taken from the app-wide AppDatabase instance when the task is built.
        this.db = AppDatabase.getInstance(app);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

    }

    @Override
    protected Void doInBackground(Comment... comments) {
        // Each comment passed to execute is handled in turn and inserted on its own, with one DAO
        // call per user and per comment, reusing the API ids as row keys.
        for (Comment comment: comments) {
            com.telvalia.data.model.Comment dbComment = new com.telvalia.data.model.Comment();
            dbComment.setCommentId(comment.getId());
            dbComment.setPostIdFk(postId);

            dbComment.setContent(comment.getContent());
            dbComment.setLastModifiedOn(comment.getLast_modified_on());

            User user = comment.getUser();
            // The user row is written before its comment, so the comment's user id points at an
            // existing row. A comment without a user has no row to point at, and is not written.
            if (user != null) {
                dbComment.setUserIdFk(user.getId());
                com.telvalia.data.model.User dbUser = new com.telvalia.data.model.User();
                dbUser.setUserId(user.getId());
                dbUser.setUsername(user.getUsername());
                dbUser.setProfilePic(user.getProfilePic());
                db.userDao().insertUser(dbUser);
                Log.d(TAG, "user inserted");

                db.commentDao().insertComment(dbComment);
                Log.d(TAG, "comment inserted");
            }

        }

        return null;
    }
}
