/*
 * Model of a status response, filled by Gson through the SerializedName keys. There are no setters
 * or value-taking constructors, so the fields come only from deserialization, and any key absent
 * from the JSON leaves its field null. The nested static classes map the objects under the
 * entities, session and upcomingSession keys.
 */
package com.dramelin.sdk.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Status {
    @SuppressWarnings("unused")
    @SerializedName("appKey")
    private String appKey;

    @SuppressWarnings("unused")
    @SerializedName("entities")
    private Entities entities;

    @SuppressWarnings("unused")
    @SerializedName("session")
    private Session session;

    /**
     * Kept as the raw JSON string, and nothing here parses it into a time value.
     */
    @SuppressWarnings("unused")
    @SerializedName("tokenExpiration")
    private String tokenExpiration;

    @SuppressWarnings("unused")
    @SerializedName("upcomingSession")
    private UpcomingSession upcomingSession;

    @SuppressWarnings("unused")
    @SerializedName("version")
    private String version;


    public String getAppKey() {
        return appKey;
    }

    public Entities getEntities() {
        return entities;
    }

    public Session getSession() {
        return session;
    }

    public String getTokenExpiration() {
        return tokenExpiration;
    }

    public UpcomingSession getUpcomingSession() {
        return upcomingSession;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Identifier strings under the entities key, each getter returning null when its key was
     * absent.
     */
    public static class Entities {
        @SerializedName("homeUserId")
        private String homeUserId;
        @SerializedName("timelineId")
        private String timelineId;
        @SerializedName("userBrowserId")
        private String userBrowserId;
        @SerializedName("userInteractionId")
        private String userInteractionId;

        public String getHomeUserId() {
            return homeUserId;
        }

        public String getTimelineId() {
            return timelineId;
        }

        public String getUserBrowserId() {
            return userBrowserId;
        }

        public String getUserInteractionId() {
            return userInteractionId;
        }
    }

    /**
     * Current session data under the session key. A null Session means that key was absent or null
     * in the JSON.
     */
    public static class Session {

        @SerializedName("expertId")
        private String expertId;
        @SerializedName("expertise")
        private List<String> expertise;
        @SerializedName("pool")
        private String pool;
        @SerializedName("sessionId")
        private String sessionId;
        @SerializedName("status")
        private String status;

        public String getExpertId() {
            return expertId;
        }

        /**
         * Returns the deserialized list itself rather than a copy, so changes made through it
         * alter this object.
         */
        public List<String> getExpertise() {
            return expertise;
        }

        public String getPool() {
            return pool;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Holds the same expertise and pool fields as Session, read from the upcomingSession key.
     */
    public static class UpcomingSession {

        @SerializedName("expertise")
        private List<String> expertise;
        @SerializedName("pool")
        private String pool;

        public List<String> getExpertise() {
            return expertise;
        }

        public String getPool() {
            return pool;
        }
    }
}
