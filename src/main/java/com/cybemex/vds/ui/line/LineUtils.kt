/*
 * Declares a class whose only member is an empty companion object.
 */
package com.cybemex.vds.ui.line

class LineUtils {
    companion object {}
}
