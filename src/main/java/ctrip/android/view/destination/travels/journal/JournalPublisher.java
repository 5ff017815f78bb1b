/*
 * Publishes a travel journal in two stages. First uploadNode walks nodeList one node at a time and
 * uploads the local image of each type 1 or 2 node that has no server id yet. After the last node,
 * submit turns the nodes into an edit request, and buildRequestBody serialises it as JSON for the
 * server. On success the local draft is removed and the listener gets onPublishSuccess. Any
 * failure saves the journal as a draft and reports onPublishFailed. The actionTaken flag ties all
 * of this together: start sets it, save clears it to stop the chain, and every callback checks it
 * before notifying the listener.
 */
package ctrip.android.view.destination.travels.journal;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.support.DistanceHelper;
import ctrip.android.view.destination.travels.edit.EditFragment;
import ctrip.android.view.destination.travels.edit.EditHeadTravelWithDialog;
import ctrip.android.view.destination.travels.journal.PublishListener;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.cache.SessionCache;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.business.districtEx.DistrictJournalEditRequest;
import ctrip.business.districtEx.model.JournalAuthorModel;
import ctrip.business.districtEx.model.JournalEditNodeModel;
import ctrip.business.districtEx.model.JournalNodeModel;
import ctrip.business.districtEx.model.JournalTagModel;
import ctrip.business.districtEx.model.LocationItemModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.help.DateHelper;
import ctrip.sender.destination.help.FileUtil;
import ctrip.sender.destination.help.PathUtil;
import ctrip.sender.destination.inter.ModuleManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JournalPublisher {
	PublishListener listener;
	FragmentActivity activity;
	String localId;
	DistrictJournalDetailSearchResponse journal;
	/**
	 * True only while a publish run is active. uploadNode and submit do nothing when it is false.
	 * The final callbacks notify the listener only if it is still true, and then clear it.
	 */
	Boolean actionTaken = false;

	public Boolean isActionTaken() {
		return actionTaken;
	}

	/**
	 * Ignored while a run is already active, so a second tap cannot start a parallel upload chain.
	 */
	public void start(PublishListener listener, String localId,
			DistrictJournalDetailSearchResponse journal, FragmentActivity activity) {
		if (!actionTaken) {
			actionTaken = true;
			this.listener = listener;
			this.journal = journal;
			this.localId = localId;
			this.activity = activity;
			uploadNode(0);
		}
	}

	/**
	 * Clearing the flag first stops the chain at the next uploadNode or submit and mutes the later
	 * callbacks. The journal is then stored as a draft under localId.
	 */
	public void save() {
		if (actionTaken) {
			actionTaken = false;
			ModuleManager.getItineraryAction().saveDistrictJournal(
					new IDataEvent() {

						public void handleResult(int errorCode,
								Boolean result) {
						}

						@Override
						public void onProcessFinish(int errorCode,
								Object result) {
							handleResult(errorCode, (Boolean) result);
						}
					}, localId, journal);
		}
	}

	/**
	 * Handles the node at startIndex and then moves on to the next index, either from the upload
	 * callback or through scheduleNext. An index past the end of nodeList hands over to submit.
	 */
	void uploadNode(final int startIndex) {
		if (actionTaken) {
			if (startIndex >= journal.nodeList.size()) {
				submit();
				return;
			} else {
				final JournalNodeModel node = journal.nodeList.get(startIndex);

				if (node.nodeType == 1 || node.nodeType == 2) {
					// A positive id means the image is already on the server, so the node is
					// skipped.
					if (node.mediaElementModel.id > 0) {
						scheduleNext(startIndex + 1);
						return;
					}
					String path = PathUtil
							.getLocalImagePath(node.mediaElementModel.bigUrl);
					if (!FileUtil.exists(path)) {
						scheduleNext(startIndex + 1);
						return;
					}
					try {
						String lat = "";
						String lon = "";

						if (node.locationElementModel != null) {
							String attach = node.mediaElementModel.attachAttribute;
							if (!StringUtil.isEmpty(attach)) {
								// The split uses a regex for a literal pipe: 31.2|121.4 gives lat
								// 31.2 and lon 121.4. Any other shape leaves both coordinates
								// empty. Coordinates are read only when the node has a location
								// model.
								String[] points = attach.split("[|]");
								if (points != null && points.length == 2) {
									lat = points[0];
									lon = points[1];
								}
							}
						}

						ModuleManager
								.getDestinationService()
								.uploadDistrictJournalImg(
										new IDataEvent() {

											public void handleUpload(
													int errorCode, String response) {
												// Error code -1 ends the whole run as a failed
												// publish with a saved draft. A failed upload of a
												// single image with any other error code marks the
												// image id as -1 and continues the chain.
												if (errorCode == -1) {
													saveDraft();
												} else if (errorCode == 0
														&& response != null) {
													try {
														// The id comes from data[0].data and the address
														// from data[0].fullUrl. An empty URL is treated like
														// a failed upload.
														JSONObject imgObj = (JSONObject) ((new JSONObject(
																response))
																.getJSONArray(
																		"data"))
																.get(0);
														int imgId = StringUtil
																.toInt(imgObj
																		.getString("data"));
														String url = imgObj
																.getString("fullUrl");

														if (url.length() == 0) {
															node.mediaElementModel.id = -1;
															uploadNode(startIndex + 1);
														} else {
															applyCover(node,
																	imgId, url);
															uploadNode(startIndex + 1);
														}
													} catch (Exception e) {

														e.printStackTrace();
														saveDraft();
													}

												} else {
													node.mediaElementModel.id = -1;
													uploadNode(startIndex + 1);
												}
											}

											@Override
											public void onProcessFinish(
													int errorCode, Object result) {
												handleUpload(errorCode,
														(String) result);
											}

										}, "journals", "1",
										"YOUR_UPLOAD_KEY",
										"xxx", "1", "2", path, "2", lat, lon,
										node.date);

					} catch (Exception e) {

						e.printStackTrace();
						// If starting the upload throws, this node is skipped and the chain goes
						// straight on to the next one.
						uploadNode(startIndex + 1);
					}

				} else {
					scheduleNext(startIndex + 1);
					return;
				}

			}
		}
	}

	/**
	 * Created with the Looper of the thread that builds the publisher. Skipped nodes are posted
	 * here, so a long run of skips continues on later message-loop turns instead of deepening the
	 * call stack.
	 */
	Handler handler = new Handler();

	private void scheduleNext(final int startIndex) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				uploadNode(startIndex);

			}

		});
	}

	/**
	 * Records the server id for the node. If the node's url matches the journal cover, it also
	 * swaps in the cover id and address. The local image is copied to the path derived from the
	 * server URL; when bigUrl has no local path mapping, bigUrl itself is used as the copy source.
	 * Both node URLs then point at the server address before the listener is told.
	 */
	void applyCover(JournalNodeModel node, int imgId, String fullUrl) {
		node.mediaElementModel.id = imgId;
		// 如果该图片是封皮，则上传完成后更新封皮的ID和地址
		if (node.mediaElementModel.url.equals(journal.coverImg)) {
			journal.coverImgId = "" + imgId;
			journal.coverImg = fullUrl;
		}
		String destPath = PathUtil.getLocalImagePath(fullUrl);
		String sourcePath = PathUtil
				.getLocalImagePath(node.mediaElementModel.bigUrl);
		if (!FileUtil.exists(sourcePath))
			FileUtil.copyFile(node.mediaElementModel.bigUrl, destPath);
		else
			FileUtil.copyFile(sourcePath, destPath);

		node.mediaElementModel.bigUrl = fullUrl;
		node.mediaElementModel.url = fullUrl;
		listener.onImageUploaded(node);
	}

	/**
	 * Type 6 nodes are left out of the request. Every other node needs a non-null location model,
	 * because the poi fields are read from it. mediaType is always sent as 0.
	 */
	void submit() {
		if (actionTaken) {
			listener.onSubmitStart();
			ArrayList<JournalEditNodeModel> nodes = new ArrayList<JournalEditNodeModel>();
			for (JournalNodeModel journalNodeModel : journal.nodeList) {
				if (journalNodeModel.nodeType != 6) {
					JournalEditNodeModel editNodeModel = new JournalEditNodeModel();
					editNodeModel.index = journalNodeModel.index;
					editNodeModel.date = journalNodeModel.date;
					editNodeModel.mediaElementModel.id = journalNodeModel.mediaElementModel.id;
					editNodeModel.mediaElementModel.mediaType = 0;
					editNodeModel.poiNodeId = journalNodeModel.locationElementModel.poiNodeId;
					editNodeModel.nodeId = journalNodeModel.nodeId;
					editNodeModel.nodeType = journalNodeModel.nodeType;
					editNodeModel.poiId = journalNodeModel.locationElementModel.poiId;
					editNodeModel.poiType = journalNodeModel.locationElementModel.poiType;

					editNodeModel.textElement = journalNodeModel.textElement;
					editNodeModel.isLocal = journalNodeModel.locationElementModel.isLocal;
					editNodeModel.districtId = journalNodeModel.locationElementModel.districtId;
					editNodeModel.relatedStatus = journalNodeModel.locationElementModel.relatedStatus;
					nodes.add(editNodeModel);
				}
			}
			try {
				DistrictJournalEditRequest req = new DistrictJournalEditRequest();
				req.journalId = journal.journalId;
				req.title = journal.title;
				req.coverImgId = journal.coverImgId;
				req.editNodeList = nodes;
				String body = buildRequestBody(req);

				ModuleManager.getDestinationService().editDistrictJournal(
						new IDataEvent() {
							public void handleEditResponse(int errorCode,
									String response) {
								// Only error code 0 with Ack Success counts as published. Server
								// fields (url, id, nickname, update time, version, status) are
								// then copied onto the journal, and lastUpdate is read from
								// ResponseStatus.Extension[0].Value.
								if (errorCode == 0 && response != null) {
									try {
										JSONObject resp = new JSONObject(
												response);
										JSONObject rs = resp
												.getJSONObject("ResponseStatus");
										JSONObject model = resp
												.getJSONObject("Model");
										if (rs.getString("Ack").equals(
												"Success")) {
											journal.shareUrl = model
													.optString("Url");
											journal.journalId = model
													.optInt("Id");
											journal.authorModel = new JournalAuthorModel();
											journal.authorModel.nickName = model
													.optString("Nickname");
											journal.lastUpdateTime = model
													.optString("UpdateTime");
											journal.serverVersion = model
													.optInt("Version");
											journal.journalState = model
													.optInt("TravelStatus");
											final String lastUpdate = rs
													.getJSONArray("Extension")
													.getJSONObject(0)
													.getString("Value");
											// TravelStatus 2 together with a live activity opens a
											// dialog. Choosing 重新发表 resets journalId to 0 and
											// submits again. Choosing 确认删除 removes the local copy
											// and reports success.
											if (2 == model.optInt("TravelStatus") && activity != null) {
												DialogHelper
														.showDialog(
																activity,
																"这篇游记已被删除，发表失败",
																"重新发表",
																"确认删除",
																new View.OnClickListener() {

																	@Override
																	public void onClick(
																			View v) {
																		journal.journalId = 0;
																		submit();
																	}

																},
																new View.OnClickListener() {

																	@Override
																	public void onClick(
																			View v) {
																		removeDistrictJournal(lastUpdate);
																	}

																}, false);
											} else {
												removeDistrictJournal(lastUpdate);
											}
										} else {
											saveDraft();
										}

									} catch (Exception e) {
										saveDraft();
										e.printStackTrace();
									}
								} else {
									saveDraft();
								}
							}

							@Override
							public void onProcessFinish(int errorCode,
									Object result) {
								handleEditResponse(errorCode, (String) result);
							}

						}, body);
			} catch (Exception e) {
				saveDraft();
				e.printStackTrace();
			}
		}

	}
	/**
	 * Deletes the local draft by localId. Success is reported only if the run is still active, and
	 * the flag is cleared whatever the result.
	 */
	void removeDistrictJournal(final String lastUpdate){
		ModuleManager.getItineraryAction()
				.removeDistrictJournal(new IDataEvent() {

					public void handleResult(int errorCode,
							Boolean result) {
						if (actionTaken)
							listener.onPublishSuccess(journal, lastUpdate);
						actionTaken = false;
					}

					@Override
					public void onProcessFinish(int errorCode,
							Object result) {
						handleResult(errorCode, (Boolean) result);
					}
				}, localId);
				
	}
	/**
	 * Stores the journal locally under localId. Failure is reported only if the run is still
	 * active, and the flag is then cleared.
	 */
	void saveDraft() {
		ModuleManager.getItineraryAction().saveDistrictJournal(
				new IDataEvent() {

					public void handleResult(int errorCode, Boolean result) {
						if (actionTaken)
							listener.onPublishFailed();
						actionTaken = false;
					}

					@Override
					public void onProcessFinish(int errorCode, Object result) {
						handleResult(errorCode, (Boolean) result);
					}
				}, localId, journal);

	}

	/**
	 * DateHelper output is parsed as yyyyMMddHHmmss and printed in the request format, so
	 * 20140501083000 becomes 2014-05-01 08:30:00.
	 */
	@SuppressLint("SimpleDateFormat")
	private String formatDate(String PhotoDate) {

		String originDateStr = DateHelper.getDateStr(PhotoDate);
		SimpleDateFormat originFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat nowFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date sendDate = null;
		try {
			sendDate = originFormat.parse(originDateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return nowFormat.format(sendDate);
	}

	@SuppressLint("SimpleDateFormat")
	private String currentTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}

	/**
	 * Version comes from the shared edit model of EditFragment, not from the journal being
	 * published. Absent district or tag lists are sent as empty arrays.
	 */
	private String buildRequestBody(DistrictJournalEditRequest req)
			throws JSONException {

		final UserInfoViewModel userInfoVM = SessionCache.getInstance()
				.getUserInfoViewModel();

		String clientId = ScreenUtil.getClientId();

		JSONObject body = new JSONObject();
		body.putOpt("PlatformVersion", "Android " + Build.VERSION.RELEASE);
		body.putOpt("Id", req.journalId);
		body.putOpt("Title", req.title);
		body.putOpt("CoverImageId", req.coverImgId);
		body.putOpt("Consume", journal.averagePrice);
		body.putOpt("PublishTime", currentTime());
		body.putOpt("DepartureDate", journal.travelTime);
		body.putOpt("Version", EditFragment.getEditModel().serverVersion);
		body.putOpt("MobileModel", "安卓");
		body.putOpt("CompanionType",
				EditHeadTravelWithDialog.goWith.getTravelTypeByString(journal.travelFriend));
		body.putOpt("ClientId", clientId);
		body.putOpt("Lat", DistanceHelper.getLatitude(""));
		body.putOpt("Lon", DistanceHelper.getLongitude(""));

		JSONObject head = new JSONObject();

		head.putOpt("auth", userInfoVM.authentication);

		body.putOpt("head", head);

		JSONArray districtIds = new JSONArray();

		if (journal.districtLocationList != null
				&& journal.districtLocationList.size() > 0) {
			for (LocationItemModel location : journal.districtLocationList) {
				districtIds.put(location.districtId);
			}
		}

		body.putOpt("DistrictIds", districtIds);

		final JSONArray tags = new JSONArray();

		if (journal.tagList != null && journal.tagList.size() > 0) {
			for (JournalTagModel tag : journal.tagList) {
				JSONObject tagObj = new JSONObject();
				tagObj.putOpt("Id", tag.tagId);
				tagObj.putOpt("Name", tag.tagName);
				tags.put(tagObj);
			}
		}

		body.putOpt("Tags", tags);

		JSONArray nodeArray = new JSONArray();
		for (JournalEditNodeModel node : req.editNodeList) {

			JSONObject nodeObj = new JSONObject();
			nodeObj.putOpt("Text", node.textElement);
			nodeObj.putOpt("NodeType", node.nodeType);
			nodeObj.putOpt("Date", formatDate(node.date));

			JSONObject poi = new JSONObject();
			poi.putOpt("PoiId", node.poiId);
			poi.putOpt("PoiName", "空地点");
			poi.putOpt("DistrictId", node.districtId);
			poi.putOpt("IsNewPoi", node.isLocal);
			poi.putOpt("RelatedStatus", node.relatedStatus);
			poi.putOpt("ResourceType", node.nodeType);
			poi.putOpt("ResourceId", node.nodeId);
			nodeObj.putOpt("Poi", poi);

			// PhsId carries the id reached during upload: a positive server id, -1 for a failed
			// upload, or whatever value the node already held if it was skipped.
			JSONObject media = new JSONObject();
			media.putOpt("Date", "");
			media.putOpt("PhsId", node.mediaElementModel.id);
			nodeObj.putOpt("Media", media);
			nodeArray.put(nodeObj);

		}
		body.putOpt("Nodes", nodeArray);

		return body.toString();
	}

}
