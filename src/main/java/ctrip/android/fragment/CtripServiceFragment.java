package ctrip.android.fragment;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.ThreadStateEnum;

/**
 * Fragment that sends requests. It names the callbacks of each request token
 * ({@link #getServerInterfaces(String)}), keeps one running request per session tag
 * ({@link #cancelOtherSession}).
 * {@link #mBaseExchangeModel} carries this page's cache bean on to the next page.
 */
public class CtripServiceFragment extends CtripBaseFragmentV2 {
    public CtripPageExchangeModel mBaseExchangeModel = new CtripPageExchangeModel();
    private final HashMap<String, String> sessionTokens = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object model = mExtraData.get(CtripBaseActivityV2.KEY_EXCHANGE_MODEL);
        if (model instanceof CtripPageExchangeModel) {
            mBaseExchangeModel = (CtripPageExchangeModel) model;
        }
    }

    /** a page opened by a jumpFirst call hears that call's answer */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String token = mExtraData.getString(ExchangeSender.KEY_JUMP_FIRST_TOKEN);
        if (token != null) {
            mExtraData.remove(ExchangeSender.KEY_JUMP_FIRST_TOKEN);
            ExchangeSender.listenToJumpFirst(token, getServerInterfaces(token));
        }
    }

    /** the callbacks that hear about the request {@code token}, besides the sender's own */
    public ArrayList<ServerInterface> getServerInterfaces(String token) {
        return new ArrayList<ServerInterface>();
    }

    /**
     * Records {@code token} as the request now running under {@code tag} and cancels the one that
     * ran there before (a null token just cancels it).
     */
    public void cancelOtherSession(String tag, String token) {
        String old = token == null ? sessionTokens.remove(tag) : sessionTokens.put(tag, token);
        if (old != null && !old.equals(token)) {
            BusinessController.setThreadState(old, ThreadStateEnum.cancel);
        }
    }

    /** the token of the request now running under {@code tag} (see cancelOtherSession), or null */
    public String getSessionToken(String tag) {
        return sessionTokens.get(tag);
    }

    /** asked before the page goes whether it saved what the user chose; true when it did */
    public boolean onSaveUserRecord() {
        return false;
    }

    public void goHome(int which) {
        if (getActivity() instanceof CtripBaseActivityV2) {
            ((CtripBaseActivityV2) getActivity()).goHome(which);
        }
    }
}
