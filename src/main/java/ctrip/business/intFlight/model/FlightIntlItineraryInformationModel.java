package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.FlightClassGradeEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.PriceType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * One international itinerary of a list search: its product id, the flights of the trip asked for (a connection when more than one), the waits between them in minutes, the whole journey in minutes, the cabin grade, fare and tax per adult (yuan) and the seats left; attmap bit 1 a gift with the ticket.
 */
public class FlightIntlItineraryInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String productID = "";

    @SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "FlightIntlSegmentInformationModel")
    public ArrayList<FlightIntlSegmentInformationModel> segmentList = new ArrayList<FlightIntlSegmentInformationModel>();

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int standingMinutes = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int journeyMinutes = 0;

    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public FlightClassGradeEnum classGrade = FlightClassGradeEnum.NULL;

    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public PriceType price = new PriceType();

    @SerializeField(index = 6, require = true, type = SerializeType.Int4)
    public PriceType tax = new PriceType();

    @SerializeField(index = 7, require = true, type = SerializeType.Int4)
    public int rebate = 0;

    @SerializeField(index = 8, require = true, type = SerializeType.Int4)
    public int seats = 0;

    @SerializeField(index = 9, require = true, type = SerializeType.Int4)
    public int attmap = 0;

    @SerializeField(index = 10, require = true, type = SerializeType.Boolean)
    public boolean isMobilePrivate = false;

    @Override
    public FlightIntlItineraryInformationModel clone() {
        FlightIntlItineraryInformationModel clone = (FlightIntlItineraryInformationModel) super.clone();
        try {
            clone.segmentList = ListCopier.copy(this.segmentList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
