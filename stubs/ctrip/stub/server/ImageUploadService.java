// Stand-in for the backend's picture service, on the stand-in server's own port: takes the app's multipart upload (net/ImageUploader: Image, EncryptedToken, UserID, ImageStatus), keeps the picture in YouthStore and hands back its address, and serves the picture at that address.
package ctrip.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class ImageUploadService {

    private final YouthStore store;
    private final String address;

    ImageUploadService(YouthStore store, String address) {
        this.store = store;
        this.address = address;
    }

    /** Answers one HTTP request on the connection. */
    void serve(InputStream in, OutputStream out) throws IOException {
        String requestLine = line(in);
        Map<String, String> headers = new HashMap<String, String>();
        for (String header = line(in); header.length() > 0; header = line(in)) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
            }
        }
        String[] parts = requestLine.split(" ");
        String path = parts.length > 1 ? parts[1] : "";
        if (parts[0].equals("GET") && path.startsWith("/images/")) {
            byte[] image = image(path.substring("/images/".length()).replace(".jpg", ""));
            if (image == null) {
                answer(out, "404 Not Found", "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
            } else {
                answer(out, "200 OK", "image/jpeg", image);
            }
        } else if (parts[0].equals("POST") && path.endsWith("/UploadImage.ashx")) {
            String json = upload(multipart(headers.get("content-type"), body(in, headers)));
            answer(out, "200 OK", "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else {
            answer(out, "404 Not Found", "text/plain", "not served".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String upload(Map<String, String> fields) {
        String image = fields.get("Image");
        String uid = store.uploadTokens.get(fields.get("EncryptedToken"));
        if (uid == null || !uid.equals(fields.get("UserID"))) {
            return "{\"Result\":1,\"Message\":\"上传凭证无效\"}";
        }
        if (image == null || image.length() == 0) {
            return "{\"Result\":1,\"Message\":\"没有图片\"}";
        }
        int number;
        synchronized (store) {
            store.images.add(image.getBytes(StandardCharsets.ISO_8859_1));
            number = store.images.size();
        }
        return "{\"Result\":0,\"ImageURL\":\"http://" + address + "/images/" + number + ".jpg\"}";
    }

    private byte[] image(String number) {
        synchronized (store) {
            try {
                int n = Integer.parseInt(number);
                return n >= 1 && n <= store.images.size() ? store.images.get(n - 1) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /** The form's fields by name, each value as bytes held in an ISO-8859-1 string. */
    private static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> fields = new HashMap<String, String>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0];
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headEnd < 0 || name < 0 || name > headEnd) {
                continue;
            }
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), value);
        }
        return fields;
    }

    private static byte[] body(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size = Integer.parseInt(line(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
                copy(in, body, size);
                line(in);
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, body, Integer.parseInt(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, count));
            if (n < 0) {
                throw new IOException("the request ended early");
            }
            out.write(buffer, 0, n);
            count -= n;
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static void answer(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
