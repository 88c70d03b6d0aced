package com.telteno.ucf.passwords.transfer.model

/** An entry of an import that could not be stored, by its index in the file. */
data class ImportError(val index: Int, private val type: String, val message: String?, val code: String?)
