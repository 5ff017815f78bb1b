/*
 * Fetches four kinds of hotel reference data from the service and stores the replies through
 * HotelDBUtils: basic data, city and business-area data, metro stations and special offers. Each
 * public send method follows the same path. It reads the stored data version and update status for
 * its data type from AppConfigDb. It runs a check object through checkValueAndGetSenderResul and
 * sends an increment-data request only when the result allows it. The result model is returned at
 * once, and a matching callback class saves the response later. The shared singleton also carries
 * the isSpecialOfferSend flag, which the special-offer callback clears.
 */
package ctrip.sender.hotel;

import ctrip.business.database.AppConfigDb;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.HotelBussinessDataSearchRequest;
import ctrip.business.hotel.HotelCityDataSynchronizeRequest;
import ctrip.business.hotel.HotelHotDataSynchronizeRequest;
import ctrip.business.hotel.HotelHotMetroDataSynchronizeRequest;
import ctrip.business.hotel.HotelBussinessDataSearchResponse;
import ctrip.business.hotel.HotelCityDataSynchronizeResponse;
import ctrip.business.hotel.model.HotelCityDataSynchronizeModel;
import ctrip.business.hotel.model.HotelHotDataSynchronizeModel;
import ctrip.business.hotel.HotelHotDataSynchronizeResponse;
import ctrip.business.hotel.HotelHotMetroDataSynchronizeResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.hotelCache.HotelCacheableDB;
import ctrip.viewcache.system.LoadCacheBean;

import java.util.ArrayList;

