package com.telteno.sdk.fssdk
