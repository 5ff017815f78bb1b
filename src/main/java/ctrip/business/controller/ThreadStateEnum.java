package ctrip.business.controller;

/**
 * State of a running request, keyed by its token.
 */
public enum ThreadStateEnum {
    cancel
}
