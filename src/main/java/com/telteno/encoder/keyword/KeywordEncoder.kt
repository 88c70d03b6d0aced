package com.telteno.encoder.keyword

import com.telteno.security.crypto.Encryptor

/**
 * Encodes keywords (package names, ids and other searchable text) before they are stored, and
 * decodes them when they are read.
 */
interface KeywordEncoder : Encryptor
