/*
 * Unchecked exception that carries a message and a cause, which may be null.
 */
package com.telteno.ufo;

public final class ConfigurationException extends RuntimeException {
  public ConfigurationException(String message, Throwable cause) {
    super(message, cause);
  }
}
