package com.zenrivio.vzwmms.registration

import com.zenrivio.vzwmms.csid.data.IDTPEnrollmentRequest
import com.zenrivio.vzwmms.csid.data.IDTPEnrollmentResponse
import com.zenrivio.vzwmms.data.DwmEnrollmentRequest
import com.zenrivio.vzwmms.data.DwmEnrollmentResponse
import com.zenrivio.vzwmms.model.Auth0TokenRequest
import com.zenrivio.vzwmms.model.Auth0TokenResponse
import com.zenrivio.vzwmms.model.ProvisionRequest
import com.zenrivio.vzwmms.registration.data.DeviceRegistrationRequest
import com.zenrivio.vzwmms.registration.data.DeviceRegistrationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * <code>IspcapiApi</code> Retrofit interface class for REST API
 */
interface IspcapiApi {

    /**
     * Create Subscription
     */
    @POST(value = "verizonservice/VZSecure.Service/VZSecureService.svc/M1A/CreateSubscription")
    fun createSubscription(@Body model: CreateSubscriptionRequest): Call<VZSubscriptionData>

    /**
     * Provision
     */
    @POST(value = "verizonservice/VZSecure.Service/VZSecureService.svc/VZSecure/v2/Provision")
    fun provision(@Body model: ProvisionRequest): Call<VZSubscriptionData>

    /**
     * get auth0token
     */
    @POST(value = "verizonservice/VZSecure.Service/VZSecureService.svc/M1A/GenerateSilentAuthToken")
    fun getAuth0Token(@Body model: Auth0TokenRequest): Call<Auth0TokenResponse>

    /**
     * device registration m1a
     */
    @POST(value = "/VerizonService/VZSecure.Service/VZSecureService.svc/M1A/DeviceRegistration")
    fun reqDeviceRegistration(@Body model: DeviceRegistrationRequest): Call<DeviceRegistrationResponse>

    /**
     * requestDwmEnrollment
     */
    @POST(value = "VerizonService/VZSecure.Service/VZSecureService.svc/VZSecure/v2/DWEnrollment")
    fun requestDwmEnrollment(@Body model: DwmEnrollmentRequest): Call<DwmEnrollmentResponse>

    /**
     * requestIDTPEnrollment
     */
    @POST(value = "/VerizonService/VZSecure.Service/VZSecureService.svc/VZSecure/v2/IDTPEnrollment")
    fun requestIDTPEnrollment(@Body model: IDTPEnrollmentRequest): Call<IDTPEnrollmentResponse>
}
