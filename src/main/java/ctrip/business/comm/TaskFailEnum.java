package ctrip.business.comm;

/**
 * Why a request task failed; NO_FAIL while it has not.
 */
public enum TaskFailEnum {
    NO_FAIL,
    GET_CONNECTION_FAIL,
    GET_IP_FAIL,
    CONNECTION_FAIL,
    SEND_DATA_FAIL,
    RECEIVE_LENGTH_FAIL,
    RECEIVE_BODY_FAIL,
    BUILD_REQUEST_DATA_FAIL,
    BUILD_RESPONSE_DATA_FAIL,
    SERIALIZE_REQUEST_FAIL,
    SERIALIZE_RESPONSE_FAIL,
    RESPONSE_REPEAT_FAIL
}
