// Stand-in for the remote business backend's common services (95xxxxxx) that the app's pickers and my-account pages send: each request is answered from the rows kept here.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.other.OtherNationDataSynchronizeRequest;
import ctrip.business.other.OtherNationDataSynchronizeResponse;
import ctrip.business.other.ThirdPartAuthenticateRequest;
import ctrip.business.other.ThirdPartAuthenticateResponse;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;

import java.util.HashMap;
import java.util.Map;

public class OtherServices {

    private static final Class<?>[] REQUESTS = {
            OtherNationDataSynchronizeRequest.class, ThirdPartAuthenticateRequest.class
    };

    /** The app accounts: user name|password|user id */
    private static final String ACCOUNTS = ""
            + "youth_demo|demo123|10001\n"
            + "traveller|go2030|10002\n";

    /** The nations: id|Chinese name|English name|code|data version */
    private static final String NATIONS = ""
            + "1|中国|China|CN|1\n"
            + "2|美国|United States|US|1\n"
            + "3|日本|Japan|JP|1\n"
            + "4|韩国|Korea|KR|1\n"
            + "5|英国|United Kingdom|GB|1\n"
            + "6|法国|France|FR|1\n"
            + "7|德国|Germany|DE|1\n"
            + "8|澳大利亚|Australia|AU|1\n"
            + "9|加拿大|Canada|CA|1\n"
            + "10|新加坡|Singapore|SG|1\n";

    /** "sourceType:third-party uid" -> the app user id it is bound to */
    final Map<String, String> bindings = new HashMap<String, String>();

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();

    @SuppressWarnings("unchecked")
    OtherServices() {
        for (Class<?> c : REQUESTS) {
            try {
                requestClasses.put(((CtripBusinessBean) c.newInstance()).getRealServiceCode(), (Class<? extends CtripBusinessBean>) c);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        if (request instanceof ThirdPartAuthenticateRequest) {
            bind((ThirdPartAuthenticateRequest) request, (ThirdPartAuthenticateResponse) response);
        }
        if (request instanceof OtherNationDataSynchronizeRequest) {
            int since = ((OtherNationDataSynchronizeRequest) request).dataVersion;
            for (String line : NATIONS.split("\n")) {
                String[] f = line.split("\\|");
                OtherNationDataSynchronizeModel nation = new OtherNationDataSynchronizeModel();
                nation.nationID = Integer.parseInt(f[0]);
                nation.nationName = f[1];
                nation.nationEName = f[2];
                nation.nationSCode = f[3];
                nation.dataVersion = Integer.parseInt(f[4]);
                nation.operateType = 1;
                if (nation.dataVersion > since) {
                    ((OtherNationDataSynchronizeResponse) response).nationDataList.add(nation);
                }
            }
        }
    }

    /** Checks the app account's password, binds the third-party account to it and logs it in. */
    private synchronized void bind(ThirdPartAuthenticateRequest request, ThirdPartAuthenticateResponse response) {
        for (String line : ACCOUNTS.split("\n")) {
            String[] f = line.split("\\|");
            if (f[0].equals(request.userName)) {
                if (!f[1].equals(request.password)) {
                    break;
                }
                bindings.put(request.sourceType + ":" + request.uid, f[2]);
                response.userID = f[2];
                response.userName = f[0];
                response.ticket = Long.toHexString(System.nanoTime()) + Integer.toHexString((f[2] + request.uid).hashCode());
                return;
            }
        }
        throw new YouthServices.Failure("账号或密码错误");
    }
}
