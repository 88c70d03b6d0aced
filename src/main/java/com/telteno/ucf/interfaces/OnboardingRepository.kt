package com.telteno.ucf.interfaces

/**
 * Remembers which features the user has been onboarded to. Its callers reach it only through its
 * type, so it declares no members yet.
 */
interface OnboardingRepository
