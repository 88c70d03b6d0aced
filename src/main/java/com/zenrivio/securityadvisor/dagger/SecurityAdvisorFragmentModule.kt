package com.zenrivio.securityadvisor.dagger

import com.zenrivio.securityadvisor.SecurityAdvisorBaseFragment
import com.zenrivio.securityadvisor.chat.SecurityAdvisorChatFragment
import com.zenrivio.securityadvisor.knowledgeportal.KnowledgePortalFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Generates an Android injector per security advisor fragment, so they can call
 * AndroidSupportInjection.inject.
 */
@Module
abstract class SecurityAdvisorFragmentModule {
    @ContributesAndroidInjector
    abstract fun contributeSecurityAdvisorBaseFragment(): SecurityAdvisorBaseFragment

    @ContributesAndroidInjector
    abstract fun contributeSecurityAdvisorChatFragment(): SecurityAdvisorChatFragment

    @ContributesAndroidInjector
    abstract fun contributeKnowledgePortalFragment(): KnowledgePortalFragment
}
