package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

/**
 * Response of adding paths to or removing paths from a playlist: the playlist's paths afterwards.
 */
class RepositoryPathsModel {
    var repositoryPaths: MutableList<RepositoryPath>? = null
}
