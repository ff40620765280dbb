/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method returns an unexecuted
 * Call that the caller must execute or enqueue. The relative paths resolve against the base URL of
 * whichever Retrofit instance creates the implementation.
 */
package com.telvalia.service;

import com.telvalia.service.model.Post;
import com.telvalia.service.model.PostBodyComment;
import com.telvalia.service.model.PostBodyLike;
import com.telvalia.service.model.Tag;
import com.telvalia.service.response.AuthResponse;
import com.telvalia.service.response.CommentResponse;
import com.telvalia.service.response.LikeResponse;
import com.telvalia.service.response.PostsReponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RTNBackendService {
    @POST("comment/")
    Call<CommentResponse> postComment(@Body PostBodyComment postBodyComment);

    /**
     * The limit and offset query values select one page, so an offset of 20 with a limit of 20
     * asks for the second page. All tags travel as a single string.
     */
    @GET("post/list")
    Call<PostsReponse> getPosts(@Query("tags") String tags, @Query("limit") int limit,
                                @Query("offset") int offset);

    @GET("post/get")
    Call<List<Post>> getCompletePosts(@Query("ids") String postIds);

    /**
     * Each map entry becomes one form field in the URL-encoded request body.
     */
    @FormUrlEncoded
    @POST("auth/")
    Call<AuthResponse> getToken(@FieldMap Map<String, String> loginCredentials);

    @GET("tag/list")
    Call<List<Tag>> listTags();

    @POST("like/")
    Call<LikeResponse> postLike(@Body PostBodyLike postBodyLike);
}
