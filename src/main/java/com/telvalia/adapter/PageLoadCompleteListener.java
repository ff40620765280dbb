/*
 * Callback interface signalling that a page has finished loading.
 */
package com.telvalia.adapter;

public interface PageLoadCompleteListener {
    void pageLoadCompleted();
}
