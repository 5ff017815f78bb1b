package ctrip.business.controller;

/**
 * Switches of the business layer. pushTagEnabled: the server keeps the badges of pushed messages,
 * and pages tell it (95002101, OtherPushMessageClear) when the user has seen them.
 */
public class BusinessConfig {
    public static boolean pushTagEnabled = true;
}
