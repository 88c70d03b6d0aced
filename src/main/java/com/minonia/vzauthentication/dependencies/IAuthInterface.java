/*
 * Callback for an outcome: success passes a map, and failure passes an int code.
 */
package com.minonia.vzauthentication.dependencies;

import java.util.Map;

public interface IAuthInterface {

	public void success(Map<String, Object> map);

	public void failure(int result);
}
