/*
 * Sends an HTTP request described by a web page through the app's SOTP HTTP channel and reports
 * the outcome back to the page. sotpSendHttpRequest runs on the calling thread. It packs the url,
 * method, headers, cookies and body into one JSON string as the request body, then hands that
 * string to the SOTP manager together with a callback. The callback unpacks the response JSON and
 * stores any returned cookies in the WebView CookieManager. It then logs a success or failure
 * metric with the elapsed time and calls callBackToH5 with the page's sequenceId. Failures that
 * happen before sending are logged with zero cost and are also answered with the sequenceId.
 */
package ctrip.android.view.h5.plugin;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.view.h5.util.H5Global;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.controller.ServiceResult;
import ctrip.business.other.CtripAppHttpRequest;
import ctrip.business.other.CtripAppHttpResponse;
import ctrip.foundation.util.EncodeUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.commonality.httpsender.system.CtripAppHttpSotpManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5网络相关接口
 */

public class H5NetworkPlugin extends H5Plugin {

    // Log Tag
    public static String TAG = "Network_a";

    public H5NetworkPlugin() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    /**
     * 发送SOTP请求
     */
    @JavascriptInterface
    public void sotpSendHttpRequest(String parameter) {
        // Every path ends in exactly one callBackToH5 call that carries the sequenceId. That call
        // comes either from the send callback or from one of the catch blocks at the end.
        writeLog(parameter);
        final H5URLCommand command = new H5URLCommand(parameter);
        JSONObject jsonObject = command.getArgumentsDict();
        String sequenceId = ""; //sequenceId
        String urlStr = ""; //url
        // The start time is taken before parsing, so the reported cost includes building the
        // request. The callback divides the difference by 1000; for example, 1250 ms becomes 1.25
        // seconds.
        final long startTime = System.currentTimeMillis(); // 接口耗时

        // sequenceID with a capital ID is checked first and wins when both spellings are present.
        // A null argument object fails on the first has call inside this try and ends up in the
        // generic handler with code 1.
        try {
            // sequenceId
            if (jsonObject.has("sequenceID"))
                sequenceId = jsonObject.optString("sequenceID", "");
            else if (jsonObject.has("sequenceId"))
                sequenceId = jsonObject.optString("sequenceId", "");

            // url
            urlStr = jsonObject.optString("url", "");

            // method
            String method = jsonObject.optString("method", "POST");

            // header
            String headerStr = jsonObject.optString("header", "");

            // body
            String body = jsonObject.optString("body", "");

            final CtripAppHttpRequest request = new CtripAppHttpRequest();
            JSONObject jsonHeader = null;

            //  header
            if (StringUtil.isEmpty(headerStr) || headerStr.equalsIgnoreCase("null")) {
                jsonHeader = new JSONObject();
            } else {
                jsonHeader = new JSONObject(headerStr);
            }

            // other parameter default value
            if (!jsonHeader.has("User-Agent")) {
                jsonHeader.put("User-Agent", H5Global.USER_AGENT_STRING);
            }
            if (!jsonHeader.has("Accept")) {
                jsonHeader.put("Accept", "application/json");
            }
            if (!jsonHeader.has("Accept-Encoding")) {
                jsonHeader.put("Accept-Encoding", "gzip, deflate");
            }
            if (!jsonHeader.has("Accept-Language")) {
                jsonHeader.put("Accept-Language", "zh-CN,zh;q=0.8,en;q=0.6");
            }
            if (!jsonHeader.has("Content-Type")) {
                jsonHeader.put("Content-Type", "application/json");
            }


            JSONObject bodyDict = new JSONObject();
            // The header is nested as a JSON string rather than as an object, and the whole
            // bodyDict is also sent as a string.
            bodyDict.put("header", jsonHeader.toString());

            // cookie: the user's cookies go only to the app's own sites
            CookieManager cookieManager = CookieManager.getInstance();
            // Uri.parse gives a null host for relative or malformed urls. In that case only the
            // URL helper check can mark the site as the app's own.
            String host = Uri.parse(urlStr).getHost();
            boolean isOwnSite = StringUtil.isCtripURL(urlStr)
                    || (host != null && host.equalsIgnoreCase(Uri.parse(H5UrlConfig.getBaseUrl()).getHost()));
            String sCookie = isOwnSite ? cookieManager.getCookie(urlStr) : null;
            bodyDict.put("cookies", sCookie);
            bodyDict.put("url", urlStr);
            bodyDict.put("method", method);
            bodyDict.put("body", body);

            request.body = bodyDict.toString();

            // These final copies let the anonymous callback capture values that the surrounding
            // code reassigns.
            final String sequenceIdForCallback = sequenceId;
            final String urlStrForMetrics = urlStr;

            CtripAppHttpSotpManager.sendAppHttpRequest(request, new CtripAppHttpSotpManager.CallBack() {
                {
                    if (EncodeUtil.classVerify) {
                        System.out.println(ClassLoadVerifyPatch.class);
                    }
                }

                @Override
                public void onAppHttpRequestResult(ServiceResult entity, int errorCode) {
                    // 统计时间
                    long currentTime = System.currentTimeMillis();
                    double costTime = (currentTime - startTime) / 1000.0;
                    // 日志相关
                    HashMap<String, String> mMetricsValue = new HashMap<String, String>();
                    mMetricsValue.put("url", urlStrForMetrics);

                    // 回调
                    JSONObject callbackParams = new JSONObject();
                    // A non-zero errorCode from the transport answers the page with error 1, while
                    // the metric records the real code.
                    if (errorCode != 0) {
                        LogUtil.d("ZZ", "异常 code = " + errorCode);
                        try {
                            callbackParams.put("sequenceId", sequenceIdForCallback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // 日志相关
                        mMetricsValue.put("error_code", String.valueOf(errorCode));
                        CtripActionLogUtil.logMetrics("o_sotp_send_http_request_fail", costTime, mMetricsValue);

                        callBackToH5(command.getCallbackTagName(), String.valueOf(1), callbackParams);

                    } else {
                        try {
                            CtripAppHttpResponse response = (CtripAppHttpResponse) entity.getResponse();
                            // The response body is itself JSON, and its headers field holds a JSON
                            // string. A missing headers value becomes an empty string, which fails
                            // to parse and falls into the 603 handler.
                            JSONObject result = new JSONObject(response.body);
                            String responseHeader = result.optString("headers", "");
                            JSONObject jsResponseHeader = new JSONObject(responseHeader);
                            // If the headers object has no Status, the status defaults to 1, which
                            // is treated as a failure.
                            String code = jsResponseHeader.optString("Status", "1");
                            String cookies = result.optString("cookies", "");
                            String url = result.optString("url", "");
                            String body = result.optString("body", "");

                            // set cookie
                            CookieManager cookieManager = CookieManager.getInstance();
                            // Returned cookies are written for the response url before the status
                            // is checked, so failed responses also update the cookie store.
                            cookieManager.setCookie(url, cookies);

                            // code == 200
                            if (code.equals("200")) {
                                callbackParams.put("sequenceId", sequenceIdForCallback);
                                callbackParams.put("status", code);
                                callbackParams.put("response_header", responseHeader);
                                callbackParams.put("body", body);

                                // 日志相关
                                CtripActionLogUtil.logMetrics("o_sotp_send_http_request_success", costTime, mMetricsValue);

                                callBackToH5(command.getCallbackTagName(), callbackParams);

                            } else {
                                callbackParams.put("sequenceId", sequenceIdForCallback);

                                // 日志相关
                                mMetricsValue.put("error_code", String.valueOf(code));
                                CtripActionLogUtil.logMetrics("o_sotp_send_http_request_fail", costTime, mMetricsValue);

                                callBackToH5(command.getCallbackTagName(), code, callbackParams);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // 603 is recorded only in the metric; the page still receives error 1.
                            int code = 603;
                            try {
                                callbackParams.put("sequenceId", sequenceIdForCallback);
                                LogUtil.d("ZZ", "异常 code = " + code);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }


                            // 日志相关
                            mMetricsValue.put("error_code", String.valueOf(code));
                            CtripActionLogUtil.logMetrics("o_sotp_send_http_request_fail", costTime, mMetricsValue);

                            callBackToH5(command.getCallbackTagName(), String.valueOf(1), callbackParams);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            int code = 1;

                            try {
                                callbackParams.put("sequenceId", sequenceIdForCallback);
                                LogUtil.d("ZZ", "异常 code = " + code);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            // 日志相关
                            mMetricsValue.put("error_code", String.valueOf(code));
                            CtripActionLogUtil.logMetrics("o_sotp_send_http_request_fail", costTime, mMetricsValue);

                            callBackToH5(command.getCallbackTagName(), String.valueOf(code), callbackParams);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();

            // 604 marks a JSON failure while building the request, such as an unparsable header.
            // The page again gets error 1, and the metric logs a cost of 0.0 because nothing was
            // sent.
            int code = 604;
            // 回调
            JSONObject callbackParams = new JSONObject();
            try {
                callbackParams.put("sequenceId", sequenceId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // 日志相关
            HashMap<String, String> mMetricsValue = new HashMap<String, String>();
            mMetricsValue.put("url", urlStr);
            mMetricsValue.put("error_code", String.valueOf(code));
            CtripActionLogUtil.logMetrics("o_sotp_send_http_request_fail", 0.0, mMetricsValue);

            callBackToH5(command.getCallbackTagName(), String.valueOf(1), callbackParams);

        } catch (Exception e2) {
            // Any other failure before sending, including a null argument object, reports code 1
            // to both the metric and the page.
            e2.printStackTrace();
            int code = 1;
            // 回调
            JSONObject callbackParams = new JSONObject();
            try {
                callbackParams.put("sequenceId", sequenceId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // 日志相关
            HashMap<String, String> mMetricsValue = new HashMap<String, String>();
            mMetricsValue.put("url", urlStr);
            mMetricsValue.put("error_code", String.valueOf(code));
            CtripActionLogUtil.logMetrics("o_sotp_send_http_request_fail", 0.0, mMetricsValue);

            callBackToH5(command.getCallbackTagName(), String.valueOf(code), callbackParams);

        }


    }
}
