/*
 * An IllegalArgumentException subclass that takes only a message string.
 */
package com.pelvatix.fintech.atomic.utils

class ElementNotFoundException(message:String):IllegalArgumentException(message)
