package com.minonia.android.network.interfaces

/*
* Condition interface will vary on the implementing classes,
* you could put logic there to decide if some predetermined condition has been met for a
* successful operation completion.
*/
interface Condition {
    /**
     * Takes any result type; returns nothing, so an unmet condition can only be signalled by a
     * side effect or exception.
     */
    fun evaluate(result: Any)
}
