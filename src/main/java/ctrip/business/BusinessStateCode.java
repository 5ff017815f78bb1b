package ctrip.business;

/**
 * Outcome of a business response.
 */
public enum BusinessStateCode {
    RESPONSE_SUCCEED, RESPONSE_FAILED
}
