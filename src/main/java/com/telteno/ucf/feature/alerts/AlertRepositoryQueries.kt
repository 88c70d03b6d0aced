/*
 * Turns one alert query into a cold flow of states: a loading state first, then a single state
 * built from the outcome of one request. The query's subtype picks both the request payload, built
 * by RequestMapper and wrapped in a RequestEnvelope with an empty list, and the serializer that
 * client.post uses for it. Each returned item is then converted into an AlertItem tagged with the
 * query's category. Because the flow is cold, no request is made until a collector starts, and
 * each new collection repeats the whole request. The flow is typed Flow<Any> because it emits both
 * DataState.Loading and whatever toState returns.
 */
package com.telteno.ucf.feature.alerts

import com.b.a.g.c.AccountBehaviorAlertCategoryHackedAccountIncomingPost
import com.backend.api.schema.request.AddressRequest
import com.backend.api.schema.request.BankAccountRequest
import com.backend.api.schema.request.CreditCardRequest
import com.backend.api.schema.request.DomainRequest
import com.backend.api.schema.request.DriverLicenseRequest
import com.backend.api.schema.request.EmailRequest
import com.backend.api.schema.request.FullNameRequest
import com.backend.api.schema.request.NationalIdRequest
import com.backend.api.schema.request.PassportRequest
import com.backend.api.schema.request.PhoneRequest
import com.backend.api.schema.request.RequestEnvelope
import com.backend.api.schema.request.UsernameRequest
import com.telteno.ucf.feature.alerts.mapper.RequestMapper
import com.telteno.ucf.feature.model.alert.AlertCategory
import com.telteno.ucf.feature.model.alert.AlertItem
import com.telteno.ucf.feature.model.alert.AlertQuery
import com.telteno.ucf.pedestal.interfaces.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits a loading state, requests the items matching the given query
 * and emits the resolved result of that request.
 */
internal fun AlertRepository.loadAlerts(
    view: AlertQuery
): Flow<Any> = flow {

    // Loading is emitted before any work starts, so a collector sees it even when creating the
    // client fails right away.
    emit(DataState.Loading())

    // Exceptions from creating the client, posting, or mapping the response are captured in the
    // Result instead of being thrown out of the flow, so the second emission happens on success
    // and on failure alike. The when has no else branch and is used as a value, so it compiles
    // only while its branches cover every AlertQuery subtype; a new subtype needs its own branch
    // here.
    val result = runCatching {
        // The client is obtained inside runCatching, so a failure to create it is reported through
        // the result like any other error.
        val client = clientProvider.create()

        // Each query kind is sent with its own request payload
        val dataList = when (view) {
            is AlertQuery.Email -> client.post(
                RequestEnvelope.serializer(EmailRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toEmailRequest(view)
                )
            )
            is AlertQuery.HackedAccount -> client.post(
                RequestEnvelope.serializer(AccountBehaviorAlertCategoryHackedAccountIncomingPost.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toHackedAccountRequest(view)
                )
            )
            is AlertQuery.Phone -> client.post(
                RequestEnvelope.serializer(PhoneRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toPhoneRequest(view)
                )
            )
            is AlertQuery.Username -> client.post(
                RequestEnvelope.serializer(UsernameRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toUsernameRequest(view)
                )
            )
            is AlertQuery.Address -> client.post(
                RequestEnvelope.serializer(AddressRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toAddressRequest(view)
                )
            )
            is AlertQuery.CreditCard -> client.post(
                RequestEnvelope.serializer(CreditCardRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toCreditCardRequest(view)
                )
            )
            is AlertQuery.BankAccount -> client.post(
                RequestEnvelope.serializer(BankAccountRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toBankAccountRequest(view)
                )
            )
            is AlertQuery.Passport -> client.post(
                RequestEnvelope.serializer(PassportRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toPassportRequest(view)
                )
            )
            is AlertQuery.NationalId -> client.post(
                RequestEnvelope.serializer(NationalIdRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toNationalIdRequest(view)
                )
            )
            is AlertQuery.DriverLicense -> client.post(
                RequestEnvelope.serializer(DriverLicenseRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toDriverLicenseRequest(view)
                )
            )
            is AlertQuery.Domain -> client.post(
                RequestEnvelope.serializer(DomainRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toDomainRequest(view)
                )
            )
            is AlertQuery.FullName -> client.post(
                RequestEnvelope.serializer(FullNameRequest.serializer()),
                RequestEnvelope(
                    emptyList(), RequestMapper.toFullNameRequest(view)
                )
            )
        }

        // Every item gets the category derived from the same query, so all items in one result
        // share a category; an empty response yields Success with an empty list.
        DataState.Success(
            dataList.map { event ->
                AlertItem.from(
                    event,
                    AlertCategory.of(view)
                )
            }
        )
    }

    // The identity lambda hands the already-built DataState.Success to toState unchanged.
    emit(result.toState { it })
}
