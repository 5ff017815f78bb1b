/*
 * Builds the display text for an international fare's change, refund and endorsement rules and its
 * purchase notes, taken from a policy detail service model. setViewModelFromServiceModel turns
 * each fare remark into one IntlFlightRemarkViewModel, titled by whether the fare has one remark
 * entry or several. It routes each note by its type into the baggage, validity or comments
 * description. Results are appended to the objects the constructor created, so a second call adds
 * another set of remarks after the first.
 */
package ctrip.sender.flight.global.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flightCommon.model.FlightFareRemarkInformationModel;
import ctrip.business.flightCommon.model.FlightIntlPolicyDetailInformationModel;
import ctrip.business.flightCommon.model.FlightRemarkInformationModel;
import ctrip.business.intFlight.model.FlightIntlNoteDetailInformationModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;

import java.util.ArrayList;

/**
 * International flight Senser Model
 */
public class IntlFlightAnnouncementsViewModel extends ViewModel {
    //退改签title
    public String remarkTitle;
    //退改签
    public ArrayList<IntlFlightRemarkViewModel> flightRemarkModelList;

    //购票说明title
    public String purchaseExplainTitle;

    // 购票说明模型
    public IntlFlightPurchaseExplainViewModel flightPurchaseExplainModel;

    //签转条件
    public BasicDescriptionViewModel flightSignLimitsModel;

    //备注
    public BasicDescriptionViewModel commentsDescModel;

