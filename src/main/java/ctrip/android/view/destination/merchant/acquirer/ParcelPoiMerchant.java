package ctrip.android.view.destination.merchant.acquirer;

import ctrip.business.districtEx.model.LocalMerchantsMessageItemModel;
import ctrip.business.districtEx.model.MerchantsMessageItemModel;
import ctrip.business.districtEx.model.MessageItemModel;

/**
 * A claim as the claim form fills it: the place (or, for a local merchant, the nickname, district
 * and cover picture in merchantsModel), the claimant's contact and the ID card and licence pictures;
 * the ids come back from the uploads.
 */
public class ParcelPoiMerchant {
    public boolean isLoalMerchant;
    public boolean isClaimMerchantsValid;
    public int poiId;
    public String poiName = "";
    public int poiType;
    public String contactName = "";
    public String telephone = "";
    public String cardPicPath = "";
    public int cardPicId;
    public String licensePicPath = "";
    public int licensePicId;
    public LocalMerchantsMessageItemModel merchantsModel = new LocalMerchantsMessageItemModel();

    public MessageItemModel transfer2MessageItemMode() {
        MessageItemModel model = new MessageItemModel();
        model.contactName = contactName;
        model.telephone = telephone;
        model.cardPicId = cardPicId;
        model.licensePicId = licensePicId;
        return model;
    }

    public MerchantsMessageItemModel transfer2MerchantsMessageItemModel() {
        MerchantsMessageItemModel model = new MerchantsMessageItemModel();
        model.poiId = poiId;
        model.poiName = poiName;
        model.poiType = poiType;
        return model;
    }

    public LocalMerchantsMessageItemModel transfer2LocalMerchantsMessageItemModel() {
        return isLoalMerchant ? merchantsModel.clone() : new LocalMerchantsMessageItemModel();
    }
}
