/*
 * Hosts flight seat selection: a seat-map result in the inherited mViewData decides whether a
 * single-passenger or multi-passenger fragment is added, then fills the title and enables the
 * confirm button. Server failures and non-zero business results become dialogs, whose button
 * callbacks in this class either finish the page, dial the service phone, or resend the craft map
 * request. The seatMode field stays 0 until initFragment runs. After that it routes confirm,
 * title-back, back-key and hardware-key presses to the matching fragment's submit or quit dialog.
 * In mode 0 those back paths simply finish the page.
 */
package ctrip.android.view.flight.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.checkin.fragment.MultiSeatSelectFragment;
import ctrip.android.view.flight.checkin.fragment.SingleSeatSelectFragment;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightSeatChooseCacheBean;
import ctrip.sender.flight.checkin.model.FlightSeatSequenceViewModel;
import ctrip.sender.flight.checkin.sender.FlightSeatChooseSender;

import java.util.ArrayList;

public class SeatSelectActivity extends CtripServerActivity implements View.OnClickListener, DialogButtonListener2, DialogButtonListener3 {
    /**
     * Tag of the single-button failure dialog; onSingleBtnClick ignores the tag and always
     * finishes.
     */
    private final String fetchFailTag = "fetch_craft_map_fail";
    /**
     * Tag that onPositiveBtnClick matches to resend the seat map request.
     */
    private final String retryTag = "seat_select_retry";
    private CtripLoadingLayout seatLoadingLayout;
    /**
     * Set by initFragment or showChooseResult; fillTitle and sendSeatMapRequest dereference it, so
     * one of those must have run first.
     */
    private FlightSeatChooseCacheBean cacheBean;
    /**
     * Installed on the loading layout in onCreate; that layout is the only ServerInterface
     * returned by getServerInterfaces.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void onFail(String methodName, ResponseModel responseModel, boolean isSendRequset) {
            // Code 90001 gets a two-button dialog whose positive button dials the service phone
            // and finishes; any other code shows the server's error text with one button that
            // finishes the page.
            if (responseModel.getErrorCode() == 90001) {
                CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "error dialog with call");
                builder.setBackable(false).setSpaceable(false)
                        .setPostiveText("拨打电话")
                        .setNegativeText(CtripBaseApplication.getInstance().getResources().getString(R.string.yes_i_konw))
                        .setDialogContext(CtripBaseApplication.getInstance().getResources().getString(R.string.commom_error_net_unconnect))
                        .setDialogTitle(CtripBaseApplication.getInstance().getResources().getString(R.string.commom_error_net_unconnect_title));
                DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, SeatSelectActivity.this);
            } else {
                CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, fetchFailTag);
                builder.setBackable(false).setSpaceable(false).setDialogContext(responseModel.getErrorInfo());
                builder.setSingleText(CtripBaseApplication.getInstance().getString(R.string.yes_i_konw));
                DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, SeatSelectActivity.this);
            }
        }

        @Override
        public void onSuccess(String methodName, ResponseModel responseModel, boolean isSendRequset) {
            // A result of 0 is treated as success: the fragment is added and the confirm button
            // that onCreate disabled is enabled. Any other value goes to showChooseResult.
            FlightSeatChooseCacheBean cacheBean = (FlightSeatChooseCacheBean) mViewData;
            if (cacheBean.result == 0) {
                initFragment();
                rightTitleButton.setEnabled(true);
            } else {
                //展示后台返回业务错误文案
                showChooseResult(cacheBean);
            }
        }

        // Nothing is done on cancel, so the page stays as it is.
        @Override
        public void onCancel(String methodName, ResponseModel responseModel) {
        }
    };

    /**
     * Passed only for the retry request in sendSeatMapRequest, so retried responses are handled
     * here rather than by loadingCallback.
     */
    private ServerInterface dialogCallback = new ServerInterface() {
        @Override
        public void onSuccess(String sendMethodcode, ResponseModel responseModel, boolean isCacheRequest) {
            // Unlike loadingCallback, a non-zero result here finishes the page and then shows the
            // result dialog.
            FlightSeatChooseCacheBean cacheBean = (FlightSeatChooseCacheBean) mViewData;
            if (cacheBean.result == 0) {
                initFragment();
                rightTitleButton.setEnabled(true);
            } else {
                //关闭当前页面
                SeatSelectActivity.this.finish();
                //展示后台返回业务错误文案
                showChooseResult(cacheBean);
            }
        }

        @Override
        public void onFail(String sendMethodcode, ResponseModel responseModel, boolean isCacheRequest) {
            // Same error dialogs as loadingCallback.onFail, so both request paths end in the same
            // button callbacks.
            if (responseModel.getErrorCode() == 90001) {
                CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "error dialog with call");
                builder.setBackable(false).setSpaceable(false)
                        .setPostiveText("拨打电话")
                        .setNegativeText(CtripBaseApplication.getInstance().getResources().getString(R.string.yes_i_konw))
                        .setDialogContext(CtripBaseApplication.getInstance().getResources().getString(R.string.commom_error_net_unconnect))
                        .setDialogTitle(CtripBaseApplication.getInstance().getResources().getString(R.string.commom_error_net_unconnect_title));
                DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, SeatSelectActivity.this);
            } else {
                CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, fetchFailTag);
                builder.setBackable(false).setSpaceable(false).setDialogContext(responseModel.getErrorInfo());
                builder.setSingleText(CtripBaseApplication.getInstance().getString(R.string.yes_i_konw));
                DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, SeatSelectActivity.this);
            }
        }

    };

    /**
     * 0 before initFragment, 1 for the single-passenger fragment, 2 for the multi-passenger one.
     */
    private int seatMode = 0;
    View rightTitleButton;

    /**
     * Stores the bean so a retry can reuse its selected flight. Result 2 gets retry and return
     * buttons, and result 1 gets a single acknowledge button. Any other value keeps the EXCUTE
     * type with no button text set here. The return and acknowledge buttons both finish the page.
     */
    final void showChooseResult(FlightSeatChooseCacheBean bean) {
        cacheBean = bean;
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, retryTag);
        builder.setBackable(false).setSpaceable(false).setDialogContext(bean.resultMsg);
        if (bean.result == 2) {
            builder.setDialogType(CtripDialogType.EXCUTE);
            builder.setPostiveText(CtripBaseApplication.getInstance().getString(R.string.seat_select_retry));
            builder.setNegativeText(CtripBaseApplication.getInstance().getString(R.string.return_btn));
        } else if (bean.result == 1) {
            builder.setDialogType(CtripDialogType.SINGLE);
            builder.setSingleText(CtripBaseApplication.getInstance().getString(R.string.yes_i_konw));
        }

        DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
    }

    /**
     * If no flight is selected the title views are left as they are. Otherwise city names "A" and
     * "B" give "A - B", and airline "XX", flight "123", class "Y" give "XX123 Y".
     */
    private void fillTitle() {
        TextView title1 = (TextView) findViewById(R.id.common_titleview_text_r1);
        TextView title2 = (TextView) findViewById(R.id.common_titleview_text_r2);
        FlightSeatSequenceViewModel viewModel = cacheBean.selectedFlightSeatSequenceViewModel;
        if (viewModel != null) {
            title1.setText(viewModel.departCityName + " - " + viewModel.arriveCityName);
            title2.setText(viewModel.airlineShortName + viewModel.flightNo + " " + viewModel.classGrade);
        }
    }

    /**
     * Fragments are found by their class name, so this only works if the tag used in initFragment
     * equals that name. In mode 0 nothing happens.
     */
    private void confirmSelection() {
        if (seatMode == 1) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SingleSeatSelectFragment.class.getName());
            if (fragment != null && fragment instanceof SingleSeatSelectFragment)
                ((SingleSeatSelectFragment) fragment).submitSeatBooking();
        } else if (seatMode == 2) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(MultiSeatSelectFragment.class.getName());
            if (fragment != null && fragment instanceof MultiSeatSelectFragment) {
                ((MultiSeatSelectFragment) fragment).submitSeatBooking();
            }
        }
    }

    /**
     * Clears the previous result to -1 before the request, then sends the orderID and flight
     * number of the selected flight.
     */
    private void sendSeatMapRequest() {
        cacheBean.result = -1;
        int orderId = (int) cacheBean.selectedFlightSeatSequenceViewModel.orderID;
        String flightNo = cacheBean.selectedFlightSeatSequenceViewModel.flightNo;
        SenderResultModel resultModel = FlightSeatChooseSender.getInstance().sendFlightCraftMapSearch(cacheBean, orderId, flightNo);
        BussinessSendModelBuilder bulider = new BussinessSendModelBuilder(resultModel);
        // The loading view is shown and the request can be cancelled; its response goes to
        // dialogCallback.
        bulider.setShowLoading(true).setCancelable(true).setServerInterface(dialogCallback);
        ExchangeSender.send(bulider.create(), null, SeatSelectActivity.this);
    }

    /**
     * Title-bar back action; it passes false to showQuitDialog, whereas the back-key paths pass
     * true.
     */
    private void leaveSelection() {
        if (seatMode == 1) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SingleSeatSelectFragment.class.getName());
            if (fragment != null && fragment instanceof SingleSeatSelectFragment)
                ((SingleSeatSelectFragment) fragment).showQuitDialog(false);
        } else if (seatMode == 2) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(MultiSeatSelectFragment.class.getName());
            if (fragment != null && fragment instanceof MultiSeatSelectFragment) {
                ((MultiSeatSelectFragment) fragment).showQuitDialog(false);
            }
        } else {
            finish();
        }
    }

    /**
     * Reuses the earlier cacheBean if mViewData is null. Both fragments receive mExtraData as
     * their arguments.
     */
    protected void initFragment() {
        if (mViewData != null) {
            cacheBean = (FlightSeatChooseCacheBean) mViewData;
        }
        // Two or more unbooked passengers select mode 2. One passenger, or an empty list, selects
        // mode 1.
        if (cacheBean.selectedFlightSeatSequenceViewModel.unBookedPassengerList.size() > 1) {
            seatMode = 2;
        } else {
            seatMode = 1;
        }
        fillTitle();
        if (seatMode == 1) {
            SingleSeatSelectFragment singleSeatSelectFragment = new SingleSeatSelectFragment();
            singleSeatSelectFragment.setArguments(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), singleSeatSelectFragment, R.id.fragment_layout, singleSeatSelectFragment.getTagName());
        } else {
            MultiSeatSelectFragment multiSeatSelectFragment = new MultiSeatSelectFragment();
            multiSeatSelectFragment.setArguments(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), multiSeatSelectFragment, R.id.fragment_layout, multiSeatSelectFragment.getTagName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.seat_select_layout);
        seatLoadingLayout = (CtripLoadingLayout) findViewById(R.id.seat_select_loading);
        seatLoadingLayout.setCallBackListener(loadingCallback);

        rightTitleButton = this.findViewById(R.id.common_titleview_btn_right);
        rightTitleButton.setOnClickListener(this);
        // Confirm stays disabled until a successful result runs initFragment.
        rightTitleButton.setEnabled(false);
        this.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
    }

    /**
     * The method code is ignored, so every request reports to the loading layout alone.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String sendMethenCode) {
        ArrayList<ServerInterface> serverList = new ArrayList<ServerInterface>();

        serverList.add(seatLoadingLayout);
        return serverList;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK for request code 26505 is passed on to the caller, and the page closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 26505) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Same routing as the back branch of onKeyDown: quit dialog in modes 1 and 2, otherwise
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (seatMode == 1) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    SingleSeatSelectFragment.class.getName());
            if (fragment != null && fragment instanceof SingleSeatSelectFragment)
                ((SingleSeatSelectFragment) fragment).showQuitDialog(true);
        } else if (seatMode == 2) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    MultiSeatSelectFragment.class.getName());
            if (fragment != null && fragment instanceof MultiSeatSelectFragment) {
                ((MultiSeatSelectFragment) fragment).showQuitDialog(true);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so a confirm cannot be submitted twice in quick
        // succession.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.common_titleview_btn_left:
                CtripActionLogUtil.logCode("c_back");
                leaveSelection();
                break;
            case R.id.common_titleview_btn_right:
                CtripActionLogUtil.logCode("c_confirm");
                confirmSelection();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is handled here without calling super, so in mode 0 the
        // key finishes the page and returns false.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (seatMode == 1) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                        SingleSeatSelectFragment.class.getName());
                if (fragment != null && fragment instanceof SingleSeatSelectFragment)
                    ((SingleSeatSelectFragment) fragment).showQuitDialog(true);
            } else if (seatMode == 2) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                        MultiSeatSelectFragment.class.getName());
                if (fragment != null && fragment instanceof MultiSeatSelectFragment) {
                    ((MultiSeatSelectFragment) fragment).showQuitDialog(true);
                }
            } else {
                finish();
            }
        } else {
            // Only non-back keys reach the default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Called for every single-button dialog in this page, whatever its tag.
     */
    @Override
    public void onSingleBtnClick(String tag) {
        finish();
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        finish();
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // The call dialog dials and then closes the page, and the retry dialog resends. Other tags
        // do nothing.
        if (tag.equals("error dialog with call")) {//用户点击拨打电话按钮
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, this);
            finish();
        } else if (tag.equals(retryTag)) {
            sendSeatMapRequest();
        }
    }
}
