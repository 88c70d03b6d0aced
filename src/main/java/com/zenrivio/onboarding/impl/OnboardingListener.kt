package com.zenrivio.onboarding.impl

// Listener for onboarding API results
interface OnboardingListener : IOnboardingListener
