/*
 * Declares one Retrofit POST call whose full target URL is supplied per call through @Url. The
 * caller passes every listed header, and the body is sent as a raw RequestBody.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RecoveryApi {

  @POST
  Call<ResponseBody> sendResponse(
      @Url String url,
      @Header("X-Client-Platform") String platform,
      @Header("X-Client-Identifier") String identifier,
      @Header("Accept-encoding") String accept,
      @Header("Accept") String accept_header,
      @Header("Authorization") String token,
      @Header("User-Agent") String agent,
      @Body RequestBody body);
}
