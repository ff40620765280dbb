package com.telvalia.service.response;

/**
 * Answer of RTNBackendService.postLike, which nothing in the app calls yet.
 */
public class LikeResponse {
}
