/*
 * Room query result that bundles one stored post with its media items, comments and likes, each
 * loaded by matching the child's postIdFk to the post's postId. The source and post type are read
 * from the same result row as the post. It also implements Parcelable, so a whole bundle can be
 * passed between Android components: writeToParcel flattens it, and the Parcel constructor,
 * reached through CREATOR, rebuilds it in the same field order.
 */
package com.telvalia.data.model;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Relation;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PostWithData implements Parcelable {
    @Embedded
    Post post;
    /**
     * Each relation list is filled from its own table, taking every row whose postIdFk equals this
     * post's postId column.
     */
    @Relation(parentColumn = "postId", entityColumn = "postIdFk",entity = MediaItem.class)
    List<MediaItem> mediaItems;
    @Relation(parentColumn = "postId", entityColumn = "postIdFk",entity = Comment.class)
    List<Comment> comments;
    @Relation(parentColumn = "postId", entityColumn = "postIdFk",entity = Like.class)
    List<Like> likes;
    /**
     * Source and PostType are embedded like Post, so their columns are read from the same result
     * row as the post itself rather than by a separate relation query.
     */
    @Embedded
    Source source;
    @Embedded
    PostType postType;

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public PostType getPostType() {
        return postType;
    }

    public void setPostType(PostType postType) {
        this.postType = postType;
    }
    
    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public void setMediaItems(List<MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<Like> getLikes() {
        return likes;
    }

    public void setLikes(List<Like> likes) {
        this.likes = likes;
    }

    @Override
    public String toString() {
        return "PostWithData{" +
                "post=" + post +
                ", mediaItems=" + mediaItems +
                ", comments=" + comments +
                ", likes=" + likes +
                ", source=" + source +
                ", postType=" + postType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Two bundles count as equal when the post titles, the stored comment and like counts, and
        // the number of loaded likes all match; ids, content and the other lists are not compared.
        // For example, two posts with the same title, 3 comments, 5 likes and 5 loaded likes each
        // are equal. Any other object type falls back to identity comparison.
        if(o instanceof PostWithData){
            PostWithData other = (PostWithData)o;
            return this.post.getTitle().equals(other.post.getTitle())
                    && this.post.getCommentsCount() == other.post.getCommentsCount()
                    && this.post.getLikesCount() == other.post.getLikesCount()
                    && ((this.getLikes() == null && other.getLikes() == null)
                        || (this.getLikes() != null && other.getLikes() != null && this.getLikes().size() == other.getLikes().size()));
        }else return super.equals(o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists go through writeTypedList, so each element class must be Parcelable with a CREATOR
        // to be read back by createTypedArrayList.
        dest.writeParcelable(this.post, flags);
        dest.writeTypedList(this.mediaItems);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.likes);
        dest.writeParcelable(this.source, flags);
        dest.writeParcelable(this.postType, flags);
    }

    public PostWithData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; each class loader lets readParcelable find
     * that type's CREATOR.
     */
    protected PostWithData(Parcel in) {
        this.post = in.readParcelable(Post.class.getClassLoader());
        this.mediaItems = in.createTypedArrayList(MediaItem.CREATOR);
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.likes = in.createTypedArrayList(Like.CREATOR);
        this.source = in.readParcelable(Source.class.getClassLoader());
        this.postType = in.readParcelable(PostType.class.getClassLoader());
    }

    public static final Parcelable.Creator<PostWithData> CREATOR = new Parcelable.Creator<PostWithData>() {
        @Override
        public PostWithData createFromParcel(Parcel source) {
            return new PostWithData(source);
        }

        @Override
        public PostWithData[] newArray(int size) {
            return new PostWithData[size];
        }
    };
}
