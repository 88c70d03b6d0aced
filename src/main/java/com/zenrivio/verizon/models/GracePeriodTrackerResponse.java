/*
 * Response type with no fields beyond the base code, description and success flag.
 */
package com.zenrivio.verizon.models;

public class GracePeriodTrackerResponse extends AbstractBaseResponse {
}
