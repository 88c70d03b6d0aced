package com.telteno.ucf.client.errors

import com.telteno.ucf.pedestal.core.api.errors.ApiErrorProvider

/**
 * Base of the errors reported while communicating with Pedestal.
 */
internal sealed class ServiceError(
    open val error: String,
    open val message: String?
) : ApiErrorProvider
