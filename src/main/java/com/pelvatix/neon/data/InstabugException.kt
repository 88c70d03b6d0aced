/*
 * An Exception subclass that only passes its message through to Exception.
 */
package com.pelvatix.neon.data

class InstabugException(nonUniqueMessage: String) : Exception(nonUniqueMessage)
