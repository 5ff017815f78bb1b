/*
 * Handles the reply to the cover-image upload, which the submitter sends through the journal image
 * service. Unlike ImageUploadListener, it first checks the JSON success flag and shows its own
 * upload-failure dialog when the flag is false. It stores the id only into a local merchant's
 * cover image id. The submitter uses this upload only for the last path, so index + 1 is past the
 * end and the claim is sent next.
 */
package ctrip.android.view.destination.merchant.acquirer;

import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.IDataEvent;

import org.json.JSONObject;

class JournalImageUploadListener
    implements IDataEvent
{
    final int index;
    final String imagePath;
    final MerchantClaimSubmitter submitter;


    JournalImageUploadListener(MerchantClaimSubmitter submitter, String imagePath, int index)
    {
        this.submitter = submitter;
        this.imagePath = imagePath;
        this.index = index;
    }

    public void handleResult(int resultCode, String response)
    {
        if (resultCode == 0)
        {
            try
            {
                JSONObject json = new JSONObject(response);
                // A missing success key throws and lands in the catch, which shows the generic
                // network error instead.
                if (!json.getBoolean("success"))
                {
                    submitter.handler.obtainMessage(2).sendToTarget();
                    DialogHelper.showInfo(submitter.activity, "\u5934\u50CF\u4E0A\u4F20\u5931\u8D25\n\u8BF7\u91CD\u8BD5");
                    return;
                }
                int imageId = StringUtil.toInt(((JSONObject)json.getJSONArray("data").get(0)).getString("data"));
                if (imageId < 0)
                    throw new IllegalArgumentException("the value of data is error");
                // If the path no longer equals coverImg, the id is dropped but the chain still
                // moves on.
                if (submitter.merchant.isLoalMerchant && imagePath.equalsIgnoreCase(submitter.merchant.merchantsModel.coverImg))
                {
                    submitter.merchant.merchantsModel.coverImgId = imageId;
                }
                submitter.uploadFromIndex(index + 1);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                submitter.handler.obtainMessage(2).sendToTarget();
                DialogHelper.showInfo(submitter.activity, submitter.activity.getResources().getString(R.string.destination_loading_net_error));
            }
            return;
        } else
        {
            submitter.handler.obtainMessage(2).sendToTarget();
            DialogHelper.showInfo(submitter.activity, submitter.activity.getResources().getString(R.string.destination_loading_net_error));
            return;
        }
    }

    @Override
    public void onProcessFinish(int code, Object result)
    {
        handleResult(code, (String)result);
    }
}
