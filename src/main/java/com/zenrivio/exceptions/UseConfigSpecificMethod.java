/*
 * An exception with no state, told apart only by its type.
 */
package com.zenrivio.exceptions;

public class UseConfigSpecificMethod extends Exception {

}
