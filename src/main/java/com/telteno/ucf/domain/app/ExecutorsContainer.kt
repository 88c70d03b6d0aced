package com.telteno.ucf.domain.app

/**
 * The executors that the app's use cases run on. Its callers reach it only through its type, so
 * it declares no members yet.
 */
interface ExecutorsContainer
