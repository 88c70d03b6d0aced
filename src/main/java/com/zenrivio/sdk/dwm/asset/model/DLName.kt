/*
 * Last-name holder, not an Asset, listed under DLAsset's name key.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose

class DLName (
        lastName: String
){
    @Expose
    var lastName: String = lastName
}
