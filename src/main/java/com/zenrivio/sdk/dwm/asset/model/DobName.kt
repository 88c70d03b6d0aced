/*
 * Last-name holder, not an Asset, listed under DobAsset's name key.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose

class DobName (
        lastName: String
){
    @Expose
    var lastName: String = lastName
}
