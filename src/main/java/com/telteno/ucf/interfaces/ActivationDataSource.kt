package com.telteno.ucf.interfaces

/**
 * Holds the data that came with the activation of the app. Its callers reach it only through its
 * type, so it declares no members yet.
 */
interface ActivationDataSource
