/*
 * Retrofit declaration of a scoring service whose calls are Kotlin suspend functions. The trailing
 * Continuation and the Object return are how these functions appear from Java, and the awaited
 * value is a Response wrapping the parsed body. Every call sends its first string argument as the
 * X-Transaction header. A score can be started by multipart upload or by JSON body, fetched by
 * taskId, or cancelled, and quota is read on its own path.
 */
package unnamed;

import com.telteno.ucf.deepfakedetection.api.model.CancelRequest;
import com.telteno.ucf.deepfakedetection.api.model.CancelResponse;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface DeepfakeApi {
    @PUT("cancel")
    @Nullable
    Object cancelScore(@Header("X-Transaction") @NotNull String str, @Header("Content-Type") @NotNull String str2, @Body @NotNull CancelRequest request, @NotNull Continuation<? super Response<CancelResponse>> continuation);

    @Multipart
    @POST("score")
    @Nullable
    Object submitScore(@Header("X-Transaction") @NotNull String str, @Part @NotNull MultipartBody.Part part, @Part("taskId") @NotNull RequestBody requestBody, @NotNull Continuation<? super Response<com.telteno.ucf.deepfakedetection.api.model.ScoreResponse>> continuation);

    /**
     * Uses the same score path as the multipart upload, but sends a JSON body with an explicit
     * Content-Type header.
     */
    @POST("score")
    @Nullable
    Object submitScoreJson(@Header("X-Transaction") @NotNull String str, @Header("Content-Type") @NotNull String str2, @Body @NotNull com.telteno.ucf.deepfakedetection.api.model.ScoreRequest request, @NotNull Continuation<? super Response<com.telteno.ucf.deepfakedetection.api.model.ScoreResponse>> continuation);

    @GET("score")
    @Nullable
    Object fetchScore(@Header("X-Transaction") @NotNull String str, @Query("taskId") @NotNull String str2, @NotNull Continuation<? super Response<com.telteno.ucf.deepfakedetection.api.model.ScoreResponse>> continuation);

    @GET("quota")
    @Nullable
    Object fetchQuota(@Header("X-Transaction") @NotNull String str, @NotNull Continuation<? super Response<com.telteno.ucf.deepfakedetection.a.e.QuotaResponse>> continuation);
}
