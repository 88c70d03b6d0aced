// Stand-in for the Localytics analytics SDK (com.localytics.androidx, not on Maven Central).
// An inbox (app inbox / spotlight) campaign: id, title, creative, custom attributes and its
// read / deleted / clicked state. Parcelable so it can be passed to the inbox detail screen.
package com.localytics.androidx;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class InboxCampaign implements Parcelable {

    private final long campaignId;
    private final String title;
    private final String summary;
    private final Uri thumbnailUri;
    private final Uri creativeUri;
    private final long receivedDate;
    private final Map<String, String> attributes;
    private boolean read;
    private boolean deleted;
    private boolean clicked;

    public InboxCampaign(long campaignId, String title, String summary, Uri thumbnailUri, Uri creativeUri,
                         long receivedDate, Map<String, String> attributes) {
        this.campaignId = campaignId;
        this.title = title;
        this.summary = summary;
        this.thumbnailUri = thumbnailUri;
        this.creativeUri = creativeUri;
        this.receivedDate = receivedDate;
        this.attributes = attributes != null ? new HashMap<>(attributes) : new HashMap<>();
    }

    protected InboxCampaign(Parcel in) {
        campaignId = in.readLong();
        title = in.readString();
        summary = in.readString();
        String thumbnail = in.readString();
        thumbnailUri = thumbnail != null ? Uri.parse(thumbnail) : null;
        String uri = in.readString();
        creativeUri = uri != null ? Uri.parse(uri) : null;
        receivedDate = in.readLong();
        attributes = new HashMap<>();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            attributes.put(in.readString(), in.readString());
        }
        read = in.readInt() == 1;
        deleted = in.readInt() == 1;
        clicked = in.readInt() == 1;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The campaign name as shown in the inbox list (same as the title).
     */
    public String getName() {
        return title;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public boolean hasThumbnail() {
        return thumbnailUri != null;
    }

    /**
     * When the campaign arrived, in milliseconds since the epoch.
     */
    public long getReceivedDate() {
        return receivedDate;
    }

    public String getSummary() {
        return summary;
    }

    public Uri getCreativeUri() {
        return creativeUri;
    }

    public boolean hasCreative() {
        return creativeUri != null;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void delete() {
        deleted = true;
        Localytics.removeInboxCampaign(this);
    }

    public boolean isClicked() {
        return clicked;
    }

    void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(campaignId);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(thumbnailUri != null ? thumbnailUri.toString() : null);
        dest.writeString(creativeUri != null ? creativeUri.toString() : null);
        dest.writeLong(receivedDate);
        dest.writeInt(attributes.size());
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(read ? 1 : 0);
        dest.writeInt(deleted ? 1 : 0);
        dest.writeInt(clicked ? 1 : 0);
    }

    public static final Creator<InboxCampaign> CREATOR = new Creator<InboxCampaign>() {
        @Override
        public InboxCampaign createFromParcel(Parcel in) {
            return new InboxCampaign(in);
        }

        @Override
        public InboxCampaign[] newArray(int size) {
            return new InboxCampaign[size];
        }
    };
}
