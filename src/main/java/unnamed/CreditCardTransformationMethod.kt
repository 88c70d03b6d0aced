/*
 * Masks a card number shown in a view so that only its last four characters follow a row of dots.
 * getTransformation passes each source to maskNumber and returns that text.
 */
package unnamed

import android.text.method.PasswordTransformationMethod
import android.view.View

public class CreditCardTransformationMethod : PasswordTransformationMethod() {

    private fun maskNumber(numberStr: CharSequence?): CharSequence {
        return if (numberStr.isNullOrEmpty()) {
            "• • • • • • • • • • • • • • • •"
        } else {
            // Fifteen characters give eleven dots and the last four characters. Sixteen
            // characters, or any other length of at least four, give twelve dots. For example,
            // "1234567812345678" shows twelve dots, three spaces, then "5678".
            when (numberStr.length) {
                15 -> "• • • • • • • • • • •   ${numberStr[numberStr.lastIndex - 3]}${numberStr[numberStr.lastIndex - 2]}${numberStr[numberStr.lastIndex - 1]}${numberStr[numberStr.lastIndex]}"
                16 -> "• • • • • • • • • • • •   ${numberStr[numberStr.lastIndex - 3]}${numberStr[numberStr.lastIndex - 2]}${numberStr[numberStr.lastIndex - 1]}${numberStr[numberStr.lastIndex]}"
                else -> if (numberStr.length >= 4) {
                    "• • • • • • • • • • • •   ${numberStr[numberStr.lastIndex - 3]}${numberStr[numberStr.lastIndex - 2]}" +
                            "${numberStr[numberStr.lastIndex - 1]}${numberStr[numberStr.lastIndex]}"
                } else "• • • • • • • • • • • • • • • •"
            }
        }
    }

    override fun getTransformation(source: CharSequence, view: View?): CharSequence? {
        return maskNumber(source)
    }
}
