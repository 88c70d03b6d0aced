package com.steadystate.css.parser.selectors;

import com.steadystate.css.parser.LocatableImpl;

import java.io.Serializable;

import org.w3c.css.sac.AttributeCondition;

/**
 * Implements the suffix attribute condition {@code [attr$='foo']}.
 *
 */
public class SuffixAttributeConditionImpl extends LocatableImpl implements AttributeCondition, Serializable {

    /**
     * SAC has no type code for suffix matching, so this reuses an existing code. Code that
     * switches on the type alone treats it like any other condition returning 4.
     */
    private static final long serialVersionUID = -957389472252773926L;

	private String localName_;

    private String value_;

    private boolean specified_;

    public SuffixAttributeConditionImpl(final String localName, final String value, final boolean specified) {
        setLocalName(localName);
        setValue(value);
        setSpecified(specified);
    }

    /**
     * {@inheritDoc}
     */
    public short getConditionType() {
        // A fixed code, not stored per instance. Subclasses inherit it unless they override.
        return 4;
    }

    /**
     * {@inheritDoc}
     */
    public String getLocalName() {
        return localName_;
    }

    /**
     * {@inheritDoc}
     */
    public String getNamespaceURI() {
        // No namespace is kept, so only the local name identifies the attribute.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public boolean getSpecified() {
        return specified_;
    }

    /**
     * {@inheritDoc}
     */
    public String getValue() {
        return value_;
    }

    /**
     * Sets the localName.
     * 
     * @param localName
     *            The localName to set
     */
    public void setLocalName(final String localName) {
        localName_ = localName;
    }

    /**
     * Sets the specified.
     * 
     * @param specified
     *            The specified to set
     */
    public void setSpecified(final boolean specified) {
        specified_ = specified;
    }

    /**
     * Sets the value.
     * 
     * @param value
     *            The value to set
     */
    public void setValue(final String value) {
        value_ = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final String value = getValue();
        // A null value renders as a bare presence test. For example, localName "href" with value
        // ".pdf" gives [href$=".pdf"], and with a null value gives [href].
        if (value != null) {
            return "[" + getLocalName() + "$=\"" + value + "\"]";
        }
        return "[" + getLocalName() + "]";
    }
}
