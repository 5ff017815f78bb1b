/*
 * Sends one address operation per call through sendOperate, using operation code 1 to add, 2 to
 * edit and 4 to delete. sendOperate puts a clone of the address into the request. Only in
 * senderSuccess is the same change applied to SessionCache.getAddressList(), so the session list
 * changes only after the server answers.
 */
package ctrip.sender.widget;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.system.CustomerAddressOperateRequest;
import ctrip.business.system.CustomerAddressOperateResponse;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

/**
 * Adds, edits and deletes the member's addresses (address operation, 95004101); on success the
 * session's address list follows. The handles' sendKeys are ADDRESS_ADD, ADDRESS_UPDATE and
 * DELTE_ADDRES.
 */
public class AddressSender extends Sender {
    private static AddressSender instance;

    public static synchronized AddressSender getInstance() {
        if (instance == null) {
            instance = new AddressSender();
        }
        return instance;
    }

    public SenderResultModel sendAddAddress(CustomerAddressItemModel address, String addressType) {
        return sendOperate(1, address, addressType, "sendAddAddress", "ADDRESS_ADD");
    }

    public SenderResultModel sendEditAddress(CustomerAddressItemModel address, String addressType) {
        return sendOperate(2, address, addressType, "sendEditAddress", "ADDRESS_UPDATE");
    }

    public SenderResultModel sendDeleteAddress(int inforID) {
        // Delete needs only the id: a fresh model with just inforID set, sent with an empty
        // address type.
        CustomerAddressItemModel address = new CustomerAddressItemModel();
        address.inforID = inforID;
        return sendOperate(4, address, "", "sendDeleteAddress", "DELTE_ADDRES");
    }

    private SenderResultModel sendOperate(final int operateType, final CustomerAddressItemModel address, String addressType,
                                          String token, String sendKey) {
        SenderResultModel result = checkValueAndGetSenderResul(null, token);
        result.sendKey = sendKey;
        CustomerAddressOperateRequest operate = new CustomerAddressOperateRequest();
        operate.operateType = operateType;
        operate.addressType = addressType;
        // A clone goes into the request, so changes the caller makes to its model after this call
        // do not alter what is sent.
        operate.address = address.clone();
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(operate);
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                CustomerAddressOperateResponse response = (CustomerAddressOperateResponse) task.getResponseEntityArr()[index].getResponse();
                ArrayList<CustomerAddressItemModel> addresses = SessionCache.getInstance().getAddressList();
                if (operateType == 1) {
                    // address is the caller's own object, so an add also writes the server's new
                    // id into the caller's model; the session list gets a separate clone.
                    address.inforID = response.inforID;
                    addresses.add(address.clone());
                    return true;
                }
                // The loop runs backwards so that remove(i) does not shift an unvisited entry into
                // the current slot. Every entry with a matching inforID is handled, so duplicates
                // are all removed or all replaced.
                for (int i = addresses.size() - 1; i >= 0; i--) {
                    if (addresses.get(i).inforID == address.inforID) {
                        if (operateType == 4) {
                            addresses.remove(i);
                        } else {
                            // An edit stores a clone of the caller's address as it is when the
                            // answer arrives, which may differ from what was sent if the caller
                            // changed it meanwhile.
                            addresses.set(i, address.clone());
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, request);
        return result;
    }
}
