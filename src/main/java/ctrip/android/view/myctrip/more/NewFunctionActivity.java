/*
 * Hosts the splash animation view and frees its images when the activity is destroyed or the back
 * key is pressed.
 */
package ctrip.android.view.myctrip.more;

import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.youth.R;

public class NewFunctionActivity extends CtripBaseActivityV2 {

    CtripSplashAnimationView splashView;

    private void releaseMemory() {
        // If the view lookup found nothing, clearing is skipped, but a collection is still
        // requested.
        if (splashView != null) {
            splashView.clearCache();
        }
        System.gc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctripsplash_layout);
        splashView = (CtripSplashAnimationView) findViewById(R.id.splash_animation);
    }

    @Override
    protected void onDestroy() {
        releaseMemory();
        super.onDestroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. Images are released before the default handling runs.
		if(4 == keyCode){
			 releaseMemory();
		}
		return super.onKeyDown(keyCode, event);
	}
}
