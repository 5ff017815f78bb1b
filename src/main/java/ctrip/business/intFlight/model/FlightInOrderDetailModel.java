/*
 * Describes one flight of an international order as the server sends it, each field placed by its
 * SerializeField index (0 to 24) and encoded by its type. FlightInfoInOrderDetailModel holds these
 * in its flightList. The only nested values are the confirmation model and the rebook list, and
 * clone replaces both: the model with its own clone, and the list with what ListCopier.copy
 * returns.
 */
package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.enumclass.FlightClassGradeEnum;
import ctrip.business.flight.model.FlightRebookInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * A flight of an international order: its airline, number, carrier, craft and cabin grade; cities (codes and names) and airports (codes, names, English names); times yyyyMMddHHmmss (local) and the journey in minutes; flag bit 1 it stops (extension the stop), bit 4 it was changed (the changes and their summary); its baggage rule and the airline's confirmation.
 */
public class FlightInOrderDetailModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airLineName = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String carrier = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String carrierFlightNo = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String craftType = "";

    /**
     * Starts at FlightClassGradeEnum.NULL rather than null, so a flight with no grade set still
     * holds an enum value; it goes over the wire as an Int4.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public FlightClassGradeEnum classGrade = FlightClassGradeEnum.NULL;

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String dcity = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String dCityName = "";

    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String acity = "";

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String aCityName = "";

    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String dport = "";

    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String dPortName = "";

    @SerializeField(index = 12, require = true, type = SerializeType.Dynamic)
    public String dpotNameEn = "";

    @SerializeField(index = 13, require = true, type = SerializeType.Dynamic)
    public String aport = "";

    @SerializeField(index = 14, require = true, type = SerializeType.Dynamic)
    public String aPortName = "";

    @SerializeField(index = 15, require = true, type = SerializeType.Dynamic)
    public String aportNameEn = "";

    @SerializeField(index = 16, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 17, require = true, type = SerializeType.Dynamic)
    public String arrivalDate = "";

    @SerializeField(index = 18, require = true, type = SerializeType.Int4)
    public int journeyTime = 0;

    /**
     * A bit set: test flag & 1 for a stop and flag & 4 for a change. For example, 5 is 1 + 4, a
     * flight that stops and was changed, while 4 alone is a changed flight with no stop.
     */
    @SerializeField(index = 19, require = true, type = SerializeType.Int4)
    public int flag = 0;

    /**
     * Read it when bit 1 of flag is set; it then describes the stop.
     */
    @SerializeField(index = 20, require = true, type = SerializeType.Dynamic)
    public String extension = "";

    @SerializeField(index = 21, require = true, type = SerializeType.Dynamic)
    public String baggage = "";

    /**
     * May be null, as the null check in clone allows; a new bean starts with an empty model
     * instead.
     */
    @SerializeField(index = 22, require = true, type = SerializeType.NullableClass, serverType = "FlightIntlConfirmationInformationModel")
    public FlightIntlConfirmationInformationModel confirmationInfoModel = new FlightIntlConfirmationInformationModel();

    @SerializeField(index = 23, require = true, type = SerializeType.List, serverType = "FlightRebookInformationModel")
    public ArrayList<FlightRebookInformationModel> rebookInfoList = new ArrayList<FlightRebookInformationModel>();

    /**
     * Summary of rebookInfoList, read together with bit 4 of flag.
     */
    @SerializeField(index = 24, require = true, type = SerializeType.Dynamic)
    public String rebookRemark = "";

    @Override
    public FlightInOrderDetailModel clone() {
        FlightInOrderDetailModel clone = (FlightInOrderDetailModel) super.clone();
        try {
            // A null model stays null in the clone; otherwise the clone gets the model's own
            // clone.
            clone.confirmationInfoModel = this.confirmationInfoModel == null ? null : this.confirmationInfoModel.clone();
            clone.rebookInfoList = ListCopier.copy(this.rebookInfoList);
        } catch (Exception e) {
            // The failure is logged and swallowed, so the clone is still returned, and a field not
            // yet replaced keeps what super.clone() put there.
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
