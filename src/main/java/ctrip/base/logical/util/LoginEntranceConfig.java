package ctrip.base.logical.util;

import ctrip.business.enumclass.LoginEntranceEnum;

/**
 * Where the next login starts (set through the bus name login/setLoginEntrance).
 */
public class LoginEntranceConfig {
    public static LoginEntranceEnum loginEntrance = LoginEntranceEnum.Login;
}