public class HotelIncrementSender extends Sender {
	/**
	 * Lazily created singleton returned by getInstance, so every caller shares one
	 * isSpecialOfferSend flag.
	 */
	private static HotelIncrementSender instance;
	/**
	 * True from the moment a special-offer request is sent until its callback runs on either
	 * success or failure; false when the check blocked the send.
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
		// Creation is lazy and unsynchronized: the first call builds the instance and later calls
		// reuse it.
		if (instance == null) instance = new HotelIncrementSender();
		return instance;
	}
	
	

	/** @return SenderResultModel
	 * 获取酒店基础数据
	 */
	public SenderResultModel sendGetHotelBasicData(){
		//检查参数
		int dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.HOTEL_BASIC_DATA));//数据版本号
		// An update status of 0 makes HotelBasicDataCheck refuse the send without writing an
		// error.
		int dataFlag = AppConfigDb.getUpdateStatus(DataTypeKeys.HOTEL_BASIC_DATA);//为0时不请求
		
		// The check fails with an error for a negative version, fails silently when dataFlag is 0,
		// and passes otherwise; the request below is built only when it passes.
		SenderResultModel resultModel = this.checkValueAndGetSenderResul(new HotelBasicDataCheck(this, dataVersion, dataFlag), "sendGetHotelBasicData");
		if(resultModel.isCanSender()){
			//组装request
			ServiceRequest apiRequest = ServiceRequest.create();
			HotelHotDataSynchronizeRequest hotelHotDataSynchronizeRequest = new HotelHotDataSynchronizeRequest();
			hotelHotDataSynchronizeRequest.dataVersion = dataVersion;
			// The request carries the stored version so the service can answer with changes since
			// that version; HotelBasicDataCallBack sorts the answer by each model's own dataFor
			// bits.
			hotelHotDataSynchronizeRequest.dataFor = 509;
			apiRequest.setRequestEntity(hotelHotDataSynchronizeRequest);
			
			// Each request in this class is flagged as increment data before it goes to
			// senderService together with its callback.
			apiRequest.setIncrementData(true);
			this.senderService(resultModel, new HotelBasicDataCallBack(this), apiRequest);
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
		// Uses the same rule as the basic-data check: a negative version is an error, a zero
		// update status skips the request silently.
		SenderResultModel resultModel = this.checkValueAndGetSenderResul(new HotelCityDataCheck(this, dataVersion, dataFlag), "sendGetHotelCityData");
		//检查参数完毕
		if(resultModel.isCanSender()){
			//组装request
			ServiceRequest apiRequest = ServiceRequest.create();
			HotelCityDataSynchronizeRequest hotelCityDataSynchronizeRequest = new HotelCityDataSynchronizeRequest();
			hotelCityDataSynchronizeRequest.dataVersion = dataVersion;
			hotelCityDataSynchronizeRequest.dataFor = 132;
			apiRequest.setRequestEntity(hotelCityDataSynchronizeRequest);
			
			apiRequest.setIncrementData(true);
			this.senderService(resultModel, new HotelCityDataCallBack(this), apiRequest);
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
	
		// The metro check takes only the update status, so a negative stored version does not
		// block this request.
		SenderResultModel resultModel = this.checkValueAndGetSenderResul(new MetroStationDataCheck(this, dataFlag), "sendGetMetroStationData");
		if(resultModel.isCanSender()){
			//组装request
			ServiceRequest apiRequest = ServiceRequest.create();
			// The metro request sets only dataVersion; unlike the other three requests, it leaves
			// dataFor unset.
			HotelHotMetroDataSynchronizeRequest hotelHotDataSynchronizeRequest = new HotelHotMetroDataSynchronizeRequest();
			hotelHotDataSynchronizeRequest.dataVersion = dataVersion;
			apiRequest.setRequestEntity(hotelHotDataSynchronizeRequest);
			
			apiRequest.setIncrementData(true);
			this.senderService(resultModel, new MetroStationDataCallBack(this), apiRequest);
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
		// The flag is cleared first so that a blocked check leaves it false; it turns true only
		// just before the request goes out.
		isSpecialOfferSend = false;
		int dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.SPECIAL_OFFER_DATA));
		
		int dataFlag = AppConfigDb.getUpdateStatus(DataTypeKeys.SPECIAL_OFFER_DATA);
		SenderResultModel senderResult = this.checkValueAndGetSenderResul(new SpecialOfferDataCheck(this, dataVersion, dataFlag), "sendGetSpecialOfferData");
		
		if(senderResult.isCanSender()){
			isSpecialOfferSend = true;
			//组装请求request
			ServiceRequest apiRequest = ServiceRequest.create();
			HotelBussinessDataSearchRequest hotelBussinessDataSearchRequest = new HotelBussinessDataSearchRequest();
			hotelBussinessDataSearchRequest.dataVersion = dataVersion;
			hotelBussinessDataSearchRequest.dataFor = 51;
			apiRequest.setRequestEntity(hotelBussinessDataSearchRequest);
			
			apiRequest.setIncrementData(true);
			this.senderService(senderResult, new SpecialOfferDataCallBack(this), apiRequest);
			
		}
		
		
		return senderResult;
	}

	/**
	 * Gate for sendGetSpecialOfferData. It returns false with an error for a negative version,
	 * false with no error when the update status is 0, and true otherwise. For example, version 3
	 * with status 1 passes, and version 3 with status 0 is skipped.
	 */
	static class SpecialOfferDataCheck implements Sender.CheckValueInterface {
		final HotelIncrementSender sender;
		final int dataVersion;
		final int dataFlag;

		SpecialOfferDataCheck(HotelIncrementSender sender, int dataVersion, int dataFlag) {
			this.sender = sender;
			this.dataVersion = dataVersion;
			this.dataFlag = dataFlag;
		}

		@Override
		public boolean checkValue(String senderName, StringBuilder error) {
			boolean checkResult = false;
			if (this.dataVersion < 0) {
				error.append("dataVersion can\'t be < 0!");
			}
			else if (this.dataFlag != 0) {
				checkResult = true;
			}

			return checkResult;
		}
	}

	/**
	 * Saves special offers and always resets isSpecialOfferSend, so the flag marks only an
	 * in-flight request.
	 */
	static class SpecialOfferDataCallBack extends SenderCallBack {
		final HotelIncrementSender sender;

		SpecialOfferDataCallBack(HotelIncrementSender sender) {
			super();
			this.sender = sender;
		}

		@Override
		public boolean senderFail(SenderTask task, int index) {
			// On failure nothing is saved, but the remark special-offer cache is cleared just as
			// on success.
			this.sender.isSpecialOfferSend = false;
			HotelCacheableDB.instance().clearRemarkSpecialOfferCache();
			return false;
		}

		@Override
		public boolean senderSuccess(SenderTask task, int index) {
			// The list is read from the response slot at index, the same index the callback is
			// called with, and passed as-is to HotelDBUtils.
			HotelDBUtils.saveBusinessDataList(((HotelBussinessDataSearchResponse)task.getResponseEntityArr()[index].getResponse()).hotelBusinessDataSyncList);
			this.sender.isSpecialOfferSend = false;
			// Clearing the cache after the save keeps any cached special-offer remarks from
			// outliving the newly stored data.
			HotelCacheableDB.instance().clearRemarkSpecialOfferCache();
			return true;
		}
	}

	static class HotelCityDataCheck implements Sender.CheckValueInterface {
		final HotelIncrementSender sender;
		final int dataVersion;
		final int dataFlag;

		HotelCityDataCheck(HotelIncrementSender sender, int dataVersion, int dataFlag) {
			this.sender = sender;
			this.dataVersion = dataVersion;
			this.dataFlag = dataFlag;
		}

		@Override
		public boolean checkValue(String senderName, StringBuilder error) {
			boolean checkResult = false;
			if (this.dataVersion < 0) {
				error.append("dataVersion can\'t be 0!");
			}
			else if (this.dataFlag != 0) {
				checkResult = true;
			}

			return checkResult;
		}
	}

	/**
	 * Normalizes city models and stores them, then records per-flag counts in LoadCacheBean only
	 * when the database save succeeded.
	 */
	static class HotelCityDataCallBack extends SenderCallBack {
		final HotelIncrementSender sender;

		HotelCityDataCallBack(HotelIncrementSender sender) {
			super();
			this.sender = sender;
		}

		@Override
		public boolean senderFail(SenderTask task, int index) {
			return false;
		}

		@Override
		public boolean senderSuccess(SenderTask task, int index) {
			ArrayList<HotelCityDataSynchronizeModel> cityDataSyncList = ((HotelCityDataSynchronizeResponse)task.getResponseEntityArr()[index].getResponse()).cityDataSyncList;
			// A null list means nothing is saved and the counts in LoadCacheBean are left
			// unchanged; the callback still reports success.
			if(cityDataSyncList != null) {
				LoadCacheBean loadCacheBean = LoadCacheBean.getInstance();
				int overseasHotelNum = 0;
				int ctripCityNum = 0;
				for (HotelCityDataSynchronizeModel model : cityDataSyncList) {
					// 城市Id为-1时按0处理
					if(model.districtId == -1) {
						model.districtId = 0;
					}

					// One model can count toward both totals. For a list with dataFor 4, 132 and
					// 128, bit 4 is set in the first two, so ctripCityNum is 2, and bit 128 in the
					// last two, so overseasHotelNum is 2.
					if((model.dataFor & 4) == 4) {
						++ctripCityNum;
					}

					if((model.dataFor & 128) == 128) {
						++overseasHotelNum;
					}
				}

				// 数据全部入库成功后，设置城市、酒店数量
				if(StringUtil.isEmpty(HotelDBUtils.saveCityDataList(cityDataSyncList))) {
					// A count of zero is stored as -1 rather than 0, so readers see -1 whenever a
					// successful save had no model with that bit.
					if(ctripCityNum != 0) {
						loadCacheBean.ctripCityCount = ctripCityNum;
					}
					else {
						loadCacheBean.ctripCityCount = -1;
					}

					if(overseasHotelNum != 0) {
						loadCacheBean.overseasHotelCount = overseasHotelNum;
					}
					else {
						loadCacheBean.overseasHotelCount = -1;
					}
				}
			}

			return true;
		}
	}

	static class HotelBasicDataCheck implements Sender.CheckValueInterface {
		final HotelIncrementSender sender;
		final int dataVersion;
		final int dataFlag;

		HotelBasicDataCheck(HotelIncrementSender sender, int dataVersion, int dataFlag) {
			this.sender = sender;
			this.dataVersion = dataVersion;
			this.dataFlag = dataFlag;
		}

		@Override
		public boolean checkValue(String senderName, StringBuilder error) {
			boolean checkResult = false;
			if (this.dataVersion < 0) {
				error.append("dataVersion can\'t be 0!");
			}
			else if (this.dataFlag != 0) {
				checkResult = true;
			}

			return checkResult;
		}
	}

	/**
	 * Splits the basic-data reply into lists by dataFor bit and saves them together with the
	 * highest version seen.
	 */
	static class HotelBasicDataCallBack extends SenderCallBack {
		final HotelIncrementSender sender;

		HotelBasicDataCallBack(HotelIncrementSender sender) {
			super();
			this.sender = sender;
		}

		@Override
		public boolean senderFail(SenderTask task, int index) {
			return false;
		}

		@Override
		public boolean senderSuccess(SenderTask task, int index) {
			HotelHotDataSynchronizeResponse response = (HotelHotDataSynchronizeResponse)task.getResponseEntityArr()[index].getResponse();
			ArrayList<HotelHotDataSynchronizeModel> hotDataList = response.hotDataList;
			ArrayList<HotelHotDataSynchronizeModel> allHotDataList = response.hotDataList;
			// When hotDataList is null nothing is saved and maxVersion is never computed, yet the
			// callback still returns true.
			if(hotDataList != null) {
				ArrayList<HotelHotDataSynchronizeModel> dataFor4List = new ArrayList<HotelHotDataSynchronizeModel>();
				ArrayList<HotelHotDataSynchronizeModel> dataFor8List = new ArrayList<HotelHotDataSynchronizeModel>();
				ArrayList<HotelHotDataSynchronizeModel> dataFor1List = new ArrayList<HotelHotDataSynchronizeModel>();
				ArrayList<HotelHotDataSynchronizeModel> dataFor64To256List = new ArrayList<HotelHotDataSynchronizeModel>();
				ArrayList<HotelHotDataSynchronizeModel> dataFor16List = new ArrayList<HotelHotDataSynchronizeModel>();
				ArrayList<HotelHotDataSynchronizeModel> dataFor32List = new ArrayList<HotelHotDataSynchronizeModel>();
				// Starts at 0, so an empty list, or one whose versions are all 0 or below, saves
				// with version 0.
				int maxVersion = 0;
				// 按dataFor标志位分到各个列表
				for (HotelHotDataSynchronizeModel model : hotDataList) {
					// Null entries are skipped: they add to no list and do not affect maxVersion.
					if(model != null) {
						int dataFor = model.dataFor;
						int dataVersion = model.dataVersion;
						if(dataVersion > maxVersion) {
							maxVersion = model.dataVersion;
						}

						// These tests are independent, so one model can land in several lists. For
						// example, dataFor 5 goes to dataFor1List and dataFor4List.
						if((dataFor & 1) == 1) {
							dataFor1List.add(model);
						}

						// Bits 64, 128 and 256 share one list, and a model with two of them, such
						// as dataFor 192, is added once.
						if((dataFor & 256) == 256 || (dataFor & 64) == 64 || (dataFor & 128) == 128) {
							dataFor64To256List.add(model);
						}

						if((dataFor & 4) == 4) {
							dataFor4List.add(model);
						}

						if((dataFor & 8) == 8) {
							dataFor8List.add(model);
						}

						if((dataFor & 16) == 16) {
							dataFor16List.add(model);
						}

						if((dataFor & 32) == 32) {
							dataFor32List.add(model);
						}
					}
				}

				// The argument order (4, 8, 1, 64-256, 16, 32) must match the parameter order of
				// HotelDBUtils.saveHotDataLists.
				HotelDBUtils.saveHotDataLists(dataFor4List, dataFor8List, dataFor1List, dataFor64To256List, dataFor16List, dataFor32List, maxVersion);
			}

			return true;
		}
	}

	static class MetroStationDataCheck implements Sender.CheckValueInterface {
		final HotelIncrementSender sender;
		final int dataFlag;

		MetroStationDataCheck(HotelIncrementSender sender, int dataFlag) {
			this.sender = sender;
			this.dataFlag = dataFlag;
		}

		@Override
		public boolean checkValue(String senderName, StringBuilder error) {
			// Passes whenever the update status is nonzero and never writes to error.
			return this.dataFlag == 0 ? false : true;
		}
	}

	static class MetroStationDataCallBack extends SenderCallBack {
		final HotelIncrementSender sender;

		MetroStationDataCallBack(HotelIncrementSender sender) {
			super();
			this.sender = sender;
		}

		@Override
		public boolean senderFail(SenderTask task, int index) {
			return false;
		}

		@Override
		public boolean senderSuccess(SenderTask task, int index) {
			// Saves the response's hotDataList without checking it for null first.
			HotelDBUtils.saveMetroDataList(((HotelHotMetroDataSynchronizeResponse)task.getResponseEntityArr()[index].getResponse()).hotDataList);
			return true;
		}
	}
}
