/*
 * Describes one user or system interaction with an Engage notification (its ids, action details,
 * JSON data and dates) and carries it between components as a Parcelable. Package-level
 * constructors build it from a NotificationSource, ActionRecord or NotificationPayload. Each first
 * runs through the private NotificationRecord constructor for the shared ids and dates, then adds
 * content-specific fields and the action type, and the ActionInfo variants override payload,
 * extra, code and data last. writeToParcel and the Parcel constructor must stay in lockstep,
 * because fields are stored as a flat sequence of unnamed strings.
 */
package com.cybemex.engage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EngageNotificationAction implements Parcelable {

	/**
	 * Android unparcels through this public static field; it delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public EngageNotificationAction createFromParcel(Parcel source) {
			return new EngageNotificationAction(source);
		}

		public EngageNotificationAction[] newArray(int size) {
			return new EngageNotificationAction[size];
		}
    };
	
	private final String logTag = "ENGAGE-NotifAction";
	
	private String notificationId;
	
	private String campaignId;
	
	private String messageId;
	
	private String actionTitle;
	
	private String actionUrl;
	
	private String actionKey;
	
	private String actionPayload;
	
	private String actionExtra;
	
	private String actionCode;
	
	private String channelType;
	
	private String sourceType;
	
	private String platform;
	
	private boolean isDismissable;
	
	boolean isSticky;
	
	private EngageNotificationActionType type;
	
	private JSONObject actionData;
	
	private JSONObject notificationData;
	
	private JSONObject campaignData;
	
	private JSONObject utmData;
	
	private Date sentDate;
	
	private Date expirationDate;
	
	private String extraInfo;
	
	private String notificationTag;
	
	/**
	 * Reads strings in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field on one side shifts every later value on the other.
	 */
	public EngageNotificationAction(Parcel source) {
		this.notificationId = source.readString();
		this.messageId = source.readString();
		this.actionTitle = source.readString();
		this.actionUrl = source.readString();
		this.actionKey = source.readString();
		this.actionPayload = source.readString();
		this.actionExtra = source.readString();
		this.actionCode = source.readString();
		this.channelType = source.readString();
		this.sourceType = source.readString();
		this.platform = source.readString();
		// Booleans travel as "true"/"false" strings; anything else, including null, reads as
		// false.
		this.isDismissable = Boolean.parseBoolean(source.readString());
		this.isSticky = Boolean.parseBoolean(source.readString());
		// An unrecognized type label becomes UNKNOWN rather than failing.
		this.type = EngageNotificationActionType.parse(source.readString());
		{
		    String actionData = source.readString();
		    // writeToParcel encodes a null object as an empty string, so an empty string maps back
		    // to null; malformed JSON is logged and also leaves the field null.
		    if (!TextUtils.isEmpty(actionData)) {
                try {
                    this.actionData = new JSONObject(actionData);
                } catch (JSONException e) {
                    Log.e(logTag, "Error parsing JSON action data");
                }
            }
        }
        {
            String notificationData = source.readString();
            if (!TextUtils.isEmpty(notificationData)) {
                try {
                    this.notificationData = new JSONObject(notificationData);
                } catch (JSONException e) {
                    Log.e(logTag, "Error parsing JSON notification data");
                }
            }
        }
		{
			String campaignData = source.readString();
			if (!TextUtils.isEmpty(campaignData)) {
				try {
					this.campaignData = new JSONObject(campaignData);
				} catch (JSONException e) {
					Log.e(logTag, "Error parsing campaign JSON data");
				}
			}
		}
		{
			String utmData = source.readString();
			if (!TextUtils.isEmpty(utmData)) {
				try {
					this.utmData = new JSONObject(utmData);
				} catch (JSONException e) {
					Log.e(logTag, "Error parsing utm JSON data");
				}
			}
		}
		{
		    String sentDate = source.readString();
		    this.sentDate = ScreenUtils.parseDate(Constants.Engage.dateFormat, sentDate);
		}
		{
		    String expirationDate = source.readString();
            this.expirationDate = ScreenUtils.parseDate(Constants.Engage.dateFormat, expirationDate);
		}
		// The last three fields are read only while data remains, so a parcel that ends after the
		// expiration date leaves them null instead of reading past the end.
		if (source.dataAvail() > 0) {
            this.extraInfo = source.readString();
        }
		if (source.dataAvail() > 0) {
			this.notificationTag = source.readString();
		}
		if (source.dataAvail() > 0) {
			this.campaignId = source.readString();
		}
	}
	
	/**
	 * Sets the fields common to every record type; callers cast their argument to
	 * NotificationRecord so that this overload is chosen instead of their own.
	 */
	private EngageNotificationAction(NotificationRecord record) {
		this.notificationId = record.notificationId;
		this.campaignId = record.campaignId;
		this.messageId = record.messageId;
		this.sourceType = record.sourceType.toString();
		this.platform = record.platform.toString();
		this.isSticky = record.sticky;
    	
    	if (record.campaign != null) {
    		this.campaignData = record.campaign.toJson();
    	}
    	
    	if (record.utm != null) {
    		this.utmData = record.utm.toJson();
    	}
		
		this.sentDate = record.getSentDate();
		// The expiration date comes from ScreenUtils.getCurrentTimestamp() parsed with the shared
		// date format, not from the record.
		this.expirationDate = ScreenUtils.parseDate(Constants.Engage.dateFormat, ScreenUtils.getCurrentTimestamp());
	}
	
	public void writeToParcel(Parcel dest, int flags) {
	    dest.writeString(this.notificationId);
		dest.writeString(this.messageId);
		dest.writeString(this.actionTitle);
		dest.writeString(this.actionUrl);
		dest.writeString(this.actionKey);
		dest.writeString(this.actionPayload);
		dest.writeString(this.actionExtra);
		dest.writeString(this.actionCode);
		dest.writeString(this.channelType);
		dest.writeString(this.sourceType);
		dest.writeString(this.platform);
		dest.writeString(String.valueOf(this.isDismissable));
		dest.writeString(String.valueOf(this.isSticky));
		dest.writeString(this.type.toString());
        // Null JSON objects are written as empty strings so the number of strings in the parcel
        // stays fixed.
        dest.writeString(this.actionData != null ? this.actionData.toString() : "");
        dest.writeString(this.notificationData != null ? this.notificationData.toString() : "");
		dest.writeString(this.campaignData != null ? this.campaignData.toString() : "");
		dest.writeString(this.utmData != null ? this.utmData.toString() : "");
		dest.writeString(ScreenUtils.formatDate(Constants.Engage.dateFormat, this.sentDate));
		dest.writeString(ScreenUtils.formatDate(Constants.Engage.dateFormat, this.expirationDate));
        // Null or empty trailing strings are written as "", so a round trip turns a null
        // extraInfo, tag or campaign id into an empty string.
        dest.writeString(TextUtils.isEmpty(this.extraInfo) ? "" : this.extraInfo);
        dest.writeString(TextUtils.isEmpty(this.notificationTag) ? "" : this.notificationTag);
		dest.writeString(!TextUtils.isEmpty(this.campaignId) ? this.campaignId : "");
	}

    private EngageNotificationAction(ActionRecord record) {
		// The cast routes to the record constructor; without it this call would resolve to this
		// same constructor.
		this((NotificationRecord) record);
		this.actionTitle = record.notification.actionTitle;
		this.actionUrl = record.notification.actionUrl;
		this.extraInfo = record.notification.extraInfo;
		this.channelType = record.notification.channelType;
		this.isDismissable = record.notification.dismissable;
	}
	
	EngageNotificationAction(NotificationSource source, EngageNotificationActionType type) {
		this(source, type, null);
	}
	
	EngageNotificationAction(NotificationSource source, EngageNotificationActionType type, String payload) {
		this((NotificationRecord) source);
		
		this.type = type;
		// The two-argument overload passes null here, so the payload is whatever normalizePayload
		// makes of null.
		this.actionPayload = ScreenUtils.normalizePayload(payload);
		this.notificationTag = source.content.notificationTag;
		this.notificationData = source.content.notificationData;
		this.actionTitle = source.content.actionTitle;
		this.actionUrl = source.content.actionUrl;
		this.extraInfo = source.content.extraInfo;
		this.actionKey = source.content.actionKey;
	}
	
	EngageNotificationAction(ActionRecord record, EngageNotificationActionType type) {
		this(record);

        this.type = type;
		this.notificationData = record.notification.notificationData;
		
		// For an EXPIRED action with expiry details, the key comes from the expiry, and the expiry
		// URL replaces the notification's URL only when non-empty; e.g. an expiry url of "" keeps
		// the actionUrl copied from the notification. Every other case, including EXPIRED without
		// expiry details, uses the notification's own key.
		if (EngageNotificationActionType.EXPIRED.equals(type) && record.notification.expiry != null) {
			this.actionKey = record.notification.expiry.key;
			if (!TextUtils.isEmpty(record.notification.expiry.url)) {
				this.actionUrl = record.notification.expiry.url;
			}
		} else {
			this.actionKey = record.notification.actionKey;
		}
		
	}
	
	EngageNotificationAction(ActionRecord source, ActionInfo info) {
		// Chaining with info.actionType runs the expiry handling above before the info fields
		// override payload, extra, code and data.
		this(source, info.actionType);
		this.actionPayload = ScreenUtils.normalizePayload(info.payload);
		this.actionExtra = info.actionExtra;
		this.actionCode = info.actionCode;
		this.type = info.actionType;
        this.actionData = info.actionData;
	}
	
	EngageNotificationAction(NotificationSource source, ActionInfo info) {
		this(source, info.actionType);
		this.actionPayload = ScreenUtils.normalizePayload(info.payload);
		this.actionExtra = info.actionExtra;
		this.actionCode = info.actionCode;
		this.type = info.actionType;
        this.actionData = info.actionData;
	}

	/**
	 * Only notificationData and type are added on top of the shared record fields, so title, URL
	 * and key stay null.
	 */
	EngageNotificationAction(NotificationPayload payload, EngageNotificationActionType type) {
		this((NotificationRecord)payload);
		this.notificationData = payload.notificationData;
		this.type = type;
	}
	
	public String getNotificationId() {
		return this.notificationId;
	}
	
	public String getCampaignId() { return this.campaignId; }
	
	public String getMessageId() {
		return this.messageId;
	}
	
	public String getActionTitle() {
		return this.actionTitle;
	}
	
	public String getActionUrl() {
		return this.actionUrl;
	}
	
	public String getExtraInfo() {
		return this.extraInfo;
	}
	
	public String getActionKey() {
		return this.actionKey;
	}
	
	public String getActionPayload() {
		return this.actionPayload;
	}
	
	public String getActionExtra() {
		return this.actionExtra;
	}
	
	public String getActionCode() {
		return this.actionCode;
	}
	
	public String getSourceType() {
		return this.sourceType;
	}
	
	public String getPlatform() {
		return this.platform;
	}
	
	public EngageNotificationActionType getType() {
		return this.type;
	}
	
	/**
	 * The JSON getters return null when the data was absent or failed to parse from a parcel.
	 */
	public JSONObject getActionData() {
		return this.actionData;
	}
	
	public JSONObject getNotificationData() {
		return this.notificationData;
	}
	
	public JSONObject getCampaignData() {
		return this.campaignData;
	}
	
	public JSONObject getUtmData() {
		return this.utmData;
	}
	
	public Date getSentDate() {
		return this.sentDate;
	}
	
	public String getChannelType() {
		return this.channelType;
	}
	
	/**
	 * Zero signals that the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}
}
