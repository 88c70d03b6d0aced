/*
 * Sample push-notification payloads, each pairing a display title with a raw JSON string that a
 * debug screen can send or feed into notification handling. Most entries share title, body and a
 * nested action field, while the VoiceAI entries carry only a callId and a part count.
 * Interpolated timestamps are computed once, when the enum class is first loaded.
 */
package com.pelvatix.neon.debug.data

/**
 * Predefined sample notification messages for testing
 */
enum class SampleNotificationMessages(val title: String, val json: String) {
    
    /**
     * The action value is a JSON string holding escaped JSON, not an object, so a reader must
     * parse it a second time to reach actionID; every entry except the two VoiceAI ones carries
     * this same field.
     */
    BASIC_NOTIFICATION(
        title = "Basic Notification",
        json = """
            {
                "title": "Sample Push Notification",
                "body": "This is a basic test notification from Firebase",
                 "action": "{\"actionID\":\"test_action_id\"}"
            }
        """.trimIndent()
    ),
    
    /**
     * The interpolated timestamp is evaluated when the enum constants are created, so it stays
     * fixed for the life of the process rather than reflecting send time, and the quotes make it a
     * string, not a number.
     */
    SECURITY_ALERT(
        title = "Security Alert",
        json = """
            {
                "title": "Security Alert",
                "body": "Suspicious activity detected on your device",
                "type": "SECURITY_ALERT",
                "priority": "high",
                "actionRequired": true,
                "timestamp": "${System.currentTimeMillis()}",
                 "action": "{\"actionID\":\"test_action_id\"}"
            }
        """.trimIndent()
    ),
    
    FEATURE_UPDATE(
        title = "Feature Update",
        json = """
            {
                "title": "New Feature Available",
                "body": "Check out our latest security features",
                "type": "FEATURE_UPDATE",
                "deepLink": "acmeshield://features/new",
                "timestamp": "${System.currentTimeMillis()}",
                 "action": "{\"actionID\":\"test_action_id\"}"
            }
        """.trimIndent()
    ),
    
    /**
     * threatsFound is an unquoted JSON number, unlike timestamp and totalParts, which arrive as
     * strings.
     */
    SCAN_COMPLETE(
        title = "Scan Complete",
        json = """
            {
                "title": "Scan Complete",
                "body": "Your device scan is complete. No threats found.",
                "type": "SCAN_RESULT",
                "scanType": "FULL_SCAN",
                "threatsFound": 0,
                "timestamp": "${System.currentTimeMillis()}",
                 "action": "{\"actionID\":\"test_action_id\"}"
            }
        """.trimIndent()
    ),
    
    /**
     * This payload has both an actions array of objects with a title and deepLink each and the
     * separate string-valued action field, so a handler reading one ignores the other.
     */
    RICH_NOTIFICATION(
        title = "Rich Notification",
        json = """
            {
                "title": "Welcome to Acme Shield",
                "body": "Tap to explore your security features",
                "type": "RICH_NOTIFICATION",
                "imageUrl": "https://example.com/welcome.jpg",
                "bigText": "Your device is protected by Acme's advanced security features. Explore the app to discover all the ways we keep you safe.",
                "actions": [
                    {
                        "title": "View Dashboard",
                        "deepLink": "acmeshield://dashboard"
                    },
                    {
                        "title": "Start Scan",
                        "deepLink": "acmeshield://scan/start"
                    }
                ],
                 "action": "{\"actionID\":\"test_action_id\"}"
            }
        """.trimIndent()
    ),
    
    /**
     * No title or body here; totalParts is a quoted string, "1" here against "5" in the next
     * entry, which reuses the same callId.
     */
    VOICE_AI_SINGLE_CHUNK(
        title = "VoiceAI - Single Chunk Transcript",
        json = """
            {
                "callId": "wjeghqwieu78875213fasfcS",
                "totalParts": "1"
            }
        """.trimIndent()
    ),
    
    VOICE_AI_MULTIPLE_CHUNK(
        title = "VoiceAI - Multiple Chunks (5 chunks)",
        json = """
            {
                "callId": "wjeghqwieu78875213fasfcS",
                "totalParts": "5"
            }
        """.trimIndent()
    );
}
