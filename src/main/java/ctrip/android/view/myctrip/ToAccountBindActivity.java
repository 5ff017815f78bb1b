/*
 * Builds in code a screen with a WeChat nick name, a tip and a bind button. The name first comes
 * from the "weixin_nick_name" preference; then, if the intent carries a "user_info_url" extra, it
 * is fetched from that address as JSON, stored back to the same preference and shown again. The
 * button sets LoginSession.sourceType, starts AccountBindActivity and then closes this screen.
 */
package ctrip.android.view.myctrip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.youth.R;
import ctrip.base.logical.util.LoginSession;
import ctrip.base.tools.http.HttpCallback;
import ctrip.base.tools.http.HttpClient;
import ctrip.business.viewmodel.ThirdPary_SourceType;

/**
 * Shown after a WeChat login whose WeChat user is not bound to an app account yet: shows the WeChat
 * nick name (fetched from the "user_info_url" extra when given, kept in the "weixin_nick_name"
 * preference) and leads to the account bind page, which binds the WeChat login held in LoginSession.
 */
public class ToAccountBindActivity extends CtripBaseActivityV2 {
    private TextView nickView;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        nickView = new TextView(this);
        TextView tipView = new TextView(this);
        tipView.setText(R.string.to_account_bind_tip);
        Button bindButton = new Button(this);
        bindButton.setText(R.string.to_account_bind_button);
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The source type goes into shared LoginSession state before the bind page starts;
                // finish() then takes this screen off the back stack.
                LoginSession.sourceType = ThirdPary_SourceType.weichat_young;
                startActivity(new Intent(ToAccountBindActivity.this, AccountBindActivity.class));
                finish();
            }
        });
        root.addView(nickView);
        root.addView(tipView);
        root.addView(bindButton);
        setContentView(root);
        // The stored name shows at once, or "" if none was saved yet; a later fetch may replace
        // it.
        showNickName(prefs.getString("weixin_nick_name", ""));
        String userInfoUrl = getIntent().getStringExtra("user_info_url");
        if (!TextUtils.isEmpty(userInfoUrl)) {
            HttpClient.get(userInfoUrl, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // A reply with no "nickname" key throws JSONException, which is only
                        // printed, so the stored name and the text stay as they were.
                        String nickName = new JSONObject(result).getString("nickname");
                        prefs.edit().putString("weixin_nick_name", nickName).commit();
                        showNickName(nickName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failed request leaves the stored name on screen.
                @Override
                public void onFailure(Exception error) {
                }
            });
        }
    }

    /**
     * Fills the name into the to_account_bind_nick format string.
     */
    private void showNickName(String nickName) {
        nickView.setText(getString(R.string.to_account_bind_nick, nickName));
    }
}
