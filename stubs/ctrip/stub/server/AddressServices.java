// Stand-in for the remote business backend's address services: the member's delivery addresses (search 95004201; add, edit and delete 95004101), kept per user from what the requests store, and the canton sync (95001601) of provinces, cities and cantons from the small catalogue here.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.other.OtherCantonDataSynchronizeRequest;
import ctrip.business.other.OtherCantonDataSynchronizeResponse;
import ctrip.business.other.model.OtherCantonDataSynchronizeModel;
import ctrip.business.system.CustomerAddressOperateRequest;
import ctrip.business.system.CustomerAddressOperateResponse;
import ctrip.business.system.CustomerAddressSearchRequest;
import ctrip.business.system.CustomerAddressSearchResponse;
import ctrip.business.system.model.CustomerAddressItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddressServices {

    private static final Class<?>[] REQUESTS = {
            CustomerAddressSearchRequest.class, CustomerAddressOperateRequest.class, OtherCantonDataSynchronizeRequest.class
    };

    /** The canton catalogue (version 1): province id|city id (0: the province)|canton id (0: the city)|name */
    private static final String CANTONS = ""
            + "1|0|0|北京\n"
            + "1|1|0|北京市\n"
            + "1|1|101|东城区\n"
            + "1|1|102|朝阳区\n"
            + "1|1|103|海淀区\n"
            + "2|0|0|上海\n"
            + "2|2|0|上海市\n"
            + "2|2|201|黄浦区\n"
            + "2|2|202|徐汇区\n"
            + "2|2|203|浦东新区\n"
            + "3|0|0|浙江\n"
            + "3|17|0|杭州市\n"
            + "3|17|1701|西湖区\n"
            + "3|17|1702|上城区\n"
            + "3|18|0|宁波市\n"
            + "3|18|1801|海曙区\n";

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();
    /** each user's addresses */
    final Map<String, ArrayList<CustomerAddressItemModel>> addresses = new HashMap<String, ArrayList<CustomerAddressItemModel>>();
    private int lastId = 0;

    @SuppressWarnings("unchecked")
    AddressServices() {
        YouthStubServer.byServiceCode(requestClasses, REQUESTS);
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    /** The stored addresses of that user (a copy). */
    public synchronized ArrayList<CustomerAddressItemModel> addressesOf(String userId) {
        ArrayList<CustomerAddressItemModel> list = addresses.get(userId);
        return list == null ? new ArrayList<CustomerAddressItemModel>() : new ArrayList<CustomerAddressItemModel>(list);
    }

    synchronized void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        if (request instanceof OtherCantonDataSynchronizeRequest) {
            OtherCantonDataSynchronizeRequest sync = (OtherCantonDataSynchronizeRequest) request;
            for (String line : CANTONS.split("\n")) {
                String[] f = line.split("\\|");
                OtherCantonDataSynchronizeModel row = new OtherCantonDataSynchronizeModel();
                row.provinceId = Integer.parseInt(f[0]);
                row.cityId = Integer.parseInt(f[1]);
                row.cantonId = Integer.parseInt(f[2]);
                row.cantonName = f[3];
                row.dataVersion = 1;
                row.operateType = 1;
                int level = row.cityId == 0 ? 1 : row.cantonId == 0 ? 2 : 3;
                if (row.dataVersion > sync.dataVersion && level <= sync.dataLevel) {
                    ((OtherCantonDataSynchronizeResponse) response).cantonDataList.add(row);
                }
            }
            return;
        }
        if (head.userId == null || head.userId.length() == 0) {
            throw new YouthServices.Failure("请先登录");
        }
        ArrayList<CustomerAddressItemModel> list = addresses.get(head.userId);
        if (list == null) {
            list = new ArrayList<CustomerAddressItemModel>();
            addresses.put(head.userId, list);
        }
        if (request instanceof CustomerAddressSearchRequest) {
            for (CustomerAddressItemModel address : list) {
                ((CustomerAddressSearchResponse) response).addressList.add(address.clone());
            }
            return;
        }
        CustomerAddressOperateRequest operate = (CustomerAddressOperateRequest) request;
        CustomerAddressOperateResponse answer = (CustomerAddressOperateResponse) response;
        if (operate.operateType == 1) {
            CustomerAddressItemModel address = operate.address.clone();
            address.inforID = ++lastId;
            list.add(address);
            answer.inforID = address.inforID;
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).inforID == operate.address.inforID) {
                if (operate.operateType == 4) {
                    list.remove(i);
                } else {
                    list.set(i, operate.address.clone());
                }
                answer.inforID = operate.address.inforID;
                return;
            }
        }
        throw new YouthServices.Failure("地址不存在");
    }
}
