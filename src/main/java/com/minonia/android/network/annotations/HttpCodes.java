/*
 * Integer HTTP status codes gathered as constants on an annotation type, so code can refer to them
 * by name instead of by literal number.
 */
package com.minonia.android.network.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from class files, but the int constants still compile into
 * callers as literals.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HttpCodes {
    int HTTP_OK = 200;
    int HTTP_CREATED = 201;
    int HTTP_ACCEPTED = 202;
    int HTTP_RESET_CONTENT = 205;
    int HTTP_PARTIAL = 206;
    int HTTP_NOT_MODIFIED = 304;
    int HTTP_BAD_REQUEST = 400;
    int HTTP_UNAUTHORIZED = 401;
    int HTTP_FORBIDDEN = 403;
    int HTTP_NOT_FOUND = 404;
    int HTTP_CLIENT_TIMEOUT = 408;
    int HTTP_CONFLICT = 409;
    int HTTP_GONE = 410;
    int HTTP_PRECONDITION_FAILED = 412;
    int HTTP_ENTITY_TOO_LARGE = 413;
    int HTTP_INTERNAL_SERVER_ERROR = 500;
    int HTTP_UNAVAILABLE = 503;
}
