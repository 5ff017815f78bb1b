/*
 * Sends log and device-status payloads as JSON through asynchronous HTTP POSTs, using a lazily
 * created shared instance. reportRunningInfo adds a request head to the caller's JSON and posts it
 * without acting on the result. sendTestLog builds a fatal App log entry with the build time and
 * calls the caller's callback when the request fails or answers. A trust manager field passes
 * certificate checks on to the platform default.
 */
package ctrip.report;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.commhttpclient.CtripHTTPCallback;
import ctrip.business.commhttpclient.CtripHTTPClient;
import ctrip.business.controller.AppEnvTypeUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.SendCallback;
import ctrip.foundation.util.StringUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
* LOG 日志上报
*/
public class LogReporter {

  /**
   * Shared instance, created on the first getInstance call.
   */
  private static LogReporter instance;

  public LogReporter() {
    if (EncodeUtil.classVerify) {
      System.out.println(ClassLoadVerifyPatch.class);
    }
  }

  /**
   * Double-checked locking. The outer check skips the lock once an instance exists. The inner
   * check stops two threads that both saw null from each creating one.
   */
  public static LogReporter getInstance(){
    if (instance==null){
      synchronized (LogReporter.class){
        if (instance==null){
          instance = new LogReporter();
        }
      }
    }
    return instance;
  }

  /**
   * Adds a head entry to the caller's object, so the argument is changed. A null argument sends
   * nothing. If the head cannot be added, the body is still posted without it.
   */
  public void reportRunningInfo(JSONObject logInfo){
    if(logInfo==null)return;
    try {
      logInfo.put("head",CtripHTTPClient.buildRequestHead(null));
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    CtripHTTPClient client = CtripHTTPClient.getNewClient();
      String requestUrl= "https://gateway.example/restapi/soa2/11465/json/" + "SetRunningInfo";
      // Both failure and response are ignored, so callers get no signal about delivery.
      client.asyncPost(requestUrl, logInfo.toString(), new CtripHTTPCallback() {
          {
              if (EncodeUtil.classVerify) {
                  System.out.println(ClassLoadVerifyPatch.class);
              }
          }

          @Override
          public void onFailure(Request request, IOException e) {

          }

          @Override
          public void onResponse(Response response) throws IOException {

          }
      });

  }

  /**
   * An empty msg, as judged by StringUtil.isEmpty, returns at once without calling callback. A
   * caller waiting on onFinished must handle that case itself.
   */
  public void sendTestLog(String msg, SendCallback callback){
    if(StringUtil.isEmpty(msg)) return;
    JSONObject logInfo = new JSONObject();
    try {
      logInfo.put("head",CtripHTTPClient.buildRequestHead(null));
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    // A JSONException here leaves the later fields unset, but the partial body is still sent.
    try {
      // LogCategory ： 日志分类
      logInfo.put("LogCategory", "App");
      // LogLevel : 日志等级
      logInfo.put("LogLevel","fatal");
      // LogContent： 日志内容
      logInfo.put("LogContent", msg);
      logInfo.put("BuildID", AppEnvTypeUtil.getBuildTime(CtripBaseApplication.getInstance()));
    } catch (JSONException e1) {
      e1.printStackTrace();
    }

    CtripHTTPClient client = CtripHTTPClient.getNewClient();
    String requestUrl= "https://gateway.example/restapi/soa2/11465/json/" + "SetTestLog";
    // callback.onFinished runs on failure and on response alike, so it signals completion, not
    // success. callback must be non-null whenever msg is non-empty. 5*1000, that is 5000, is
    // passed as the timeout argument.
    client.asyncPostWithTimeout(requestUrl, logInfo.toString(), new CtripHTTPCallback() {
        {
            if (EncodeUtil.classVerify) {
                System.out.println(ClassLoadVerifyPatch.class);
            }
        }

        @Override
        public void onFailure(Request request, IOException e) {
            callback.onFinished();
        }

        @Override
        public void onResponse(Response response) throws IOException {
            callback.onFinished();
        }
    },5*1000);
  }

  /**
   * Accepts a peer only if the platform default trust manager does. Each check looks up the
   * default again, and getAcceptedIssuers returns an empty array.
   */
  X509TrustManager trustManager = new X509TrustManager() {
      {
          if (EncodeUtil.classVerify) {
              System.out.println(ClassLoadVerifyPatch.class);
          }
      }

      @Override
      public X509Certificate[] getAcceptedIssuers() {
          return new X509Certificate[0];
      }

      @Override
      public void checkServerTrusted(X509Certificate[] chain, String authType)
                      throws CertificateException {
          getDefaultTrustManager().checkServerTrusted(chain, authType);
      }

      @Override
      public void checkClientTrusted(X509Certificate[] chain, String authType)
                      throws CertificateException {
          getDefaultTrustManager().checkClientTrusted(chain, authType);
      }
  };

  // Platform trust manager backed by the system key store
  private static X509TrustManager getDefaultTrustManager() throws CertificateException {
      // Returns the first X509TrustManager the factory offers. Algorithm or key store errors are
      // wrapped in CertificateException, the only checked exception the check methods may throw.
      try {
          TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
          factory.init((KeyStore) null);
          for (TrustManager manager : factory.getTrustManagers()) {
              if (manager instanceof X509TrustManager) {
                  return (X509TrustManager) manager;
              }
          }
      } catch (GeneralSecurityException e) {
          throw new CertificateException(e);
      }
      // Reached only when the factory offers no X509TrustManager at all.
      throw new CertificateException("No default X509TrustManager");
  }
}
