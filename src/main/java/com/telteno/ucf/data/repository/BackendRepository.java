/*
 * Declares the app's backend operations as one contract. Nearly every call returns a kotlinx Flow
 * of Outcome, which pairs a typed success value with an error type dedicated to that operation.
 * Three members break the pattern: hasSession answers synchronously, observeAccountInfo emits bare
 * AccountInfo values, and observeEvents uses a raw Outcome. Because the interface extends
 * SelectionState, an implementation must also carry highlight and selection LiveData, observer
 * registration and reset.
 */
package com.telteno.ucf.data.repository;

import android.content.Context;

import com.telteno.ucf.data.repository.model.AccountInfo;
import com.telteno.ucf.data.repository.model.AppDescription;
import com.telteno.ucf.data.repository.model.ConnectivityError;
import com.telteno.ucf.data.repository.model.DeviceEntry;
import com.telteno.ucf.data.repository.model.DeviceInfo;
import com.telteno.ucf.data.repository.model.DeviceKey;
import com.telteno.ucf.data.repository.model.Installation;
import com.telteno.ucf.data.repository.model.LinkedDeviceId;
import com.telteno.ucf.data.repository.model.Profile;
import com.telteno.ucf.data.repository.model.Registration;
import com.telteno.ucf.data.repository.model.ServiceRequest;
import com.telteno.ucf.data.repository.model.TokenRegistration;
import com.telteno.ucf.data.repository.model.error.AcknowledgeError;
import com.telteno.ucf.data.repository.model.error.ActivateDeviceError;
import com.telteno.ucf.data.repository.model.error.AvailabilityError;
import com.telteno.ucf.data.repository.model.error.CheckStatusError;
import com.telteno.ucf.data.repository.model.error.ClearSessionError;
import com.telteno.ucf.data.repository.model.error.ConfirmDeviceError;
import com.telteno.ucf.data.repository.model.error.FetchAccountInfoError;
import com.telteno.ucf.data.repository.model.error.FetchDeviceCountError;
import com.telteno.ucf.data.repository.model.error.FetchDeviceEntriesError;
import com.telteno.ucf.data.repository.model.error.FetchFeedsError;
import com.telteno.ucf.data.repository.model.error.FetchInstallationsError;
import com.telteno.ucf.data.repository.model.error.FetchProfileError;
import com.telteno.ucf.data.repository.model.error.FetchServiceTokenError;
import com.telteno.ucf.data.repository.model.error.FetchValueError;
import com.telteno.ucf.data.repository.model.error.LinkedDeviceError;
import com.telteno.ucf.data.repository.model.error.RedeemLicenseKeyError;
import com.telteno.ucf.data.repository.model.error.RefreshSessionError;
import com.telteno.ucf.data.repository.model.error.RefreshTokenError;
import com.telteno.ucf.data.repository.model.error.RegisterInstallationError;
import com.telteno.ucf.data.repository.model.error.RegisterNotificationTokenError;
import com.telteno.ucf.data.repository.model.error.RemoveDeviceError;
import com.telteno.ucf.data.repository.model.error.ResolveDeviceError;
import com.telteno.ucf.data.repository.model.error.SendRequestError;
import com.telteno.ucf.data.repository.model.error.SubmitAppDescriptionError;
import com.telteno.ucf.data.repository.model.error.SubmitSupportCodeError;
import com.telteno.ucf.data.repository.model.error.UpdateExtraOptionError;
import com.telteno.ucf.data.repository.model.error.ValidateLicenseError;
import com.telteno.ucf.data.repository.model.error.VerifyCodeError;
import com.telteno.ucf.pedestal.interfaces.SelectionState;
import com.telteno.ucf.pedestal.interfaces.result.Outcome;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Besides the operations below, implementers inherit isActive, the highlight and selection setters
 * and observers, addObserver and reset through SelectionState.
 */
public interface BackendRepository extends SelectionState {

    @NotNull Flow<Outcome<List<Installation>, FetchInstallationsError>> fetchInstallations();

    /**
     * Success is a Boolean, so a caller has to handle a false value and a VerifyCodeError as two
     * separate outcomes.
     */
    @NotNull Flow<Outcome<Boolean, VerifyCodeError>> verifyCode(@NotNull String code);

    /**
     * The Unit success carries no data; callers only learn whether the flow emitted success or a
     * RefreshSessionError.
     */
    @NotNull Flow<Outcome<Unit, RefreshSessionError>> refreshSession();

    /**
     * Takes a DeviceKey, while fetchDeviceEntries and the other device calls take a DeviceInfo,
     * although their parameters share the deviceId name.
     */
    @NotNull Flow<Outcome<Integer, FetchDeviceCountError>> fetchDeviceCount(@NotNull DeviceKey deviceId);

