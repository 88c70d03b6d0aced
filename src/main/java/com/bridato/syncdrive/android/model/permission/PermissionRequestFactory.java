/*
 * Builds the PermissionRequest values the app sends, each pairing a fixed request code with a
 * permission group and two display strings read from Resources. Every method starts from
 * newPermissionRequestBuilder, adds permissions, sets the message and title, then calls build. The
 * strings are read when each request is made, not cached.
 */
package com.bridato.syncdrive.android.model.permission;

import android.content.res.Resources;

import com.minonia.android.cloud.app.model.R;

/**
 * Factory class for {@link PermissionRequest}.
 */
public class PermissionRequestFactory {

    /**
     * Every method except newPermissionRequestBuilder reads strings from this field, so it must be
     * non-null.
     */
    Resources resources;

    public PermissionRequestFactory(Resources resources) {
        this.resources = resources;
    }

    public PermissionRequest newCallLogsPermissionRequest() {
        // Code 7 is what getRequestCode returns and what the cancelled-notification receiver sends
        // back as REQUEST_CODE, so callers match results by this number.
        return newPermissionRequestBuilder(7)
                .addPermissions(PermissionConstant.PERMISSIONS_CALL_LOGS)
                .setRequestMessage(resources.getString(R.string.calllogs_permission_request_title))
                .setRequestTitle(resources.getString(R.string.calllogs_permission_request_message)).build();
    }

    public PermissionRequest newCallPhonePermissionRequest() {
        // This request shares code 14 with newLocationPermissionRequest, so that code alone does
        // not tell their results apart.
        return newPermissionRequestBuilder(14)
                .addPermissions(CloudAppPermissionConstant.PERMISSIONS_CALL_PHONE)
                .setRequestMessage(resources.getString(R.string.optional_permission_request_message))
                .setRequestTitle(resources.getString(R.string.optional_permission_request_title)).build();
    }

    public PermissionRequest newContactsPermissionRequest() {
        // Code 2 identifies contact results.
        return newPermissionRequestBuilder(2)
                .addPermissions(PermissionConstant.PERMISSIONS_CONTACT)
                .setRequestMessage(resources.getString(R.string.contact_permission_request_title))
                .setRequestTitle(resources.getString(R.string.contact_permission_request_message)).build();
    }

    public PermissionRequest newLocationPermissionRequest() {
        return newPermissionRequestBuilder(14)
                .addPermissions(CloudAppPermissionConstant.PERMISSIONS_LOCATION)
                .setRequestMessage(resources.getString(R.string.location_permission_request_message))
                .setRequestTitle(resources.getString(R.string.location_permission_request_title)).build();
    }

    public PermissionRequest newMessagePermissionRequest() {
        return newPermissionRequestBuilder(4)
                .addPermissions(PermissionConstant.PERMISSIONS_MESSAGE)
                .setRequestMessage(resources.getString(R.string.message_permission_request_title))
                .setRequestTitle(resources.getString(R.string.message_permission_request_message)).build();
    }

    public PermissionRequest newMusicPermissionRequest() {
        // Code 17 identifies music results.
        return newPermissionRequestBuilder(17)
                .addPermissions(PermissionConstant.PERMISSIONS_MUSIC)
                .setRequestMessage(resources.getString(R.string.music_permission_request_message))
                .setRequestTitle(resources.getString(R.string.music_permission_request_title)).build();
    }

    /**
     * The camera request uses code 12 and the same optional title and message strings as
     * newCallPhonePermissionRequest and newOptionalPermissionRequest.
     */
    public PermissionRequest newOptionalCameraPermissionReqeust() {
        return newPermissionRequestBuilder(12)
                .addPermissions(CloudAppPermissionConstant.PERMISSIONS_CAMERA)
                .setRequestMessage(resources.getString(R.string.optional_permission_request_message))
                .setRequestTitle(resources.getString(R.string.optional_permission_request_title)).build();
    }

    /**
     * Only groups whose flag is true are added. Builder.addPermissions skips names already
     * present, so a name in two groups is listed once. With all three flags false, the request
     * holds an empty array, which the cancel receiver treats as nothing to report.
     */
    public PermissionRequest newOptionalPermissionRequest(boolean isContact, boolean isMessage, boolean isCallLogs) {
        PermissionRequest.Builder builder = newPermissionRequestBuilder(6);
        if (isContact) {
            builder.addPermissions(PermissionConstant.PERMISSIONS_CONTACT);
        }
        if (isMessage) {
            builder.addPermissions(PermissionConstant.PERMISSIONS_MESSAGE);
        }
        if (isCallLogs) {
            builder.addPermissions(PermissionConstant.PERMISSIONS_CALL_LOGS);
        }
        return builder.setRequestMessage(resources.getString(R.string.optional_permission_request_message))
                .setRequestTitle(resources.getString(R.string.optional_permission_request_title)).build();
    }

    /**
     * This method is public so callers can start from a bare builder with their own code. The
     * builder begins with an empty list and a null title and message.
     */
    public PermissionRequest.Builder newPermissionRequestBuilder(int requestCode) {
        return new PermissionRequest.Builder(requestCode);
    }

    public PermissionRequest newSendMessagePermissionRequest() {
        // Code 5 keeps send-message results apart from the read-message request's code 4, although
        // both use the same string resources.
        return newPermissionRequestBuilder(5)
                .addPermissions(CloudAppPermissionConstant.PERMISSIONS_SEND_MESSAGE)
                .setRequestMessage(resources.getString(R.string.message_permission_request_title))
                .setRequestTitle(resources.getString(R.string.message_permission_request_message)).build();
    }

    public PermissionRequest newSendNotificationPermissionRequest() {
        // Code 18 identifies notification-posting results.
        return newPermissionRequestBuilder(18)
                .addPermissions(CloudAppPermissionConstant.PERMISSIONS_POST_NOTIFICATION)
                .setRequestMessage(resources.getString(R.string.notification_permission_request_title))
                .setRequestTitle(resources.getString(R.string.notification_permission_request_message)).build();
    }
}
