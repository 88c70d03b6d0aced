/*
 * Immutable snapshot of overall state, scan operation and progress value, with a compact toString
 * for logs.
 */
package com.zenrivio.vsm.ui.vsm

data class VSMProgressDetails(val overallState: State, val scanOperation: ScanOperation, val overallProgress:Float) {
    override fun toString(): String {
        return "OverallProgress[st:$overallState,scanOperation:${scanOperation.name}, progress:$overallProgress]"

    }
}
