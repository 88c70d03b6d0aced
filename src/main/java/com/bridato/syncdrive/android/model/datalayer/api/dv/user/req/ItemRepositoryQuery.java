/*
 * Declares the path marker used to find a repository name inside a branch path.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

public interface ItemRepositoryQuery {
    String REPO_LINK = "/repository/";
}
