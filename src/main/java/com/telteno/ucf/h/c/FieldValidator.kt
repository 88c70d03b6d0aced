package com.telteno.ucf.h.c

import com.telteno.ucf.fields.model.ValidationError
import com.telteno.ucf.h.a.d.PiiType as FieldType
import com.telteno.ucf.pedestal.interfaces.result.ValidationResult

/**
 * Validates and normalizes sensitive field input against [FieldType] rules.
 *
 * Use [validate] as the sole entry point.
 */
class FieldValidator {

    /**
     * These fragments are spliced into regex bracket expressions below, so any added character
     * that has meaning inside brackets changes the allowed set.
     */
    private val alphaRange = "a-zA-Z"
    private val digitRange = "0-9"
    private val spaceChar = " "
    private val hyphenChar = "-"
    private val plusChar = "+"
    private val specialChars = "_%+@."

    // -------------------------------------------------------------------------
    // Character-set patterns used by the field rules.
    // -------------------------------------------------------------------------

    //"^[0-9 -]*$"
    private val digitsSpaceHyphen = "^[$digitRange$spaceChar$hyphenChar]*$".toRegex()

    //"^[+0-9 -]*$"
    private val phoneChars =
        "^[$plusChar$digitRange$spaceChar$hyphenChar]*$".toRegex()

    //"^[a-zA-Z0-9 -]*$"
    private val alnumSpaceHyphen =
        "^[$alphaRange$digitRange$spaceChar$hyphenChar]*$".toRegex()

    //alias
    private val passwordChars = alnumSpaceHyphen

    //"^[a-zA-Z0-9-_%+@.]*$"
    private val emailChars =
        "^[$alphaRange$digitRange$hyphenChar$specialChars]*$".toRegex()

    //"^[a-zA-Z0-9-+]*$"
    private val alnumHyphenPlus =
        "^[$alphaRange$digitRange$hyphenChar$plusChar]*$".toRegex()

    // Printable ASCII range (space to tilde).
    private val printableAscii = "^[ -~]*$".toRegex()

    // Disallows spaces.
    private val noSpaces = "^[^$spaceChar]*$".toRegex()

    // Used to strip non-digit chars.
    //"[^0-9]"
    private val nonDigit = "[^$digitRange]".toRegex()

    // Used to strip non-alphanumeric chars.
    //"[^a-zA-Z0-9]"
    private val nonAlnum = "[^$alphaRange$digitRange]".toRegex()

    /**
     * Default presence and required pattern: matches any single-line trimmed input, including the
     * empty string.
     */
    private val anything = "^.*$".toRegex()
    /**
     * Default strip pattern: matching only empty spans, so replace() deletes nothing and the value
     * keeps its length.
     */
    private val empty = "".toRegex()

    /**
     * Describes the transformation pipeline and grammar rules for a single field type.
     *
     * @property transform        HOW to normalize the string (e.g. uppercase).
     * @property stripPattern     The "blacklist" — characters to delete from the string entirely (e.g. non-digits).
     * @property minLength        Minimum allowed clean length.
     * @property maxLength        Maximum allowed clean length.
     * @property presencePattern         A regex the trimmed input must contain a match of; otherwise the characters are reported as invalid.
     * @property requiredPattern         A regex the trimmed input must contain a match of; otherwise the required characters are reported as missing.
     * @property matchPredicate   A custom check on the trimmed input for cases that a simple allowlist can't cover (like an e-mail address).
     */
    inner class ValidationRule(
        val transform: (String) -> String = IdentityTransform,
        val stripPattern: Regex = empty,
        val minLength: Int = 1,
        val maxLength: Int = 30,
        val presencePattern: Regex = anything,
        val requiredPattern: Regex = anything,
        val matchPredicate: (String) -> Boolean = AlwaysTrueCheck,
    )

