package com.telvalia.service.response;

import java.util.List;

/**
 * The backend's paginated envelope: {count, next, previous, results}. The app reads the results.
 */
public class BasePaginationResponse<T> {
    private List<T> results;

    public List<T> getResults() {
        return results;
    }
}
