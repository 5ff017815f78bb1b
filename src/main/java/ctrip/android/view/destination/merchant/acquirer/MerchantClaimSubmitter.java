/*
 * Drives a merchant claim from a button tap. It reads the merchant from the view's tag, builds a
 * list of image paths, shows the loading dialog, then chains asynchronous steps through listener
 * callbacks. Local merchants first check their name; then all merchants upload images one per
 * callback through uploadFromIndex, and once the index passes the end the claim itself is sent.
 * The listeners read the merchant, activity and path list back from these fields, and each tap
 * resets them.
 */
package ctrip.android.view.destination.merchant.acquirer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

public class MerchantClaimSubmitter
    implements android.view.View.OnClickListener
{
    GSBaseActivity activity;
    ArrayList<String> imagePaths;
    ParcelPoiMerchant merchant;
    @SuppressLint({"HandlerLeak"})
	Handler handler;

    public MerchantClaimSubmitter()
    {
        imagePaths = new ArrayList<>();
        handler = new ClaimHandler(this);
    }

    // Local merchants map to 1/3, other merchants to 0/2, depending on whether the claim is valid
    private int computeClaimType(ParcelPoiMerchant parcelPoiMerchant)
    {
        if (parcelPoiMerchant.isLoalMerchant)
            if (parcelPoiMerchant.isClaimMerchantsValid)
                return 1;
            else
                return 3;
        return !parcelPoiMerchant.isClaimMerchantsValid ? 2 : 0;
    }

    private void sendClaim()
    {
        ModuleManager.getMerchantsSender().sendDistrictMerchantsClaim(new ClaimResultListener(this), computeClaimType(merchant), merchant.transfer2MessageItemMode(), merchant.transfer2MerchantsMessageItemModel(), merchant.transfer2LocalMerchantsMessageItemModel(), DateUtil.getCurrentTime());
    }

    private void sendClaimValidation()
    {
        ModuleManager.getMerchantsSender().sendDistrictClaimMerchantsValid(new ClaimValidationListener(this), 0, 0, 2, merchant.merchantsModel.merchantsName);
    }

    private void uploadImage(int index, String path)
    {
        ModuleManager.getDestinationService().uploadIDCardImg(new ImageUploadListener(this, path, index), "token", "101", path);
    }

    private void uploadJournalImage(int index, String path)
    {
        ModuleManager.getDestinationService().uploadDistrictJournalImg(new JournalImageUploadListener(this, path, index), "comment", "2", "APP_KEY_PLACEHOLDER", "xxx", "1", "2", path, "2", "", "", "");
    }

    @Override
    public void onClick(View view)
    {
        merchant = (ParcelPoiMerchant)view.getTag();
        activity = (GSBaseActivity)view.getContext();
        imagePaths.clear();
        imagePaths.add(merchant.cardPicPath);
        imagePaths.add(merchant.licensePicPath);
        // The cover is queued last, and only for a local merchant with no cover id yet; a positive
        // id means the cover was uploaded before, and that id is reused.
        if (merchant.isLoalMerchant && merchant.merchantsModel.coverImgId <= 0)
            imagePaths.add(merchant.merchantsModel.coverImg);
        // The dialog is shown before any request starts; the listeners' failure paths post 2 to
        // hide it.
        handler.obtainMessage(1).sendToTarget();
        if (merchant.isLoalMerchant)
        {
            sendClaimValidation();
            return;
        } else
        {
            uploadFromIndex(0);
            return;
        }
    }

    void uploadFromIndex(int index)
    {
        // With the usual two or three paths, index 2 or 3 ends the chain here by sending the
        // claim.
        if (index >= imagePaths.size())
        {
            sendClaim();
            return;
        }
        String path = imagePaths.get(index);
        // Empty paths are skipped without a request: for paths [card, "", cover], index 0 uploads,
        // then step 1 recurses straight to 2.
        if (StringUtil.isEmpty(path))
        {
            uploadFromIndex(index + 1);
            return;
        }
        try
        {
            // Only a last slot holding the local merchant's cover goes to the journal service; the
            // card and license always go to the ID-card upload, even for local merchants.
            if (index == imagePaths.size() - 1 && merchant.isLoalMerchant && merchant.merchantsModel != null && path.equals(merchant.merchantsModel.coverImg))
            {
                uploadJournalImage(index, path);
                return;
            } else
            {
                uploadImage(index, path);
                return;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
