package ctrip.business.comm;

/**
 * A request as it goes on the wire: the whole frame (length prefix included) and its serial number.
 */
public class RequestDataBean {

    public byte[] totelData;

    public long serialNumber;
}
