/*
 * Carries one fare of an inland flight as a serializable bean with twelve required fields at
 * indexes 0 to 11. These are scalars for display and stock, six lists (prices, grades, promotions,
 * notes, remarks, packages) and one nullable sale-terms model. clone builds on the superclass
 * copy, passes the six lists through ListCopier.copy, then clones the sale-terms model. All of
 * this runs in one try, so a failure is logged and a partly copied clone is returned.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flightCommon.model.FlightRemarkInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * One fare (policy) of an inland flight: id, seats left, prices per passenger type, sale terms, grades, promotions, notes, rules and packages.
 */
public class FlightInlandPolicyDetailInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * defaultShow starts false, so a fare lacks the default-display mark unless a value arrives
     * that sets it.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Boolean)
    public boolean defaultShow = false;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String policyID = "";

    /**
     * quantity is a plain int starting at 0, so it reads as no seats left until a value arrives.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int quantity = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String remarkTitle = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String gradesDisplayName = "";

    /**
     * Prices per passenger type come as a list that starts empty, so read it only after checking
     * its size.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.List, serverType = "FlightInlandPriceDetailInformationModel")
    public ArrayList<FlightInlandPriceDetailInformationModel> priceList = new ArrayList<FlightInlandPriceDetailInformationModel>();

    /**
     * This is the only single nested model here. It starts as an empty instance, but its type is
     * NullableClass, and clone checks for null before cloning it.
     */
    @SerializeField(index = 6, require = true, type = SerializeType.NullableClass, serverType = "FlightInlandSalePolicyInformationModel")
    public FlightInlandSalePolicyInformationModel salePolicyInfoModel = new FlightInlandSalePolicyInformationModel();

    @SerializeField(index = 7, require = true, type = SerializeType.List, serverType = "FlightInlandGradeInformationModel")
    public ArrayList<FlightInlandGradeInformationModel> gradesList = new ArrayList<FlightInlandGradeInformationModel>();

    @SerializeField(index = 8, require = true, type = SerializeType.List, serverType = "FlightInlandPromotionDetailInformationModel")
    public ArrayList<FlightInlandPromotionDetailInformationModel> promotionList = new ArrayList<FlightInlandPromotionDetailInformationModel>();

    @SerializeField(index = 9, require = true, type = SerializeType.List, serverType = "FlightInlandNoteInformationModel")
    public ArrayList<FlightInlandNoteInformationModel> noteList = new ArrayList<FlightInlandNoteInformationModel>();

    /**
     * flightRemarkList takes its element type from the flightCommon package, unlike the other
     * lists, whose types come from this package.
     */
    @SerializeField(index = 10, require = true, type = SerializeType.List, serverType = "FlightRemarkInformationModel")
    public ArrayList<FlightRemarkInformationModel> flightRemarkList = new ArrayList<FlightRemarkInformationModel>();

    @SerializeField(index = 11, require = true, type = SerializeType.List, serverType = "FlightInlandPackageInformationModel")
    public ArrayList<FlightInlandPackageInformationModel> packageList = new ArrayList<FlightInlandPackageInformationModel>();

    @Override
    public FlightInlandPolicyDetailInformationModel clone() {
        FlightInlandPolicyDetailInformationModel clone = (FlightInlandPolicyDetailInformationModel) super.clone();
        // The list copies run in field order; once one throws, every later copy is skipped.
        try {
            clone.priceList = ListCopier.copy(this.priceList);
            clone.gradesList = ListCopier.copy(this.gradesList);
            clone.promotionList = ListCopier.copy(this.promotionList);
            clone.noteList = ListCopier.copy(this.noteList);
            clone.flightRemarkList = ListCopier.copy(this.flightRemarkList);
            clone.packageList = ListCopier.copy(this.packageList);
            // The sale-terms clone runs last, so an exception in any of the six list copies skips
            // it and the copy keeps super.clone's reference; a null model stays null.
            clone.salePolicyInfoModel = this.salePolicyInfoModel == null ? null : this.salePolicyInfoModel.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