    /**
     * Validates [input] against the rules for [field].
     *
     * Pipeline:
     *   1. Trim whitespace.
     *   2. Strip [ValidationRule.stripPattern] matches and apply [ValidationRule.transform].
     *   3. Match trimmed input against [ValidationRule.requiredPattern]  → [ValidationError.InputError.MissingRequiredCharacters].
     *   4. Match trimmed input against [ValidationRule.presencePattern]  → [ValidationError.InputError.InvalidCharacters].
     *   5. Check length bounds of the normalized value                   → [ValidationError.InputError.TooShort] / [ValidationError.InputError.TooLong].
     *   6. Match trimmed input against [ValidationRule.matchPredicate]   → [ValidationError.PatternMismatch].
     *
     * @return [ValidationResult.Success] with the normalized value,
     *         or [ValidationResult.Failure] with a typed [ValidationError].
     */
    fun validate(input: String, field: FieldType): ValidationResult<String, ValidationError> {
        // Trimming first keeps leading and trailing whitespace out of every pattern check and out
        // of the length count.
        val raw = input.trim()

        // Each field builds a fresh rule per call, and the when must cover every FieldType, so
        // adding a type forces a new branch here.
        val fieldValidationRules: ValidationRule = when (field) {
            // Required-pattern check allows only plus, digits, space and hyphen, but length counts
            // digits alone, e.g. "+1 555-0100" keeps "15550100", 8 digits.
            FieldType.PHONE -> ValidationRule(
                transform = IdentityTransform,
                stripPattern = nonDigit,
                minLength = 7,
                maxLength = 15,
                requiredPattern = phoneChars
            )

            // Only this rule sets a match predicate, so only e-mail values can end in
            // PatternMismatch.
            FieldType.EMAIL -> ValidationRule(
                transform = LowerCaseNormalizer,
                stripPattern = empty,
                minLength = 1,
                maxLength = 255,
                requiredPattern = noSpaces,
                presencePattern = emailChars,
                matchPredicate = EmailPredicate
            )

            FieldType.USERNAME -> ValidationRule(
                transform = LowerCaseTransform,
                stripPattern = empty,
                minLength = 2,
                maxLength = 32,
                requiredPattern = noSpaces
            )

            // Any character outside printable ASCII fails here with InvalidCharacters, even though
            // stripping would have removed it.
            FieldType.SSN -> ValidationRule(
                transform = UpperCaseFormatter,
                stripPattern = nonAlnum,
                minLength = 6,
                maxLength = 30,
                presencePattern = printableAscii
            )

            FieldType.PASSPORT_NUMBER -> ValidationRule(
                transform = UpperCaseMapper,
                stripPattern = nonAlnum,
                minLength = 6,
                maxLength = 9,
                requiredPattern = passwordChars
            )

            FieldType.DRIVERS_LICENSE -> ValidationRule(
                transform = UpperCaseTransform,
                stripPattern = nonAlnum,
                minLength = 3,
                maxLength = 30,
                presencePattern = printableAscii
            )

            // The allowed set has no plus, so "+" fails as missing required characters.
            FieldType.BANK_NUMBER -> ValidationRule(
                transform = UpperCaseConverter,
                stripPattern = nonAlnum,
                minLength = 7,
                maxLength = 34,
                requiredPattern = alnumSpaceHyphen
            )

            // Example: "4111 1111 1111 1111" is 19 characters trimmed but 16 after stripping,
            // within 12..19.
            FieldType.CC_NUMBER -> ValidationRule(
                transform = IdentityTransform,
                stripPattern = nonDigit,
                minLength = 12,
                maxLength = 19,
                requiredPattern = digitsSpaceHyphen
            )

            FieldType.HEALTH_INSURANCE_ID ->
                ValidationRule(
                    transform = UpperCaseNormalizer,
                    stripPattern = nonAlnum,
                    minLength = 6,
                    maxLength = 64,
                    presencePattern = alnumHyphenPlus
                )
        }

        // Stripping runs before the transform, so case mapping only sees characters that survive
        // the strip.
        val stripped =
            fieldValidationRules.stripPattern.replace(raw, "") // Delete, what shouldn't be there
        val normalized =
            fieldValidationRules.transform(stripped) // Apply the rule's specific case logic
        val length = normalized.length


        // The character-set checks run on the trimmed input, before stripping.
        if (!fieldValidationRules.requiredPattern.containsMatchIn(raw)) {
            // The required check runs before the presence check, so input failing both reports
            // MissingRequiredCharacters.
            return ValidationResult.Failure(
                ValidationError.InputError.MissingRequiredCharacters()
            )

        } else if (!fieldValidationRules.presencePattern.containsMatchIn(raw)) {
            return ValidationResult.Failure(
                ValidationError.InputError.InvalidCharacters(null, null)
            )
        }

        // Length bounds apply to the normalized value, not the trimmed input, so separators never
        // count toward the limits.
        if (length < fieldValidationRules.minLength) {
            return ValidationResult.Failure(
                ValidationError.InputError.TooShort(
                    "Minimum length is ${fieldValidationRules.minLength}",
                    null,
                )
            )
        }

        if (length > fieldValidationRules.maxLength) {
            return ValidationResult.Failure(
                ValidationError.InputError.TooLong(
                    "Maximum length is ${fieldValidationRules.maxLength}",
                    null,
                )
            )
        }

        // The predicate sees the trimmed input before stripping and transform, so an e-mail is
        // matched before lowercasing.
        if (!fieldValidationRules.matchPredicate(raw)) {
            return ValidationResult.Failure(
                ValidationError.PatternMismatch(
                    "Doesn't match expected pattern",
                    null,
                )
            )
        }

        // Callers receive the stripped and transformed value, never the trimmed input.
        return ValidationResult.Success(normalized)
    }
}
