package com.telteno.ucf.core.common

/**
 * The data that a failed check carries. Its readers only pass it on, so it declares no members
 * yet.
 */
interface Payload
