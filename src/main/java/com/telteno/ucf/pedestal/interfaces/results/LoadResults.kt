package com.telteno.ucf.pedestal.interfaces.results

/** The value of a successful [result]; null for a failure, an error or a call still running. */
fun <T> resultOrNull(result: LoadResult<T, *>): T? =
    (result as? LoadResult.Success<T>)?.value
