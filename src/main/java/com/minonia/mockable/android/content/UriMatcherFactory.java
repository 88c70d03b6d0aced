/*
 * Injectable singleton that builds a new UriMatcher, passing the given root code straight to the
 * UriMatcher constructor.
 */
package com.minonia.mockable.android.content;

import android.content.UriMatcher;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UriMatcherFactory {
    @Inject
    public UriMatcherFactory() {
    }

    public UriMatcher create(int code) {
        return new UriMatcher(code);
    }
}
