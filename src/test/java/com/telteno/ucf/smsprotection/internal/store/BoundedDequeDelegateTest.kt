package com.telteno.ucf.smsprotection.internal.store

import org.junit.Assert.assertEquals
import org.junit.Test

/** SMS scam protection: the scan history keeps only the newest entries. */
class BoundedDequeDelegateTest {
    private var history: ArrayDeque<Int> by BoundedDequeDelegate(3)

    @Test
    fun theOldestEntriesAreDropped() {
        history = ArrayDeque(listOf(1, 2, 3, 4, 5))
        assertEquals(listOf(3, 4, 5), history.toList())
        history.addLast(6)
        assertEquals(listOf(4, 5, 6), history.toList())
    }
}
