package com.zenrivio.vzwmms.registration

import com.zenrivio.vzwmms.csid.data.IDTPEnrollmentListener

/** The carrier's provisioning API: subscription, Auth0 token, device registration and enrollments. */
interface IspcapiManager {
    fun createSubscription(listener: SubscriptionListener? = null)
    fun getAuth0Token()
    fun reqDeviceRegistration(listener: DeviceRegistrationListener? = null)
    fun reqIDTPEnrollment(listener: IDTPEnrollmentListener? = null)
    fun requestDwmEnrollment()
}
