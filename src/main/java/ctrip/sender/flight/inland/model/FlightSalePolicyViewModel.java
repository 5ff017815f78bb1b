/*
 * Derives a policy's booking constraints from the service's policy detail model. These are the
 * stock, the minimum ticket count, the accepted ID card types and whether the sale is bound. They
 * also record which passenger types have their own price and whether children or infants may buy
 * another type's ticket. supportPolicyPriceType then reduces the three apply flags to a single
 * code.
 */
package ctrip.sender.flight.inland.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.flight.model.FlightInlandPolicyDetailInformationModel;
import ctrip.business.flight.model.FlightInlandPriceDetailInformationModel;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.IDCardChildModel;

import java.util.ArrayList;
import java.util.List;

public class FlightSalePolicyViewModel extends ViewModel
{
    /**
     * Like every other field here, this keeps its default when salePolicyInfoModel is null,
     * because the whole conversion is skipped in that case.
     */
    public int quantity = 0;
    /**
     * 最小订购份数
     */
    public int minTicketCount = 0;

    /**
     *  单程无座提示信息
     */
    public String noGoTripSeatMsg = "";

    /**
     *  回程无座提示信息
     */
    public String noReturnTripSeatMsg = "";

    /**
     *  是否只支持单程无座
     */
    public boolean goTripOWList = false;

    /**
     *  是否只支持往返无座
     */
    public boolean goTripRTList = false;

    /**
     *  支持的证件类型
     */
    public List<IDCardChildModel> supportIDList = new ArrayList<>();
    /**
     *  是否打包销售 true 打包销售 false 可单独输入旅客信息
     */
    public boolean isPackageBinding = false;
    /**
     *  是否支持成人票
     */
    public boolean isApplyAdult = false;
    /**
     *  是否支持儿童票
     */
    public boolean isApplyChild = false;
    /**
     *  是否支持婴儿票
     */
    public boolean isApplyBaby = false;
    
    /**
     *  儿童是否可买成人票
     */
    public boolean isChildCanBuyAdultTIcket = false;

    /**
     *  婴儿是否可买成人票
     */
    public boolean isBabyCanBuyAdultTicket = false;
    /**
     *  婴儿是否可买儿童票
     */
    public boolean isBabyCanBuyChildTicket = false;


    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean targetModel) {

        // Any other model type leaves every field untouched.
        if (!(targetModel instanceof FlightInlandPolicyDetailInformationModel))
            return;

        FlightInlandPolicyDetailInformationModel serviceModel = (FlightInlandPolicyDetailInformationModel) targetModel;

        if (serviceModel.salePolicyInfoModel != null) {
            quantity = serviceModel.quantity;
            minTicketCount = serviceModel.salePolicyInfoModel.minTicketCount;
            if (!StringUtil.isEmpty(serviceModel.salePolicyInfoModel.cardTypes)) {
                // cardTypes is comma-separated. Each type with a known ID card model is added
                // together with its numeric type, and unknown types are skipped. supportIDList is
                // appended to rather than replaced. Integer.parseInt throws NumberFormatException
                // for a non-numeric type that still finds a model.
                String[] cardTypes = serviceModel.salePolicyInfoModel.cardTypes.split(",");
                for (String cardType : cardTypes) {
                    IDCardChildModel idCardChildModel = CantonDataQuery.getIDCardModelByType(cardType);
                    if (idCardChildModel != null) {
                        idCardChildModel.iDCardType = Integer.parseInt(cardType);

                        supportIDList.add(idCardChildModel);
                    }
                }
            }

            this.isPackageBinding = serviceModel.salePolicyInfoModel.isBinding;

            // The adult entry's isApplyChild and isApplyBaby say whether children or infants may
            // buy the adult ticket. The child entry's isApplyBaby says whether infants may buy the
            // child ticket. A passenger type absent from the list keeps its flags false.
            for(FlightInlandPriceDetailInformationModel model:serviceModel.priceList){
                switch (model.passengerType) {
                    case Adult:
                        isApplyAdult = true;
                        isChildCanBuyAdultTIcket = model.isApplyChild;
                        isBabyCanBuyAdultTicket = model.isApplyBaby;
                        break;
                    case Child:
                        isApplyChild = true;
                        isBabyCanBuyChildTicket = model.isApplyBaby;
                        break;
                    case Baby:
                        isApplyBaby = true;
                        break;
                    default:
                        break;
                }
            }
        }


    }


    /**
     * Returns 1 when an adult price exists, otherwise 2 when a child price exists, otherwise 3.
     * For example, a policy priced only for children and infants gives 2; one priced only for
     * infants, or with no prices, gives 3.
     */
    public int supportPolicyPriceType() {
        int type = 3;

        if (isApplyAdult) {
            type = 1;
        } else if (isApplyChild) {
            type = 2;
        }
        return type;
    }
}
