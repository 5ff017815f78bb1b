/*
 * Holds the change, refund and endorsement conditions for one passenger type, each a fixed label
 * paired with the matching note from a remark information model.
 */
package ctrip.sender.flight.inland.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.flightCommon.model.FlightRemarkInformationModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;

public class FlightRemarkViewModel extends ViewModel {
    public BasicDescriptionViewModel changeDescModel = new BasicDescriptionViewModel();
    public BasicDescriptionViewModel refundDescModel = new BasicDescriptionViewModel();
    public BasicDescriptionViewModel signDescModel = new BasicDescriptionViewModel();


    /**
     * Any other model type leaves all three unchanged. For a remark model, the titles are always
     * reset to the fixed labels, and the descriptions take rerNote, refNote and endNote as given.
     */
    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean targetModel) {
        if (targetModel instanceof FlightRemarkInformationModel) {
            FlightRemarkInformationModel serviceModel = (FlightRemarkInformationModel) targetModel;
            changeDescModel.title = "更改条件：";
            changeDescModel.description = serviceModel.rerNote;
            refundDescModel.title = "退票条件：";
            refundDescModel.description = serviceModel.refNote;
            signDescModel.title = "签转条件：";
            signDescModel.description = serviceModel.endNote;
        }
    }
}
