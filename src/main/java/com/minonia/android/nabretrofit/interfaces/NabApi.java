/*
 * Retrofit service interface for account, endpoint, event, contacts, group-cloud, referral and
 * family-cloud calls. Every method takes its target through @Url, so the caller supplies the path,
 * relative to the Retrofit base URL or absolute, along with a map of per-call headers. Nothing is
 * sent until the returned Call is executed or enqueued. Calls marked @Xml that send a body take a
 * prebuilt RequestBody, while @Json calls with a body take typed model objects.
 */
package com.minonia.android.nabretrofit.interfaces;

import com.minonia.android.nabretrofit.model.accountproperties.AccountProperties;
import com.minonia.android.nabretrofit.model.accountsummary.AccountSummary;
import com.minonia.android.nabretrofit.model.accountsummaryv4.AccountSummaryV4;
import com.minonia.android.nabretrofit.model.accounttokens.Tokens;
import com.minonia.android.nabretrofit.model.addaccount.AddAccount;
import com.minonia.android.nabretrofit.model.addendpoint.EndPointAdd;
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudDeletePlanResponse;
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudGetMemberResponse;
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudMemberUpdateBody;
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudUpdateMemberResponse;
import com.minonia.android.nabretrofit.model.getendpoint.EndpointsGet;
import com.minonia.android.nabretrofit.model.groupcloud.DeleteResponse;
import com.minonia.android.nabretrofit.model.groupcloud.Members;
import com.minonia.android.nabretrofit.model.groupcloud.MembersResponse;
import com.minonia.android.nabretrofit.model.linkaccount.LinkAccountResponse;
import com.minonia.android.nabretrofit.model.modifyendpoint.ModifyEndPoint;
import com.minonia.android.nabretrofit.model.referfriend.ReferFriendReferralBody;
import com.minonia.android.nabretrofit.model.referfriend.ReferFriendReferralResponse;
import com.minonia.android.nabretrofit.model.updateaccount.ModifyAccount;
import com.minonia.android.nabretrofit.model.userevent.EventsAdd;
import com.minonia.android.network.annotations.Json;
import com.minonia.android.network.annotations.Xml;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface NabApi {

    /**
     * Carries the static retry header. Every method here has it except addEvent, contactsSync,
     * getAccountSummaryV4 and the three family-cloud calls.
     */
    @Xml
    @Headers("nrp#http_retry_enabled:true")
    @PUT
    Call<ModifyAccount> modifyAccount(@Url String relativeUrl, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @Xml
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<AddAccount> addAccount(@Url String relativeUrl, @Body RequestBody body, final @HeaderMap Map<String, String> headers);

    @Xml
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<EndPointAdd> addEndPoint(@Url String relativeUrl, @Body RequestBody body, final @HeaderMap Map<String, String> headers);

    @Xml
    @Headers("nrp#http_retry_enabled:true")
    @PUT
    Call<ModifyEndPoint> modifyEndPoint(@Url String relativeUrl, @Body RequestBody body, final @HeaderMap Map<String, String> headers);

    /**
     * Unlike the other XML writes, this one has no retry header.
     */
    @Xml
    @POST
    Call<EventsAdd> addEvent(@Url String relativeUrl, @Body RequestBody body, final @HeaderMap Map<String, String> headers);

    @POST
    Call<ResponseBody> contactsSync(@Url String relativeUrl, @Body RequestBody body, final @HeaderMap Map<String, String> headers);

    /**
     * Retrofit rejects a null header map and null header names or values, so a call with no extra
     * headers needs an empty map.
     */
    @Xml
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<Tokens> getAppTokens(@Url String relativeUrl,  @HeaderMap Map<String, String> headers);

    @Xml
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<AccountSummary> getAccountSummary(@Url String relativeUrl, @HeaderMap Map<String, String> headers);

    @Xml
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<AccountProperties> getAccountProperty(@Url String relativeUrl, @HeaderMap Map<String, String> headers);

    @Xml
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<EndpointsGet> getEndPoint(@Url String relativeUrl, @HeaderMap Map<String, String> headers);

    @Xml
    @Headers("nrp#http_retry_enabled:true")
    @PUT
    Call<LinkAccountResponse> linkAccount(@Url String relativeUrl, @Body RequestBody body, final @HeaderMap Map<String, String> headers);

    /**
     * JSON summary variant that lacks the retry header, unlike the XML getAccountSummary above.
     */
    @Json
    @GET
    Call<AccountSummaryV4> getAccountSummaryV4(@Url String relativeUrl, @HeaderMap Map<String, String> headers);

    @Json
    @Headers("nrp#http_retry_enabled:true")
    @GET
    Call<MembersResponse> getMembers(@Url String relativeUrl,  @HeaderMap Map<String, String> headers);

    /**
     * postMembers and putMembers share the same Members body and MembersResponse type; only the
     * HTTP verb tells them apart.
     */
    @Json
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<MembersResponse> postMembers(@Url String relativeUrl, @Body Members body, final @HeaderMap Map<String, String> headers);

    @Json
    @Headers("nrp#http_retry_enabled:true")
    @PUT
    Call<MembersResponse> putMembers(@Url String relativeUrl, @Body Members body, @HeaderMap Map<String, String> headers);

    @Json
    @Headers("nrp#http_retry_enabled:true")
    @HTTP(method = "DELETE", hasBody = true)
    Call<DeleteResponse> deleteMembers(@Url String relativeUrl, @Body Members body,  @HeaderMap Map<String, String> headers);

    /**
     * Body-less DELETE, sharing its DeleteResponse type with deleteMembers.
     */
    @Json
    @Headers("nrp#http_retry_enabled:true")
    @DELETE
    Call<DeleteResponse> deleteGroupCloud(@Url String relativeUrl,  @HeaderMap Map<String, String> headers);

    /**
     * postReferral and updateReferral send the same ReferFriendReferralBody and differ only in
     * POST versus PUT.
     */
    @Json
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<ReferFriendReferralResponse> postReferral(@Url String relativeUrl, @Body ReferFriendReferralBody referralBody,  final @HeaderMap Map<String, String> headers);

    @Json
    @Headers("nrp#http_retry_enabled:true")
    @PUT
    Call<ReferFriendReferralResponse> updateReferral(@Url String relativeUrl, @Body ReferFriendReferralBody referralBody,  final @HeaderMap Map<String, String> headers);

    /**
     * The three family-cloud calls are JSON and carry no retry header.
     */
    @Json
    @GET
    Call<FamilyCloudGetMemberResponse> getFamilyCloudMembers(@Url String relativeUrl, @HeaderMap Map<String, String> headers);

    @Json
    @PUT
    Call<FamilyCloudUpdateMemberResponse> updateFamilyCloudMember(@Url String relativeUrl, @Body FamilyCloudMemberUpdateBody body,  final @HeaderMap Map<String, String> headers);

    @Json
    @DELETE
    Call<FamilyCloudDeletePlanResponse> deleteFamilyCloud(@Url String relativeUrl,  @HeaderMap Map<String, String> headers);
}
