/*
 * Posts a user action through BaseAPI and maps the reply to a SubmitUserActionResponse. Unlike the
 * plain catalog calls, it supplies a security header provider, so BaseAPI first merges those
 * headers into the request and only then fetches the auth token and posts.
 */
package com.zenrivio.ispsdk.iap.model

import android.content.Context
import com.zenrivio.ispsdk.common.model.CSPSecurityHeaderProvider
import com.zenrivio.ispsdk.common.model.SecurityHeaderProvider
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.model.BaseAPI
import org.json.JSONException
import org.json.JSONObject

class SubmitUserActionAPI(context: Context, config: Config) : BaseAPI<SubmitUserActionResponse>(context, config) {

    override fun getUrl(): String {
        return URLConfig.getUrl("SubmitUserAction")
    }

    override fun getSecurityHeaderProvider(): SecurityHeaderProvider? {
        return CSPSecurityHeaderProvider()
    }

    @Throws(JSONException::class)
    override fun parseJsonObject(jsonObject: JSONObject): SubmitUserActionResponse {
        return gson.fromJson(jsonObject.toString(), SubmitUserActionResponse::class.java)
    }

}
