package com.zenrivio.dws.data

/** Outcome of a dark-web call, sent as the "status" of its result bundle. */
enum class Status {
    SUCCESS,
    FAILURE
}
