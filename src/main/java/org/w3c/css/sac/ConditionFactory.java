/*
 * The factory a SAC CSS parser uses to build selector conditions. It covers combinators that join
 * two conditions, negation, position, attribute tests (exact, id, class, pseudo-class,
 * one-of-list, hyphen-prefixed), language, only-child, only-type and content conditions. The
 * parser calls it while reading a selector and nests the results, so the implementation decides
 * which concrete Condition types appear.
 */
package org.w3c.css.sac;

public interface ConditionFactory {
    CombinatorCondition createAndCondition(Condition first, Condition second);

    CombinatorCondition createOrCondition(Condition first, Condition second);

    NegativeCondition createNegativeCondition(Condition condition);

    PositionalCondition createPositionalCondition(int position, boolean typeNode, boolean type);

    AttributeCondition createAttributeCondition(String localName, String namespaceURI, boolean specified, String value);

    AttributeCondition createIdCondition(String value);

    AttributeCondition createClassCondition(String namespaceURI, String value);

    AttributeCondition createPseudoClassCondition(String namespaceURI, String value);

    AttributeCondition createOneOfAttributeCondition(String localName, String namespaceURI, boolean specified, String value);

    AttributeCondition createBeginHyphenAttributeCondition(String localName, String namespaceURI, boolean specified, String value);

    LangCondition createLangCondition(String lang);

    Condition createOnlyChildCondition();

    Condition createOnlyTypeCondition();

    ContentCondition createContentCondition(String data);
}
