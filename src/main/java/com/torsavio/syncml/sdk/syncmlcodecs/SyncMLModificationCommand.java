package com.torsavio.syncml.sdk.syncmlcodecs;

/**
 * Abstract base class for modification commands.
 */
public abstract class SyncMLModificationCommand extends SyncMLCommand {

}
