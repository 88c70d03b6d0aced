/*
 * Builds extension lists for requests and stores them, serialized to JSON with Gson, under the
 * "extensions" key of a string map of extras. Two kinds of extension are built: a
 * manage-authenticator entry with empty data, and a filter chain whose data is a JSON object
 * listing modality values under "criteria". Each ...ToExtras method builds a fresh list and puts
 * it under the same key, so a later call replaces extensions stored by an earlier one.
 */
package com.dorrotro.android.client.fidoagentapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.EnumSet;
import java.util.HashMap;

public class ExtensionHelper 
{
	public static final String EXTRA_KEY_EXTENSIONS = "extensions";
	
	public static void addManageExtension(ExtensionList extensionList) {
		extensionList.addExtension("dorrotro.manageAuthenticator", "", false);
	}
	
	public static String serializeExtentionList(ExtensionList extensionList) {
		if (null == extensionList) return null;
		else return new Gson().toJson(extensionList.getExtensions());
	}

	public static void addManageExtensionToExtras(HashMap<String, String> extra, Modality modality) {
		ExtensionList extensionList = new ExtensionList();

		addManageExtension(extensionList);
		// The single modality is wrapped in a one-element set, so the filter chain here targets
		// exactly that modality.
		addFilterChainExtension(extensionList, EnumSet.of(modality));

		extra.put(EXTRA_KEY_EXTENSIONS, serializeExtentionList(extensionList));
	}


	public static void addManageExtensionToExtras(HashMap<String, String> extra) {
		ExtensionList extensionList = new ExtensionList();
		addManageExtension(extensionList);
		extra.put(EXTRA_KEY_EXTENSIONS, serializeExtentionList(extensionList));
	}

	public static void addFilterChainExtension(ExtensionList extensionList, EnumSet<Modality> authenticatorTypesToTarget) {
		JsonArray criteriaArray = new JsonArray();
		for (Modality type : authenticatorTypesToTarget) {
			// Values follow EnumSet iteration order, which is the enum's declaration order, so the
			// criteria array does not depend on how the set was built.
			criteriaArray.add(type.getValue());
		}
		JsonObject jsonObject = new JsonObject();
		jsonObject.add("criteria", criteriaArray);

		// The criteria object is passed as JSON text, e.g. {"criteria":[...]} holding each
		// modality's value.
		extensionList.addExtension("dorrotro.AuthenticatorFilterChain", jsonObject.toString(), false);
	}

	public static void addFilterChainExtensionToExtras(HashMap<String, String> extra, EnumSet<Modality> authenticatorTypesToTarget) {
		ExtensionList extensionList = new ExtensionList();
		addFilterChainExtension(extensionList, authenticatorTypesToTarget);
		extra.put(EXTRA_KEY_EXTENSIONS, serializeExtentionList(extensionList));
	}
}
