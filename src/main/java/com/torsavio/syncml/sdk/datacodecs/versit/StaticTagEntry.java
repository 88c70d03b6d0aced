package com.torsavio.syncml.sdk.datacodecs.versit;

/**
 * Versit tag entry
 */
public final class StaticTagEntry {
	/**
	 * Name of the tag
	 */
	private final String name;
	/**
	 * F1 tag identifier of the tag.
	 */
	private final int tagId;
	/**
	 * Possible set of sub field identifiers of the tag.
	 */
	private final int[] subFields;
	/**
	 * Set of possible parameter names associated with this tag.
	 */
	private final String[] params;
	/**
	 * Tag options.
	 */
	private final int options;

	/**
	 * Arrays are stored by reference; getters return the same arrays, so callers must not change
	 * them.
	 */
	public StaticTagEntry(String name, int tagId, int[] subFields, String[] params, int options) {
		this.name = name;
		this.tagId = tagId;
		this.subFields = subFields;
		this.params = params;
		this.options = options;
	}

	public String getName() {
		return name;
	}

	public int getOptions() {
		return options;
	}

	public String[] getParams() {
		return params;
	}

	public int[] getSubFields() {
		return subFields;
	}

	public int getTagId() {
		return tagId;
	}
}
