/*
 * Declares a class whose only member is an empty companion object.
 */
package com.cybemex.vds.buttonGroup

class ButtonGroupUtil {

    companion object
}
