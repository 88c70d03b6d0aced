package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

/**
 * A path of a playlist definition sent to the server: "repository:/parent/name" and its path id.
 */
class RepositoryPathModel {
    var path: String? = null
    var pathId: String? = null
}
