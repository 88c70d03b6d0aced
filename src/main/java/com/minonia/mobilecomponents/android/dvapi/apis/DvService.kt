/*
 * Builds Retrofit calls to the DV API and reports their outcome through completion callbacks. Each
 * request method gets a DvApi from the injected provider and builds a URL from dvConfigurable's
 * baseUrl and userUid. It adds a header map that carries the short-lived token. It then either
 * runs the call synchronously (getRepository, createRepository) or enqueues it. Enqueued calls
 * report success from onResponse, whatever the status code, and failure from onFailure with the
 * Throwable. dvConfigurable is the state shared by the URL and header builders, except
 * buildJobApiUrlRequest and buildGetFilePath, so its baseUrl, userUid and shortLivedToken must be
 * set before requests are built.
 */
package com.minonia.mobilecomponents.android.dvapi.apis

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import javax.inject.Inject
import javax.inject.Provider
import kotlin.Result
import kotlin.Unit
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * dvConfigurable is a var read at build time, so replacing it affects only requests built
 * afterwards.
 */
class DvService @Inject constructor(
    private val dvApiProvider: Provider<DvApi>,
    var dvConfigurable: DvConfigurable
) {

    /**
     * Runs the call with execute(), blocking the calling thread; completion gets true only for a
     * 2xx status, and an IOException from execute propagates to the caller instead of reaching
     * completion.
     */
    fun getRepository(
        buildRequest: String,
        headerMap: Map<String, String>,
        completion: (Boolean) -> Unit
    ) {
        completion(
            dvApiProvider.get().getRepository(buildRequest, headerMap).execute().isSuccessful
        )
    }

    fun createRepository(
        buildRequest: String,
        headerMap: Map<String, String>,
        repository: Repository,
        completion: (Boolean) -> Unit
    ) {
        val response =
            dvApiProvider.get().createRepository(buildRequest, headerMap, repository).execute()
        // A successful status with a null body is treated like an error status and yields false.
        if (response.isSuccessful && response.body() != null) {
            // completion is only invoked when the returned repository carries the requested name
            if (repository.name == response.body()?.name)
                completion(response.isSuccessful)
        } else
            completion(false)
    }

    fun getDownloadFileUrl(
        repositoryName: String,
        path: String
    ): String {
        // With baseUrl "B/", userUid "u1", repositoryName "my repo" and path "/a b", the result is
        // B/user/u1/repository/my%20repo/file/content?path=%2Fa%20b&NWB=T, where T is the token as
        // is; an empty repositoryName drops the repository segment, and baseUrl needs its trailing
        // slash because "user/" is appended directly.
        val url = StringBuilder()
        url.append(dvConfigurable.baseUrl)
        url.append("user/").append(dvConfigurable.userUid)

        if (repositoryName.isNotEmpty())
            url.append("/repository/").append(encode(repositoryName))

        return url.append("/file/content")
            .append("?path=").append(encode(path))
            .append("&NWB=").append(dvConfigurable.shortLivedToken).toString()
    }

    /**
     * Uri.encode percent-encodes everything except letters, digits and a few unreserved marks, so
     * "/" becomes %2F and a space becomes %20.
     */
    @VisibleForTesting
    fun encode(text: String): String {
        return Uri.encode(text)
    }

    fun move(
        repoName: String,
        source: List<String>,
        destination: String,
        safe: Boolean = false,
        conflictSolve: String,
        asyncSupported: Boolean = false,
        completion: (Result<Unit>) -> Unit
    ) {
        // The URL targets the repository's operations/move endpoint, or the user-level one when
        // repoName is empty (see buildUrlRequestForMove).
        val headerMap = buildGeneralRequestHeader()
        reteriveMoveApiCall(
            buildUrlRequestForMove(repoName),
            headerMap,
            destination,
            source,
            safe,
            conflictSolve,
            asyncSupported
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                completion(Result.success(Unit))
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                completion(Result.failure(t))
            }
        })
    }

    fun copy(
        repository: String,
        source: List<String>,
        destination: String,
        safe: Boolean = false,
        conflictSolve: String,
        asyncSupported: Boolean = false,
        completion: (Result<Unit>) -> Unit
    ) {
        // The request is sent with an empty header map to dvConfigurable.baseUrl as given (see
        // retrieveCopyApiCall).
        retrieveCopyApiCall(
            HashMap(),
            destination,
            source,
            safe,
            conflictSolve,
            asyncSupported
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                completion(Result.success(Unit))
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                completion(Result.failure(t))
            }
        })
    }

    fun createFolder(
        repoName: String,
        path: String,
        name: String,
        completion: (Result<Unit>) -> Unit
    ) {
        // path and name reach DvApi.createFolder as separate arguments; only repoName goes into
        // the URL, and it is not encoded.
        val headersMap = buildRequestHeaderForCreateFolder()
        val url = buildUrlRequestForCreateFolder(repoName)
        dvApiProvider.get().createFolder(url, headersMap, path, name)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) = completion(Result.success(Unit))

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) =
                    completion(Result.failure(t))
            })
    }

    fun delete(
        repository: String,
        source: List<String>,
        purge: String,
        ignoreMissingFiles: Boolean,
        completion: (Result<Unit>) -> Unit,
        typeofRequest: String
    ) {
        // For repository "r" and typeofRequest "FOLDER", the URL is
        // <baseUrl>user/<uid>/repository/r/folder; for an empty repository and "FILE", it is
        // <baseUrl>user/<uid>/file.
        val deleteUrl = buildUrlRequestForDelete(repository, typeofRequest)
        // These headers include X-HTTP-Method-Override: DELETE, asking the server to treat the
        // request as DELETE whatever verb DvApi.delete declares.
        val headerMap = createDeleteRequestHeaders()
        retriveDeleteApiCall(deleteUrl, headerMap, source, purge, ignoreMissingFiles).enqueue(
            object :
                Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    completion(Result.success(Unit))
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    completion(Result.failure(t))
                }
            })
    }

    /**
     * The request goes to dvConfigurable.baseUrl with the general headers; the Repositories body
     * is not passed on, so completion tells only whether a response arrived.
     */
    fun listRepositories(repository: String, completion: (Result<Unit>) -> Unit) {
        reterieveListRepoCall(buildGeneralRequestHeader()).enqueue(object : Callback<Repositories> {
            override fun onResponse(
                call: Call<Repositories>,
                response: Response<Repositories>
            ) {
                completion(Result.success(Unit))
            }

            override fun onFailure(call: Call<Repositories>, t: Throwable) {
                completion(Result.failure(t))
            }
        })
    }

    /**
     * Same flow as listRepositories, but through reterieveGetRepoCall, which reuses
     * DvApi.getRepository with baseUrl as the request string.
     */
    fun getRepositories(repository: String, completion: (Result<Unit>) -> Unit) {
        reterieveGetRepoCall(buildGeneralRequestHeader()).enqueue(object : Callback<Repository> {
            override fun onResponse(call: Call<Repository>, response: Response<Repository>) {
                completion(Result.success(Unit))
            }

            override fun onFailure(call: Call<Repository>, t: Throwable) {
                completion(Result.failure(t))
            }
        })
    }

    /**
     * Returns the Call unexecuted; nothing is sent until execute or enqueue is invoked on it.
     */
    fun reterieveGetRepoCall(headerMap: HashMap<String, String>): Call<Repository> {
        return dvApiProvider.get().getRepository(dvConfigurable.baseUrl, headerMap)
    }

    fun reterieveListRepoCall(headerMap: HashMap<String, String>): Call<Repositories> {
        return dvApiProvider.get().listRepositories(dvConfigurable.baseUrl, headerMap)
    }

    /**
     * Only the exact strings "BROWSE FOLDER" and "FOLDER" select /folder; any other value,
     * including "folder" in lower case, selects /file.
     */
    private fun buildUrlRequestForDelete(repoName: String, typeofRequest: String): String {
        val urlRequest = StringBuilder()

        if (repoName.isNotEmpty()) {
            urlRequest.append(dvConfigurable.baseUrl)
            urlRequest.append("user/").append(dvConfigurable.userUid)
            urlRequest.append("/").append("repository")
            urlRequest.append("/").append(repoName)
        } else {
            urlRequest.append(dvConfigurable.baseUrl)
            urlRequest.append("user/").append(dvConfigurable.userUid)
        }
        if ("BROWSE FOLDER" == typeofRequest || "FOLDER" == typeofRequest)
            urlRequest.append("/folder")
        else
            urlRequest.append("/file")
        return urlRequest.toString()
    }

    /**
     * With saltUrl "S" and contentToken "a/b", this returns S/alternate/a%2Fb/original?NWB=T;
     * saltUrl is used unchanged, so a trailing slash on it would give a double slash.
     */
    fun getSaltDownloadFileUrl(saltUrl: String, contentToken: String): String {
        return StringBuilder().append(saltUrl).append("/alternate").append("/")
            .append(encode(contentToken)).append("/original").append("?NWB=")
            .append(dvConfigurable.shortLivedToken).toString()
    }

    /**
     * Returns the unexecuted Call so move can enqueue it; arguments go to DvApi.move with
     * destination before source.
     */
    fun reteriveMoveApiCall(
        url: String,
        headerMap: HashMap<String, String>,
        destination: String,
        source: List<String>,
        safe: Boolean,
        conflictSolve: String,
        asyncSupported: Boolean
    ): Call<ResponseBody> {
        return dvApiProvider.get().move(
            url,
            headerMap,
            destination,
            source,
            safe,
            conflictSolve,
            asyncSupported
        )
    }

    fun retriveDeleteApiCall(
        url: String,
        header: HashMap<String, String>,
        source: List<String>,
        purge: String,
        ignoreMissingFiles: Boolean
    ): Call<ResponseBody> {
        return dvApiProvider.get()
            .delete(url, header, source, purge, ignoreMissingFiles)
    }

    /**
     * Accept and Authorization match buildGeneralRequestHeader (token T gives NWB token="T"
     * authVersion="1.0"), but the string is built by concatenation, Connection: keep-alive is
     * omitted and the method override is added.
     */
    private fun createDeleteRequestHeaders(): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        headerMap["Accept"] = dvConfigurable.headerAcceptValueDv
        headerMap["Authorization"] =
            "NWB token=\"" + dvConfigurable.shortLivedToken + "\" authVersion=\"1.0\""
        headerMap["X-HTTP-Method-Override"] = "DELETE"
        return headerMap
    }

    /**
     * Produces the same entries as buildGeneralRequestHeader, so a change to the token format has
     * to be made here, there and in createDeleteRequestHeaders.
     */
    private fun buildRequestHeaderForCreateFolder(): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        headerMap["Accept"] = dvConfigurable.headerAcceptValueDv
        headerMap["Authorization"] =
            String.format(
                "NWB token=\"%s\" authVersion=\"1.0\"",
                dvConfigurable.shortLivedToken
            )
        headerMap["Connection"] = "keep-alive"
        return headerMap
    }


    /**
     * With repoName "r", this returns <baseUrl>user/<uid>/repository/r/folder.
     */
    private fun buildUrlRequestForCreateFolder(repoName: String): String {
        val urlRequest = StringBuilder()
        urlRequest.append(dvConfigurable.baseUrl)
            .append("user")
            .append("/").append(dvConfigurable.userUid)
            .append("/repository/")
            .append(repoName)
            .append("/folder").toString()
        return urlRequest.toString()
    }


    /**
     * Takes its base URL and user id as arguments instead of reading dvConfigurable; a null url
     * gives an empty prefix, so the result starts with "user/", and a null userId is appended as
     * the text "null".
     */
    fun buildJobApiUrlRequest(userId: String?, url: String?): String =
        StringBuilder()
            .append(url ?: "")
            .append("user")
            .append("/").append(userId)
            .append("/job")
            .toString()


    /**
     * A non-empty repoName gives <baseUrl>user/<uid>/repository/<repoName>/operations/move; an
     * empty one gives <baseUrl>user/<uid>/operations/move.
     */
    fun buildUrlRequestForMove(repoName: String): String {
        return if (repoName.isNotEmpty()) {
            getRequestUrlUserRepoFileMove(repoName)
        } else {
            StringBuilder()
                .append(dvConfigurable.baseUrl)
                .append("user")
                .append("/").append(dvConfigurable.userUid)
                .append("/operations/move").toString()
        }
    }

    /**
     * dvConfigurable.baseUrl is the URL argument to DvApi.copy, with no user or repository segment
     * appended.
     */
    fun retrieveCopyApiCall(
        header: HashMap<String, String>,
        destination: String,
        source: List<String>,
        safe: Boolean,
        conflictSolve: String,
        asyncSupported: Boolean
    ): Call<ResponseBody> {
        return dvApiProvider.get().copy(
            dvConfigurable.baseUrl,
            header,
            destination,
            source,
            safe,
            conflictSolve,
            asyncSupported
        )
    }

    /**
     * Writes into the given map and returns that same instance, overwriting any values already
     * stored under these three keys.
     */
    fun addCommonHeadersMap(headerMap: MutableMap<String, String>): Map<String, String> {
        headerMap["X-Client-Platform"] = dvConfigurable.clientPlatform
        headerMap["X-Client-Identifier"] = dvConfigurable.clientIdentifier
        headerMap["User-Agent"] = dvConfigurable.userAgent
        return headerMap

    }

    /**
     * A null or empty list gives an empty map; every Path writes under the single "path" key, so
     * paths "/a" then "/b" leave {path=/b}.
     */
    fun buildGetFilePath(pathList: List<Path>?): Map<String, String> {
        val headersMap = HashMap<String, String>()
        if (!pathList.isNullOrEmpty()) {
            for (i in pathList) {
                val path: String = i.path
                headersMap["path"] = path

            }

        }
        return headersMap
    }

    private fun getRequestUrlUserRepoFileMove(repoName: String): String {
        val urlRequest = StringBuilder().append(dvConfigurable.baseUrl).append("user")
            .append("/").append(dvConfigurable.userUid).append("/repository/")
            .append(repoName)
            .append("/operations/move").toString()
        return urlRequest
    }

    /**
     * Builds a new map on each call from the current shortLivedToken, so a caller may add entries
     * to it without affecting other requests.
     */
    fun buildGeneralRequestHeader(): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        headerMap["Accept"] = dvConfigurable.headerAcceptValueDv
        headerMap["Authorization"] =
            String.format(
                "NWB token=\"%s\" authVersion=\"1.0\"",
                dvConfigurable.shortLivedToken
            )
        headerMap["Connection"] = "keep-alive"
        return headerMap
    }
}
