/*
 * Empty abstract base type with no members for subclasses to inherit.
 */
package com.zenrivio.sdk.update;

public abstract class McsUpdateBase {
}
