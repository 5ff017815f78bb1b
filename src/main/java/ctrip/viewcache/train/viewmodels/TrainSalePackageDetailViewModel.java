/*
 * Turns a sale-package detail model into display fields, converting the purchase number to text.
 */
package ctrip.viewcache.train.viewmodels;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;
import ctrip.business.train.model.TrainSalePackageDetailModel;

public class TrainSalePackageDetailViewModel extends ViewModel
{
    /**
     * Sets every field to a non-null default: empty strings and a fresh PriceType.
     */
    public TrainSalePackageDetailViewModel()
    {
        productType = "";
        productName = "";
        productPrice = new PriceType();
        purchaseCount = "";
        productDesc = "";
    }

    /**
     * The model must be non-null, since each of its fields is read. Its values then replace the
     * defaults, so a null field in the model leaves a null here.
     */
    public TrainSalePackageDetailViewModel(TrainSalePackageDetailModel trainsalepackagedetailmodel)
    {
        productType = "";
        productName = "";
        productPrice = new PriceType();
        purchaseCount = "";
        productDesc = "";
        productType = trainsalepackagedetailmodel.productType;
        productName = trainsalepackagedetailmodel.productName;
        // Stores the model's own PriceType reference, so a change made through either object shows
        // in both.
        productPrice = trainsalepackagedetailmodel.productPrice;
        // Appending the value to an empty builder gives its text form, e.g. 3 becomes "3".
        purchaseCount = (new StringBuilder()).append("").append(trainsalepackagedetailmodel.purchaseNumber).toString();
        productDesc = trainsalepackagedetailmodel.productDesc;
    }

    public String productDesc;
    public String productName;
    public PriceType productPrice;
    public String productType;
    public String purchaseCount;
}
