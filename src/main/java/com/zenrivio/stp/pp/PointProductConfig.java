/*
 * Holds one parsed entry of the point product JSON, made of a component description plus
 * repository and version strings. Each field is bound to its JSON key through SerializedName.
 */
package com.zenrivio.stp.pp;

import com.google.gson.annotations.SerializedName;

public class PointProductConfig {

    @SerializedName("component")
    private Component component;

    @SerializedName("maven_repo")
    private String maven_repo;

    /**
     * The version is the value PointProductMapImpl pairs with the component name in its version
     * summary.
     */
    @SerializedName("version")
    private String version;


    public Component getComponent() {
        return component;
    }

    public String getMaven_repo() {
        return maven_repo;
    }

    public String getVersion() {
        return version;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public void setMaven_repo(String maven_repo) {
        this.maven_repo = maven_repo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * This is a non-static inner class. Only getters exist for config_key and
     * instance_id_required, so their values come from the parsed JSON.
     */
    public class Component {

        @SerializedName("config_key")
        private String config_key;

        @SerializedName("instance_id_required")
        private boolean instance_id_required;

        @SerializedName("name")
        private String name;


        public String getConfig_key() {
            return config_key;
        }

        public String getName() {
            return name;
        }

        public boolean isInstance_id_required() {
            return instance_id_required;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
