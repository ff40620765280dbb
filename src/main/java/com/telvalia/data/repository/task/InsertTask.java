/*
 * Generic AsyncTask that maps a list of backend API objects to Room entities, writes them on a
 * background thread and then notifies an optional listener on the main thread. The element type is
 * chosen from the first item: a Tag list becomes tag rows, while a Post list is expanded into
 * tags, sources, post types, posts, media types, media items, post-tag links, users, comments and
 * likes. The inserts run in an order where each row is written before the rows that refer to it by
 * id.
 */
package com.telvalia.data.repository.task;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.util.ArrayUtils;
import com.telvalia.data.AppDatabase;
import com.telvalia.data.model.Comment;
import com.telvalia.data.model.Like;
import com.telvalia.data.model.MediaItem;
import com.telvalia.data.model.MediaType;
import com.telvalia.data.model.PostTag;
import com.telvalia.data.model.PostType;
import com.telvalia.data.model.Source;
import com.telvalia.data.model.User;
import com.telvalia.data.repository.BaseRepository;
import com.telvalia.service.model.Post;
import com.telvalia.service.model.Tag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InsertTask<T> extends AsyncTask<Void, Void, Void> {
    public static final String TAG = "InsertTask";

    private List<T> objs;
    private AppDatabase db;
    /**
     * A weak reference keeps a pending task from holding the listener alive; it stays null when no
     * callback is given.
     */
    WeakReference<BaseRepository.OnInsertTaskCompleteListener> callbackRef;

    public InsertTask(AppDatabase db, List<T> posts, BaseRepository.OnInsertTaskCompleteListener callback) {
        this.db = db;
        // Despite the parameter name, the list may hold any T; only Tag and Post elements lead to
        // writes.
        this.objs = posts;
        if (callback != null)
            this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected Void doInBackground(Void... params) {


        // A null or empty list writes nothing, but onPostExecute still runs, so the listener is
        // still told the task completed.
        if (objs == null || objs.size() <= 0) return null;
        // Only the first element is checked, so every element must be of the same type for the
        // unchecked cast in the loop to hold.
        if (objs.get(0) instanceof Tag) {
            List<com.telvalia.data.model.Tag> dbTags = new ArrayList<>();
            for (Tag tag : (List<Tag>) objs) {
                com.telvalia.data.model.Tag dbTag = new com.telvalia.data.model.Tag();
                dbTag.setTagId(tag.getId());
                dbTag.setName(tag.getName());
                dbTag.setPriority(tag.getPriority());
                dbTags.add(dbTag);
            }
            db.tagDao().insertTag(dbTags);
        }

        // Lists of any other element type fall through both branches and write nothing.
        if (objs.get(0) instanceof Post) {

            List<com.telvalia.data.model.Post> dbPosts = new ArrayList<>();

            // Post types, media types and tags go into HashSets, so entries that the model
            // classes' equals treats as the same are written once even when many posts share them.
            // Sources, users and the other lists keep every entry, so a source used by two posts
            // is added twice.
            Set<PostType> postTypes = new HashSet<>();

            List<MediaItem> mediaItems = new ArrayList<>();
            Set<MediaType> mediaTypes = new HashSet<>();
            List<Source> sources = new ArrayList<>();
            List<Comment> comments = new ArrayList<>();
            List<Like> likes = new ArrayList<>();
            List<User> users = new ArrayList<>();
            Set<com.telvalia.data.model.Tag> tags = new HashSet<>();
            List<PostTag> postTagsList = new ArrayList<>();
            for (Post post : (List<Post>) objs) {
                com.telvalia.data.model.Post dbPost = new com.telvalia.data.model.Post();
                PostType dbPostType = new PostType();
                Source dbSource = new Source();

                // fill tags
                for (Tag tag : post.getTags()) {
                    com.telvalia.data.model.Tag dbTag = new com.telvalia.data.model.Tag();
                    dbTag.setTagId(tag.getId());
                    dbTag.setPriority(tag.getPriority());
                    dbTag.setName(tag.getName());
                    tags.add(dbTag);

                    // Each tag also yields a PostTag junction row linking this post's id to the
                    // tag id, which lets posts be looked up by tag.
                    PostTag postTag = new PostTag();
                    postTag.setPostIdFk(post.getId());
                    postTag.setTagIdFk(dbTag.getTagId());
                    postTagsList.add(postTag);
                }
                // fill source
                com.telvalia.service.model.Source src = post.getSource();
                dbSource.setSourceId(src.getId());
                dbSource.setFollowerCount(src.getFollower_count());
                dbSource.setIcon(src.getIcon());
                dbSource.setSourceId(src.getId());
                dbSource.setName(src.getName());
                sources.add(dbSource);
                // fill post type
                com.telvalia.service.model.PostType postType = post.getPost_type();
                dbPostType.setPostTypeId(postType.getId());
                dbPostType.setName(postType.getName());
                postTypes.add(dbPostType);
                // fill post
                dbPost.setPostId(post.getId());
                dbPost.setContent(post.getContent());
                dbPost.setCommentsCount(post.getComments_count());
                dbPost.setLastModifiedOn(post.getLast_modified_on());
                dbPost.setLikesCount(post.getLikes_count());
                dbPost.setShareCount(post.getShare_count());
                dbPost.setSummary(post.getSummary());
                dbPost.setTitle(post.getTitle());
                // The foreign keys come from the source and post type objects built just above, so
                // each post points at rows inserted before it.
                dbPost.setSourceIdFk(dbSource.getSourceId());
                dbPost.setPostTypeIdFk(dbPostType.getPostTypeId());
                dbPosts.add(dbPost);

                //fill media items

                for (com.telvalia.service.model.MediaItem dtmediaItem : post.getMedia_items()) {
                    MediaItem mediaItem = new MediaItem();
                    MediaType mediaType = new MediaType();
                    com.telvalia.service.model.MediaType dtmediaType = dtmediaItem.getMedia_type();
                    mediaType.setMediaTypeId(dtmediaType.getId());
                    mediaType.setName(dtmediaType.getName());
                    mediaTypes.add(mediaType);

                    mediaItem.setMediaId(dtmediaItem.getId());
                    mediaItem.setImage(dtmediaItem.getImage());
                    // The media item references its media type by id, and the type rows are
                    // written before the items.
                    mediaItem.setMediaTypeIdFk(mediaType.getMediaTypeId());
                    mediaItem.setPostIdFk(post.getId());
                    mediaItem.setTitle(dtmediaItem.getTitle());
                    mediaItem.setVideoURL(dtmediaItem.getVideo_url());
                    mediaItems.add(mediaItem);
                }

                // Comments and likes may be missing from a response, so null lists are skipped. A
                // comment without a user has no user row to point at, and is skipped too.
                if (post.getComments() != null) {
                    for (com.telvalia.service.model.Comment comment : post.getComments()) {
                        if (comment.getUser() == null) {
                            continue;
                        }
                        com.telvalia.data.model.Comment dbComment = new com.telvalia.data.model.Comment();
                        dbComment.setCommentId(comment.getId());
                        dbComment.setContent(comment.getContent());
                        dbComment.setLastModifiedOn(comment.getLast_modified_on());
                        // Comment and user rows reuse the API ids, and a user who comments twice
                        // is added to the users list twice.
                        dbComment.setPostIdFk(dbPost.getPostId());
                        dbComment.setUserIdFk(comment.getUser().getId());

                        comments.add(dbComment);

                        User user = new User();
                        user.setUserId(comment.getUser().getId());
                        user.setProfilePic(comment.getUser().getProfilePic());
                        user.setUsername(comment.getUser().getUsername());
                        users.add(user);
                    }
                }
                if (post.getLikes() != null) {
                    for (com.telvalia.service.model.Like like : post.getLikes()) {
                        Like dbLike = new Like();
                        // The API like's id is stored as the user id, so a like with id 42 on post
                        // 7 yields Like(postIdFk=7, userIdFk=42) and a User row 42 built from the
                        // like's username and picture.
                        dbLike.setPostIdFk(dbPost.getPostId());
                        dbLike.setUserIdFk(like.getId());
                        likes.add(dbLike);

                        User user = new User();
                        user.setUserId(like.getId());
                        user.setProfilePic(like.getProfile_pic());
                        user.setUsername(like.getUsername());
                        users.add(user);
                    }
                }
            }

            // Sets are turned into lists for the DAOs; tags, sources and post types are written
            // first because posts refer to them.
            db.tagDao().insertTag(ArrayUtils.toArrayList(tags));

            db.sourceDao().insertSource(sources);

            db.postTypeDao().insertPostTypes(ArrayUtils.toArrayList(postTypes));

            // Posts must exist before the media items, post-tag links, comments and likes that
            // carry their id.
            db.postDao().insertPost(dbPosts);

            db.mediaTypeDao().insertMediaType(ArrayUtils.toArrayList(mediaTypes));

            db.mediaItemDao().insertMediaItem(mediaItems);

            // insert junction 'postTags'
            db.postTagDao().insertPost(postTagsList);

            // Users go in before comments and likes, which both refer to a user id.
            db.userDao().insertUsers(users);
            db.commentDao().insertComments(comments);
            db.likeDao().insertLikes(likes);

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread after doInBackground returns; the listener is called only if one
        // was given and it has not been garbage collected.
        Log.d(TAG, "insert task completed");
        if (callbackRef != null) {
            BaseRepository.OnInsertTaskCompleteListener listener = callbackRef.get();
            if (listener != null)
                listener.insertTaskCompleted();
        }

    }

}
