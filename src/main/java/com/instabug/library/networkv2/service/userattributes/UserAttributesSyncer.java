/*
 * Fetches user attributes through UserAttributesApi and replaces the local store with them. On
 * success each returned attribute is copied with the given UUID, synced set to false and version
 * 1, then the store is cleared and refilled. A failure is only logged and leaves the store
 * untouched.
 */
package com.instabug.library.networkv2.service.userattributes;

import com.instabug.library.model.UserAttribute;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;
import java.util.List;

class UserAttributesSyncer {

    private final UserAttributesApi api;
    private final UserAttributesStore store;

    public UserAttributesSyncer(UserAttributesApi api, UserAttributesStore store) {
        this.api = api;
        this.store = store;
    }

    public void syncUserAttributes(final String lastUUID, String eTag) {
        final Request request = api.buildRequest(eTag);
        api.execute(request, new Request.Callbacks<List<UserAttribute>, Throwable>() {
            @Override
            public void onSucceeded(List<UserAttribute> response) {
                // A null list leaves the store as it was. A non-null empty list still clears the
                // store and saves an empty list.
                if (response != null) {
                    List<UserAttribute> syncedAttributes = buildAttributes(response, lastUUID, false, 1);
                    // Clearing before saving makes the server's list replace the stored attributes
                    // rather than merge with them.
                    store.clear();
                    store.save(syncedAttributes);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                InstabugSDKLogger.e("IBG-Core", "Syncing user attributes got error: " + e.getMessage(), e);
            }
        });
    }

    /**
     * Copies each attribute through toBuilder with the three fields overridden, keeping input
     * order. Every element must be a UserAttribute, or the cast throws. For example, two
     * attributes synced with lastUUID "u1" come out as two attributes tagged "u1", version 1,
     * synced false.
     */
    public List buildAttributes(List attributes, String lastUUID, boolean synced, int version) {
        List<UserAttribute> temp = new ArrayList<>();
        for (Object o : attributes) {
            UserAttribute attribute = (UserAttribute) o;
            UserAttribute newAttr = attribute.toBuilder()
                    .setSynced(synced)
                    .setUserUuid(lastUUID)
                    .setVersion(version)
                    .build();
            temp.add(newAttr);
        }

        return temp;
    }
}
