/*
 * Two-state outcome, success or error, with no extra data.
 */
package com.cybemex.hss.myverizon.atomic.views.templates

enum class Result {
    SUCCESS,
    ERROR
}
