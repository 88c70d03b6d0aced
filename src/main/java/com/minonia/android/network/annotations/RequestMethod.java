/*
 * HTTP method names as String constants, matching the exact uppercase tokens used in a request
 * line.
 */
package com.minonia.android.network.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestMethod {
    String GET = "GET";
    String POST = "POST";
    String DELETE = "DELETE";
    String PUT = "PUT";
    String PATCH = "PATCH";
    String HEAD = "HEAD";
}
