package ctrip.business.flight.model;

import java.util.ArrayList;

/**
 * One flight of an order, as its detail page shows it: the flight and airline, the craft, the
 * cities, airports and terminals, the times (yyyyMMddHHmmss), the class, the fare with tax and
 * fuel (yuan as text), the rules (refund, change, endorsement, special class), the stops, the
 * changes made to it, and the flag bits the page tests (rebooked, special, package, direct sale).
 */
public class FlightEntityModel {
    public String flightNo = "";
    public String airLine = "";
    public String airlineCode = "";
    public String airCraft = "";
    public String departCityName = "";
    public String arriveCityName = "";
    public String departAirport = "";
    public String arriveAirport = "";
    public String departAirportBuilding = "";
    public String arriveAirportBuilding = "";
    public String departTime = "";
    public String arriveTime = "";
    public String classForDisplay = "";
    public String flightClass = "";
    public String price = "0";
    public String tax = "0";
    public String oilFee = "0";
    public String refnote = "";
    public String rernote = "";
    public String endnote = "";
    public String specialClassDeclare = "";
    public int flag = 0;
    public String flagRemark = "";
    public String rebookRemark = "";
    public ArrayList<FlightStopCityItemModel> flightStopCityItemList = new ArrayList<FlightStopCityItemModel>();
    public ArrayList<FlightRebookInformationModel> rebookInfoList = new ArrayList<FlightRebookInformationModel>();
    public ArrayList<FlightInlandNoteInformationModel> noteList = new ArrayList<FlightInlandNoteInformationModel>();
}
