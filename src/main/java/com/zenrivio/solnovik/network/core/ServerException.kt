package com.zenrivio.solnovik.network.core

/**
 * Class that holds throwable error
 */
class ServerException(var exception : Throwable) : Failure()
