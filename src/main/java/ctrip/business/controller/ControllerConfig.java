package ctrip.business.controller;

/**
 * Build-time switches of the controller layer.
 */
public class ControllerConfig {
    /** 0: no start tip; above 0: the splash asks the user to confirm the start tip */
    public static int startTipMode = 0;
}
