/*
 * Gathers one fare policy of an international order with seven nested parts: six lists and the
 * sale-policy model, each named to the serializer by serverType. After super.clone(), clone
 * replaces every list through ListCopier.copy and clones the sale-policy model. A nested part
 * added here therefore needs its own line in clone as well.
 */
package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.flightCommon.model.FlightGradeDetailInformationModel;
import ctrip.business.flightCommon.model.FlightIntlAirlineInformationModel;
import ctrip.business.flightCommon.model.FlightIntlPackageInformationModel;
import ctrip.business.flightCommon.model.FlightIntlPromotionDetailInformationModel;
import ctrip.business.flightCommon.model.FlightIntlSalePolicyInformationModel;
import ctrip.business.flightCommon.model.FlightPriceDetailInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * The policy of an international order, as its order detail keeps it: id, fare, seats left, promotions, packages, cabins, notes, ticketing airlines and how it sells.
 */
public class FlightIntlPolicyMainDetailInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String policyID = "";

    @SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "FlightPriceDetailInformationModel")
    public ArrayList<FlightPriceDetailInformationModel> priceList = new ArrayList<FlightPriceDetailInformationModel>();

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int quantity = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "FlightIntlPromotionDetailInformationModel")
    public ArrayList<FlightIntlPromotionDetailInformationModel> promotionList = new ArrayList<FlightIntlPromotionDetailInformationModel>();

    @SerializeField(index = 4, require = true, type = SerializeType.List, serverType = "FlightIntlPackageInformationModel")
    public ArrayList<FlightIntlPackageInformationModel> packageList = new ArrayList<FlightIntlPackageInformationModel>();

    @SerializeField(index = 5, require = true, type = SerializeType.List, serverType = "FlightGradeDetailInformationModel")
    public ArrayList<FlightGradeDetailInformationModel> gradesList = new ArrayList<FlightGradeDetailInformationModel>();

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String remarkTitle = "";

    /**
     * May be null, as the null check in clone allows; a new bean starts with an empty model.
     */
    @SerializeField(index = 7, require = true, type = SerializeType.NullableClass, serverType = "FlightIntlSalePolicyInformationModel")
    public FlightIntlSalePolicyInformationModel salePolicyInfoModel = new FlightIntlSalePolicyInformationModel();

    /**
     * Each entry is a note of type 1 to 3 with its own lines.
     */
    @SerializeField(index = 8, require = true, type = SerializeType.List, serverType = "FlightIntlNoteDetailInformationModel")
    public ArrayList<FlightIntlNoteDetailInformationModel> noteList = new ArrayList<FlightIntlNoteDetailInformationModel>();

    @SerializeField(index = 9, require = true, type = SerializeType.List, serverType = "FlightIntlAirlineInformationModel")
    public ArrayList<FlightIntlAirlineInformationModel> airlineInfoList = new ArrayList<FlightIntlAirlineInformationModel>();

    @Override
    public FlightIntlPolicyMainDetailInformationModel clone() {
        FlightIntlPolicyMainDetailInformationModel clone = (FlightIntlPolicyMainDetailInformationModel) super.clone();
        try {
            // The copies are made in field order inside one try. If one throws, the later fields
            // keep what super.clone() put there, and the error is only logged.
            clone.priceList = ListCopier.copy(this.priceList);
            clone.promotionList = ListCopier.copy(this.promotionList);
            clone.packageList = ListCopier.copy(this.packageList);
            clone.gradesList = ListCopier.copy(this.gradesList);
            // A null model stays null in the clone.
            clone.salePolicyInfoModel = this.salePolicyInfoModel == null ? null : this.salePolicyInfoModel.clone();
            clone.noteList = ListCopier.copy(this.noteList);
            clone.airlineInfoList = ListCopier.copy(this.airlineInfoList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        // Returned even when a copy above failed.
        return clone;
    }
}
