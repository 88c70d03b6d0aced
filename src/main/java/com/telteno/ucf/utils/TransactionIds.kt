package com.telteno.ucf.utils

import java.util.UUID

/**
 * Ids for the X-Transaction header of the SDK's backend requests: a new random UUID on each
 * call, so the backend can tell every request apart in its logs.
 */
object TransactionIds {

    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun nextId(): String = generate()

    @JvmStatic
    fun newId(): String = generate()

    @JvmStatic
    fun newTransactionId(): String = generate()

    /** The same ids, under the name that the push registration uses. */
    object Generator {
        @JvmStatic
        fun nextId(): String = generate()
    }
}

/** The same ids, under the name the cleanup repository uses. */
typealias TransactionIdGenerator = TransactionIds

/** The same random ids, under the name the message protection flows use. */
typealias RandomId = TransactionIds
