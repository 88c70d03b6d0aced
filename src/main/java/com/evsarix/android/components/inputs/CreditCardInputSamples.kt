/*
 * Shows a column of VDSCreditCardInput samples, each fed from its own remembered string state so
 * the text survives recomposition. Each onValueChange writes the new text back into that state.
 * The last sample instead takes a literal value and an empty callback, so it never changes. The
 * samples differ only in starting text, label, supporting text, and the enabled and
 * onCardTypeChange arguments.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Private and parameterless, so all sample state lives in remember calls scoped to this
 * composition.
 */
@Composable
private fun CreditCardInputSamples() {
    // The 16dp spacing and start alignment stack the samples to the left, and fillMaxWidth
    // stretches each one across the padded width.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Basic credit card input
        val cardNumber = remember { mutableStateOf("") }
        // Starts from an empty string, and any typed text is stored as-is, with no filtering here.
        VDSCreditCardInput(
            value = cardNumber.value,
            onValueChange = { cardNumber.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "XXXX XXXX XXXX XXXX",
            label = "Credit Card Number",
            supportingText = SupportingText("Enter your 16-digit card number")
        )
        
        // Card with Visa detection
        val visaNumber = remember { mutableStateOf("4111111111111111") }
        // This is the only sample that passes onCardTypeChange, and its empty lambda drops
        // whatever it receives.
        VDSCreditCardInput(
            value = visaNumber.value,
            onValueChange = { visaNumber.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "XXXX XXXX XXXX XXXX",
            label = "Visa Card",
            supportingText = SupportingText("Visa cards start with 4"),
            onCardTypeChange = { }
        )
        
        // Card with MasterCard detection
        val masterCardNumber = remember { mutableStateOf("555555") }
        // Begins with just six digits, so it holds an incomplete number.
        VDSCreditCardInput(
            value = masterCardNumber.value,
            onValueChange = { masterCardNumber.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "XXXX XXXX XXXX XXXX",
            label = "MasterCard",
            supportingText = SupportingText("MasterCard starts with 5 or 2")
        )
        
        // Card with error state
        val invalidCardNumber = remember { mutableStateOf("123") }
        // The error flag is hard-coded true rather than derived from invalidCardNumber, so it
        // stays set even after the text changes.
        VDSCreditCardInput(
            value = invalidCardNumber.value,
            onValueChange = { invalidCardNumber.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "XXXX XXXX XXXX XXXX",
            label = "Invalid Card",
            supportingText = SupportingText("Please enter a valid 16-digit card number", isError = true)
        )
        
        // Card with American Express detection
        val amexNumber = remember { mutableStateOf("378282246310005") }
        // Its 15-digit value is one digit shorter than the placeholder's four groups of four.
        VDSCreditCardInput(
            value = amexNumber.value,
            onValueChange = { amexNumber.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "XXXX XXXX XXXX XXXX",
            label = "American Express",
            supportingText = SupportingText("Amex cards start with 34 or 37")
        )
        
        // Disabled card input
        VDSCreditCardInput(
            value = "4111111111111111",
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "XXXX XXXX XXXX XXXX",
            label = "Saved Card",
            supportingText = SupportingText("This card is saved and cannot be edited"),
            enabled = false
        )
    }
}
