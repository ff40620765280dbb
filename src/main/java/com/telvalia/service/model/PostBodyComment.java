package com.telvalia.service.model;

/**
 * Body of RTNBackendService.postComment, which nothing in the app calls yet.
 */
public class PostBodyComment {
}
