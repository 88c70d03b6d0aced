/*
 * Holds a mutable description of one field that a database supports: its name, size and occurrence
 * limits, whether its values may be truncated, its allowed values, its parameters and its
 * occurrence counts per parameter set. The setters store the lists exactly as they are passed, and
 * the getters return those same references. FieldOccurrences pairs a parameter array with an
 * occurrence count.
 */
package com.torsavio.syncml.sdk.core;

import java.util.List;

public class SupportedField {

    public SupportedField() {}

    public int getMaxOccurs() {
        return maxOccurs;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public String getName() {
        return name;
    }

    public List<String[]> getParams() {
        return params;
    }

    public List<FieldOccurrences> getPropsOccurs() {
        return propsOccurs;
    }

    public String getSubFields() {
        return subFields;
    }

    public List<String> getValues() {
        return values;
    }

    public boolean mayTruncate() {
        return mayTruncate;
    }

    public void setMaxOccurs(int maxOccurs) {
        this.maxOccurs = maxOccurs;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMayTruncate(boolean mayTruncate) {
        this.mayTruncate = mayTruncate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(List<String[]> params) {
        this.params = params;
    }

    public void setPropsOccurs(List<FieldOccurrences> propsOccurs) {
        this.propsOccurs = propsOccurs;
    }

    public void setSubFields(String subFields) {
        this.subFields = subFields;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    /**
     * The numeric limits default to 0 and mayTruncate defaults to false until they are set. The
     * list and string fields stay null until their setters are called.
     */
    private int maxOccurs;
    private int maxSize;
    private boolean mayTruncate;
    private String name;
    private List<String[]> params;
    private List<FieldOccurrences> propsOccurs;
    private String subFields;
    private List<String> values;

    /**
     * Pairs a parameter array with an occurrence count. Both are fixed at construction, but the
     * array is kept as passed, so its contents can still change.
     */
    public static class FieldOccurrences {
        private final int occurs;
        private final String[] params;

        public FieldOccurrences(String[] params, int occurs) {
            this.params = params;
            this.occurs = occurs;
        }

        public final int getOccurs() {
            return occurs;
        }

        public final String[] getParams() {
            return params;
        }
    }
}
