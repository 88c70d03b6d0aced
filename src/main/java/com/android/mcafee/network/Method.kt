package com.android.mcafee.network

/**
 * The HTTP method of a request; its name is sent as the request method.
 */
enum class Method {
    GET,
    POST,
    PUT,
    DELETE
}
