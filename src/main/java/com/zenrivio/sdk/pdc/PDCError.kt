/*
 * Represents PDC request failures as a closed set of subclasses, each fixing its own code and
 * message; InternalError also keeps the thrown exception and the request's msgId.
 */
package com.zenrivio.sdk.pdc

sealed class PDCError protected constructor(
    val code: String,
    val message: String?,
    val ex: Throwable? = null
) {

    /**
     * True only for codes "200" or "204", which no subclass here uses.
     */
    val isSuccess: Boolean
        get() = code == "204" || code == "200"

    override fun toString(): String {
        return "[code:$code, msg:$message,hasEx:${ex != null}]"
    }

    class OutOfLimitation : PDCError(
        code = "pdc-out-of-limitation",
        message = "pdc fetchResult failed, due to out of limitation"
    )


    /**
     * When request failed, this error will return
     */
    class InternalError(requestMsg: PDCRequestMsg, ex: Throwable?) : PDCError(
        code = "pdc-internal-error",
        message = "pdc request failed: ${requestMsg.msgId}, exception : $ex",
        ex = ex
    )

    class Other: PDCError(
        code = "other",
        message = ""
    )
}
