package ctrip.business.comm;

import ctrip.business.controller.ServiceRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Frames requests and reads responses. A frame is an int length, then that many bytes.
 * Request: service code, serial number (long), client id, version, system code, source id,
 * language, user id, login ticket, ext source, device id (strings), protocol-buffer and
 * increment-data flags, then the body (int length and bytes: the bean as Serializer codes it).
 * Response: serial number (long), response code (int), error code (int), error text, then the body.
 * Strings are an int byte length and UTF-8 bytes.
 */
public class ProcoltolHandle {

    private static final AtomicLong serialNumbers = new AtomicLong(System.currentTimeMillis() % 100000L * 1000L);

    public static RequestDataBean buileRequest(byte[] raw, ServiceRequest entity) throws IOException {
        CommConfig.ICommConfigSource source = CommConfig.getInstance().getCommConfigSource();
        long serialNumber = serialNumbers.incrementAndGet();

        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(payload);
        writeString(out, entity.getRequestEntity().getRealServiceCode());
        out.writeLong(serialNumber);
        String clientID = source.getClientID();
        if (clientID == null || clientID.length() == 0) {
            clientID = source.getClientIDByClient();
        }
        writeString(out, clientID);
        writeString(out, source.getVersion());
        writeString(out, source.getSystemCode());
        writeString(out, source.getSourceID());
        writeString(out, source.getLanguage());
        writeString(out, source.getUserID());
        writeString(out, source.getLoginTikcet());
        writeString(out, source.getValidExtSourceStr());
        writeString(out, source.getDeviceID());
        out.writeBoolean(entity.isProtocolBuffer());
        out.writeBoolean(entity.isIncrementData());
        out.writeInt(raw.length);
        out.write(raw);
        out.flush();

        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        DataOutputStream frameOut = new DataOutputStream(frame);
        frameOut.writeInt(payload.size());
        payload.writeTo(frameOut);
        frameOut.flush();

        RequestDataBean bean = new RequestDataBean();
        bean.totelData = frame.toByteArray();
        bean.serialNumber = serialNumber;
        return bean;
    }

    /**
     * Reads a response frame's bytes (without its length prefix).
     */
    public static ResponseDataBean buileResponse(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ResponseDataBean bean = new ResponseDataBean();
        bean.setSerialNumber(in.readLong());
        bean.setResponseCode(in.readInt());
        bean.setErrorCode(in.readInt());
        bean.setErrorMessage(readString(in));
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        bean.setBody(body);
        return bean;
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = (value == null ? "" : value).getBytes("UTF-8");
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, "UTF-8");
    }
}
