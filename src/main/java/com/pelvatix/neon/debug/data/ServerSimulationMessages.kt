package com.pelvatix.neon.debug.data

/**
 * Messages in the server's FCM send format ("to", "priority", "data"), for simulating a push from
 * the server. FIREBASE_TOKEN is replaced by the device's token before the message is handed to the
 * messaging service; every data value is a string, as FCM delivers them.
 */
enum class ServerSimulationMessages(val title: String, val json: String) {

    SECURITY_ALERT(
        title = "Security alert (high priority)",
        json = """
            {
                "to": "FIREBASE_TOKEN",
                "priority": "high",
                "data": {
                    "title": "Security Alert",
                    "body": "Suspicious activity detected on your device",
                    "type": "SECURITY_ALERT",
                    "priority": "high",
                    "action": "{\"actionID\":\"test_action_id\"}"
                }
            }
        """.trimIndent()
    ),

    SCAN_RESULT(
        title = "Scan result (normal priority)",
        json = """
            {
                "to": "FIREBASE_TOKEN",
                "priority": "normal",
                "data": {
                    "title": "Scan Complete",
                    "body": "Your device scan is complete. No threats found.",
                    "type": "SCAN_RESULT",
                    "priority": "normal",
                    "action": "{\"actionID\":\"test_action_id\"}"
                }
            }
        """.trimIndent()
    ),

    AUTO_DISMISS(
        title = "Banner that dismisses itself",
        json = """
            {
                "to": "FIREBASE_TOKEN",
                "priority": "high",
                "data": {
                    "title": "Wi-Fi checked",
                    "body": "The network you joined is safe.",
                    "type": "WIFI_SCAN",
                    "priority": "normal",
                    "autoDismiss": "true",
                    "swipeToDismiss": "true",
                    "autoDismissTime": "5",
                    "action": "{\"actionID\":\"test_action_id\"}"
                }
            }
        """.trimIndent()
    )
}
