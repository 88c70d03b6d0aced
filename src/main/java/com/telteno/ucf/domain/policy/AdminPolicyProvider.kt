package com.telteno.ucf.domain.policy

/**
 * Provides the device admin policy. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class AdminPolicyProvider
