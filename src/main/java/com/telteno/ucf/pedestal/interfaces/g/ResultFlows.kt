/*
 * Declares an empty class with no members or behavior.
 */
package com.telteno.ucf.pedestal.interfaces.g

class ResultFlows
