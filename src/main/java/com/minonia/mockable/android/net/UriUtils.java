/*
 * Injectable singleton exposing Uri and ContentUris static helpers as instance methods. They
 * convert a File, parse a string, start a Uri.Builder, and append an id or a path segment to a
 * base Uri.
 */
package com.minonia.mockable.android.net;

import android.content.ContentUris;
import android.net.Uri;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UriUtils {
    @Inject
    public UriUtils() {
    }

    public Uri fromFile(File file) {
        return Uri.fromFile(file);
    }

    public Uri parse(String uri) {
        return Uri.parse(uri);
    }

    public Uri.Builder uriBuilder() {
        return new Uri.Builder();
    }

    public Uri withAppendedId(Uri contentUri, long newId) {
        return ContentUris.withAppendedId(contentUri, newId);
    }

    public Uri withAppendedPath(Uri baseUri,
                                String pathSegment) {
        return Uri.withAppendedPath(baseUri, pathSegment);
    }
}
