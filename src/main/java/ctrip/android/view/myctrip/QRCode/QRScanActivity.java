package ctrip.android.view.myctrip.QRCode;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.youth.R;

/**
 * The QR code scanner page. The camera is a device this build has none of: the page shows its
 * frame and hint only.
 */
public class QRScanActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myctrip_qr_scan);
    }
}
