/*
 * Shows a full-screen popup where the user types an invite code and submits it to the server for
 * binding. The constructor builds the view through createContentView and wraps it in a focusable
 * PopupWindow. Callers then set an anchor view and a callback before show, because show needs
 * anchorView and a successful reply calls callback. submitInviteCode rejects empty input and
 * otherwise sends the trimmed code through InvitePartnerSender and ExchangeSender. The reply
 * either passes the bean's bind message to the callback or toasts the error, and both outcomes
 * close the popup.
 */
package ctrip.android.youth.dialog;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.myctrip.InvitePartnerSender;
import ctrip.viewcache.myctrip.InvitePartnerCacheBean;

public class InviteCodePopup{

    private PopupWindow popupWindow = null;
    private View anchorView;
    private TextView submitButton;
    private TextView cancelButton;
    private YouthBaseFragment fragment;
    EditText inputEdit;
    InputCallback callback;
    /**
     * Left empty, the layout's own hint stays in place.
     */
    private String inviteHint = "";//邀请码输入框的提示

    public InviteCodePopup(YouthBaseFragment f, String hint) {
        fragment = f;
        inviteHint = hint;
        // createContentView reads inviteHint, so the hint has to be assigned before this line, as
        // it is.
        popupWindow = new PopupWindow(createContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    private View createContentView() {
        // This outer frame fills the window and dismisses on its own clicks, acting as the
        // tappable backdrop around the centred dialog.
        FrameLayout container = new FrameLayout(fragment.getActivity());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER;

        View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.youth_input_invite_code_dialog, null);
        contentView.setFocusable(true);
        inputEdit = (EditText) contentView.findViewById(R.id.edit);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel);
        submitButton = (TextView) contentView.findViewById(R.id.submit);
        if (!StringUtil.isEmpty(inviteHint)) {
            inputEdit.setHint(inviteHint);
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden whether or not the code was accepted; closing waits for
                // the server reply, and empty input keeps the popup open.
                submitInviteCode();
                KeyboardHelper.hideKeyboard(inputEdit);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This listener depends on the content view being focusable; the back key closes the popup
        // and is consumed so it does not reach the activity.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        container.addView(contentView, containerParams);
        return container;
    }

    final void submitInviteCode() {
        // The check uses the raw text while the code that is sent is trimmed, so an input of "
        // ab12 " is sent as "ab12".
        if (StringUtil.isEmpty(inputEdit.getText().toString())) {
            ToastUtil.show("邀请码不能为空");
        } else {
            final InvitePartnerCacheBean bean = new InvitePartnerCacheBean();
            // The bean starts empty and goes to the sender with the code; onSuccess later reads
            // bean.bindResultMsg from it.
            SenderResultModel srm = InvitePartnerSender.getInstance().sendBindInviteCode(bean, inputEdit.getText().toString().trim());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(srm);
            builder.setServerInterface(new ServerInterface() {

                    @Override
                    public void onStart(SenderResultModel arg0) {
                    }

                    @Override
                    public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {
                        LogUtil.d("devuser===========" + arg1.isSuccess());
                        if (bean != null) {
                            // callback is called without a null check, so setCallback must run
                            // before any reply arrives.
                            callback.onResult(bean.bindResultMsg);
                        }
                        dismiss();
                    }

                    @Override
                    public void onFail(String arg0, ResponseModel arg1, boolean arg2) {
                        LogUtil.d("devuser===========" + arg1.isSuccess() + "," + arg1.getErrorInfo());
                        // Failure shows the server's error text and closes the popup, so a retry
                        // means opening it again.
                        ToastUtil.show(arg1.getErrorInfo());
                        dismiss();
                    }

                    @Override
                    public void onCancel(String arg0, ResponseModel arg1) {
                    }

                 });
            // The host activity must be a CtripBaseActivityV2, or this cast throws
            // ClassCastException. The answer is the popup's alone, not the invite page's.
            builder.setNeedCallBack(false);
            ExchangeSender.send(builder.create(), fragment, (CtripBaseActivityV2) fragment.getActivity());
        }
    }

    public void dismiss(){
        // Clearing the content view after dismissing detaches the inflated views from the popup
        // window.
        popupWindow.dismiss();
        popupWindow.setContentView(null);
    }

    public void setBackground(Drawable drawable) {
        popupWindow.setBackgroundDrawable(drawable);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    /**
     * Sizes are reapplied on every show; showAtLocation needs a non-null anchorView for its window
     * token, so setAnchorView must come first, and the popup is centred with no offset.
     */
    public void show() {
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }
}
