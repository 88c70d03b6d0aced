package com.telteno.ucf.q.h.d.c

import com.telteno.upstream.model.Severity

/**
 * Base of the coded failure states: [tag] is the error code that identifies each case. A case may
 * carry the throwable behind it as [error]; one that does is reported as MAJOR, the others as
 * NORMAL, unless the case says otherwise.
 */
abstract class CodedState(val tag: String) {

    open val error: Throwable?
        get() = null

    open val severity: Severity
        get() = if (error != null) Severity.MAJOR else Severity.NORMAL

    override fun toString(): String = "${javaClass.simpleName}(tag=$tag)"
}
