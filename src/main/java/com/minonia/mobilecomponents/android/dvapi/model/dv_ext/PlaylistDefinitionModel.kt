package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

/**
 * One playlist definition as exchanged with the playlist service. Dates are kept as the server's
 * strings; callers convert them.
 */
class PlaylistDefinitionModel {
    var uid: String? = null
    var name: String? = null
    var xmlns: String? = null
    var xmlnsa: String? = null
    var type: String? = null
    var uri: String? = null
    var creationDate: String? = null
    var lastModifiedDate: String? = null
    var validPathCount: Int = 0
    var repositoryPaths: List<RepositoryPathModel>? = null
    var clientAttribute: List<PlaylistAttribute>? = null
    var systemAttribute: List<PlaylistAttribute>? = null
}
