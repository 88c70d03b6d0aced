package com.bridato.syncdrive.android.model.permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The permission request object which used to store the request code, the permissions which are requesting, and the
 * title and message for the background request.
 */
public class PermissionRequest implements Parcelable {

    /**
     * Rebuilds a request through the Parcel constructor, so that constructor's read order must
     * match writeToParcel.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public PermissionRequest createFromParcel(Parcel source) {
            return new PermissionRequest(source);
        }

        @Override
        public PermissionRequest[] newArray(int size) {
            return new PermissionRequest[size];
        }
    };

    private int requestCode;

    private String requestTitle;

    private String requestMessage;

    private String[] permissions;

    public PermissionRequest(int requestCode, String requestTitle, String requestMessage, String...
            permissions) {
        this.requestCode = requestCode;
        this.requestTitle = requestTitle;
        this.requestMessage = requestMessage;
        this.permissions = permissions;
    }

    public PermissionRequest(Parcel source) {
        // Reads in the same order writeToParcel writes: code, title, message, then permissions.
        // Reordering either side assigns values to the wrong fields.
        requestCode = source.readInt();
        requestTitle = source.readString();
        requestMessage = source.readString();
        permissions = source.createStringArray();
    }

    @Override
    public boolean equals(Object other) {
        boolean equals = false;
        if (other != null && (other instanceof PermissionRequest)) {
            PermissionRequest otherRequest = (PermissionRequest) other;
            // Requests are equal when code, title and message match and the permissions are the
            // same in any order. For example, {"A","B"} equals {"B","A"}, but {"A","A"} does not
            // equal {"A"}.
            if (requestCode == otherRequest.requestCode && equals(requestTitle, otherRequest.requestTitle) &&
                    equals(requestMessage, otherRequest.requestMessage)) {
                equals = Arrays.deepEquals(getSortedPermissions(), otherRequest.getSortedPermissions());
            }
        }
        return equals;
    }

    /**
     * Null-tolerant comparison in which two nulls count as equal.
     */
    private boolean equals(Object object1, Object object2) {
        boolean equals;
        if (object1 != null) {
            equals = object1.equals(object2);
        } else if (object2 != null) {
            equals = object2.equals(object1);
        } else {
            equals = true;
        }
        return equals;
    }

    private String[] getSortedPermissions() {
        // Sorts a copy so the stored array keeps its order. The permissions array must not be null
        // here.
        String[] sorted = Arrays.copyOf(permissions, permissions.length);
        Arrays.sort(sorted);
        return sorted;
    }

    /**
     * Returns a new {@code PermissionRequest.Builder} instance initialized with the same data in this permission
     * request.
     */
    public Builder buildUpon() {
        // The builder drops repeated permissions, so a request that holds duplicates comes back
        // with a shorter array.
        return new Builder(requestCode).addPermissions(permissions).setRequestTitle(requestTitle)
                .setRequestMessage(requestMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return A string array representing the permissions which are requesting in this request.
     */
    public String[] getPermissions() {
        // Returns the stored array itself, so a caller's changes to it are seen by this request.
        return permissions;
    }

    /**
     * @return An integer representing the request code of this request.
     */
    public int getRequestCode() {
        return requestCode;
    }

    /**
     * @return The message which is shown to the user when displaying a permission request.
     */
    public String getRequestMessage() {
        return requestMessage;
    }

    /**
     * @return The title which is shown to the user when displaying a permission request.
     */
    public String getRequestTitle() {
        return requestTitle;
    }

    @Override
    public int hashCode() {
        // A null title or message is left out rather than hashed. Every permission is hashed, so
        // the permissions array must not be null.
        List<Integer> hashCodes = new ArrayList<>();
        hashCodes.add(requestCode);
        if (requestTitle != null) {
            hashCodes.add(requestTitle.hashCode());
        }
        if (requestMessage != null) {
            hashCodes.add(requestMessage.hashCode());
        }
        for (String permission : permissions) {
            hashCodes.add(permission.hashCode());
        }
        Integer[] codes = new Integer[hashCodes.size()];
        return Arrays.hashCode(hashCodes.toArray(codes));
    }

    /**
     * Set the request code associated with this request.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeString(requestTitle);
        dest.writeString(requestMessage);
        // A null array is written so that createStringArray reads it back as null.
        dest.writeStringArray(permissions);
    }

    /**
     * Builder class for create a {@code PermissionRequest}. A permission request code must be specified while
     * constructing this class.
     */
    public static class Builder {

        /**
         * The list keeps insertion order, and build() copies that order into the request's array.
         */
        private List<String> permissions = new ArrayList<>();

        private int requestCode;

        private String requestTitle;

        private String requestMessage;

        public Builder(int requestCode) {
            this.requestCode = requestCode;
        }

        /**
         * Adds one or more permissions to this request, skipping ones already added.
         * @param permissions one or more permissions
         * @return This builder.
         */
        public Builder addPermissions(String...
                permissions) {
            for (String permission : permissions) {
                // Duplicates are found with String.equals. For example, adding "A", "B", "A" keeps
                // ["A","B"].
                if (!this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
            return this;
        }

        /**
         * Builds a {@code PermissionRequest} from the values set on this builder.
         */
        public PermissionRequest build() {
            // Every build() copies the list, so later builder calls do not alter a request that
            // was already built.
            return new PermissionRequest(requestCode, requestTitle, requestMessage, permissions
                    .toArray(new String[permissions.size()]));
        }

        /**
         * Set the request code of this request.
         */
        public Builder setRequesCode(int code) {
            requestCode = code;
            return this;
        }

        /**
         * The message which is displayed to the user for this request.
         */
        public Builder setRequestMessage(String message) {
            requestMessage = message;
            return this;
        }

        /**
         * The title which is displayed to the user for this request.
         */
        public Builder setRequestTitle(String title) {
            requestTitle = title;
            return this;
        }
    }

}
