package com.telteno.ucf.feature.content.masking

/**
 * Masks URLs, phone numbers, emails and long numbers, then cuts each sentence to at most three
 * words.
 */
public class SimpleTextMasker constructor() : TextMasker {

    /**
     * Masking patterns shared by all instances.
     */
    companion object {

        /** Regular expression to match URLs. */
        private val urlRegex: Regex = Regex("https?://\\S+|www\\.\\S+")

        /** Regular expression to match phone numbers. */
        private val phoneRegex: Regex = Regex("\\b\\+?[\\d-()/\\s]{9,}\\b")

        /** Regular expression to match email addresses. */
        private val emailRegex: Regex = Regex("\\b[\\w._%+-]+@[\\w.-]+\\.[A-Za-z]{2,6}\\b")

        /** Regular expression to match long numbers. */
        private val numberRegex: Regex = Regex("\\b\\d{5,}\\b")
    }

    /**
     * Steps run in a fixed order: data patterns first, then sentence trimming on the already
     * masked text.
     */
    override fun mask(text: String): String {
        // Blank input is returned unchanged, keeping its original whitespace.
        if (text.isBlank()) return text

        // Step 1: Mask specific types of data first.
        val textWithUrlsMasked = urlRegex.replace(text, "[URL]")
        // URLs are masked before phone numbers so digit runs inside a link become part of "[URL]"
        // rather than "[PHONE]".
        val textWithPhonesMasked = phoneRegex.replace(textWithUrlsMasked, "[PHONE]")
        val textWithEmailsMasked = emailRegex.replace(textWithPhonesMasked, "[EMAIL]")
        // Runs last, so only digit runs of five or more left by the earlier patterns become
        // "[NUMBER]".
        val finalMaskedText = numberRegex.replace(textWithEmailsMasked, "[NUMBER]")

        // Step 2: Process the masked text sentence by sentence.
        val sentenceRegex =
            "[^.!?]+[.!?]|[^.!?]+$".toRegex() // A sentence ends at '.', '!' or '?', or at the end of the text
        val maskedSentence =
            StringBuilder() // StringBuilder to keep track of the accumulated text
        for (matchResult in sentenceRegex.findAll(finalMaskedText)) {
            val sentence = matchResult.value.trim()
            // Splits on whitespace; "Call [PHONE] now please." gives four words and becomes "Call
            // [PHONE] now...".
            val words = sentence.split("\\s+".toRegex())
            if (words.size <= 3) {
                maskedSentence.append("$sentence ")
            } else {
                // Longer sentences keep only their first three words.
                maskedSentence.append(
                    words.take(3).joinToString(" ") + "... "
                )
            }
        }

        // Drops the trailing space left after the last appended sentence.
        return maskedSentence.trim().toString()
    }

}
