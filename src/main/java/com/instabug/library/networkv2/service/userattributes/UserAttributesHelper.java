/*
 * Static helpers for fetching user attributes. They build the GET request, turn a map into
 * UserAttribute objects, and read and parse a response body into UserAttributes. The class is
 * abstract and package-private and holds only these static methods.
 */
package com.instabug.library.networkv2.service.userattributes;

import com.instabug.library.model.UserAttribute;
import com.instabug.library.model.UserAttributes;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

abstract class UserAttributesHelper {

    public static Request buildFetchRequest(String email, String eTag) {
        Request.Builder builder = new Request.Builder()
                .endpoint("/users/attributes")
                .type(1)
                .method("GET")
                .addParameter(new RequestParameter<>("email", email));

        // A non-null eTag goes out as an If-Match header; a null eTag sends no such header.
        if (eTag != null) {
            builder.addHeader(new RequestParameter<>("If-Match", eTag));
        }

        return builder.build();
    }

    /**
     * Each key and value is cast to String, so a map holding other types throws
     * ClassCastException. The list follows the map's entrySet order. An empty map gives an empty
     * list.
     */
    public static List toAttributeList(Map userAttributes) {
        List list = new ArrayList<>();
        for (Object o : userAttributes.entrySet()) {
            Map.Entry pair = (Map.Entry) o;
            UserAttribute userAttribute = new UserAttribute.Builder((String) pair.getKey(), (String) pair.getValue()).build();
            list.add(userAttribute);
        }

        return list;
    }

    public static String extractResponseBody(RequestResponse response) {
        // falls back to an empty JSON object when there is no response body
        return response != null && response.getResponseBody() != null ? (String) response.getResponseBody() : "{}";
    }

    /**
     * Starts from an empty UserAttributes and fills it through fromJson. Any JSONException thrown
     * there reaches the caller. The "{}" fallback from extractResponseBody can be passed in here.
     */
    public static UserAttributes parseUserAttributes(String json) throws JSONException {
        UserAttributes userAttributes = new UserAttributes();
        userAttributes.fromJson(json);
        return userAttributes;
    }
}
