package ctrip.base.tools.http;

/**
 * The answer of an HttpClient request, on the main thread.
 */
public interface HttpCallback {
    void onSuccess(String result);

    void onFailure(Exception error);
}
