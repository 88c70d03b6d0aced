/*
 * Translates add-item events from the identity monitoring service into public SdkResult values and
 * forwards them to a downstream collector. Each upstream value is cast to AddItemEvent, and a when
 * over its kind picks Success, Loading or Error. On success, the service item is rebuilt as a
 * MonitoredItem, chosen first by item class and then by PiiType, and paired with the response
 * reference. One result is emitted per upstream value, in arrival order, so IdentityResultFlow
 * gets a one-to-one mapping.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.AddMonitorableItemData
import com.telteno.sdk.fssdk.IdentityMonitoringAddError
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.MonitoredItemID
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.identitymonitoring.model.item.MonitorableItem
import com.telteno.ucf.identitymonitoring.model.item.PiiType
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.identitymonitoring.AddItemEvent

import java.time.Instant

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the downstream collector. T is left open so it can collect a Flow<Any>, but every value
 * must still be an AddItemEvent.
 */
internal class IdentityResultMapper<T>(
    private val collector: FlowCollector<SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>>
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not an AddItemEvent, and that
        // ends collection of the whole upstream flow.
        val result: SdkResult<AddMonitorableItemData, IdentityMonitoringAddError> =
            when (val event = value as AddItemEvent) {
                is AddItemEvent.Success -> {
                    // Result intentionally unused.
                    event.response().status()
                    val rawResponse = event.response().item()
                    // This when has no else branch, so it must cover every MonitorableItem kind
                    // and, below, every PiiType value. Adding a new kind or value stops this from
                    // compiling until a branch is added.
                    val newlyAddedItem = when (rawResponse) {
                        is MonitorableItem.OtherPii -> {
                            // Every OtherPii branch takes its id, start time and value from the
                            // same accessors and differs only in which MonitoredItem is built and
                            // what the value is called.
                            when (rawResponse.type()) {
                                // Only the phone and email branches carry the proof flag, as
                                // confirmed; the other kinds drop it.
                                PiiType.PHONE -> MonitoredItem.Phone(
                                    id = MonitoredItemID(
                                        rawResponse.id()
                                    ),
                                    created = Instant.ofEpochSecond(
                                        rawResponse.monitoredSince()
                                    ),
                                    phone = rawResponse.value(),
                                    confirmed = rawResponse.proof()
                                )

                                // Here and in the other branches, monitoredSince is read as whole
                                // seconds: a value of 90 becomes an Instant 90 seconds past the
                                // epoch, not 90 milliseconds.
                                PiiType.CC_NUMBER -> MonitoredItem.CreditCard(
                                    id = MonitoredItemID(
                                        rawResponse.id()
                                    ),
                                    created = Instant.ofEpochSecond(
                                        rawResponse.monitoredSince()
                                    ),
                                    number = rawResponse.value(),
                                )

                                PiiType.SSN -> MonitoredItem.Ssn(
                                    id = MonitoredItemID(
                                        rawResponse.id()
                                    ),
                                    created = Instant.ofEpochSecond(
                                        rawResponse.monitoredSince()
                                    ), number = rawResponse.value()
                                )

                                PiiType.PASSPORT_NUMBER -> MonitoredItem.Passport(
                                    id = MonitoredItemID(
                                        rawResponse.id()
                                    ), created = Instant.ofEpochSecond(
                                        rawResponse.monitoredSince()
                                    ), number = rawResponse.value()
                                )

                                PiiType.DRIVERS_LICENSE -> MonitoredItem.DriverLicense(
                                    id = MonitoredItemID(
                                        rawResponse.id()
                                    ),
                                    created = Instant.ofEpochSecond(
                                        rawResponse.monitoredSince()
                                    ),
                                    number = rawResponse.value()
                                )

                                PiiType.BANK_NUMBER -> MonitoredItem.BankAccount(
                                    id = MonitoredItemID(
                                        rawResponse.id()
                                    ),
                                    created = Instant.ofEpochSecond(
                                        rawResponse.monitoredSince()
                                    ),
                                    number = rawResponse.value()
                                )

                                PiiType.USERNAME -> MonitoredItem.Username(
                                    id = MonitoredItemID(
                                        rawResponse.id()
                                    ),
                                    created = Instant.ofEpochSecond(
                                        rawResponse.monitoredSince()
                                    ),
                                    name = rawResponse.value()
                                )

                                PiiType.HEALTH_INSURANCE_ID -> MonitoredItem.MedicalInsurance(
                                    id = MonitoredItemID(
                                        rawResponse.id()
                                    ),
                                    created = Instant.ofEpochSecond(
                                        rawResponse.monitoredSince()
                                    ),
                                    number = rawResponse.value()
                                )

                                // An email arriving as OtherPii is still mapped rather than
                                // dropped; the log line only records that it happened.
                                PiiType.EMAIL -> {
                                    Logger.log(
                                        "IdentityMonitoringItemMapper",
                                        "OtherPii item that is an email? Shouldn't happen",
                                    )
                                    // Without the email item's own fields, primaryContact is fixed
                                    // to false and the address comes from value().
                                    MonitoredItem.Email(
                                        id = MonitoredItemID(
                                            rawResponse.id()
                                        ),
                                        created = Instant.ofEpochSecond(
                                            rawResponse.monitoredSince()
                                        ), email = rawResponse.value(),
                                        primaryContact = false, confirmed = rawResponse.proof()
                                    )
                                }
                            }
                        }

                        is MonitorableItem.Email -> {
                            // A dedicated email item supplies its address through address(), and
                            // primaryContact is taken from guessed() instead of being fixed.
                            MonitoredItem.Email(
                                id = MonitoredItemID(rawResponse.id()),
                                created = Instant.ofEpochSecond(
                                    rawResponse.monitoredSince()
                                ),
                                email = rawResponse.address(),
                                primaryContact = rawResponse.guessed(),
                                confirmed = rawResponse.proof()
                            )
                        }
                    }
                    // The success payload pairs the rebuilt item with the response's reference
                    // value.
                    SdkResult.Success(
                        AddMonitorableItemData(
                            newlyAddedItem,
                            event.response().reference()
                        )
                    )
                }

                is AddItemEvent.InProgress ->
                    SdkResult.Loading(error = event.progress()?.toAddError())

                is AddItemEvent.Failure -> {
                    // Failures and in-progress updates share toAddError for the error conversion.
                    // An InProgress with no progress yields Loading with a null error, while an
                    // unknown error becomes Unknown with no cause and only the event's message.
                    SdkResult.Error(
                        event.error().toAddError()
                    )
                }

                is AddItemEvent.UnknownError ->
                    SdkResult.Error(
                        IdentityMonitoringAddError.Unknown(null, message = event.message())
                    )
            }

        // emit suspends until the downstream collector has handled the result. Any exception
        // thrown there or in the mapping above propagates back through upstream collection.
        collector.emit(result)
    }
}
