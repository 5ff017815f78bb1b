/*
 * Holds the keys under which synced data sets keep their versions and under which the data
 * switches are stored in the settings. It also has a name check for the four cities at province
 * level.
 */
package ctrip.business.database;

/**
 * Names of the synced data sets, as stored in the data-version table, and of the data switches.
 */
public class DataTypeKeys {
    public static final String CANTON_DATA = "CantonData";
    public static final String NATION_DATA = "NationData";
    public static final String ID_CARD_DATA = "IDCardData";
    public static final String SUBNET_MASK_DATA = "SubnetMaskData";
    public static final String DEBIT_CARD_DATA = "DebitCardData";
    public static final String HOTEL_BASIC_DATA = "HotelBasicData";
    public static final String HOTEL_CITY_DATA = "HotelCityData";
    public static final String METRO_STATION_DATA = "MetroStationData";
    public static final String SPECIAL_OFFER_DATA = "SpecialOfferData";
    /**
     * In CityDataStore these three keys are both the version keys and the table names.
     */
    public static final String DESTINATION_CITY = "DestinationCity";
    public static final String TICKET_CITY = "TicketCity";
    public static final String VACATION_CITY = "VacationCity";
    public static final String FLIGHT_DOMESTIC_CITY = "FlightCity";
    public static final String FLIGHT_INTERNATIONAL_CITY = "IntlFlightCity";
    public static final String AIRLINE = "Airline";
    public static final String AIRPORT_STRATEGY = "AirportStrategy";
    public static final String CRAFT_TYPE = "CraftType";
    public static final String AD_ACTIVITY = "AdActivity";
    /** switches, read with CantonDataQuery.getIntValue: 1 on */
    public static final String NATION = "NationSwitch";
    /**
     * Unlike NATION, this switch has no default in CantonDataQuery.getValue, which substitutes "1"
     * only for NATION.
     */
    public static final String DEBIT_CARD_SWITCH = "DebitCardSwitch";

    /** Beijing, Shanghai, Tianjin and Chongqing are cities at province level. */
    public static boolean isProvinceLevelCity(String cityName) {
        // Null gives false. The check is by prefix, so "北京市" and "重庆市" match but "南京" does not.
        return cityName != null && (cityName.startsWith("北京") || cityName.startsWith("上海")
                || cityName.startsWith("天津") || cityName.startsWith("重庆"));
    }
}
