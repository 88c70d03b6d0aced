/*
 * getExtensions returns the live list, not a copy, so a caller's changes to it change this
 * ExtensionList too.
 */
package com.dorrotro.android.client.fidoagentapi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of FIDO extensions, in the order they were added.
 */
public class ExtensionList implements IExtensionList {
	private final List<Extension> extensions = new ArrayList<>();

	@Override
	public List<Extension> getExtensions() {
		return extensions;
	}

	@Override
	public IExtension getExtension(String id) {
		// addExtension does not check for duplicates, so ids may repeat and the first match wins.
		// An extension with a null id never matches, not even a null id.
		for (Extension extension : extensions) {
			if (extension.getId() != null && extension.getId().equals(id)) {
				return extension;
			}
		}
		return null;
	}

	@Override
	public void addExtension(String id, String data, boolean failIfUnknown) {
		extensions.add(new Extension(id, data, failIfUnknown));
	}

	@Override
	public void removeExtension(String id) {
		// Removing through the iterator drops every extension with the id, not only the first,
		// without a ConcurrentModificationException.
		Iterator<Extension> iterator = extensions.iterator();
		while (iterator.hasNext()) {
			String extensionId = iterator.next().getId();
			if (extensionId != null && extensionId.equals(id)) {
				iterator.remove();
			}
		}
	}
}
