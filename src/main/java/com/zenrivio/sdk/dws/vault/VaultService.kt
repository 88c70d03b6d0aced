package com.zenrivio.sdk.dws.vault

import android.os.Parcel
import android.os.Parcelable
import com.zenrivio.sdk.dws.DWSService
import kotlinx.android.parcel.Parcelize

/**
 * The [VaultService] interface contains all the operations that can be performed on
 * the assets inside the user’s vault.
 *
 */

interface VaultService : DWSService {

    /**
     * Get all assets specified by the filter defined in [GetAssetsRequest.GetUrlQueryBuilder],
     * which contains a list of simplified Asset information for each
     * asset meeting that criteria.
     *
     * @param request [GetAssetsRequest] containing the Builder Classes
     * [GetAssetsRequest.GetAssetHeaderBuilder] and [GetAssetsRequest.GetUrlQueryBuilder].
     * @param listener [DWSService.BaseListener] which returns [GetAssetsResponse]:
     * object with a list of assets and the name of the vault.
     */
    fun getAssets(request: GetAssetsRequest, listener: GetAssetsListener)

    /**
     * Add a single Asset to vault
     * @param request [AssetRequest]
     * @param listener [DWSService.BaseListener] which returns [AssetResponse].
     */
    fun addAsset(request: AssetRequest, listener: AssetListener? = null)

    /**
     * Updates a single asset by its' public ID. If successful, it returns the asset.
     * @param request [UpdateAssetRequest]
     * @param listener [DWSService.BaseListener] which returns [AssetResponse].
     */
    fun updateAsset(request: UpdateAssetRequest, listener: AssetListener)

    /**
     * Deletes a single asset by its' public ID.
     * @param publicId String which represents asset public ID.
     * @param listener [DWSService.BaseListener] which returns [AssetResponse].
     */
    fun deleteAsset(publicId: String, listener: AssetListener? = null)

    /**
     * Retrieves the owner public ID of the current signed-in user.
     * @param listener [DWSService.BaseListener] which returns [AssetOwnerResponse].
     */
    fun getAssetOwnerId(listener: GetAssetOwnerIdListener)

    /**
     * Type of an asset. Currently only Email.
     */
    enum class AssetType(val value: String) {
        // The string in value is the form sent over the wire; the enum name is not used for that,
        // so renaming a constant is harmless but changing its value string is not.
        EMAIL("Email")
    }

    /**
     * DWSMonitor indicates whether monitoring
     * on the specific asset has been enabled or disabled.
     */
    enum class DWSMonitor(val value: String) {
        /**
         * These lowercase strings are the wire values for the monitor filter and state; they
         * differ in casing from AssetType values, so they must be kept exactly as written.
         */
        ENABLED("enabled"),
        DISABLED("disabled")
    }

    /**
     * [GetAssetsRequest] uses two helper classes to build
     * the request to be sent to the server
     * (See [GetAssetHeaderBuilder] and [GetUrlQueryBuilder]).
     */
    class GetAssetsRequest {
        /**
         * Both builders are created eagerly and exposed as read-only properties, so callers
         * configure the request by mutating these instances rather than replacing them.
         */
        val headerBuilder = GetAssetHeaderBuilder()
        val urlQueryBuilder = GetUrlQueryBuilder()

        // Helper class for get all assets
        /**
         * Helper class that can be used to add an ETag to
         * the Headers of a GetAsset request.
         *
         */
        class GetAssetHeaderBuilder {
            // Holds the last non-empty ETag passed to addETag, or null if none.
            private var mETag: String? = null

            /**
             * Adds a specific ETag to the request.
             *
             * @param eTag The ETag to add to the header.
             */
            fun addETag(eTag: String): GetAssetHeaderBuilder {
                // An empty eTag is ignored rather than stored, so a previously set ETag survives a
                // later addETag(""); getETag() stays null until a non-empty value is given.
                if (eTag.isNotEmpty()) {
                    mETag = eTag
                }
                return this
            }

            /**
             * Returns the ETag.
             */
            fun getETag(): String? = mETag
        }

        /**
         * Helper class that can be used when building the URI for
         * a GetAsset request.
         */
        class GetUrlQueryBuilder {
            /**
             * Each filter stays null until its setter is called, and a null getter result means
             * that filter was never applied.
             */
            private var mTag: String? = null
            private var mAssetType: AssetType? = null
            private var mDwsMonitor: DWSMonitor? = null

            /**
             * Set the Tag filter on the request.
             *
             * @param[tag] The specified Tag that should be included
             * in all returned assets.
             */
            fun setTag(tag: String): GetUrlQueryBuilder {
                // An empty tag is ignored, so it cannot clear a tag set earlier; getTag() returns
                // null when no non-empty tag was ever set.
                if (tag.isNotEmpty()) {
                    mTag = tag
                }
                return this
            }

            /**
             * Set the type of assets that should be returned by the request.
             *
             * @param[assetType] The specified [AssetType] that
             * should be included in all returned assets.
             */
            fun setAssetType(assetType: AssetType): GetUrlQueryBuilder {
                // Unlike setTag, there is no way to clear this filter once set; calling again only
                // replaces the previous type.
                mAssetType = assetType
                return this
            }

            /**
             * Set the [DWSMonitor] that should be returned by the request.
             *
             * @param[dwsMonitor] The specified [DWSMonitor] that
             * should be included in all returned assets.
             */
            fun setDwsMonitor(dwsMonitor: DWSMonitor): GetUrlQueryBuilder {
                // Like setAssetType, a later call replaces the state and none can reset it to
                // null.
                mDwsMonitor = dwsMonitor
                return this
            }

