package ctrip.android.activity;

import android.content.Intent;

/**
 * Activity that sends requests and can leave the app: {@link #quit()} hands over to the splash,
 * which closes the app down.
 */
public class CtripServerActivity extends CtripBaseActivityV2 {

    public void goHome() {
        goHome(0);
    }

    public void quit() {
        Intent intent = new Intent();
        intent.setClassName(this, SPLASH_CLASS);
        intent.putExtra("EXIT_APP", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
