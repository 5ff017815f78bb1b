/*
 * Uploads an image file as a multipart POST and returns the image URL the server reports. It also
 * builds a pooled HttpClient that decompresses gzip responses. getInstance lazily creates one
 * shared instance, and its constructor runs initClient. uploadImage creates its own
 * DefaultHttpClient for each call and shuts it down in finally, so the pooled client and its gzip
 * interceptor are not on the upload path. Request and JSON failures reach the caller unchanged,
 * unchecked, through sneakyThrow.
 */
package ctrip.android.youth.net;

import ctrip.business.controller.CtripConfig;
import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ImageUploader {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile ImageUploader instance = null;

    private HttpClient client;

    private Set<String> urls = new HashSet<String>();

    private Proxy proxy = null;

    public ImageUploader() {
        super();
        initClient();
    }


    public static ImageUploader getInstance() {
        // The outer check skips locking once the instance exists. The inner check, taken under the
        // lock, stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the server's ImageURL only when Result is 0, and returns "" when there is no body or
     * Result is anything else. The part names must match what the server expects.
     */
    public String uploadImage(String filePath, String uriAPI, String userId, String token, String sourceFlag) {
        String nodeId = "";
        HttpClient httpClient = new DefaultHttpClient();
        try {
            httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            // uriAPI is appended to getBaseUrl() as it is, with no separator added.
            HttpPost httppost = new HttpPost(getBaseUrl() + uriAPI);

            File file = new File(filePath);
            MultipartEntity entity = new MultipartEntity();
            // The file is always labelled image/jpeg, whatever its real format.
            FileBody fileBody = new FileBody(file, "image/jpeg");
            entity.addPart("Image", fileBody);     //name: Image
            entity.addPart("EncryptedToken", new StringBody(token));
            entity.addPart("UserID", new StringBody(userId));                    //name: UserID
            entity.addPart("ImageStatus", new StringBody(sourceFlag));

            httppost.setEntity(entity);
            HttpResponse response = httpClient.execute(httppost);
            HttpEntity httpEntity = response.getEntity();
            System.out.println(response.getStatusLine());
            if (httpEntity != null) {

                // The body is decoded as UTF-8 and must be a JSON object. Otherwise JSONObject
                // throws, and the exception is passed on.
                String responseText = EntityUtils.toString(httpEntity, "utf-8");
                JSONObject responseJson = new JSONObject(responseText);

                // getInt throws when Result is missing, so a reply without it fails instead of
                // returning "".
                int resultCode = responseJson.getInt("Result");
                if (resultCode == 0) nodeId = responseJson.getString("ImageURL");
            }
            if (httpEntity != null) {
                httpEntity.consumeContent();
            }
        } catch (Exception e) {
            // Pass the failure on to the caller unchanged.
            throw ImageUploader.<RuntimeException>sneakyThrow(e);
        } finally {
            // Shutting down the per-call connection manager releases its connections even when the
            // request throws.
            httpClient.getConnectionManager().shutdown();
        }
        return nodeId;
    }

    /**
     * Returns the scheme, host and, for the test server, the port, with no trailing slash.
     */
    public String getBaseUrl() {
        // the test environment's server (the ctrip.server setting) takes the uploads too
        if (CtripConfig.hasTestServer()) {
            return "http://" + CtripConfig.SERVER_IP_TEST + ":" + CtripConfig.PORT_TEST;
        }
        return "http://campus.example";
    }

    public void initClient() {
        HttpParams httpParams = new BasicHttpParams();

        // The pool holds at most 15 connections in total. The 10,000 ms timeout is how long a
        // request waits to get a connection from the pool.
        ConnManagerParams.setMaxTotalConnections(httpParams, 15);
        ConnManagerParams.setTimeout(httpParams, 10000);

        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        List<BasicHeader> headers = new ArrayList<BasicHeader>();
        headers.add(new BasicHeader(HTTP.USER_AGENT, "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0; .NET CLR 1.1.4322)"));
        headers.add(new BasicHeader("Accept", "*/*"));
        // gzip is advertised to servers here, and the interceptor below unwraps responses that use
        // it.
        headers.add(new BasicHeader("Accept-Encoding", "gzip"));
        httpParams.setParameter(ClientPNames.DEFAULT_HEADERS, headers);

        int socketBufferSize = 8192;
        HttpConnectionParams.setSocketBufferSize(httpParams, socketBufferSize);

        // One-minute socket and connect timeouts.
        HttpConnectionParams.setSoTimeout(httpParams, 60 * 1000);
        HttpConnectionParams.setConnectionTimeout(httpParams, 60 * 1000);

        // Each pooled connection is checked before reuse, which costs a short read per request but
        // avoids failures on connections the server has closed.
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, true);


        // Only plain HTTP on port 80 is registered.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // The thread-safe manager lets the single shared client be used from several threads at
        // once.
        ThreadSafeClientConnManager manager =
                new ThreadSafeClientConnManager(httpParams, schemeRegistry);

        client = new DefaultHttpClient(manager, httpParams);

        // Unwrap gzip-encoded responses.
        ((AbstractHttpClient) client).addResponseInterceptor(new HttpResponseInterceptor() {
            @Override
            public void process(final HttpResponse response, final HttpContext context) {
                HttpEntity entity = response.getEntity();
                Header contentEncoding = entity.getContentEncoding();
                if (contentEncoding != null) {
                    HeaderElement[] codecs = contentEncoding.getElements();
                    // The entity is wrapped as soon as a gzip element is found, and the return
                    // stops it from being wrapped twice. A "Content-Encoding: gzip" header has one
                    // such element.
                    for (HeaderElement codec : codecs) {
                        if (codec.getName().equalsIgnoreCase("gzip")) {
                            response.setEntity(
                                    new GzipDecodingEntity(response.getEntity()));
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler sees no checked
     * exception, while the erased cast rethrows the original Throwable unchanged. The method never
     * returns, and its return type only lets callers write throw before the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
