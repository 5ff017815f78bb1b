// Stand-in for the remote business backend: a TCP server on loopback that takes the app's own frames (ctrip.business.comm.ProcoltolHandle), decodes the request bean by its class (XRequest -> XResponse by name) with the app's codec, and answers the youth services (80xxxxxx) from YouthStore, the hotel services (15xxxxxx, 17xxxxxx) from HotelServices and the guide-community services (21xxxxxx) from DestinationServices and the flight services (10xxxxxx, 13xxxxxx) from FlightServices, the international ones (11xxxxxx) from GlobalFlightServices.
package ctrip.stub.server;

import ctrip.android.view.h5.service.H5PackageModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.other.OtherFeedbackAddRequest;
import ctrip.business.handle.Serializer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class YouthStubServer {

    /** The head of a request frame, as ProcoltolHandle writes it. */
    public static class Head {
        public String serviceCode;
        public long serialNumber;
        public String clientId;
        public String version;
        public String systemCode;
        public String sourceId;
        public String language;
        public String userId;
        public String ticket;
        public String extSource;
        public String deviceId;
    }

    private final ServerSocket serverSocket;

    private final YouthServices services;

    private final HotelServices hotelServices;

    private final OtherServices otherServices = new OtherServices();

    public final AddressServices addressServices = new AddressServices();

    private final HybridServices hybridServices = new HybridServices();

    private final PaymentServices paymentServices = new PaymentServices();

    private final FlightServices flightServices = new FlightServices();

    public final FlightMoreServices flightMoreServices = new FlightMoreServices();

    private final GlobalFlightServices globalFlightServices = new GlobalFlightServices();

    private final MyCtripServices myCtripServices;

    private final DestinationServices destinationServices = new DestinationServices(new DestinationStore());

    private final List<String> receivedCodes = Collections.synchronizedList(new ArrayList<String>());

    private YouthStubServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
        this.services = new YouthServices(new YouthStore());
        this.hotelServices = new HotelServices(services.store.reference);
        this.myCtripServices = new MyCtripServices(hotelServices.store);
        hotelServices.store.payments = paymentServices;
        flightServices.payments = paymentServices;
        flightServices.tickets = flightMoreServices;
        flightMoreServices.bookings = flightServices;
        globalFlightServices.payments = paymentServices;
    }

    /** Starts listening on loopback; port 0 picks a free port. */
    public static YouthStubServer start(int port) throws IOException {
        final YouthStubServer server = new YouthStubServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                server.acceptLoop();
            }
        }, "youth-stub-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        YouthStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ctrip.server=" + server.getAddress());
        Thread.currentThread().join();
    }

    /** "host:port", the value of the app's ctrip.server setting. */
    public String getAddress() {
        return serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort();
    }

    public DestinationStore getDestinationStore() {
        return destinationServices.store;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public YouthStore getStore() {
        return services.store;
    }

    /** The hybrid packages offered to the app (95100304); a run may add some. */
    public List<H5PackageModel> getH5Packages() {
        return hybridServices.packages;
    }

    /** The feedback the app has sent (95000301), oldest first. */
    public List<OtherFeedbackAddRequest> getFeedbacks() {
        return hybridServices.feedbacks;
    }

    /** The service codes of the requests received, in order. */
    public List<String> getReceivedCodes() {
        return receivedCodes;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread worker = new Thread(new Runnable() {
                    public void run() {
                        serve(socket);
                    }
                });
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers frames on one connection until the app closes it. */
    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // the picture uploads come on the same port, as HTTP
            in.mark(4);
            byte[] start = new byte[4];
            in.readFully(start);
            in.reset();
            String method = new String(start, "ISO-8859-1");
            if (method.equals("POST") || method.equals("GET ")) {
                new ImageUploadService(services.store, getAddress()).serve(in, out);
                return;
            }
            while (true) {
                int length;
                try {
                    length = in.readInt();
                } catch (EOFException e) {
                    break;
                }
                byte[] payload = new byte[length];
                in.readFully(payload);
                out.write(answer(payload));
                out.flush();
            }
        } catch (IOException e) {
            // the connection ended
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    private byte[] answer(byte[] payload) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
        Head head = new Head();
        head.serviceCode = readString(in);
        head.serialNumber = in.readLong();
        head.clientId = readString(in);
        head.version = readString(in);
        head.systemCode = readString(in);
        head.sourceId = readString(in);
        head.language = readString(in);
        head.userId = readString(in);
        head.ticket = readString(in);
        head.extSource = readString(in);
        head.deviceId = readString(in);
        in.readBoolean();
        in.readBoolean();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        receivedCodes.add(head.serviceCode);

        boolean hotel = head.serviceCode.startsWith("15") || head.serviceCode.startsWith("17");
        boolean destination = head.serviceCode.startsWith("21");
        boolean flight = head.serviceCode.startsWith("13") || head.serviceCode.startsWith("10");
        Class<? extends CtripBusinessBean> requestClass = flight ? flightServices.requestClass(head.serviceCode) : destination ? destinationServices.requestClass(head.serviceCode)
                : hotel ? hotelServices.requestClass(head.serviceCode) : services.requestClass(head.serviceCode);
        boolean more = requestClass == null && flightMoreServices.requestClass(head.serviceCode) != null;
        if (more) {
            requestClass = flightMoreServices.requestClass(head.serviceCode);
        }
        boolean global = requestClass == null && globalFlightServices.requestClass(head.serviceCode) != null;
        if (global) {
            requestClass = globalFlightServices.requestClass(head.serviceCode);
        }
        boolean address = requestClass == null && addressServices.requestClass(head.serviceCode) != null;
        if (address) {
            requestClass = addressServices.requestClass(head.serviceCode);
        }
        boolean myCtrip = requestClass == null && myCtripServices.requestClass(head.serviceCode) != null;
        if (myCtrip) {
            requestClass = myCtripServices.requestClass(head.serviceCode);
        }
        boolean other = requestClass == null;
        if (other) {
            requestClass = otherServices.requestClass(head.serviceCode);
        }
        boolean hybrid = other && requestClass == null;
        if (hybrid) {
            requestClass = hybridServices.requestClass(head.serviceCode);
        }
        boolean payment = hybrid && requestClass == null;
        if (payment) {
            requestClass = paymentServices.requestClass(head.serviceCode);
        }
        if (requestClass == null) {
            return frame(head.serialNumber, 1, 91002, "service " + head.serviceCode + " not supported", new byte[0]);
        }
        CtripBusinessBean request;
        CtripBusinessBean response;
        try {
            request = Serializer.deserialize(body, requestClass);
            response = (hotel ? hotelServices.responseClass(requestClass) : services.responseClass(requestClass)).newInstance();
        } catch (Exception e) {
            return frame(head.serialNumber, 1, 90003, "bad request body: " + e, new byte[0]);
        }
        setResult(response, true, "");
        otherServices.keepInvoiceTitles(head.userId, request);
        if (flight && !global && globalFlightServices.ownsModify(head, request)) {
            global = true;
        }
        try {
            if (global) {
                globalFlightServices.handle(head, request, response);
            } else if (address) {
                addressServices.handle(head, request, response);
            } else if (more) {
                flightMoreServices.handle(head, request, response);
            } else if (myCtrip) {
                myCtripServices.handle(head, request, response);
            } else if (payment) {
                paymentServices.handle(head, request, response);
            } else if (hybrid) {
                hybridServices.handle(head, request, response);
            } else if (other) {
                otherServices.handle(head, request, response);
            } else if (flight) {
                flightServices.handle(head, request, response);
            } else if (destination) {
                destinationServices.handle(head, request, response);
            } else if (hotel) {
                hotelServices.handle(head, request, response);
            } else {
                services.handle(head, request, response);
            }
        } catch (YouthServices.Failure failure) {
            if (failure.errorCode != 0) {
                return frame(head.serialNumber, 1, failure.errorCode, failure.getMessage(), new byte[0]);
            }
            // the hotel services' messages are shown as they come; the others' carry the mark that shows them
            setResult(response, false, (hotel ? "" : "#SHOWMSG#") + failure.getMessage());
        } catch (Exception e) {
            return frame(head.serialNumber, 1, 90004, String.valueOf(e), new byte[0]);
        }
        return frame(head.serialNumber, 0, 0, "", Serializer.serialize(response));
    }

    /** Files each request class of a service under the service code it sends. */
    @SuppressWarnings("unchecked")
    static void byServiceCode(Map<String, Class<? extends CtripBusinessBean>> into, Class<?>[] requests) {
        for (Class<?> c : requests) {
            try {
                into.put(((CtripBusinessBean) c.newInstance()).getRealServiceCode(), (Class<? extends CtripBusinessBean>) c);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Sets the response's result field (int 0/1 or boolean true/false; an int resultCode 0/1) and its message. */
    static void setResult(CtripBusinessBean response, boolean ok, String message) {
        for (Class<?> c = response.getClass(); c != CtripBusinessBean.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    if (field.getName().equals("resultCode") && field.getType() == int.class) {
                        field.setInt(response, ok ? 0 : 1);
                    } else if (field.getName().equals("result")) {
                        if (field.getType() == boolean.class) {
                            field.setBoolean(response, ok);
                        } else if (field.getType() == int.class) {
                            field.setInt(response, ok ? 0 : 1);
                        }
                    } else if (field.getName().equals("resultMessages") || field.getName().equals("resultMessage")) {
                        field.set(response, message);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static byte[] frame(long serialNumber, int responseCode, int errorCode, String message, byte[] body) throws IOException {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(payload);
        out.writeLong(serialNumber);
        out.writeInt(responseCode);
        out.writeInt(errorCode);
        writeString(out, message);
        out.writeInt(body.length);
        out.write(body);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        DataOutputStream frameOut = new DataOutputStream(frame);
        frameOut.writeInt(payload.size());
        payload.writeTo(frameOut);
        return frame.toByteArray();
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes("UTF-8");
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, "UTF-8");
    }
}
