/*
 * Holds two stored composable lambdas that render a column of sample security code inputs. The
 * second lambda lays out seven VDSSecurityCodeInput calls with 16 dp padding and spacing between
 * them. Six samples keep their text in remembered state and write each change back through their
 * callback, so the field shows the new value on the next recomposition. The first lambda is handed
 * to one sample as its trailing icon, so that sample gets the same instance on every
 * recomposition.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsVDSSecurityCodeInputKt {

    // Help icon shown next to the "CVV with Help" sample.
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
    }

    // Sample column showing the different security code input variants.
    internal val `lambda-2`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // remember keeps the value across recompositions; without it each recomposition would
            // reset cvv to an empty string and typing would appear to do nothing.
            var cvv by remember { mutableStateOf("") }
            // Arguments are passed by position, so their order must match the parameter order of
            // VDSSecurityCodeInput; maxLength 3 agrees with the supporting text.
            VDSSecurityCodeInput(
                cvv,
                { cvv = it },
                Modifier.fillMaxWidth(),
                "XXX",
                "CVV",
                SupportingText("3-digit code on back of card"),
                maxLength = 3,
            )

            // Starts empty like the first sample but allows four characters instead of three.
            var amexCode by remember { mutableStateOf("") }
            VDSSecurityCodeInput(
                amexCode,
                { amexCode = it },
                Modifier.fillMaxWidth(),
                "XXXX",
                "Security Code",
                SupportingText("4-digit code on front of AMEX card"),
                maxLength = 4,
            )

            // Starts with three characters so the masked appearance is visible without typing
            // anything.
            var maskedCode by remember { mutableStateOf("123") }
            VDSSecurityCodeInput(
                maskedCode,
                { maskedCode = it },
                Modifier.fillMaxWidth(),
                "XXX",
                "CVV Code",
                SupportingText("Enter the 3-digit security code"),
                maxLength = 3,
                isMasked = true,
            )

            var visibleCode by remember { mutableStateOf("456") }
            // Same length and starting length as the masked sample but with isMasked false, so the
            // two can be compared side by side.
            VDSSecurityCodeInput(
                visibleCode,
                { visibleCode = it },
                Modifier.fillMaxWidth(),
                "XXX",
                "Security Code (Visible)",
                SupportingText("Code visible for verification"),
                maxLength = 3,
                isMasked = false,
            )

            // Starts with two characters against a maxLength of 3, paired with a supporting text
            // whose second argument is true, so the sample shows a value shorter than the stated
            // length.
            var errorCode by remember { mutableStateOf("12") }
            VDSSecurityCodeInput(
                errorCode,
                { errorCode = it },
                Modifier.fillMaxWidth(),
                "XXX",
                "CVV Verification",
                SupportingText("Security code must be 3 digits", true),
                maxLength = 3,
            )

            var helpCode by remember { mutableStateOf("789") }
            // The trailing icon is the stored lambda above, not a new lambda written inline here.
            VDSSecurityCodeInput(
                helpCode,
                { helpCode = it },
                Modifier.fillMaxWidth(),
                "XXX",
                "CVV with Help",
                SupportingText("Tap help icon for location guide"),
                maxLength = 3,
                trailingIcon = `lambda-1`,
            )

            // Read-only sample: changes are ignored.
            VDSSecurityCodeInput(
                "***",
                {},
                Modifier.fillMaxWidth(),
                "XXX",
                "Saved CVV",
                SupportingText("Security code saved for this session"),
                false,
            )
        }
    }
}
