package com.telteno.ucf.autofill.engine

import com.telteno.ucf.autofill.parser.ParseRequest
import com.telteno.ucf.pedestal.interfaces.results.LoadResult

/** Turns a parse request into the fields found on its screen; a failure when the screen can't be parsed. */
fun interface AutofillParseConverter {
    fun convert(request: ParseRequest): LoadResult<ParseResponse, Throwable>
}
