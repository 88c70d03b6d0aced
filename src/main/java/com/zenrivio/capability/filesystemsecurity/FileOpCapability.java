package com.zenrivio.capability.filesystemsecurity;

import com.zenrivio.capability.Capability;

/**
 * A capability provider that creates, removes and renames files on behalf of the app.
 */
public interface FileOpCapability extends Capability {

    boolean createFile(String pathName);

    boolean removeFile(String pathName);

    boolean rename(String oldPathname, String newPathname);
}
