/*
 * Holds a tree of nullable values describing update requirements for Android (supported OS and app
 * versions, the latest critical and non-critical updates, and end of life) together with a
 * configuration block, and compares such trees by value. Every field is a private var that starts
 * as null, and within this file it is read only by its own class's equals and toString. Equality
 * walks down the tree: each equals compares its fields with !=, which calls the nested class's
 * equals, so two roots are equal only when every leaf matches. Every hashCode returns 0, which
 * keeps equal objects hashing alike.
 */
package com.telteno.ucf.interfaces.s

/**
 * Root of the tree; a fresh instance has both branches null, so any two fresh instances are equal.
 */
class OnDeviceAdminActionReceiver {
    private var updateRequirements: UpdateRequirements? = null

    private var config: Config? = null

    /**
     * Checks identity first, then type, then each field in declaration order, returning false at
     * the first mismatch; null on both sides counts as a match because Kotlin's != on nullable
     * values treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Kotlin classes are final unless marked open, so this check only admits another instance
        // of this exact class; a null argument also fails it.
        if (other !is OnDeviceAdminActionReceiver) {
            return false
        }
        // Delegates to UpdateRequirements.equals, so the comparison descends through Android and
        // its three branches before config is looked at.
        if (updateRequirements != other.updateRequirements) {
            return false
        }
        if (config != other.config) {
            return false
        }
        return true
    }

    // Constant hash code; equality is decided by equals()
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "UpdateServicePayload(updateRequirements=$updateRequirements, config=$config)"
    }

    /**
     * Single-branch wrapper; equal when both android values are null or structurally equal.
     */
    class UpdateRequirements {
        private var android: Android? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UpdateRequirements) {
                return false
            }
            if (android != other.android) {
                return false
            }
            return true
        }

        /**
         * Matches the root's constant hash, so equal objects here also share a hash.
         */
        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "UpdateRequirements(android=$android)"
        }

        /**
         * Groups the three Android branches; any one of them being null on only one side makes the
         * whole comparison false.
         */
        class Android {
            private var supported: Supported? = null

            private var latestUpdate: LatestUpdate? = null

            private var endOfLife: EndOfLife? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Android) {
                    return false
                }
                if (supported != other.supported) {
                    return false
                }
                if (latestUpdate != other.latestUpdate) {
                    return false
                }
                if (endOfLife != other.endOfLife) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return 0
            }

            override fun toString(): String {
                return "Android(supported=$supported, latestUpdate=$latestUpdate, endOfLife=$endOfLife)"
            }

            /**
             * Pairs the OS version record with the app version record.
             */
            class Supported {
                private var osVersion: OsVersion? = null

                private var appVersion: AppVersion? = null

                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is Supported) {
                        return false
                    }
                    if (osVersion != other.osVersion) {
                        return false
                    }
                    if (appVersion != other.appVersion) {
                        return false
                    }
                    return true
                }

                override fun hashCode(): Int {
                    return 0
                }

                override fun toString(): String {
                    return "Supported(osVersion=$osVersion, appVersion=$appVersion)"
                }

                /**
                 * Leaf holding three strings, all kept as text with no parsing.
                 */
                class OsVersion {
                    private var version: String? = null

                    private var startDate: String? = null

                    private var infoUrl: String? = null

                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is OsVersion) {
                            return false
                        }
                        // Strings are compared by content, not identity, so "1.0" built in two
                        // different places still matches, while "1.0" and "1.00" differ.
                        if (version != other.version) {
                            return false
                        }
                        if (startDate != other.startDate) {
                            return false
                        }
                        if (infoUrl != other.infoUrl) {
                            return false
                        }
                        return true
                    }

                    override fun hashCode(): Int {
                        return 0
                    }

                    override fun toString(): String {
                        return "OsVersion(version=$version, startDate=$startDate, infoUrl=$infoUrl)"
                    }

                }

                /**
                 * Same fields as OsVersion plus an installer link; all four strings must match.
                 */
                class AppVersion {
                    private var version: String? = null

                    private var startDate: String? = null

                    private var infoUrl: String? = null

                    private var installerUrl: String? = null

                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is AppVersion) {
                            return false
                        }
                        if (version != other.version) {
                            return false
                        }
                        if (startDate != other.startDate) {
                            return false
                        }
                        if (infoUrl != other.infoUrl) {
                            return false
                        }
                        if (installerUrl != other.installerUrl) {
                            return false
                        }
                        return true
                    }

                    override fun hashCode(): Int {
                        return 0
                    }

                    override fun toString(): String {
                        return "AppVersion(version=$version, startDate=$startDate, infoUrl=$infoUrl, installerUrl=$installerUrl)"
                    }

                }
            }

            /**
             * Holds two records of the same Version type, one for non-critical and one for
             * critical updates.
             */
            class LatestUpdate {
                private var nonCritical: Version? = null

                private var critical: Version? = null

                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is LatestUpdate) {
                        return false
                    }
                    // The two slots are compared slot by slot, so swapping the same two records
                    // between nonCritical and critical makes the objects unequal.
                    if (nonCritical != other.nonCritical) {
                        return false
                    }
                    if (critical != other.critical) {
                        return false
                    }
                    return true
                }

                override fun hashCode(): Int {
                    return 0
                }

                override fun toString(): String {
                    return "LatestUpdate(nonCritical=$nonCritical, critical=$critical)"
                }

                /**
                 * Leaf describing one published update; equals compares version, publish date,
                 * installer link and info link in that order.
                 */
                class Version {
                    private var version: String? = null

                    private var publishDate: String? = null

                    private var installerUrl: String? = null

                    private var infoUrl: String? = null

                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is Version) {
                            return false
                        }
                        if (version != other.version) {
                            return false
                        }
                        if (publishDate != other.publishDate) {
                            return false
                        }
                        if (installerUrl != other.installerUrl) {
                            return false
                        }
                        if (infoUrl != other.infoUrl) {
                            return false
                        }
                        return true
                    }

                    override fun hashCode(): Int {
                        return 0
                    }

                    override fun toString(): String {
                        return "Version(version=$version, publishDate=$publishDate, installerUrl=$installerUrl, infoUrl=$infoUrl)"
                    }

                }
            }

            /**
             * Leaf describing the end of support, with a nullable flag beside two strings.
             */
            class EndOfLife {
                private var startDate: String? = null

                private var requireSidegrade: Boolean? = null

                private var infoUrl: String? = null

                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is EndOfLife) {
                        return false
                    }
                    if (startDate != other.startDate) {
                        return false
                    }
                    // requireSidegrade is three-valued: null, false and true are all distinct
                    // here, so an object with null is not equal to one with false.
                    if (requireSidegrade != other.requireSidegrade) {
                        return false
                    }
                    if (infoUrl != other.infoUrl) {
                        return false
                    }
                    return true
                }

                override fun hashCode(): Int {
                    return 0
                }

                override fun toString(): String {
                    return "EndOfLife(startDate=$startDate, requireSidegrade=$requireSidegrade, infoUrl=$infoUrl)"
                }

            }
        }
    }

    /**
     * Configuration block of three nullable Ints and two nullable Strings.
     */
    class Config {
        private var operator: Int? = null

        private var product: Int? = null

        private var provisioningGroup: String? = null

        private var platform: String? = null

        private var version: Int? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Config) {
                return false
            }
            // The Int? values are boxed, but != compares them with equals, so 5 and 5 match even
            // when boxed separately; null matches only null.
            if (operator != other.operator) {
                return false
            }
            if (product != other.product) {
                return false
            }
            if (provisioningGroup != other.provisioningGroup) {
                return false
            }
            if (platform != other.platform) {
                return false
            }
            if (version != other.version) {
                return false
            }
            return true
        }

        /**
         * Same constant as every other class in the tree, so all instances share one hash and
         * hash-based collections tell them apart through equals alone.
         */
        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "Config(operator=$operator, product=$product, provisioningGroup=$provisioningGroup, platform=$platform, version=$version)"
        }

    }
}
