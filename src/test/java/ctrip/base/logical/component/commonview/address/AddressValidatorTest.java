/*
 * Calls AddressValidator's static checks on addresses built from one complete model, changing one
 * or two fields at a time. Each check returns a string resource id, or -1 when nothing is wrong.
 * The tests fix the order in which faults are reported and how the flag arguments relax or tighten
 * the rules.
 */
package ctrip.base.logical.component.commonview.address;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.youth.R;
import ctrip.business.system.model.CustomerAddressItemModel;

/** What an address must hold before it is saved or picked, and the first fault named. */
@RunWith(RobolectricTestRunner.class)
public class AddressValidatorTest {

    /**
     * Built afresh on every call, so one case's changes never reach the next; as built, this
     * address passes with -1.
     */
    private static CustomerAddressItemModel address() {
        CustomerAddressItemModel address = new CustomerAddressItemModel();
        address.recipient = "李雷";
        address.provinceName = "上海";
        address.cityName = "上海市";
        address.cantonName = "徐汇区";
        address.address = "漕溪北路88号";
        address.postCode = "200030";
        return address;
    }

    @Test
    public void firstFaultInTheFormsOrder() {
        assertEquals(-1, AddressValidator.getErrorMessageId(address()));
        CustomerAddressItemModel address = address();
        // Both the receiver, which is only spaces, and the post code are wrong, yet the receiver's
        // message is returned, so the receiver is checked first and whitespace counts as missing.
        address.recipient = "   ";
        address.postCode = "";
        assertEquals(R.string.error_receiver_missing, AddressValidator.getErrorMessageId(address));
        address = address();
        // Three runs of ten characters plus one make 31, which is rejected as too long.
        address.recipient = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一";
        assertEquals(R.string.error_invalid_receiver_too_long, AddressValidator.getErrorMessageId(address));
        address = address();
        address.cantonName = "";
        assertEquals(R.string.alert_no_canton_selected2, AddressValidator.getErrorMessageId(address));
        address = address();
        address.postCode = "20003";
        assertEquals(R.string.error_no_postcode, AddressValidator.getErrorMessageId(address));
    }

    @Test
    public void citySendNeedsNoRegionNorPostCode() {
        CustomerAddressItemModel address = address();
        address.provinceName = "";
        address.postCode = "";
        // With the flags true and false, the same address passes without a province or post code,
        // while the one-argument form reports the province.
        assertEquals(-1, AddressValidator.getErrorMessageId(address, true, false));
        assertEquals(R.string.alert_no_province_selected, AddressValidator.getErrorMessageId(address));
    }

    @Test
    public void trainReceiverOnlyOfLettersOrChinese() {
        CustomerAddressItemModel address = address();
        address.recipient = "李雷2";
        // With the same flags, validate accepts a digit in the receiver; only validateForTrain
        // rejects it.
        assertEquals(-1, AddressValidator.validate(address, false, true));
        assertEquals(R.string.error_invalid_receiver, AddressValidator.validateForTrain(address, false, true));
    }
}
