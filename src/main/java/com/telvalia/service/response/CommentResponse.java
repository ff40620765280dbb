package com.telvalia.service.response;

/**
 * Answer of RTNBackendService.postComment, which nothing in the app calls yet.
 */
public class CommentResponse {
}
