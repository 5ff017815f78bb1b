/*
 * Looks up city details for an already known address by posting it as JSON to the URL from
 * LocationHelper and returning the parsed answer through a callback. requestCityAsync runs the
 * blocking POST on a new thread and hands the raw response to a main-looper handler, which parses
 * it with LocationEvent.create and calls the listener. The listener is read when the response
 * arrives, so setCallback must be called before then or the result is dropped.
 */
package ctrip.android.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.HttpInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

@Instrumented
class CtripCityRequester {
	/**
	 * A null address still sends a request, but its body is an empty JSON object.
	 */
	private LocationChangeInfo geoAddress;
	private CityCallback listener;

	public CtripCityRequester(LocationChangeInfo geoAddr) {
		this.geoAddress = geoAddr;
	}

	public void setCallback(CityCallback listener) {
		this.listener = listener;
	}

	private JSONObject buildRequestJson() {
		JSONObject json = new JSONObject();
		try {
			if (this.geoAddress != null) {
				json.put("Longitude", this.geoAddress.coordinate.longitude);
				json.put("Latitude", this.geoAddress.coordinate.latitude);
				json.put("Language", "CN");
				json.put("CountryName", this.geoAddress.country);
				json.put("ProvinceName", this.geoAddress.province);
				json.put("L1CityName", this.geoAddress.city);
				json.put("L2CityName", this.geoAddress.district);
				json.put("TownName", "");
				json.put("head", LocationHelper.getHeadJsonString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	public void requestCityAsync() {
		new Thread() {
			public void run() {
				// Each call starts its own thread, and nothing cancels a request that is already
				// running.
				String response = postCityRequest();
				LocationLog.logDebug("asyncRequest result:" + response);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = response;
				// Handing the result to the main-looper handler means onCityResult always runs on
				// the main thread.
				handler.sendMessage(msg);
			}
		}.start();
	}

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String respData = (String) msg.obj;
				// Null means the request failed before the response stream opened, and the
				// listener is told with a null city.
				if (respData == null) {
					if (listener != null) {
						listener.onCityResult(null);
					}
				} else {
					LocationEvent city = LocationEvent.create(respData);
					if (listener != null) {
						listener.onCityResult(city);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	private String postCityRequest() {
		String response = null;
		JSONObject json = buildRequestJson();
		String jsonString = json.toString();
		OutputStream os = null;
		BufferedReader reader = null;
		try {
			String endPoint = LocationHelper.getCtripCityRequestUrl();
			LocationLog.logDebug("syncRequest url:" + endPoint);
			URL url = new URL(endPoint);
			// The connection is opened through HttpInstrumentation instead of directly from the
			// URL.
			URLConnection connection = HttpInstrumentation.openConnection(url);
			// A 20-second connect timeout and a 20-second read timeout.
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestProperty("Content-Type",
					"application/json;charset=utf-8");
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("request_version",
					"Android_CTSDKVer_" + LocationHelper.getSdkVersion());
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setDoOutput(true);
			connection.setDoInput(true);

			os = connection.getOutputStream();
			// The body is encoded as UTF-8 to match the charset named in the Content-Type header.
			os.write(jsonString.getBytes("utf-8"));
			os.flush();
			reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			// Set to an empty string only once the input stream is open, so an empty body returns
			// "" rather than null; a failure while reading returns the lines read so far.
			response = "";
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are joined without separators.
				response += line;
			}
		} catch (Exception e) {
			LocationLog.logDebug("发送 POST 请求出现异常！" + e);
			e.printStackTrace();
		} finally { // 使用finally块来关闭输出流、输入流
			try {
				if (os != null) {
					os.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	interface CityCallback {
		/**
		 * Receives null when no response was received.
		 */
		public void onCityResult(LocationEvent ctripCity);
	}
}
