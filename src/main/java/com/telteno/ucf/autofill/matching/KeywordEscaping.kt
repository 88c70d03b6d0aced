package com.telteno.ucf.autofill.matching

// Trims a keyword and escapes it so it matches literally inside a regex.
internal val escapeKeyword: (String) -> CharSequence = { Regex.escape(it.trim()) }
