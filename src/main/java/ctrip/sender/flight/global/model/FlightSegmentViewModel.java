/*
 * Holds one flight segment for display: its cities, airports, flight, insurance state, remarks and
 * the tickets of its passengers. transResponseModelToViewModel fills it from a FlightSegmentModel
 * and turns each passenger ticket into a PassengerTicketInfoViewModel. clone copies the object and
 * gives the copy its own passenger list.
 */
package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightClassGradeEnum;
import ctrip.business.flight.model.FlightInlandCheckNoteInformationModel;
import ctrip.business.flight.model.FlightReviseRemarkInformationModel;
import ctrip.business.flight.model.FlightSegmentModel;
import ctrip.business.flight.model.PassengerTicketInfoModel;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.util.LogUtil;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.PassengerTicketInfoViewModel;

import java.util.ArrayList;

public class FlightSegmentViewModel extends ViewModel {
	private static final long serialVersionUID = 862854398739351166L;
	public int segmentId;
	public String departCityCode;
	public String arriveCityCode;
	public String departAirportCode;
	public String arriveAirportCode;
	public String departCityName;
	public String arriveCityName;
	public ArrayList<PassengerTicketInfoViewModel> passengerInfoList;
	public String remark;
	public String airlineName;
	public String airlineCode;
	public String flightNo;
	public String departTime;
	public String changeDate;
	public boolean isInsuranceValid;
	public String insuranceRemark;
	/** the refund and change rules of the flight, and the remarks on it */
	public ArrayList<FlightInlandCheckNoteInformationModel> noteList = new ArrayList<FlightInlandCheckNoteInformationModel>();
	public ArrayList<FlightReviseRemarkInformationModel> remarkInfoList = new ArrayList<FlightReviseRemarkInformationModel>();
	public FlightClassGradeEnum classGrade;

	/**
	 * Only the passenger list and these texts get values here; the codes, the flight fields and
	 * classGrade stay null until transResponseModelToViewModel sets them.
	 */
	public FlightSegmentViewModel() {
		passengerInfoList = new ArrayList<PassengerTicketInfoViewModel>();
		remark = "";
		changeDate = "";
		arriveCityName = "";
		departCityName = "";
		segmentId = 0;
	}

	/**
	 * Returns null if super.clone throws. If only the list copy throws, the copy is still
	 * returned, with the passengerInfoList that super.clone gave it. noteList and remarkInfoList
	 * are left as super.clone returns them.
	 */
	@Override
	public FlightSegmentViewModel clone() {
		FlightSegmentViewModel cloneViewModel = null;
		try {
			cloneViewModel = (FlightSegmentViewModel) super.clone();
			cloneViewModel.passengerInfoList = ListCopier.copy(passengerInfoList);
		} catch (Exception e) {
			LogUtil.d("Exception",e);
		}

		return cloneViewModel;
	}

	public void transResponseModelToViewModel(FlightSegmentModel flightSegmentModel) {
		this.segmentId = flightSegmentModel.segmentId;

		this.arriveCityName = flightSegmentModel.arriveCityName;
		this.departCityName = flightSegmentModel.departCityName;
		this.remark = flightSegmentModel.remark;
		this.departAirportCode = flightSegmentModel.departPortCode;
		this.departCityCode = flightSegmentModel.departCityCode;
		this.arriveAirportCode = flightSegmentModel.arrivePortCode;
		this.arriveCityCode = flightSegmentModel.arriveCityCode;

		// The flight number, airline, takeoff time and class come only from flightChangeInfoModel;
		// when it is null, those fields keep their earlier values.
		if (flightSegmentModel.flightChangeInfoModel != null) {
			flightNo = flightSegmentModel.flightChangeInfoModel.flightNo;
			airlineCode = flightSegmentModel.flightChangeInfoModel.airLineCode;
			airlineName = flightSegmentModel.flightChangeInfoModel.airLineName;
			departTime = flightSegmentModel.flightChangeInfoModel.takeoffTime;
			classGrade = flightSegmentModel.flightChangeInfoModel.classGrade;
		}
		isInsuranceValid = flightSegmentModel.isValidInsurance;
		insuranceRemark = flightSegmentModel.insuranceRemark;

		// Passengers are appended to the current list rather than replacing it, so calling this
		// twice on one object lists each passenger twice; a null list adds none.
		if ( flightSegmentModel.passengerInfoList != null ) {
			for ( PassengerTicketInfoModel passengerTicketInfoModel : flightSegmentModel.passengerInfoList ) {
				PassengerTicketInfoViewModel ticketInfoViewModel = new PassengerTicketInfoViewModel();
				ticketInfoViewModel.transResponseModelToViewModel(passengerTicketInfoModel);
				passengerInfoList.add(ticketInfoViewModel);
			}
		}
	};

}
