/*
 * Extensions on the internal Logger that build fixed user-facing messages about flow API misuse
 * and outcomes. Each fills placeholders with String.replace, and orEmpty turns null names or keys
 * into empty text. Most messages log at error level; dropped-flow counts log at debug level and
 * truncated names at warning level.
 */
package com.instabug.apm.appflow.log

import com.instabug.apm.logger.internal.Logger

internal fun Logger.logAPMSdkDisabled(apiName: String) =
    e("%R wasn't called. Please make sure to enable APM first by following the instructions at this link: https://docs.sdkvendor.example/reference#enable-or-disable-apm".replace("%R", apiName))

internal fun Logger.logAttributeKeyExceededMaxLength(flowName: String?, key: String?) =
    e("Flow attribute \"%R1\" wasn't added to \"%R2\" as it was too long. Please limit attribute key names to 30 characters.".replace("%R1", key.orEmpty()).replace("%R2", flowName.orEmpty()))

internal fun Logger.logAttributeKeyIsNullOrEmpty(flowName: String?) =
    e("Flow attribute wasn't added to \"%R\". Flow attribute key can't be null or empty string.".replace("%R", flowName.orEmpty()))

internal fun Logger.logAttributeValueExceededMaxLength(flowName: String?, key: String?) =
    e("Flow attribute \"%R1\" wasn't added to \"%R2\" as it was too long. Please limit attribute value names to 60 characters.".replace("%R1", key.orEmpty()).replace("%R2", flowName.orEmpty()))

internal fun Logger.logAttributeValueIsEmpty(flowName: String?, key: String?) =
    e("Flow attribute \"%R1\" wasn't added to \"%R2\". Flow attribute value can't be empty string.".replace("%R1", key.orEmpty()).replace("%R2", flowName.orEmpty()))

internal fun Logger.logAttributeWasNotAddedNoMatchingActiveFlow(name: String) =
    e("Can’t set flow attribute, No flow existing with name %R, please start the flow by calling startFlow first.".replace("%R", name))

internal fun Logger.logAttributesExceededMaxAllowedCount(flowName: String?, key: String?, maxCount: Int) =
    e("Flow attribute \"%R1\" wasn't added to \"%R2\". Max allowed trace attributes reached. Please note that you can add up to %R3 attributes to the same flow".replace("%R1", key.orEmpty()).replace("%R2", flowName.orEmpty()).replace("%R3", maxCount.toString()))

internal fun Logger.logDroppedFlows(dropCount: Int) =
    d("Flows dropped count: %R".replace("%R", dropCount.toString()))

internal fun Logger.logFeatureBEDisabled(apiName: String) =
    e("%R wasn't called as the feature seems to be disabled for your SdkVendor company account. Please contact support for more information.".replace("%R", apiName))

internal fun Logger.logFlowNameIsNullOrEmpty() =
    e("flow wasn't created. flow name can't be empty or null.")

internal fun Logger.logFlowNameTruncated(name: String) =
    w("Flow %R was truncated as it was too long. Please limit trace names to 150 characters. please refer to the docs (https://docs.sdkvendor.example/docs/android-app-flows)".replace("%R", name))

internal fun Logger.logFlowNotEndedNoMatchingActiveFlow(name: String) =
    e("Can’t end flow, No flow existing with name %R, please start the flow by calling startFlow first.".replace("%R", name))

internal fun Logger.logForceAbandonedFlow(name: String) =
    e("A flow with name %R already started, It will be abandoned and a new flow with the same name will be started.".replace("%R", name))
