package ctrip.sender.hotel;

import ctrip.business.database.AppConfigDb;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.hotel.HotelBussinessDataSearchRequest;
import ctrip.business.hotel.HotelCityDataSynchronizeRequest;
import ctrip.business.hotel.HotelHotDataSynchronizeRequest;
import ctrip.business.hotel.HotelHotMetroDataSynchronizeRequest;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

/**
 * Sends incremental sync requests for locally stored hotel data. Each send is gated by a check
 * object and handled by a matching callback class.
 */
public class HotelIncrementSender extends Sender {
	private static HotelIncrementSender instance;
	/**
	 * True only while a special offer request is in flight. It is cleared at the start of each
	 * call and by both callback outcomes.
	 */
	public boolean isSpecialOfferSend;
	
	private HotelIncrementSender(){
	}
	
	/**
	 * 
	 * 单例获取
	 * 
	 * */
	public static HotelIncrementSender getInstance(){
		// Created on the first call and reused afterwards, so every caller shares
		// isSpecialOfferSend.
		if (instance == null) instance = new HotelIncrementSender();
		return instance;
	}
	
	

	/** @return SenderResultModel
	 * 获取酒店基础数据
	 */
	public SenderResultModel sendGetHotelBasicData(){
		//检查参数
		int dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.HOTEL_BASIC_DATA));//数据版本号
		// A flag of 0 makes the check fail without writing an error, so no request is sent.
		int dataFlag = AppConfigDb.getUpdateStatus(DataTypeKeys.HOTEL_BASIC_DATA);//为0时不请求
		
		SenderResultModel resultModel = this.checkValueAndGetSenderResul(new HotelIncrementSender$5(this, dataVersion, dataFlag), "sendGetHotelBasicData");
		// The request is built only when the check passed; otherwise the result model is returned
		// unchanged.
		if(resultModel.isCanSender()){
			//组装request
			ServiceRequest apiRequest = ServiceRequest.create();
			HotelHotDataSynchronizeRequest hotelHotDataSynchronizeRequest = new HotelHotDataSynchronizeRequest();
			hotelHotDataSynchronizeRequest.dataVersion = dataVersion;
			hotelHotDataSynchronizeRequest.dataFor = 509;
			apiRequest.setRequestEntity(hotelHotDataSynchronizeRequest);
			
			apiRequest.setIncrementData(true);
			this.senderService(resultModel, new HotelIncrementSender$6(this), apiRequest);
		}
		return resultModel;
	}
	
	/**
	 * @return SenderResultModel<br>
	 * 
	 * <br>
	 * 获取酒店城市及商圈数据
	 * */
	public SenderResultModel sendGetHotelCityData(){
		//检查要获取数据版本号及数据类型，获取值
		int dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.HOTEL_CITY_DATA));
		int dataFlag = AppConfigDb.getUpdateStatus(DataTypeKeys.HOTEL_CITY_DATA);
		SenderResultModel resultModel = this.checkValueAndGetSenderResul(new HotelIncrementSender$3(this, dataVersion, dataFlag), "sendGetHotelCityData");
		//检查参数完毕
		if(resultModel.isCanSender()){
			//组装request
			ServiceRequest apiRequest = ServiceRequest.create();
			HotelCityDataSynchronizeRequest hotelCityDataSynchronizeRequest = new HotelCityDataSynchronizeRequest();
			hotelCityDataSynchronizeRequest.dataVersion = dataVersion;
			hotelCityDataSynchronizeRequest.dataFor = 132;
			apiRequest.setRequestEntity(hotelCityDataSynchronizeRequest);
			
			apiRequest.setIncrementData(true);
			this.senderService(resultModel, new HotelIncrementSender$4(this), apiRequest);
		}
		return resultModel;
	}
	
	/** @return SenderResultModel
	 * 获取地铁数据
	 */
	public SenderResultModel sendGetMetroStationData(){
	//检查参数
	int dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.METRO_STATION_DATA));//数据版本号
	int dataFlag = AppConfigDb.getUpdateStatus(DataTypeKeys.METRO_STATION_DATA);//为0时不请求
	
		// Unlike the other sends, only dataFlag decides here; dataVersion is not checked before it
		// is sent.
		SenderResultModel resultModel = this.checkValueAndGetSenderResul(new HotelIncrementSender$7(this, dataFlag), "sendGetMetroStationData");
		if(resultModel.isCanSender()){
			//组装request
			ServiceRequest apiRequest = ServiceRequest.create();
			HotelHotMetroDataSynchronizeRequest hotelHotDataSynchronizeRequest = new HotelHotMetroDataSynchronizeRequest();
			hotelHotDataSynchronizeRequest.dataVersion = dataVersion;
			apiRequest.setRequestEntity(hotelHotDataSynchronizeRequest);
			
			apiRequest.setIncrementData(true);
			this.senderService(resultModel, new HotelIncrementSender$8(this), apiRequest);
		}
		return resultModel;
	}
	
	/**
	 * @return SenderResultModel<br>
	 * 
	 * <br>
	 *  获取返利数据
	 * */
	
	public SenderResultModel sendGetSpecialOfferData(){
		// Reset first so that a call failing the check leaves the flag false.
		isSpecialOfferSend = false;
		int dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.SPECIAL_OFFER_DATA));
		
		int dataFlag = AppConfigDb.getUpdateStatus(DataTypeKeys.SPECIAL_OFFER_DATA);
		SenderResultModel senderResult = this.checkValueAndGetSenderResul(new HotelIncrementSender$1(this, dataVersion, dataFlag), "sendGetSpecialOfferData");
		
		if(senderResult.isCanSender()){
			// Set before sending so the flag is already true when either callback clears it.
			isSpecialOfferSend = true;
			//组装请求request
			ServiceRequest apiRequest = ServiceRequest.create();
			HotelBussinessDataSearchRequest hotelBussinessDataSearchRequest = new HotelBussinessDataSearchRequest();
			hotelBussinessDataSearchRequest.dataVersion = dataVersion;
			hotelBussinessDataSearchRequest.dataFor = 51;
			apiRequest.setRequestEntity(hotelBussinessDataSearchRequest);
			
			apiRequest.setIncrementData(true);
			this.senderService(senderResult, new HotelIncrementSender$2(this), apiRequest);
			
		}
		
		
		return senderResult;
	}
}