    @NotNull Flow<Outcome<List<DeviceEntry>, FetchDeviceEntriesError>> fetchDeviceEntries(@NotNull DeviceInfo deviceId);

    @NotNull Flow<Outcome<String, SendRequestError>> sendRequest(@NotNull ServiceRequest request);

    /**
     * authToken is the only nullable argument; the two Installation nested types and connectorType
     * must always be supplied.
     */
    @NotNull Flow<Outcome<Registration, RegisterInstallationError>> registerInstallation(@NotNull Installation.Identifier installationId, @NotNull Installation.Model model, @NotNull String connectorType, @Nullable String authToken);

    /**
     * Success is typed as Number, so callers choose the conversion themselves, such as intValue or
     * doubleValue.
     */
    @NotNull Flow<Outcome<Number, FetchValueError>> fetchValue(@NotNull String checkValue);

    /**
     * Two feed strings go in and a single String comes back on success.
     */
    @NotNull Flow<Outcome<String, FetchFeedsError>> fetchFeeds(@NotNull String criticalFeed, @NotNull String nonCriticalFeed);

    @NotNull Flow<Outcome<AccountInfo, FetchAccountInfoError>> fetchAccountInfo();

    /**
     * The only member of this interface that answers directly instead of through a Flow.
     */
    boolean hasSession();

    @NotNull Flow<Outcome<Boolean, CheckStatusError>> checkStatus();

    @NotNull Flow<Outcome<DeviceInfo, ConfirmDeviceError>> confirmDevice(@NotNull DeviceInfo deviceId);

    /**
     * Shares LinkedDeviceError with removeLinkedDevice, so one handler can cover failures of both
     * linked-device calls.
     */
    @NotNull Flow<Outcome<Unit, LinkedDeviceError>> renameLinkedDevice(@NotNull LinkedDeviceId linkDeviceId, @NotNull String updatedName);

    @NotNull Flow<Outcome<Boolean, UpdateExtraOptionError>> updateExtraOption(@NotNull String extraOptionInfo);

    /**
     * Outcome appears without type arguments, so the success and error types are unchecked and
     * consumers must cast.
     */
    @NotNull Flow<Outcome> observeEvents();

    @NotNull Flow<Outcome<Unit, ClearSessionError>> clearSession();

    @NotNull Flow<Outcome<DeviceInfo, ActivateDeviceError>> activateDevice(@NotNull DeviceInfo deviceId);

    @NotNull Flow<Outcome<String, RedeemLicenseKeyError>> redeemLicenseKey(@NotNull String licenseKey);

    /**
     * Emits AccountInfo values directly with no Outcome wrapper, so this stream has no typed error
     * channel, unlike fetchAccountInfo.
     */
    @NotNull Flow<AccountInfo> observeAccountInfo();

    @NotNull Flow<Outcome<TokenRegistration, RegisterNotificationTokenError>> registerNotificationToken(@NotNull String notificationTokenValue);

    @NotNull Flow<Outcome<Unit, RefreshTokenError>> refreshToken();

    @NotNull Flow<Outcome<Integer, SubmitSupportCodeError>> submitSupportCode(@NotNull String supportCode);

    @NotNull Flow<Outcome<Profile, FetchProfileError>> fetchProfile();

    @NotNull Flow<Outcome<Unit, RemoveDeviceError>> removeDevice(@NotNull DeviceInfo deviceId);

    @NotNull Flow<Outcome<Unit, LinkedDeviceError>> removeLinkedDevice(@NotNull LinkedDeviceId deviceId);

    @NotNull Flow<Outcome<Unit, AcknowledgeError>> acknowledgeFeed(@NotNull String feedLink);

    @NotNull Flow<Outcome<Boolean, AvailabilityError>> checkAvailability();

    /**
     * The only operation that needs an Android Context, which the caller passes in.
     */
    @NotNull Flow<Outcome<Boolean, ConnectivityError>> checkConnectivity(@NotNull Context appContext);

    @NotNull Flow<Outcome<DeviceInfo, ResolveDeviceError>> resolveDevice(@NotNull DeviceInfo linkingDeviceId);

    @NotNull Flow<Outcome<String, SubmitAppDescriptionError>> submitAppDescription(@NotNull AppDescription appDescriptionBody);

    @NotNull Flow<Outcome<Boolean, ValidateLicenseError>> validateLicense(@NotNull String licenseId);

    /**
     * Takes the installation id as a plain String, unlike registerInstallation, which takes an
     * Installation.Identifier.
     */
    @NotNull Flow<Outcome<String, FetchServiceTokenError>> fetchServiceToken(@NotNull String installationId, @NotNull String service);
}
