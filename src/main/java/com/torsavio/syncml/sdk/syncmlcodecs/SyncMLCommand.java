/*
 * The common base of the SyncML element tree. Each element carries an id, source and target URIs,
 * a NoResp flag, a Data string and an ordered list of child elements. Subclasses add their element
 * name and any extra fields. Equality and hashing are by value and recurse through the children,
 * so two trees compare equal only when every node matches in class and content.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SyncML elements: command id, source and target URIs, the NoResp flag, the Data text
 * and the child elements (items of a modification, commands of a Sync, ...).
 */
public abstract class SyncMLCommand {

    private int id;
    private String source;
    private String target;
    private boolean noResponse;
    private String data;
    /**
     * Final and created here, so it is never null. getElements hands out this live list, so
     * callers can change the children directly.
     */
    private final List<SyncMLCommand> elements = new ArrayList<>();

    /**
     * The SyncML element name, e.g. "Add".
     */
    public abstract String name();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean getNoResponse() {
        return noResponse;
    }

    public void setNoResponse(boolean noResponse) {
        this.noResponse = noResponse;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<SyncMLCommand> getElements() {
        return elements;
    }

    public void addElement(SyncMLCommand element) {
        elements.add(element);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        // 1231 and 1237 are the same values that Boolean.hashCode uses for true and false.
        result = prime * result + (noResponse ? 1231 : 1237);
        result = prime * result + (source == null ? 0 : source.hashCode());
        result = prime * result + (target == null ? 0 : target.hashCode());
        result = prime * result + (data == null ? 0 : data.hashCode());
        // Hashing the list hashes each child in order, so the cost grows with the size of the
        // whole subtree.
        result = prime * result + elements.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes keeps, for example, an Add and a Delete with identical fields
        // unequal. It also lets subclasses cast without a further check once this returns true.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SyncMLCommand other = (SyncMLCommand) obj;
        return id == other.id && noResponse == other.noResponse
                && (source == null ? other.source == null : source.equals(other.source))
                && (target == null ? other.target == null : target.equals(other.target))
                && (data == null ? other.data == null : data.equals(other.data))
                && elements.equals(other.elements);
    }
}
