package com.pelvatix.loginenginesvc.clientsdk.common;

public final class R
{
  private R()
  {
  }
}
