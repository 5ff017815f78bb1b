package ctrip.business;

/**
 * The error a server response named; NULL when none.
 */
public enum ErrorCodeFromServerEnum {
    NULL
}
