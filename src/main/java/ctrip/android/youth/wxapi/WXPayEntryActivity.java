/*
 * Receives WeChat pay results and returns them to the activity that started the payment. The
 * extData of the PayResp names that activity's class. When it resolves to a
 * PayForOrderBaseActivity subclass, that activity is brought back with the result in its extras,
 * and this screen finishes at the end of onResp.
 */
package ctrip.android.youth.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.util.ShareHelper;
import ctrip.business.util.LogUtil;

/**
 * 处理微信支付结果，并返回发起支付的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations removes the transition, so this pass-through screen does
        // not animate.
        overridePendingTransition(0, 0);

        api = ShareHelper.getInstance(this).getWxApi();
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result delivered to a reused instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("onResp, errCode = " + resp.errCode);
        if (resp instanceof PayResp && resp.getType() == 5) {
            LogUtil.e("onResp, extData = " + ((PayResp) resp).extData);
            String fromActivity = ((PayResp) resp).extData;

            Bundle args = new Bundle();
            args.putBoolean("is_from_wxpay", true);
            args.putInt("err_code", resp.errCode);
            try {
                final Intent intent = new Intent();
                // If no class by that name exists, the error is logged and nothing is started. A
                // class that is not a PayForOrderBaseActivity is ignored.
                final Class<?> fromAviCls = Class.forName(fromActivity);

                Class<PayForOrderBaseActivity> payBaseClazz = PayForOrderBaseActivity.class;
                if (payBaseClazz.isAssignableFrom(fromAviCls)) {
                    intent.setClass(this, fromAviCls);
                    intent.putExtras(args);
                    // CLEAR_TOP with SINGLE_TOP removes the activities above an existing instance
                    // and hands it the is_from_wxpay and err_code extras through onNewIntent
                    // instead of creating a new instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                LogUtil.e("Class not found...", e);
            }
        }

        finish();
    }
}
