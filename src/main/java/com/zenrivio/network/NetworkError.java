package com.zenrivio.network;

/**
 * Outcome of a request sent to the server, as the error code a command listener gets: its
 * ordinal is the code (NO_ERROR = 0, as Command.ErrorCode.NoError).
 */
public enum NetworkError {
    NO_ERROR
}
