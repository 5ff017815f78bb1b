// Stand-in for the remote business backend's services of the web pages and the feedback channel: 95000000 makes the
// HTTP request a page handed over (to any address the server reaches) and answers with the result; 95000301 keeps
// each feedback the users send; 95100304 offers the hybrid packages kept here (none unless a run adds one).
package ctrip.stub.server;

import ctrip.android.view.h5.service.H5PackageModel;
import ctrip.android.view.h5.service.H5PackageServiceRequest;
import ctrip.android.view.h5.service.H5PackageServiceResponse;
import ctrip.business.CtripBusinessBean;
import ctrip.business.other.CtripAppHttpRequest;
import ctrip.business.other.CtripAppHttpResponse;
import ctrip.business.other.OtherFeedbackAddRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HybridServices {
    /** the feedback received, oldest first */
    final List<OtherFeedbackAddRequest> feedbacks = Collections.synchronizedList(new ArrayList<OtherFeedbackAddRequest>());
    /** the hybrid packages on offer */
    final List<H5PackageModel> packages = Collections.synchronizedList(new ArrayList<H5PackageModel>());

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        if ("95000000".equals(serviceCode)) {
            return CtripAppHttpRequest.class;
        }
        if ("95100304".equals(serviceCode)) {
            return H5PackageServiceRequest.class;
        }
        if ("95000301".equals(serviceCode)) {
            return OtherFeedbackAddRequest.class;
        }
        return null;
    }

    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) throws Exception {
        if (request instanceof CtripAppHttpRequest) {
            appHttp((CtripAppHttpRequest) request, (CtripAppHttpResponse) response);
        } else if (request instanceof H5PackageServiceRequest) {
            ((H5PackageServiceResponse) response).packageList.addAll(packages);
        } else if (request instanceof OtherFeedbackAddRequest) {
            feedbacks.add((OtherFeedbackAddRequest) request);
        }
    }

    /** body: {url, method, header (JSON text), body, cookies} → {url, headers (JSON text with Status), body, cookies} */
    private void appHttp(CtripAppHttpRequest request, CtripAppHttpResponse response) throws Exception {
        JSONObject in = new JSONObject(request.body);
        String url = in.getString("url");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(in.optString("method", "POST"));
        JSONObject header = new JSONObject(in.optString("header", "{}"));
        for (Iterator<String> keys = header.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!"Accept-Encoding".equalsIgnoreCase(key)) {
                conn.setRequestProperty(key, header.getString(key));
            }
        }
        String cookies = in.optString("cookies", "");
        if (cookies.length() > 0 && !"null".equals(cookies)) {
            conn.setRequestProperty("Cookie", cookies);
        }
        String body = in.optString("body", "");
        if (body.length() > 0 && !"GET".equalsIgnoreCase(conn.getRequestMethod())) {
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
        }
        int status = conn.getResponseCode();
        JSONObject headers = new JSONObject();
        headers.put("Status", String.valueOf(status));
        StringBuilder setCookies = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            if ("Set-Cookie".equalsIgnoreCase(entry.getKey())) {
                for (String cookie : entry.getValue()) {
                    setCookies.append(setCookies.length() > 0 ? "; " : "").append(cookie.split(";")[0]);
                }
            }
            headers.put(entry.getKey(), entry.getValue().get(0));
        }
        InputStream is = status < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        if (is != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = is.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            is.close();
        }
        JSONObject out = new JSONObject();
        out.put("url", url);
        out.put("headers", headers.toString());
        out.put("body", text.toString("UTF-8"));
        out.put("cookies", setCookies.toString());
        response.body = out.toString();
    }
}
