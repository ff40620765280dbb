package com.telvalia.service.model;

/**
 * Body of RTNBackendService.postLike, which nothing in the app calls yet.
 */
public class PostBodyLike {
}
