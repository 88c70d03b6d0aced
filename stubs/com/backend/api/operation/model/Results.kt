// Stand-in for the backend API library (com.backend.api), which is not published.
package com.backend.api.operation.model

/** The backend's answer to a post, naming what it stored. */
data class PostResult(val id: String)

/** The backend's answer to an account-behaviour query. */
data class AccountBehaviorResult(val id: String)

/** The details of one item as the backend returns them. */
data class DetailResult(val id: String)
