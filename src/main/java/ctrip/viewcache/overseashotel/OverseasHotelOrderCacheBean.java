package ctrip.viewcache.overseashotel;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.UserRecordUtil;
import ctrip.viewcache.hotel.HotelOrderCacheBean;

/**
 * The cache of the overseas hotel order page, filled by the detail's booking check.
 */
public class OverseasHotelOrderCacheBean extends HotelOrderCacheBean {
    private static final long serialVersionUID = 1L;

    /** The guests kept from the last order, as the overseas page reads them: English names under "checkinperson_key_overseas". */
    @Override
    public HashMap<String, Object> getAllRecordData() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        String names = UserRecordUtil.getInstance().getNonMemeberSaveRecord("OverseasHotelOrderCacheBean", "checkinperson_key_overseas");
        if (!StringUtil.isEmpty(names)) {
            ArrayList<PersonModel> persons = new ArrayList<PersonModel>();
            for (String name : names.split(",")) {
                PersonModel person = new PersonModel();
                person.nameEN = name;
                persons.add(person);
            }
            data.put("checkinperson_key_overseas", persons);
        }
        return data;
    }

    /** Keeps the guests' English names for the page's next drawing. */
    @Override
    public void saveCheckInPerson(ArrayList<PersonModel> persons) {
        StringBuilder names = new StringBuilder();
        for (PersonModel person : persons) {
            if (!StringUtil.isEmpty(person.nameEN)) {
                names.append(names.length() > 0 ? "," : "").append(person.nameEN);
            }
        }
        UserRecordUtil.getInstance().nonMemeberSaveRecord("OverseasHotelOrderCacheBean", "checkinperson_key_overseas", names.toString());
    }
}
