package ctrip.sender.commonality.httpsender.system;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ctrip.business.util.LogUtil;

/**
 * Sends the user's feedback (contact, text, screenshot) to the feedback service, without waiting
 * for the answer.
 */
public class CtripFeedBackManager {
    private static final String FEEDBACK_URL = "http://m.app.example/restapi/feedback/submit";
    private static final CtripFeedBackManager instance = new CtripFeedBackManager();

    /** one feedback; the field names are those of the service */
    public static class FeedBackRequestModel {
        public String MobilePhone = "";
        public String Email = "";
        public String Remark = "";
        public String Image = "";
        public String SubmitFrom = "";
        public String PageID = "";
    }

    public static CtripFeedBackManager getInstance() {
        return instance;
    }

    /** POSTs the feedback as JSON on a worker thread */
    public void sendFeedBack(final FeedBackRequestModel model) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("MobilePhone", model.MobilePhone);
                    json.put("Email", model.Email);
                    json.put("Remark", model.Remark);
                    json.put("Image", model.Image);
                    json.put("SubmitFrom", model.SubmitFrom);
                    json.put("PageID", model.PageID);
                    HttpURLConnection conn = (HttpURLConnection) new URL(FEEDBACK_URL).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(json.toString().getBytes("UTF-8"));
                    out.close();
                    LogUtil.d("feedback sent: " + conn.getResponseCode());
                    conn.disconnect();
                } catch (Exception e) {
                    LogUtil.d("feedback", e);
                }
            }
        }).start();
    }
}
