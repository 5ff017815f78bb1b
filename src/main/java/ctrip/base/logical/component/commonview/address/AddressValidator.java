package ctrip.base.logical.component.commonview.address;

import ctrip.android.youth.R;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.foundation.util.StringUtil;

/**
 * Checks an address before it is saved or picked. Each check gives -1 when the address passes,
 * else the id of the string that says what is wrong (the first fault, in the form's order).
 */
public class AddressValidator {
    private static final int MAX_RECEIVER_LENGTH = 30;
    private static final int MAX_ADDRESS_LENGTH = 100;

    /** skipRegionCheck: province, city and canton may be empty; fullCheck: the post code is required */
    public static int validate(CustomerAddressItemModel address, boolean skipRegionCheck, boolean fullCheck) {
        if (StringUtil.isEmpty(trim(address.recipient))) {
            return R.string.error_receiver_missing;
        }
        if (address.recipient.length() > MAX_RECEIVER_LENGTH) {
            return R.string.error_invalid_receiver_too_long;
        }
        if (!skipRegionCheck) {
            if (StringUtil.isEmpty(address.provinceName)) {
                return R.string.alert_no_province_selected;
            }
            if (StringUtil.isEmpty(address.cityName)) {
                return R.string.alert_no_city_selected;
            }
            if (StringUtil.isEmpty(address.cantonName)) {
                return R.string.alert_no_canton_selected2;
            }
        }
        if (StringUtil.isEmpty(trim(address.address))) {
            return R.string.error_address_missing;
        }
        if (address.address.length() > MAX_ADDRESS_LENGTH) {
            return R.string.error_too_long_address;
        }
        if (fullCheck) {
            if (StringUtil.isEmpty(trim(address.postCode))) {
                return R.string.error_postcode_missing;
            }
            if (!address.postCode.matches("\\d{6}")) {
                return R.string.error_no_postcode;
            }
        }
        return -1;
    }

    /** validate, and the receiver's name only of Chinese characters or letters (as on a ticket) */
    public static int validateForTrain(CustomerAddressItemModel address, boolean skipRegionCheck, boolean fullCheck) {
        int result = validate(address, skipRegionCheck, fullCheck);
        if (result != R.string.error_receiver_missing && result != R.string.error_invalid_receiver_too_long
                && !address.recipient.matches("[\\u4e00-\\u9fa5a-zA-Z]+")) {
            return R.string.error_invalid_receiver;
        }
        return result;
    }

    /** the check of a picked address: region and post code required */
    public static int getErrorMessageId(CustomerAddressItemModel address) {
        return validate(address, false, true);
    }

    public static int getErrorMessageId(CustomerAddressItemModel address, boolean skipRegionCheck, boolean fullCheck) {
        return validate(address, skipRegionCheck, fullCheck);
    }

    private static String trim(String text) {
        return text == null ? null : text.trim();
    }
}
