package com.zenrivio.ap.fragments;

/** Told of the steps of a background job on an app list (e.g. filtering it). */
public interface AppListCallback {
    void onPreExecute();

    void onPostExecute();

    void onCancelled();
}
