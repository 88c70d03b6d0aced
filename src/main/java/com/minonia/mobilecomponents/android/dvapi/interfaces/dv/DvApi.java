/*
 * Retrofit service declaration for a remote file store: each method turns its arguments into one
 * HTTP request and returns an unexecuted Call that the caller runs with execute or enqueue. Every
 * method takes its endpoint through @Url instead of a fixed path, and every method takes a header
 * map that Retrofit adds to the request. Responses come back either as raw ResponseBody objects or
 * as model types such as Job, Repository, Commands and User, read by the converters the Retrofit
 * instance is built with.
 */
package com.minonia.mobilecomponents.android.dvapi.interfaces.dv;

import com.minonia.android.network.annotations.Json;
import com.minonia.android.network.annotations.Xml;
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel;
import com.minonia.mobilecomponents.android.dvapi.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeDetails;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeResponse;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.UsageModel;
import com.minonia.mobilecomponents.android.dvapi.model.dv.user.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DvApi {

    /**
     * Reads the state of an upload job, sending its uid as the jobUid query parameter; Retrofit
     * leaves a null uid out of the URL.
     */
    @Json
    @GET
    Call<JobModel> asyncUploadStatus(@Url String serviceUrl,
                                     @HeaderMap Map<String, String> dvHeaderMap,
                                     @Query("jobUid") String uid);

    /**
     * Builds a multipart body from exactly these two parts, file first and post data second; the
     * caller builds both parts, including their names and content types.
     */
    @Json
    @Multipart
    @POST
    Call<JobModel> asyncUploadFile(@Url String serviceUrl,
                                   @Part MultipartBody.Part file,
                                   @Part MultipartBody.Part postData,
                                   @HeaderMap Map<String, String> dvHeaderMap);

    /**
     * Unlike the copy overloads, every option goes in the query string and the POST sends an empty
     * body. Source and destination are marked encoded, so Retrofit inserts them as given and the
     * caller must percent-encode them first; booleans are written as true or false.
     */
    @Xml
    @POST
    Call<ResponseBody> copyAsync(@Url String serviceUrl,
                                     @HeaderMap Map<String, String> dvHeaderMap,
                                     @Query(value = "source", encoded = true) String source,
                                     @Query(value = "destination", encoded = true) String destination,
                                     @Query("safe") boolean safe,
                                     @Query("conflictSolve") String conflictSolve,
                                     @Query("preserveCreationDate") boolean preserveCreationDate,
                                     @Query("asyncSupported") boolean ASYNC_SUPPORTED,
                                     @Query("createLinks") boolean createLinks);

    /*
	 *
	 * Support for Single item copy
	 *
	 */
    @Xml
    @POST
    @FormUrlEncoded
    Call<ResponseBody> copy(@Url String serviceUrl,
                            @HeaderMap Map<String, String> dvHeaderMap,
                            @Field(value = "destination", encoded = true) String Destination,
                            @Field(value = "source", encoded = true) String Source,
                            @Field("safe") boolean safe,
                            @Field("conflictSolve") String conflictSolve,
                            @Field("preserveCreationDate") boolean preserveCreationDate);

    /*
	 *
	 * Support for multi item copy
	 *
	 */
    @Xml
    @POST
    @FormUrlEncoded
    Call<ResponseBody> copy(@Url String serviceUrl,
                            @HeaderMap Map<String, String> dvHeaderMap,
                            @Field(value = "destination", encoded = true) String Destination,
                            @Field(value = "source", encoded = true) List<String> Source,
                            @Field("safe") boolean safe,
                            @Field("conflictSolve") String conflictSolve,
                            @Field("preserveCreationDate") boolean preserveCreationDate);


    /**
     * The path query value is encoded by Retrofit here, unlike the encoded paths used by
     * createFolder, move and delete, so callers pass it unencoded.
     */
    @GET
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    Call<ResponseBody> getFolder(@Url String serviceUrl,
                                 @HeaderMap Map<String, String> dvHeaderMap,
                                 @Query("path") String path);


    /**
     * Each entry of paths becomes its own path form field, so ["a", "b"] with showDeleted false is
     * sent as path=a&path=b&showDeleted=false.
     */
    @POST
    @FormUrlEncoded
    @Xml
    @Headers("nrp#http_retry_enabled:true")
    Call<ResponseBody> getFiles(@Url String serviceUrl,
                                @HeaderMap Map<String, String> dvHeaderMap,
                                @Field("path") List<String> paths,
                                @Field("showDeleted") boolean showDeleted);

    /**
     * Every params entry becomes a query parameter; Retrofit throws IllegalArgumentException if
     * the map, or any key or value in it, is null.
     */
    @Xml
    @GET
    Call<ResponseBody> getFile(@Url String serviceUrl,
                               @HeaderMap Map<String, String> dvHeaderMap,
                               @QueryMap Map<String, String> params
    );

    @GET
    @Streaming
    Call<ResponseBody> getFileContent(@Url String serviceUrl,
                                      @HeaderMap Map<String, String> dvHeaderMap,
                                      @QueryMap Map<String, String> params);

    /**
     * Because path and name are marked encoded, they are sent as given: an unencoded name such as
     * a&b would be split into a name field and a stray b field, so callers must percent-encode
     * both first.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    Call<ResponseBody> createFolder(@Url String serviceUrl,
                                    @HeaderMap Map<String, String> dvHeaderMap,
                                    @Field(value = "path", encoded = true) String path,
                                    @Field(value = "name", encoded = true) String name);

    /**
     * Moves every entry of source into destination in one request, each repeated as its own source
     * field; conflictSolve takes the resolve argument, and asyncSupported is sent as a form field,
     * whereas copyAsync puts it in the query string.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST
    Call<ResponseBody> move(@Url String serviceUrl,
                            @HeaderMap Map<String, String> dvHeaderMap,
                            @Field(value = "destination", encoded = true) String destination,
                            @Field(value = "source", encoded = true) List<String> source,
                            @Field("safe") boolean safe,
                            @Field("conflictSolve") String resolve,
                            @Field("asyncSupported") boolean asyncSupported);

    /**
     * ignoreMissing is a boxed Boolean, so passing null leaves that field out of the form instead
     * of sending false; purge is free text, so its exact value is up to the caller.
     */
    @Xml
    @FormUrlEncoded
    @POST
    Call<ResponseBody> delete( @Url String serviceUrl,
                               @HeaderMap Map<String, String> dvHeaderMap,
                               @Field(value = "path", encoded = true) List<String> paths,
                               @Field("purge") String purge,
                               @Field("ignoreMissing") Boolean ignoreMissing);

    /**
     * The header map is named vaultHeaderMap but is added to the request like every other header
     * map here.
     */
    @Xml
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<Repositories> listRepositories(@Url String serviceUrl,
                                        @HeaderMap Map<String, String> vaultHeaderMap);

    /**
     * Adds the static header nrp#http_retry_enabled with value true, which fullSyncGetCommands
     * does not add, though both parse the reply into Commands.
     */
    @Headers("nrp#http_retry_enabled:true")
    @Xml
    @GET
    Call<Commands> getChanges(@Url String serviceUrl,
                               @HeaderMap Map<String, String> dvHeaderMap);

    @Xml
    @GET
    Call<Commands> fullSyncGetCommands(@Url String serviceUrl,
                                       @HeaderMap Map<String, String> dvHeaderMap);

    /**
     * The params values are Objects turned into text with toString, so an Integer 50 is sent as
     * 50; a null map, key or value makes Retrofit throw.
     */
    @Headers("nrp#http_retry_enabled:true")
    @GET
    @Streaming
    Call<ResponseBody> fullSyncGet(@Url String serviceUrl,
                                   @HeaderMap Map<String, String> dvHeaderMap,
                                   @QueryMap Map<String, Object> params);


    /**
     * Posts one chunk body exactly as the caller built it, so its media type and length come from
     * that RequestBody; the reply is parsed into ChunkBody.
     */
    @POST
    @Xml
    Call<ChunkBody> sendChunk(@Url String serviceUrl,
                              @HeaderMap Map<String, String> dvHeaderMap,
                              @Body RequestBody chunkBody);


    /**
     * Returns the raw body instead of a model, so the caller must parse the reply itself and close
     * it.
     */
    @Json
    @GET
    Call<ResponseBody> resumableUploadQuery(@Url String serviceUrl,
                                            @HeaderMap Map<String, String> dvHeaderMap);


    /**
     * The body comes before the header map, the reverse of sendChunk; Retrofit binds parameters by
     * annotation, so the order matters only at call sites.
     */
    @POST
    @Xml
    Call<ResponseBody> createFinalize(@Url String serviceUrl,
                                      @Body RequestBody finalizeBody,
                                      @HeaderMap Map<String, String> dvHeaderMap);

    @GET
    @Xml
    Call<User> getUserProfile(@Url String serviceUrl,
                              @HeaderMap Map<String, String> dvHeaderMap);


    /**
     * Each fieldMap entry becomes one form field; a null key or value makes Retrofit throw
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST
    @Xml
    Call<User> updateUserProfile(@Url String serviceUrl,
                                 @HeaderMap Map<String, String> dvHeaderMap,
                                 @FieldMap HashMap<String, String> fieldMap);

    @GET
    @Xml
    Call<UsageModel> getUsage(@Url String serviceUrl,
                              @HeaderMap Map<String, String> dvHeaderMap);

    /**
     * Sets one named attribute on several items at once: each element of path is sent as its own
     * uri field, so a two-element array yields two uri fields; a null createVersion leaves that
     * field out.
     */
    @FormUrlEncoded
    @POST
    @Headers("nrp#http_retry_enabled:true")
    @Xml
    Call<ResponseBody> systemAttrCreate(@Url String serviceUrl,
                                        @Field("name") String name,
                                        @Field("value") String propertyValue,
                                        @Field("uri") String[] path,
                                        @HeaderMap Map<String, String> dvHeaderMap,
                                        @Field("createVersion") String createVersion);


    /**
     * Removes the named attribute from every item in path, using the same repeated uri fields as
     * systemAttrCreate.
     */
    @FormUrlEncoded
    @POST
    @Headers("nrp#http_retry_enabled:true")
    @Xml
    Call<ResponseBody> systemAttrDelete(@Url String serviceUrl,
                                        @Field("name") String name,
                                        @Field("uri") String[] path,
                                        @HeaderMap Map<String, String> dvHeaderMap);


    @Xml
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<Repository> getRepository(@Url String serviceUrl,
                                   @HeaderMap Map<String, String> dvHeaderMap);

    /**
     * This overload sends name and type as form fields; the next one sends a whole Repository
     * through the body converter instead.
     */
    @POST
    @FormUrlEncoded
    @Headers("nrp#http_retry_enabled:true")
    @Xml
    Call<Repository> createRepository(@Url String serviceUrl,
                                      @HeaderMap Map<String, String> dvHeaderMap,
                                      @Field("name") String name,
                                      @Field("type") String type);

    @Xml
    @POST
    @Headers("nrp#http_retry_enabled:true")
    Call<Repository> createRepository(@Url String serviceUrl,
                                      @HeaderMap Map<String, String> dvHeaderMap,
                                      @Body Repository body);

    /**
     * Declared exactly like the Repository-body overload of createRepository, so for the same URL,
     * headers and body both build the same request.
     */
    @Xml
    @POST
    @Headers("nrp#http_retry_enabled:true")
    Call<Repository> createRepositoryWithBody(@Url String serviceUrl,
                                              @HeaderMap Map<String, String> dvHeaderMap,
                                              @Body Repository body);

    /**
     * Has the same shape again; the request differs only by the URL and the Repository the caller
     * passes.
     */
    @Xml
    @POST
    @Headers("nrp#http_retry_enabled:true")
    Call<Repository> updateRepository(@Url String serviceUrl,
                                      @HeaderMap Map<String, String> dvHeaderMap,
                                      @Body Repository body);


    /**
     * Sends checksum and skipMissingFiles in the query string of a POST with an empty body, and
     * parses the reply into QueryChallengeResponse.
     */
    @Xml
    @POST
    Call<QueryChallengeResponse> queryChallenge(@Url String serviceUrl,
                                                @HeaderMap Map<String, String> dvHeaderMap,
                                                @Query("checksum") String checksum,
                                                @Query("skipMissingFiles") boolean skipMissingFiles);

    /**
     * The caller builds the request body, and the reply is parsed into QueryChallengeDetails.
     */
    @Xml
    @POST
    Call<QueryChallengeDetails> queryChallengeDetail(@Url String serviceUrl,
                                                     @HeaderMap Map<String, String> dvHeaderMap,
                                                     @Body RequestBody queryChallengeBody);

    /**
     * Fetches one job by uid and parses it into Job, whose getStatus callers compare with the
     * Job.STATUS_ constants; the query key is uid here, but jobUid in asyncUploadStatus.
     */
    @Xml
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<Job> getJobDetails(@Url String serviceUrl,
                            @HeaderMap Map<String, String> dvHeaderMap,
                            @Query("uid") String uid);


}
