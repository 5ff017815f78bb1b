/*
 * Carries one flight of an inland list search as a serializable bean with seventeen required
 * fields at indexes 0 to 16. Scalar facts come first, then a flag word, then three lists for the
 * fares, the stop cities and the train legs. clone takes the superclass copy and passes the three
 * lists through ListCopier.copy in field order. It logs any exception and still returns the clone.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * One inland flight of a list search: times are yyyyMMddHHmmss; flag bits (2 transfer, 4 schedule mode, 8 shared, 0x10 with a train leg, 0x20 stop); the fares cheapest first.
 */
public class FlightInlandInforItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String craftType = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String manufacturer = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String departAirportBuildingCode = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String arriveAirportBuildingCode = "";

    /**
     * departTime and arriveTime, like planDepartTime, are 14-character yyyyMMddHHmmss strings that
     * start empty.
     */
    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String departTime = "";

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String arriveTime = "";

    /**
     * planDepartTime is a separate field from departTime, so the two need not match.
     */
    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String planDepartTime = "";

    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String departDateRemark = "";

    @SerializeField(index = 12, require = true, type = SerializeType.Dynamic)
    public String comfortLevel = "";

    /**
     * Bits combine by OR: a flag of 0x22 means transfer (2) and stop (0x20), tested as flag & 0x02
     * and flag & 0x20. Value 1 is not among the listed bits, and a flag of 0 sets none of them.
     */
    @SerializeField(index = 13, require = true, type = SerializeType.Int4)
    public int flag = 0;

    /**
     * The fares arrive cheapest first, so element 0 is the lowest fare when the list is non-empty;
     * an empty list has no fare to offer.
     */
    @SerializeField(index = 14, require = true, type = SerializeType.List, serverType = "FlightSubClassItemModel")
    public ArrayList<FlightSubClassItemModel> flightSubClassItemList = new ArrayList<FlightSubClassItemModel>();

    @SerializeField(index = 15, require = true, type = SerializeType.List, serverType = "FlightStopCityItemModel")
    public ArrayList<FlightStopCityItemModel> flightStopCityItemList = new ArrayList<FlightStopCityItemModel>();

    @SerializeField(index = 16, require = true, type = SerializeType.List, serverType = "FlightTrainListInformationModel")
    public ArrayList<FlightTrainListInformationModel> trainInforList = new ArrayList<FlightTrainListInformationModel>();

    @Override
    public FlightInlandInforItemModel clone() {
        FlightInlandInforItemModel clone = (FlightInlandInforItemModel) super.clone();
        try {
            clone.flightSubClassItemList = ListCopier.copy(this.flightSubClassItemList);
            clone.flightStopCityItemList = ListCopier.copy(this.flightStopCityItemList);
            clone.trainInforList = ListCopier.copy(this.trainInforList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
