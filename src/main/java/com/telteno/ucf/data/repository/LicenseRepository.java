/*
 * Declares license queries and updates, most of which return a Flow of Outcome with a typed error.
 * requestLicense alone is a direct call that turns a LicenseRequest into a LicenseResponse with no
 * Flow or Outcome, so its failures have no error type here.
 */
package com.telteno.ucf.data.repository;

import com.telteno.ucf.data.query.LicenseRequest;
import com.telteno.ucf.data.query.LicenseResponse;
import com.telteno.ucf.data.repository.model.DeviceInfo;
import com.telteno.ucf.data.repository.model.LinkedDeviceId;
import com.telteno.ucf.data.repository.model.Profile;
import com.telteno.ucf.data.repository.model.error.AcknowledgeError;
import com.telteno.ucf.data.repository.model.error.AvailabilityError;
import com.telteno.ucf.data.repository.model.error.CheckStatusError;
import com.telteno.ucf.data.repository.model.error.FetchLicensesError;
import com.telteno.ucf.data.repository.model.error.LinkedDeviceError;
import com.telteno.ucf.data.repository.model.error.ProfileLookupError;
import com.telteno.ucf.data.repository.model.error.UpdateEntitlementError;
import com.telteno.ucf.pedestal.interfaces.result.Outcome;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface LicenseRepository {
    @NotNull Flow<Outcome<Boolean, AvailabilityError>> checkLicenseAvailability();

    /**
     * fetchDetails, fetchSummaries and fetchEntitlements all fail with FetchLicensesError and
     * differ only in the DeviceInfo nested type of their list.
     */
    @NotNull Flow<Outcome<List<DeviceInfo.Detail>, FetchLicensesError>> fetchDetails();

    @NotNull LicenseResponse requestLicense(@NotNull LicenseRequest licenseRequest);

    @NotNull Flow<Outcome<List<DeviceInfo.Summary>, FetchLicensesError>> fetchSummaries();

    @NotNull Flow<Outcome<List<DeviceInfo.Entitlement>, FetchLicensesError>> fetchEntitlements();

    @NotNull Flow<Outcome<Unit, AcknowledgeError>> acknowledgeLicense(@NotNull String licenseId);

    /**
     * The argument is a LinkedDeviceId even though it is named request.
     */
    @NotNull Flow<Outcome<Unit, LinkedDeviceError>> unlinkDevice(@NotNull LinkedDeviceId request);

    @NotNull Flow<Outcome<Boolean, CheckStatusError>> checkLicenseStatus();

    @NotNull Flow<Outcome<Profile, ProfileLookupError>> fetchLicenseProfile();

    /**
     * Takes and returns a DeviceInfo.Entitlement, so success hands back an entitlement value
     * rather than Unit.
     */
    @NotNull Flow<Outcome<DeviceInfo.Entitlement, UpdateEntitlementError>> updateEntitlement(@NotNull DeviceInfo.Entitlement request);
}
