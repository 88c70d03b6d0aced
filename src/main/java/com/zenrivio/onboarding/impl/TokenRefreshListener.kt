package com.zenrivio.onboarding.impl

/**
 * @description Interface for showing token refresh status
 */
interface TokenRefreshListener : IOnboardingListener
