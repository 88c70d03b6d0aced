package com.zenrivio.capability.filesystemsecurity;

import com.zenrivio.capability.Capability;

import java.util.Collection;

/**
 * How the file-operation capability applies its calls to the capability providers it holds.
 */
public interface FileOpCapabilityStrategy {

    boolean createFile(Collection<Capability> collection, String pathName);

    boolean isSupported(Collection<Capability> collection);

    boolean removeFile(Collection<Capability> collection, String pathName);

    boolean rename(Collection<Capability> collection, String oldPathname, String newPathname);
}
