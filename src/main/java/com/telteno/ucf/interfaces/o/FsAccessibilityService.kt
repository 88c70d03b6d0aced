package com.telteno.ucf.interfaces.o

/**
 * The SDK's accessibility service as the accessibility updates report it. Its readers in this
 * package only pass it on, so it declares no members yet.
 */
interface FsAccessibilityService
