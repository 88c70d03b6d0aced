// Stand-in for the backend API library (com.backend.api), which is not published.
package com.backend.api.operation

/** How a request is run: how many times it is tried in all (once by default). */
class RequestOptions(val attempts: Int = 1)
