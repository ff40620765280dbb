/*
 * Gives the generic pagination response a typed accessor for its post results.
 */
package com.telvalia.service.response;

import com.telvalia.service.model.Post;

import java.util.List;

public class PostsReponse extends BasePaginationResponse<Post> {
    public List<Post> getPosts() {
        return getResults();
    }
}
