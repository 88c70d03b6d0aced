package com.telteno.ucf.trusted

import com.telteno.ucf.pedestal.interfaces.PedestalComponent
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.trusted.model.InstanceCategory
import com.telteno.ucf.trusted.model.TrustedInstance
import com.telteno.ucf.trusted.model.TrustedInstanceError

/**
 * An interface to manage trusted instances.
 */
public interface TrustedInstanceService : PedestalComponent {
    /**
     * Creates a new trusted instance.
     *
     * @param userId The ID of the user associated with the trusted instance.
     * @param category The category type of the trusted instance.
     * @param deviceName The name of the device to which the instance is attached.
     * @param surfaceId The surface ID associated with the instance.
     * @param sessionId The session ID for the instance creation process.
     * @param tenantId The tenant ID for the instance.
     * @return An [Outcome] wrapping the created instance, or an error
     */
    public suspend fun createTrustedInstance(
        userId: String,
        category: InstanceCategory,
        deviceName: String,
        surfaceId: String? = null,
        sessionId: String? = null,
        tenantId: String
    ): Outcome<TrustedInstance, TrustedInstanceError>

    /**
     * Empty companion lets callers attach extension members to the interface type.
     */
    public companion object

    /**
     * Checks the trusted instances for the given surface.
     *
     * @param surfaceId The surface ID to check.
     * @param isPublicOnly A flag indicating whether only public instances are considered.
     * @param tenantId The tenant ID for the operation.
     * @return An [Outcome] wrapping the boolean result, or an error
     */
    public suspend fun hasTrustedInstances(
        surfaceId: String,
        isPublicOnly: Boolean,
        tenantId: String
    ): Outcome<Boolean, TrustedInstanceError>
}
