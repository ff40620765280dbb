/*
 * Room junction entity for a many-to-many link between posts and tags. The composite key of both
 * ids stores each pair at most once. The foreign keys point at Post.postId and Tag.tagId. Each
 * column has its own index, so rows can be found by post or by tag without a full scan.
 */
package com.telvalia.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;

/**
 * Junction row between a post and one of its tags.
 */
@Entity(primaryKeys = {"postIdFk", "tagIdFk"},
        foreignKeys = {@ForeignKey(entity = Post.class, parentColumns = "postId", childColumns = "postIdFk"),
                @ForeignKey(entity = Tag.class, parentColumns = "tagId", childColumns = "tagIdFk")},
        indices = {@Index("postIdFk"), @Index("tagIdFk")})
public class PostTag {
    private long postIdFk;
    private long tagIdFk;

    public long getPostIdFk() {
        return postIdFk;
    }

    public void setPostIdFk(long postIdFk) {
        this.postIdFk = postIdFk;
    }

    public long getTagIdFk() {
        return tagIdFk;
    }

    public void setTagIdFk(long tagIdFk) {
        this.tagIdFk = tagIdFk;
    }
}
