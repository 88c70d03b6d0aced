/*
 * A final class with no declared members, so it cannot be subclassed.
 */
package com.telteno.ucf.instantmessageprotection.data.database;

public final class DatabaseConstants {
}
