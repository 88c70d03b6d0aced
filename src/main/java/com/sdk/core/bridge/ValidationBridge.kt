/*
 * Runs validation through calls to window.SPSDK.default.validationService on the engine's
 * evaluator. Inputs are written into the call as JSON or as quoted strings. Each String reply is
 * then decoded into a typed result.
 */
package com.sdk.core.bridge

import com.sdk.common.json.JsonSupport
import com.sdk.core.domain.api.CreditCardType
import com.sdk.core.domain.api.ValidationError
import com.sdk.core.domain.api.ValidationService
import com.sdk.core.engine.ScriptEngine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

class ValidationBridge(private val provider: ScriptEngine) : ValidationService {

    /**
     * The caller's serializer turns the model into JSON, which goes into the call unquoted as an
     * object literal. The reply must be a JSON array of ValidationError.
     */
    override suspend fun <T> validateModel(serializer: KSerializer<T>, model: T): List<ValidationError> {
        val modelJson = JsonSupport.json().encodeToString(serializer, model)
        val errorsJson = provider.evaluator().evaluate("window.SPSDK.default.validationService.validateModel($modelJson)", false) as String

        return JsonSupport.json().decodeFromString(ListSerializer(ValidationError.serializer()), errorsJson)
    }

    /**
     * This is evaluated with true, unlike the false used for validateModel, and the reply is
     * decoded as CreditCardType JSON.
     */
    override suspend fun getCreditCardType(number: String): CreditCardType {
        val resultJson = provider.evaluator()
            .evaluate("window.SPSDK.default.validationService.getCreditCardType(${JsonSupport.quote(number)})", true) as String

        return JsonSupport.json().decodeFromString(CreditCardType.serializer(), resultJson)
    }

    /**
     * The reply may be null. Both null and any text other than "true", checked case-insensitively
     * by toBoolean, give false, so "TRUE" gives true and "1" gives false.
     */
    override suspend fun isCreditCardValid(number: String): Boolean {
        val result = provider.evaluator()
            .evaluate("window.SPSDK.default.validationService.isCreditCardValid(${JsonSupport.quote(number)})", true) as String?

        return result?.toBoolean() == true
    }

    /**
     * A reply of "12" gives 12, while text that is not an integer makes toInt throw
     * NumberFormatException.
     */
    override suspend fun getDocumentLimit(code: String): Int? {
        val result = provider.evaluator()
            .evaluate("window.SPSDK.default.validationService.getDocumentLimit(${JsonSupport.quote(code)})", true) as String?

        // The script yields "null" when there is no limit for the document.
        return if (result == null || result == "null") null else result.toInt()
    }
}
