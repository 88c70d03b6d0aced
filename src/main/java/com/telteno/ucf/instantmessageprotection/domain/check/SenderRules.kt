package com.telteno.ucf.instantmessageprotection.domain.check

import com.telteno.ucf.pedestal.interfaces.result.Result

/**
 * Rules on senders: a successful true result means messages of the sender are not checked (for
 * example a trusted contact).
 */
interface SenderRules {
    fun lookup(sender: String): Result<Boolean, Throwable>
}
