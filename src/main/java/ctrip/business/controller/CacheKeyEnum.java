package ctrip.business.controller;

/**
 * Keys of the attributes {@link BusinessController} keeps.
 */
public enum CacheKeyEnum {
    user_id, client_id, client_id_createByClient, deviceToken, ip, ipForPayment, resSourceID
}
