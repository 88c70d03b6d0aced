/*
 * Request-side HTTP data: a URL, form variables, an optional string body, a share token and a gzip
 * switch, on top of the shared header and status fields. Instances start with status 200 and
 * reason OK, and are made through the Factory interface with the URL supplied per call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import androidx.annotation.Nullable;

import com.minonia.android.util.Converter;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HttpRequestData extends HttpData {
	private String url;
	private List<HttpElement> vars = new ArrayList<HttpElement>();
	private String stringBody;
	private String shareToken;
	private boolean disableGzip;

	public void addVar(String key, String value) {
		vars.add(new HttpElement(key, value));
	}

	/**
	 * The value must be non-null, since it is converted with toString.
	 */
	public void addVar(String key, Integer value) {
		addVar(key, value.toString());
	}

	public void addVar(String key, boolean value) {
		addVar(key, String.valueOf(value));
	}

    public boolean isEmpty(@Nullable final CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

	/**
	 * True only when the share token is non-null and has at least one character.
	 */
	public boolean isUsingShareAuth() {
		return !isEmpty(shareToken);
	}

	public boolean getDisableGzip() {
		return disableGzip;
	}

	public String getShareToken() {
		return shareToken;
	}

	public String getStringBody() {
		return stringBody;
	}

	public String getUrl() {
		return url;
	}

	public List<HttpElement> getVars() {
		return vars;
	}

	public void setDisableGzip(boolean disableGzip) {
		this.disableGzip = disableGzip;
	}

	public void setPostBody(String stringBody) {
		this.stringBody = stringBody;
	}

	public void setShareToken(String shareToken) {
		this.shareToken = shareToken;
	}

	/**
	 * Sorts vars in place by key before joining, so the stored order also changes for later
	 * callers; vars added as b=2 then a=1 give "a=1&b=2&". Keys must be non-null for the
	 * comparison.
	 */
	public String varsToString() {
		Collections.sort(vars, new Comparator<HttpElement>() {

			@Override
			public int compare(HttpElement lhs, HttpElement rhs) {
				return lhs.getKey().compareTo(rhs.getKey());
			}
		});
		return listToString(vars);
	}

	/**
	 * Same in-place key sort, then the null-skipping encoded join.
	 */
	public String varsToStringEncoded() {
		Collections.sort(vars, new Comparator<HttpElement>() {

			@Override
			public int compare(HttpElement lhs, HttpElement rhs) {
				return lhs.getKey().compareTo(rhs.getKey());
			}
		});
		return listToStringEncoded(vars);
	}

    @AssistedFactory
    public interface Factory {
        HttpRequestData create(@Nullable String url);
    }

    @AssistedInject
	public HttpRequestData(Converter converter, @Assisted @Nullable String url) {
		super(converter);
		this.url = url;
		setResponseCode(HttpURLConnection.HTTP_OK);
		setResponseReasonPhrase("OK");
	}
}
