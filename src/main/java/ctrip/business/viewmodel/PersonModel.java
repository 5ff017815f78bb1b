package ctrip.business.viewmodel;

import ctrip.business.ViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * A traveller of the user's frequent-traveller list, or a guest/passenger on an order form:
 * names, nationality, gender (1 male, 0 female, 2 not given), birthday (yyyyMMdd), the identity documents
 * (the one in use and the pending add/update/delete operations), the flight ticket type, the
 * airline cards and the delivery addresses. inforID is the saved traveller's id (0: not saved).
 */
public class PersonModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int inforID = 0;
    public String nameCN = "";
    public String nameEN = "";
    public String firstName = "";
    public String lastName = "";
    public String nameFinal = "";
    public String nationality = "";
    public int gender = 2;
    public String birthday = "";
    public IDCardChildModel idCardChildModel = new IDCardChildModel();
    public ArrayList<IDCardChildModel> iDCardOperateItemList = new ArrayList<IDCardChildModel>();
    public int flightTicketType = 0;
    public boolean isBuyInsurance = false;
    public ArrayList<AirlinePassengerCardViewModel> airlinePassengerCardList = new ArrayList<AirlinePassengerCardViewModel>();
    public ArrayList<AirlinePassengerCardViewModel> didSelectedAirlineCardList = new ArrayList<AirlinePassengerCardViewModel>();
    public String arrivalAddress = "";
    public String arrivalPostCode = "";
    public String localAddress = "";

    /** The name an inland flight ticket carries: the Chinese name, else the English one. */
    public String getInlandDispalyName() {
        return StringUtil.isEmpty(nameCN) ? nameEN : nameCN;
    }

    /** A copy whose card and document lists can be changed without touching this one. */
    @Override
    public PersonModel clone() {
        try {
            PersonModel copy = (PersonModel) super.clone();
            copy.idCardChildModel = idCardChildModel == null ? null : idCardChildModel.clone();
            if (iDCardOperateItemList != null) {
                copy.iDCardOperateItemList = new ArrayList<IDCardChildModel>();
                for (IDCardChildModel card : iDCardOperateItemList) {
                    copy.iDCardOperateItemList.add(card.clone());
                }
            }
            if (airlinePassengerCardList != null) {
                copy.airlinePassengerCardList = new ArrayList<AirlinePassengerCardViewModel>(airlinePassengerCardList);
            }
            if (didSelectedAirlineCardList != null) {
                copy.didSelectedAirlineCardList = new ArrayList<AirlinePassengerCardViewModel>(didSelectedAirlineCardList);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
