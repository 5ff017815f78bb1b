/*
 * Handles the reply to the invoice title request started by requestInvoiceTitles. On start it puts
 * a fixed text in the title bar, and a cancel shows the placeholder. On success it picks the title
 * source: the order's cachedTitle when useOrderInfo is set, otherwise titleCache's invoiceTitle,
 * otherwise the title already held. An empty result shows the placeholder. A failure clears the
 * title and shows the server's error.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

class HotelOrderInvoiceTitleListCallback implements ServerInterface
{
    HotelOrderInvoiceTitleListCallback(HotelOrderInvoiceFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onStart(SenderResultModel result)
    {
        owner.titleBar.setValueText("\u53D1\u7968\u62AC\u5934\u52A0\u8F7D\u4E2D...");
    }

    @Override
    public void onCancel(String result, ResponseModel model)
    {
        owner.showTitlePlaceholder();
    }

    @Override
    public void onSuccess(String result, ResponseModel model, boolean isInSsoProcess)
    {
        if(owner.useOrderInfo)
        {
            // When order info is used, only the title from the order counts; an empty one shows
            // the prompt even if a cached title exists.
            if(!StringUtil.isEmpty(owner.cachedTitle))
            {
                owner.invoiceTitle = owner.cachedTitle;
                owner.titleBar.setValueStyle(R.style.text_15_000000_b);
                owner.titleBar.setValueText(owner.invoiceTitle);
            } else
            {
                owner.showTitlePlaceholder();
            }
        } else
        if(owner.titleCache != null)
        {
            // titleCache is the same object that was passed to sendGetInvoiceTitleList.
            owner.invoiceTitle = owner.titleCache.invoiceTitle;
            if(StringUtil.isEmpty(owner.invoiceTitle))
                owner.showTitlePlaceholder();
            else
            {
                owner.titleBar.setValueStyle(R.style.text_15_000000_b);
                owner.titleBar.setValueText(owner.invoiceTitle);
            }
        } else
        if(StringUtil.isEmpty(owner.invoiceTitle))
        {
            owner.showTitlePlaceholder();
        } else
        {
            owner.titleBar.setValueStyle(R.style.text_15_000000_b);
            owner.titleBar.setValueText(owner.invoiceTitle);
        }
    }

    @Override
    public void onFail(String result, ResponseModel model, boolean isInSsoProcess)
    {
        // The title is cleared so that confirm refuses to proceed until a title is chosen again.
        owner.invoiceTitle = "";
        owner.showTitlePlaceholder();
        ToastUtil.show(model.getErrorInfo());
    }

    final HotelOrderInvoiceFragment owner;
}
