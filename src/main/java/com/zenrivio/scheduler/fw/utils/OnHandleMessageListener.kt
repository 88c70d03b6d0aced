package com.zenrivio.scheduler.fw.utils

/** Told when a delayed message posted under [idString] comes due. */
interface OnHandleMessageListener {
    fun onHandleMessage(idString: String)
}
