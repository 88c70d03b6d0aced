package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

/**
 * A path of a playlist as the server returns it: "repository:/parent/name" and its path id.
 */
class RepositoryPath {
    var path: String? = null
    var pathId: String? = null
}
