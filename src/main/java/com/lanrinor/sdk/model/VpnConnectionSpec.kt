/*
 * Mutable holder for VPN connection options that callers fill in before use. Most options are
 * plain properties, with -1 as the default for the notification id, attempt limit and inactivity
 * timeout. The notification texts are pulled from caller-supplied interfaces into internal lists.
 * Those lists are exposed only through read-only views.
 */
package com.lanrinor.sdk.model

class VpnConnectionSpec {

  private var alwaysShowDefaultNotification = false

  var applyCert = false
  var broadcastReceiver: String? = null
    private set
  var configActivity: String? = null
  var connectionPeriod = 0
  var enableKillSwitch = false
  var enableObfuscation = false
  var notificationBarIcon = 0
    private set
  var useEch = false
  var useFallbackApi = false
  var useQuic = false
  var useSsocks = false
  var whiteListPackages: Set<String>? = null
  var channelName = "VPN"
  private val mutableNotificationStatuses = mutableListOf<String>()
  /**
   * Returns the same backing list rather than a copy, so readers see the effect of later
   * setNotificationStatuses calls.
   */
  val notificationStatuses: List<String> get() = mutableNotificationStatuses
  private val mutableNotificationActions = mutableListOf<String>()
  val notificationActions: List<String> get() = mutableNotificationActions
  var notificationId: Int = -1

  fun alwaysShowDefaultNotification(): Boolean = alwaysShowDefaultNotification

  var loggingEnabled: Boolean = true

  var maxConnectionAttempts: Int = -1

  var networkInactivityTimeout: Long = -1L

  var dnsIps: Array<String> = arrayOf()

  /**
   * One-way switch: no method here sets the flag back to false.
   */
  fun setAlwaysShowDefaultNotification() {
    alwaysShowDefaultNotification = true
  }

  fun setBroadcast(broadcast: String) {
    broadcastReceiver = broadcast
  }

  /**
   * Replaces any earlier action. With null the list ends up empty; otherwise it holds exactly one
   * entry, the promptDisconnect text.
   */
  fun setNotificationAction(actions: NotificationAction?) {
    mutableNotificationActions.clear()
    actions?.run { mutableNotificationActions.add(promptDisconnect()) }
  }

  /**
   * Clears first, so the list always holds exactly five entries in a fixed order: initializing,
   * connecting, reconnecting, connected, then error.
   */
  fun setNotificationStatuses(notifications: NotificationStatus) {
    mutableNotificationStatuses.clear()
    mutableNotificationStatuses.add(notifications.initializing())
    mutableNotificationStatuses.add(notifications.connecting())
    mutableNotificationStatuses.add(notifications.reconnecting())
    mutableNotificationStatuses.add(notifications.connected())
    mutableNotificationStatuses.add(notifications.error())
  }

  interface NotificationStatus {
    fun initializing(): String
    fun connecting(): String
    fun reconnecting(): String
    fun connected(): String
    fun error(): String
  }

  interface NotificationAction {
    fun promptDisconnect(): String
  }

  var cert: String = ""

  companion object {
    private const val TAG = "VpnConnectionSpec"
  }

}