    /**
     * Every field starts non-null, so the view can read titles and descriptions even when the
     * service sends no remarks or notes.
     */
    public IntlFlightAnnouncementsViewModel() {
        this.remarkTitle = "";
        this.flightRemarkModelList = new ArrayList<IntlFlightRemarkViewModel>();

        this.purchaseExplainTitle = "";
        this.flightPurchaseExplainModel = new IntlFlightPurchaseExplainViewModel();

        this.flightSignLimitsModel = new BasicDescriptionViewModel();

        this.commentsDescModel = new BasicDescriptionViewModel();
    }

    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        // A bean of any other type leaves the model as constructed.
        if (serviceModel instanceof FlightIntlPolicyDetailInformationModel){
            // suppert international.
            FlightIntlPolicyDetailInformationModel flightPolicyDetailInformationModel = (FlightIntlPolicyDetailInformationModel) serviceModel;
            // 退改签列表加载
            for (FlightFareRemarkInformationModel flightFareRemarkInformationModel : flightPolicyDetailInformationModel.fareRemarkInfoList){
                // The section title is set as soon as one remark entry exists, so an empty
                // fareRemarkInfoList leaves remarkTitle empty.
                remarkTitle = "退改签";
                // With more than one entry, segmentNo 1 is treated as outbound and segmentNo 2 as
                // return, and any other segment number is skipped. For example, entries with
                // segments 1, 2 and 3 give two view models, in list order.
                if ( flightPolicyDetailInformationModel.fareRemarkInfoList.size() > 1){
                    if (flightFareRemarkInformationModel.segmentNo == 1){
                        // Only the first remark of each entry is used, so flightRemarkList must be
                        // non-empty or get(0) throws.
                        FlightRemarkInformationModel flightRemarkModel = flightFareRemarkInformationModel.flightRemarkList.get(0);
                        IntlFlightRemarkViewModel flightRemarkViewModel = new IntlFlightRemarkViewModel();
                        flightRemarkViewModel.changeDescModel.title = "去程更改条件:";
                        flightRemarkViewModel.changeDescModel.description =flightRemarkModel.rerNote;
                        flightRemarkViewModel.refundDescModel.title = "未使用退票条件:";
                        flightRemarkViewModel.refundDescModel.description =flightRemarkModel.refNote;
                        flightRemarkViewModel.signDescModel.title = "去程签转条件:";
                        flightRemarkViewModel.signDescModel.description = flightRemarkModel.endNote;

                        // The NoShow block is filled only for non-empty text; otherwise
                        // noShowDescModel keeps its defaults. noShow must be non-null for length()
                        // to work.
                        if (flightRemarkModel.noShow.length() > 0) {
                            flightRemarkViewModel.noShowDescModel.title = "NoShow条件:";
                            flightRemarkViewModel.noShowDescModel.description =flightRemarkModel.noShow;
                        }
                        flightRemarkModelList.add(flightRemarkViewModel);

                    }else if (flightFareRemarkInformationModel.segmentNo == 2){
                        // Same steps as the outbound branch, with return-trip titles and the
                        // partly-used refund title.
                        FlightRemarkInformationModel flightRemarkModel = flightFareRemarkInformationModel.flightRemarkList.get(0);
                        IntlFlightRemarkViewModel flightRemarkViewModel = new IntlFlightRemarkViewModel();
                        flightRemarkViewModel.changeDescModel.title = "返程更改条件:";
                        flightRemarkViewModel.changeDescModel.description = flightRemarkModel.rerNote;
                        flightRemarkViewModel.refundDescModel.title = "部分使用退票条件:";
                        flightRemarkViewModel.refundDescModel.description = flightRemarkModel.refNote;
                        flightRemarkViewModel.signDescModel.title = "返程签转条件:";
                        flightRemarkViewModel.signDescModel.description = flightRemarkModel.endNote;
                        if (flightRemarkModel.noShow.length() > 0) {
                            flightRemarkViewModel.noShowDescModel.title = "NoShow条件:";
                            flightRemarkViewModel.noShowDescModel.description =flightRemarkModel.noShow;
                        }
                        flightRemarkModelList.add(flightRemarkViewModel);
                    }
                } else {
                    // A single entry gets the generic titles, whatever its segmentNo, with no
                    // outbound or return wording.
                    FlightRemarkInformationModel flightRemarkModel = flightFareRemarkInformationModel.flightRemarkList.get(0);
                    IntlFlightRemarkViewModel flightRemarkViewModel = new IntlFlightRemarkViewModel();
                    flightRemarkViewModel.changeDescModel.title = "更改条件:";
                    flightRemarkViewModel.changeDescModel.description = flightRemarkModel.rerNote;
                    flightRemarkViewModel.refundDescModel.title = "未使用退票条件:";
                    flightRemarkViewModel.refundDescModel.description = flightRemarkModel.refNote;
                    flightRemarkViewModel.signDescModel.title = "签转条件:";
                    flightRemarkViewModel.signDescModel.description = flightRemarkModel.endNote;
                    if (flightRemarkModel.noShow.length() > 0) {
                        flightRemarkViewModel.noShowDescModel.title = "NoShow条件:";
                        flightRemarkViewModel.noShowDescModel.description =flightRemarkModel.noShow;
                    }
                    flightRemarkModelList.add(flightRemarkViewModel);
                }


            }

            // 购票说明列表加载
            for (FlightIntlNoteDetailInformationModel intlNoteDetailInformationModel : flightPolicyDetailInformationModel.noteList){
                // 行李说明
                if (intlNoteDetailInformationModel.noteType == 1){
                    // Note types 1 and 2 both set the purchase-notes title; type 3 fills the
                    // comments block without it, and any other type is ignored. A later note of
                    // the same type overwrites the earlier one.
                    purchaseExplainTitle = "购票说明";
                    flightPurchaseExplainModel.baggageDescModel.title = intlNoteDetailInformationModel.noteTitle;
                    // FlightCommUtil.getIntlDescStringWithList turns the note's own list of lines
                    // into the single description text.
                    flightPurchaseExplainModel.baggageDescModel.description = FlightCommUtil.getIntlDescStringWithList(intlNoteDetailInformationModel.noteList);
                } else if (intlNoteDetailInformationModel.noteType == 2) {
                    purchaseExplainTitle = "购票说明";
                    flightPurchaseExplainModel.standingAndValidityDescModel.title = intlNoteDetailInformationModel.noteTitle;
                    flightPurchaseExplainModel.standingAndValidityDescModel.description = FlightCommUtil.getIntlDescStringWithList(intlNoteDetailInformationModel.noteList);
                } else if (intlNoteDetailInformationModel.noteType == 3) {
                    // The comments block takes the note's title as well as its text, unlike the
                    // fixed section titles above.
                    commentsDescModel.title = intlNoteDetailInformationModel.noteTitle;
                    commentsDescModel.description = FlightCommUtil.getIntlDescStringWithList(intlNoteDetailInformationModel.noteList);
                }
            }


        }

    }
}
