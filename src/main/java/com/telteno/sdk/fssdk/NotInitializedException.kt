/*
 * Defines an exception with no message or cause, recognized only by its type.
 */
package com.telteno.sdk.fssdk

class NotInitializedException : Exception()
