/*
 * Handles the reply to one image upload in the submitter's chain. It parses an image id from the
 * JSON and stores it on the merchant field whose path matches this upload. On success it asks the
 * submitter for the next index, so uploads run one at a time. A non-zero result code, a parse
 * error or a negative id hides the dialog and shows the network-error message, and no further step
 * is requested.
 */
package ctrip.android.view.destination.merchant.acquirer;

import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.IDataEvent;

import org.json.JSONObject;

class ImageUploadListener
    implements IDataEvent
{
    final int index;
    final String imagePath;
    final MerchantClaimSubmitter submitter;


    ImageUploadListener(MerchantClaimSubmitter submitter, String imagePath, int index)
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
                // Expects a body shaped like {"data":[{"data":"<id>"}]} and reads the first
                // element's inner data string as an int; a missing key throws JSONException into
                // the catch below.
                int imageId = StringUtil.toInt(((JSONObject)json.getJSONArray("data").get(0)).getString("data"));
                if (imageId < 0)
                    throw new IllegalArgumentException("the value of data is error");
                // Paths are matched case-insensitively in the order card, license, cover. If two
                // fields share one path, only the first gets the id, and a path matching none of
                // them still advances the chain.
                if (imagePath.equalsIgnoreCase(submitter.merchant.cardPicPath))
                {
                    submitter.merchant.cardPicId = imageId;
                } else
                if (imagePath.equalsIgnoreCase(submitter.merchant.licensePicPath))
                {
                    submitter.merchant.licensePicId = imageId;
                } else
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
