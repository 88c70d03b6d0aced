package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.error.JsonErrorResult;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Errors;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Utility to process Retrofit {@link Response} bodies.
 */
@Singleton
public class ResponseConverterUtil {

	private final NetworkManager networkManager;

	@Inject
	public ResponseConverterUtil(final NetworkManager networkManager) {
		this.networkManager = networkManager;
	}


	/**
	 * @param body response body to convert
	 * @param clazz class to convert into
	 * @return converted object, or null if parse error
	 */
	public <T> T convertDvResponseBody(final ResponseBody body, final Class<T> clazz) {
		// The first argument is passed through unchanged to the network manager; a null return
		// means the body could not be parsed into clazz.
		return networkManager.convertRetrofitResponseBody(285212672, body, clazz);
	}

	/**
	 * @param response response from HTTP communication
	 * @return the DV error code from the error body, or "0" if the body could not be converted
	 */
	public String getDvErrorCodeFromErrorBody(final Response<?> response)
	{
		return getDvErrorCodeFromErrorBody(response.errorBody());
	}


	/**
	 * @param body Error response body as returned by DV
	 * @return the DV error code, or "0" if the body could not be converted
	 */
	public String getDvErrorCodeFromErrorBody(final ResponseBody body) {
		// Defaults to "0" so callers always get a non-null code when parsing fails.
		String ret = "0";

		final Errors errors = convertDvResponseBody(body, Errors.class);

		if (null != errors) {
			// This may still be null if the parsed body carries no code.
			ret = errors.getCode();
		}

		return ret;
	}

  /**
   * @param body Error response body as returned by DV
   * @return the error code from the {@link JsonErrorResult}, or "0" if none is present
   */
  public String getDvErrorCodeFromJsonErrorBody(final ResponseBody body) {
    // Each level of the nested error object may be absent, so each is checked before going deeper.
    String ret = null;
    final JsonErrorResult errors = convertDvResponseBody(body, JsonErrorResult.class);
    if (null != errors) {
      com.minonia.mobilecomponents.android.dvapi.model.dv.async.error.Errors err = errors.getErrors();
      if (null != err) {
        com.minonia.mobilecomponents.android.dvapi.model.dv.async.error.Error error = err.getError();
        if (null != error) {
          ret = error.getCode();
        }
      }
    }
     // Maps any missing level, or a missing code, to "0" so this method never returns null.
     return  ( null == ret ? "0" : ret);
  }

}
