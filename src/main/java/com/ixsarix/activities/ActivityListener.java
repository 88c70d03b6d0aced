package com.ixsarix.activities;

/**
 * Told by a screen's background load how it progresses, and of a network failure.
 */
public interface ActivityListener {

    void onProgress(int total, int current);

    void onLoadStatus(String status, int errCode);

    void showNetworkError(int errCode);
}
