/*
 * Builds JavaScript source strings that drive the web SDK reached through window.AE_SDK and send
 * each outcome back to native code. Every public builder wraps its call in an immediately invoked
 * function and passes a callback to window.AE_SDK. That callback invokes one API method on the
 * object it receives and attaches success and failure handlers. The handlers call
 * jsInterface.successApiCall or failureApiCall with the callback id as the second argument,
 * matching the signatures in JavaScriptInterface. Arguments are serialized through objectToJson,
 * and settings maps are reshaped with json-flattener. The class holds no state, so builders may be
 * called in any order.
 */
package com.dramelin.sdk.jsBridge;

import androidx.annotation.Nullable;

import com.github.wnameless.json.flattener.FlattenMode;
import com.github.wnameless.json.flattener.JsonFlattener;
import com.github.wnameless.json.unflattener.JsonUnflattener;
import com.google.gson.GsonBuilder;
import com.dramelin.sdk.DramelinSDKConfig;
import com.dramelin.sdk.DramelinSDKLogger;
import com.dramelin.sdk.events.EventType;
import com.dramelin.sdk.objects.ExpertOptions;
import com.dramelin.sdk.objects.LoginData;
import com.dramelin.sdk.objects.NotificationsTokenOptions;
import com.dramelin.sdk.objects.messages.MessagePayload;
import com.dramelin.sdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FunctionBuilder {
    private static final String LOG_TAG = FunctionBuilder.class.getSimpleName();

    /**
     * For callback id 7, a resolved status value is JSON-stringified and sent as
     * successApiCall(json, '7'), and a rejection is stringified and sent as failureApiCall(json,
     * '7'). The id is inserted as it stands between single quotes.
     */
    public static String buildStatusFunction(String callbackId) {
        StringBuilder functionBuilder = new StringBuilder();
        functionBuilder.append("(function(){");
        functionBuilder.append("(window.AE_SDK(async (thrownError, AE_SDK) => {");
        functionBuilder.append("await AE_SDK.status()");
        functionBuilder.append(".then(");
        functionBuilder.append(String.format("function(result) { jsInterface.successApiCall(JSON.stringify(result), '%s'); },", callbackId));
        functionBuilder.append(String.format("function(error) { jsInterface.failureApiCall(JSON.stringify(error), '%s') ;},", callbackId));
        functionBuilder.append(");}))}());");
        return functionBuilder.toString();
    }

    /**
     * Calls auth.login with no argument, which is the same script the overload below produces for
     * a null LoginData.
     */
    public static String buildLogInFunction(String callbackId) {
        StringBuilder functionBuilder = new StringBuilder();
        functionBuilder.append("(function(){");
        functionBuilder.append("(window.AE_SDK(async (thrownError, AE_SDK) => {");
        functionBuilder.append("await AE_SDK.auth.login()");
        functionBuilder.append(".then(");
        functionBuilder.append(String.format("function(result) { jsInterface.successApiCall(JSON.stringify(result), '%s'); },", callbackId));
        functionBuilder.append(String.format("function(error) { jsInterface.failureApiCall(JSON.stringify(error), '%s') ;},", callbackId));
        functionBuilder.append(");}))}());");
        return functionBuilder.toString();
    }

    public static String buildLogInFunction(@Nullable LoginData loginData, String callbackId) {
        StringBuilder functionBuilder = new StringBuilder();
        functionBuilder.append("(function(){");
        functionBuilder.append("(window.AE_SDK(async (thrownError, AE_SDK) => {");
        // A non-null LoginData is inlined as an object literal. For example,
        // login({"token":"t","name":"n"}) results when only those two fields are set, because
        // objectToJson drops null fields.
        functionBuilder.append(String.format("await AE_SDK.auth.login(%1$s)", loginData != null ? objectToJson(loginData) : ""));
        functionBuilder.append(".then(");
        functionBuilder.append(String.format("function(result) { jsInterface.successApiCall(JSON.stringify(result), '%s'); },", callbackId));
        functionBuilder.append(String.format("function(error) { jsInterface.failureApiCall(JSON.stringify(error), '%s') ;},", callbackId));
        functionBuilder.append(");}))}());");
        return functionBuilder.toString();
    }

    public static String buildSignOutFunction(String callbackId) {
        StringBuilder functionBuilder = new StringBuilder();
        functionBuilder.append("(function(){");
        functionBuilder.append("(window.AE_SDK(async (thrownError, AE_SDK) => {");
        functionBuilder.append("await AE_SDK.auth.logout()");
        functionBuilder.append(".then(");
        functionBuilder.append(String.format("function(result) { jsInterface.successApiCall(JSON.stringify(result), '%s'); },", callbackId));
        functionBuilder.append(String.format("function(error) { jsInterface.failureApiCall(JSON.stringify(error), '%s') ;},", callbackId));
        functionBuilder.append(");}))}());");
        return functionBuilder.toString();
    }

    /**
     * A null screen still passes an argument, and the call becomes triggerMessagingOverlay('')
     * with empty quotes.
     */
    public static String buildTriggerMessagingOverlayFunction(@Nullable String screen, String callbackId) {
        StringBuilder functionBuilder = new StringBuilder();
        functionBuilder.append("(function(){");
        functionBuilder.append("(window.AE_SDK(async (thrownError, AE_SDK) => {");
        functionBuilder.append(String.format("await AE_SDK.triggerMessagingOverlay('%1$s')", screen != null ? screen : ""));
        functionBuilder.append(".then(");
        functionBuilder.append(String.format("function(result) { jsInterface.successApiCall(JSON.stringify(result), '%s'); },", callbackId));
        functionBuilder.append(String.format("function(error) { jsInterface.failureApiCall(JSON.stringify(error), '%s') ;},", callbackId));
        functionBuilder.append(");}))}());");
        return functionBuilder.toString();
    }

    /**
     * Assembles the initialize call. The configured settings become one nested object literal, and
     * a registerToEvents function is added inside that same object to register a listener for each
     * event type the config asks for.
     */
    public static String buildInitializeFunction(DramelinSDKConfig sdkConfig, String callbackId) {
        Map<String, Object> settingsMap = sdkConfig.getExtraSettings().getSettingsMap();
        // A missing map is replaced by one holding only the default container id. An existing map
        // keeps any container id it already has and otherwise gains the default, written into the
        // very map that getSettingsMap returned.
        if (settingsMap == null) {
            settingsMap = new HashMap<String, Object>();
            settingsMap.put("containerElementId", "native-timeline-container");
        } else {
            if (!settingsMap.containsKey("containerElementId")) {
                settingsMap.put("containerElementId", "native-timeline-container");
            }
        }
        String settingsJson = objectToJson(settingsMap);
        // Serializing and then unflattening turns dotted keys into nested objects, so
        // {"ui.theme":"dark"} becomes {"ui":{"theme":"dark"}}. Arrays of primitives stay arrays.
        String unflatten = objectToJson(new JsonUnflattener(settingsJson).withFlattenMode(FlattenMode.KEEP_PRIMITIVE_ARRAYS).unflattenAsMap());

        StringBuilder functionBuilder = new StringBuilder();
        functionBuilder.append("(function(){");
        functionBuilder.append("(window.AE_SDK(async (thrownError, AE_SDK_API) => { await AE_SDK_API.initialize(");
        // Dropping the final closing brace leaves the object open, so the registerToEvents entry
        // appended next lands inside it. The "}}" appended after the listeners then closes the
        // arrow body and the object.
        functionBuilder.append(Utils.removeLastChar(unflatten));
        functionBuilder.append(",\"registerToEvents\": (eventEmitter) => {");
        // Each call yields either an empty string or one eventEmitter.on statement, so the arrow
        // body stays empty when nothing is registered. Only these twelve types can get listeners
        // from this script.
        functionBuilder.append(injectListener(EventType.TOKEN_IS_ABOUT_TO_EXPIRE, sdkConfig));
        functionBuilder.append(injectListener(EventType.LOGIN_FAILED, sdkConfig));
        functionBuilder.append(injectListener(EventType.SEND_MESSAGE_FAILED, sdkConfig));
        functionBuilder.append(injectListener(EventType.TIMELINE_ITEM_SKIPPED, sdkConfig));
        functionBuilder.append(injectListener(EventType.SESSION_CHANGED, sdkConfig));
        functionBuilder.append(injectListener(EventType.LOGGED_IN, sdkConfig));
        functionBuilder.append(injectListener(EventType.LOGGED_OUT, sdkConfig));
        functionBuilder.append(injectListener(EventType.MESSAGE_SENT, sdkConfig));
        functionBuilder.append(injectListener(EventType.MESSAGE_RECEIVED, sdkConfig));
        functionBuilder.append(injectListener(EventType.IMAGE_PREVIEW, sdkConfig));
        functionBuilder.append(injectListener(EventType.FABIO_CLICKED, sdkConfig));
        functionBuilder.append(injectListener(EventType.EXPERTS_AVAILABILITY_CHANGED, sdkConfig));
        functionBuilder.append("}} ).then(");
        // Unlike the other builders, the resolved value reaches successApiCall without
        // JSON.stringify.
        functionBuilder.append(String.format("function(result) { jsInterface.successApiCall(result, '%s') ;},", callbackId));
        functionBuilder.append(String.format("function(error) { jsInterface.failureApiCall(JSON.stringify(error), '%s') ;},", callbackId));
        functionBuilder.append(");}))}());");
        return functionBuilder.toString();
    }

    /**
     * Turns a possibly nested map into assignment statements run inside the appendSettings
     * callback, which returns the settings object after the assignments. Flattening gives one
     * statement per leaf. For example, {"ui":{"theme":"dark","size":3}} yields settings.ui.theme =
     * 'dark'; and settings.ui.size = 3;. An empty map yields no statements, so settings is
     * returned untouched.
     */
    public static String buildAppendSettingsFunction(Map<String, Object> settingsMap, String callbackId) {
        String settingsJson = objectToJson(settingsMap);
        Map<String, Object> flatMap = new JsonFlattener(settingsJson).withFlattenMode(FlattenMode.KEEP_PRIMITIVE_ARRAYS).flattenAsMap();

        StringBuilder settingsBuilder = new StringBuilder();
        for (Map.Entry<String, Object> entry : flatMap.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            settingsBuilder.append("settings.");
            settingsBuilder.append(normalizeAppendSettingKey(key));
            settingsBuilder.append(" = ");
            settingsBuilder.append(getValueForSettingParams(value));
            settingsBuilder.append(";\n");
        }


        StringBuilder functionBuilder = new StringBuilder();
        functionBuilder.append("(function(){");
        functionBuilder.append("(window.AE_SDK((thrownError, AE_SDK) =>{");
        functionBuilder.append("AE_SDK.appendSettings(settings => {");
        functionBuilder.append(settingsBuilder.toString());
        functionBuilder.append("return settings; }).then(");
        functionBuilder.append(String.format("function(result) { jsInterface.successApiCall(JSON.stringify(result), '%s'); },", callbackId));
        functionBuilder.append(String.format("function(error) { jsInterface.failureApiCall(JSON.stringify(error), '%s') ;},", callbackId));
        functionBuilder.append(");}))" + "}());");
        return functionBuilder.toString();
    }

    /**
     * A null payload produces sendMessage() with no argument.
     */
    public static String buildTriggerSendMessageFunction(@Nullable MessagePayload messagePayload, String callbackId) {
        StringBuilder functionBuilder = new StringBuilder();
        functionBuilder.append("(function(){");
        functionBuilder.append("(window.AE_SDK(async (thrownError, AE_SDK) => {");
        functionBuilder.append(String.format("await AE_SDK.sendMessage(%1$s)", messagePayload != null ? objectToJson(messagePayload) : ""));
        functionBuilder.append(".then(");
        functionBuilder.append(String.format("function(result) { jsInterface.successApiCall(JSON.stringify(result), '%s'); },", callbackId));
        functionBuilder.append(String.format("function(error) { jsInterface.failureApiCall(JSON.stringify(error), '%s') ;},", callbackId));
        functionBuilder.append(");}))}());");
        return functionBuilder.toString();
    }

    public static String buildGetExpertsAreAvailableFunction(@Nullable ExpertOptions expertOptions, String callbackId) {
        StringBuilder functionBuilder = new StringBuilder();
        functionBuilder.append("(function(){");
        functionBuilder.append("(window.AE_SDK(async (thrownError, AE_SDK) => {");
        functionBuilder.append(String.format("await AE_SDK.getAreExpertsAvailable(%1$s)",
                expertOptions != null ? objectToJson(expertOptions) : ""));
        functionBuilder.append(".then(");
        functionBuilder.append(String.format("function(result) { jsInterface.successApiCall(JSON.stringify(result), '%s'); },", callbackId));
        functionBuilder.append(String.format("function(error) { jsInterface.failureApiCall(JSON.stringify(error), '%s') ;},", callbackId));
        functionBuilder.append(");}))}());");
        return functionBuilder.toString();
    }

    /**
     * The parameter is not marked nullable, but null is handled the same way and gives
     * setNotificationsToken() with no argument.
     */
    public static String buildSetNotificationTokenFunction(NotificationsTokenOptions notificationsTokenOptions, String callbackId) {
        StringBuilder functionBuilder = new StringBuilder();
        functionBuilder.append("(function(){");
        functionBuilder.append("(window.AE_SDK(async (thrownError, AE_SDK) => {");
        functionBuilder.append(String.format("await AE_SDK.setNotificationsToken(%1$s)",
                notificationsTokenOptions != null ? objectToJson(notificationsTokenOptions) : ""));
        functionBuilder.append(".then(");
        functionBuilder.append(String.format("function(result) { jsInterface.successApiCall(JSON.stringify(result), '%s'); },", callbackId));
        functionBuilder.append(String.format("function(error) { jsInterface.failureApiCall(JSON.stringify(error), '%s') ;},", callbackId));
        functionBuilder.append(");}))}());");
        return functionBuilder.toString();
    }

    /**
     * Only String values are wrapped in single quotes, so dark becomes 'dark'. Numbers and
     * booleans keep their Java text, and StringBuilder appends a null value as the literal null.
     */
    private static Object getValueForSettingParams(Object value) {
        if (value instanceof String) {
            return "'" + value + "'";
        }
        return value;
    }

    /**
     * Returns an empty string when the config has no extra settings, an empty registerToEvents
     * list, or no entry for this type. Otherwise the enum constant name is used as both the
     * listened event and the forwarded type. For LOGGED_IN this gives eventEmitter.on('LOGGED_IN',
     * (args) => {jsInterface.eventReceived('LOGGED_IN', JSON.stringify(args));});.
     */
    private static String injectListener(EventType eventType, DramelinSDKConfig sdkConfig) {
        if (sdkConfig.getExtraSettings() == null) {
            return "";
        }

        if (sdkConfig.getExtraSettings() != null && sdkConfig.getExtraSettings().getRegisterToEvents().size() == 0) {
            return "";
        }

        if (sdkConfig.getExtraSettings() != null && !sdkConfig.getExtraSettings().getRegisterToEvents().contains(eventType)) {
            return "";
        }

        String result = String.format("eventEmitter.on('%1$s', (args) => {jsInterface.eventReceived('%1$s', JSON.stringify(args));});", eventType.name());
        DramelinSDKLogger.v(LOG_TAG, String.format("Will inject = %s", result));

        return result;
    }

    /**
     * Strips a leading [" and trailing "] wrapper with substring(2, length - 2), so ["a.b"]
     * becomes a.b. A key lacking either end is returned unchanged.
     */
    private static String normalizeAppendSettingKey(String key) {
        if (key.startsWith("[\"") && key.endsWith("\"]")) {
            return key.substring(2, key.length() - 2);
        }
        return key;
    }


    /**
     * A new Gson instance is built per call. Disabling HTML escaping keeps characters such as <, >
     * and = literal instead of turning them into Unicode escapes, and null fields are left out
     * because serializeNulls is not enabled.
     */
    private static String objectToJson(Object object) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(object);
    }
}
