package com.telvalia.service.response;

/**
 * Answer of RTNBackendService.getToken, which nothing in the app calls yet.
 */
public class AuthResponse {
}
