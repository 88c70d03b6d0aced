/*
 * Empty abstract base shared by response models such as Otp and OtpResponse.
 */
package com.zenrivio.sdk.dwm.model

abstract class Response
