package com.zenrivio.securityadvisor.providers

import android.app.Application
import com.android.mcafee.providers.ConfigManager
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import javax.inject.Inject

/**
 * Reads the security advisor settings from the app configuration; the constant names are the
 * configuration keys.
 */
class ExternalDependencyProviderImpl @Inject constructor(
    private val application: Application,
    private val partnerAppStateManager: PartnerAppStateManager,
    private val configManager: ConfigManager
) : ExternalDependencyProvider {

    enum class Config {
        SECURITY_ADVISOR_APP_KEY,
        SECURITY_ADVISOR_CHAT_SDK_INIT_URL,
        KNOWLEDGE_PORTAL_URL
    }

    override fun getAppKey(): String =
        configManager.getString(Config.SECURITY_ADVISOR_APP_KEY.name, "")

    override fun getChatSdkInitUrl(): String =
        configManager.getString(Config.SECURITY_ADVISOR_CHAT_SDK_INIT_URL.name, "https://chat.service.example")

    override fun getKnowledgePortalUrl(): String =
        configManager.getString(Config.KNOWLEDGE_PORTAL_URL.name, "https://portal.service.example")
}
