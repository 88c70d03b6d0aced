package com.zenrivio.solnovik.network.core

/**
 * Base Class for handling errors/failures/exceptions.
 */
sealed class Failure
