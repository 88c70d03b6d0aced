package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization

/**
 * The status of a PrivateFolder authorization attempt
 *
 * `SUCCESS`: The authorization was successful. The PrivateFolder authorization state will be AUTHORIZED until the user is logged out or exit.
 * `FAILED`: The user attempted but failed to authorize access to the PrivateFolder. The PrivateFolder authorization state will be NOT_AUTHORIZED and any encrypted documents will be hidden.
 * `NOT_ATTEMPTED`: The user did not perform a Private Folder authorization, for example, the PrivateFolder was authorized previously so there was no need for re-authentication. The PrivateFolder authorization state will be unchanged.
 */
public enum class AuthStatus {
    /**
     * The authorization was successful. The PrivateFolder authorization state will be AUTHORIZED until the user is logged out or exit
     */
    SUCCESS,

    /**
     * The user attempted but failed to authorize access to the PrivateFolder. The PrivateFolder authorization state will be NOT_AUTHORIZED and any encrypted documents will be hidden
     */
    FAILED,

    /**
     * The user did not perform a Private Folder authorization, for example, the PrivateFolder was authorized previously so there was no need for re-authentication. The PrivateFolder authorization state will be unchanged
     */
    NOT_ATTEMPTED,
}