            /**
             * Returns the Tag filter that was assigned
             * to the GetAssets request.
             */
            fun getTag(): String? = mTag

            /**
             * Returns the [AssetType] filter for the [getAssets] request.
             */
            fun getType(): AssetType? = mAssetType

            /**
             * Returns the [DWSMonitor] filter for the [getAssets] request.
             */
            fun getMonitorState(): DWSMonitor? = mDwsMonitor
        }
    }

    /**
     * Object containing the Meta information for an asset.
     * @param assetType: the asset type for the asset. Currently only [AssetType.EMAIL]
     * @param monitorState: whether monitoring has been enabled or disabled for the asset.
     * (e.g. enabled, disabled)
     * @param ownerValidated: boolean value indicating whether the asset belongs to the
     * vault owner.
     * @param tags: list of tags applied to the asset.
     *
     */
    @Parcelize
    data class AssetMeta(
        val assetType: AssetType,
        val monitorState: DWSMonitor,
        val ownerValidated: Boolean? = null,
        val tags: List<String>? = null
    ) : Parcelable

    // response
    /**
     * Object containing all Asset information.
     *
     * @param vaultName: the name of the vault.
     * @param assets: list of assets in the user's vault.
     */
    @Parcelize
    data class GetAssetsResponse(
        val vaultName: String,
        val assets: List<AssetResponse>
    ) : Parcelable

    /**
     * Object containing all Asset information.
     *
     * @param meta: generic information such as tags, the monitor setting,
     * and asset type.
     * @param name: the asset name/description. (e.g. ‘Work Email). Not a required field
     * @param value: the actual email address.
     * @param publicId: the unique identifier for the asset.
     * @param key: key used to encrypt the value field, if any; otherwise null.
     * Note that this key is not your master key or DWS user key.
     */
    @Parcelize
    data class AssetResponse(
        val meta: AssetMetaResponse,
        val name: String?,
        val value: String?,
        val publicId: String,
        val key: String? = null
    ) : Parcelable

    /**
     * Object containing meta information of asset.
     *
     * @param assetMeta: the Meta information for the asset.
     * @param created: date and time when the record was created.
     * @param lastUpdated: date and time at which point the record was
     * most recently updated.
     * @param ownerPublicId: the owner’s publicId of the asset.
     */
    @Parcelize
    data class AssetMetaResponse(
        val assetMeta: AssetMeta,
        val created: String,
        val lastUpdated: String,
        val ownerPublicId: String? = null
    ) : Parcelable

    /**
     * The asset object that will be created in the Vault.
     *
     * @param meta: specific metadata for the asset.
     * @param value: the actual email address.
     * @param name: the asset name/description. (e.g. ‘Work Email). Not a required field.
     * @param key: encryption key used to encrypt the value field, if any.
     * Note that this key is not your master key or DWS user key.
     * @param otpAccessToken: An OTP Access Token of the specified asset type
     */
    data class AssetRequest(
        val meta: AssetMeta,
        val value: String,
        val name: String?,
        val key: String? = null,
        val otpAccessToken: String? = null
    )

    /**
     * Subset of the above AssetMeta that may be sent in an UpdateAssetRequest.
     *
     * @param assetType: The asset type for the asset which can currently only be Email.
     * @param monitorState: (whether monitoring has been enabled or disabled for the asset).
     * @param ownerValidated: whether the owner has been validated.
     * @param tags: optional string list to define tags with the asset.
     */
    data class UpdateAssetMeta(
        val assetType: AssetType? = null,
        val monitorState: DWSMonitor? = null,
        val ownerValidated: Boolean? = null,
        val tags: List<String>? = null
    )

    /**
     * This object specifies the fields that the user may wish to change for the asset.
     * The user may specify a new value and/or AssetMeta data for an existing email address
     * within their vault.
     *
     * @param publicId: the unique identifier of the asset to update.
     * @param assetMeta: the Meta information for the asset.
     * @param value: the actual email address.
     * @param name: the asset name/description. (e.g. ‘Work Email). Not a required field.
     * @param key: encryption key used to encrypt the value field, if any.
     * Note that this key is not your master key or DWS user key.
     * @param otpAccessToken: An OTP Access Token of the specified asset type
     */
    data class UpdateAssetRequest(
        val publicId: String,
        val assetMeta: UpdateAssetMeta,
        val value: String? = null,
        val name: String? = null,
        val key: String? = null,
        val otpAccessToken: String? = null
    )

    /**
     * Response object that contains the owner public ID of the current signed-in user.
     * @param ownerPublicId: the user owner public ID.
     */
    data class AssetOwnerResponse(
        val ownerPublicId: String
    )

    /**
     * Callback for getAssetOwnerId; failures arrive through the callbacks inherited from
     * DWSService.BaseListener.
     */
    interface GetAssetOwnerIdListener : DWSService.BaseListener {
        fun onSuccess(response: AssetOwnerResponse)
    }

    /**
     * Callback for getAssets; the success response carries the vault name and the asset list.
     */
    interface GetAssetsListener : DWSService.BaseListener {
        fun onSuccess(response: GetAssetsResponse)
    }

    /**
     * Shared by addAsset, updateAsset and deleteAsset, so each of them reports success with an
     * AssetResponse.
     */
    interface AssetListener : DWSService.BaseListener {
        fun onSuccess(response: AssetResponse)
    }
}
