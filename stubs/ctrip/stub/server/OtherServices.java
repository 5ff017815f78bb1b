// Stand-in for the remote business backend's common services (95xxxxxx) that the app's pickers and my-account pages send: each request is answered from the rows kept here.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.other.OtherAirportCityDataSynchronizeRequest;
import ctrip.business.other.OtherAirportCityDataSynchronizeResponse;
import ctrip.business.other.OtherCityDataSynchronizeRequest;
import ctrip.business.other.OtherCityDataSynchronizeResponse;
import ctrip.business.other.OtherIntlCityDataSynchronizeRequest;
import ctrip.business.other.OtherIntlCityDataSynchronizeResponse;
import ctrip.business.other.OtherNationDataSynchronizeRequest;
import ctrip.business.other.OtherNationDataSynchronizeResponse;
import ctrip.business.other.ThirdPartAuthenticateRequest;
import ctrip.business.other.ThirdPartAuthenticateResponse;
import ctrip.business.other.CustomerInvoiceSearchRequest;
import ctrip.business.other.CustomerInvoiceSearchResponse;
import ctrip.business.other.LoginByDynamicPasswordRequest;
import ctrip.business.other.LoginByDynamicPasswordResponse;
import ctrip.business.other.OtherNonmemberLoginRequest;
import ctrip.business.other.OtherNonmemberLoginResponse;
import ctrip.business.other.OtherSyncADDataSearchRequest;
import ctrip.business.other.OtherSyncBaseDataSearchRequest;
import ctrip.business.other.OtherSyncBaseDataSearchResponse;
import ctrip.business.other.OtherSyncADDataSearchResponse;
import ctrip.business.other.SendDynamicPasswordRequest;
import ctrip.business.other.UserLoginRequest;
import ctrip.business.other.UserLoginResponse;
import ctrip.business.other.SendVerifyCodeRequest;
import ctrip.business.other.NonMemberRegisterAndLoginRequest;
import ctrip.business.other.RegisterByMobileAuthTokenRequest;
import ctrip.business.other.RegisterByMobileAuthTokenResponse;
import ctrip.business.other.ResetPasswordByMobileAuthTokenRequest;
import ctrip.business.other.ModifyPasswordRequest;
import ctrip.business.other.OtherThirdAccountRequest;
import ctrip.business.other.OtherThirdAccountResponse;
import ctrip.business.other.ThirdPartBindAndLoginRequest;
import ctrip.business.other.ThirdPartBindAndLoginResponse;
import ctrip.business.other.ThirdPartyLoginRequest;
import ctrip.business.other.ThirdPartyLoginResponse;
import ctrip.business.other.model.AdDataModel;
import ctrip.business.other.model.AdURLModel;
import ctrip.business.other.model.BaseDataSyncModel;
import ctrip.business.other.model.CustomerInvoiceTitleModel;
import ctrip.business.other.model.OtherAirportCityDataSynchronizeModel;
import ctrip.business.other.model.OtherCityDataSynchronizeModel;
import ctrip.business.other.model.OtherIntlCityDataSynchronizeModel;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.business.other.OtherUpdateCheckRequest;
import ctrip.business.other.OtherUpdateCheckResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherServices {

    private static final Class<?>[] REQUESTS = {
            OtherNationDataSynchronizeRequest.class, ThirdPartAuthenticateRequest.class, UserLoginRequest.class,
            SendDynamicPasswordRequest.class, LoginByDynamicPasswordRequest.class, OtherNonmemberLoginRequest.class,
            SendVerifyCodeRequest.class, RegisterByMobileAuthTokenRequest.class, ResetPasswordByMobileAuthTokenRequest.class,
            ModifyPasswordRequest.class, OtherCityDataSynchronizeRequest.class, OtherSyncADDataSearchRequest.class,
            OtherAirportCityDataSynchronizeRequest.class, OtherIntlCityDataSynchronizeRequest.class, OtherSyncBaseDataSearchRequest.class,
            CustomerInvoiceSearchRequest.class, OtherUpdateCheckRequest.class, OtherThirdAccountRequest.class, ThirdPartBindAndLoginRequest.class,
            ThirdPartyLoginRequest.class, NonMemberRegisterAndLoginRequest.class
    };

    /** The app accounts: user name|password|user id|mobile phone */
    private static final String ACCOUNTS = ""
            + "youth_demo|demo123|10001|13900139000\n"
            + "traveller|go2030|10002|13800138000\n";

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

    /** The cities of the city sync: id|district|name|English name|pinyin|dataFor bits|data version
     *  (16/512 destination, 32/64/1024/2048/8192 vacation, 4096 ticket) */
    private static final String CITIES = ""
            + "1|0|北京|Beijing|beijing|7792|1\n"
            + "2|0|上海|Shanghai|shanghai|7792|1\n"
            + "17|0|杭州|Hangzhou|hangzhou|528|1\n"
            + "28|0|成都|Chengdu|chengdu|1056|1\n"
            + "43|0|三亚|Sanya|sanya|4096|1\n";

    /** The ads (version 1): module|id|image URL|action URL; module 1 home banners, 2 launcher pictures */
    private static final String ADS = ""
            + "1|1|http://pic.example/ad/banner1.jpg|ctrip://wireless/hotel\n"
            + "1|2|http://pic.example/ad/banner2.jpg|ctrip://wireless/flight\n"
            + "2|3|http://pic.example/ad/launch1.jpg|\n";

    /** The flight cities (version 1): domestic (D) or international (I)|id|code|name|English name|airport code|airport name|country;
     *  a city's own row has an empty airport code */
    private static final String FLIGHT_CITIES = ""
            + "D|1|BJS|北京|Beijing||||\n"
            + "D|1|BJS|北京|Beijing|PEK|首都国际机场|\n"
            + "D|2|SHA|上海|Shanghai||||\n"
            + "D|2|SHA|上海|Shanghai|SHA|虹桥国际机场|\n"
            + "D|2|SHA|上海|Shanghai|PVG|浦东国际机场|\n"
            + "D|32|CAN|广州|Guangzhou|CAN|白云国际机场|\n"
            + "I|58|HKG|香港|Hong Kong|||中国\n"
            + "I|58|HKG|香港|Hong Kong|HKG|香港国际机场|中国\n"
            + "I|228|TYO|东京|Tokyo|||日本\n"
            + "I|228|TYO|东京|Tokyo|NRT|成田国际机场|日本\n"
            + "I|274|SEL|首尔|Seoul|||韩国\n"
            + "I|274|SEL|首尔|Seoul|ICN|仁川国际机场|韩国\n";

    /** The base data sets (version 1): data set|id|code|name|short name|English name|city id|city name */
    private static final String BASE_DATA = ""
            + "AirportStrategy|1|PEK|北京首都国际机场|首都机场|Beijing Capital|1|北京\n"
            + "AirportStrategy|2|SHA|上海虹桥国际机场|虹桥机场|Shanghai Hongqiao|2|上海\n"
            + "AirportStrategy|3|PVG|上海浦东国际机场|浦东机场|Shanghai Pudong|2|上海\n";

    /** the accounts, seeded from ACCOUNTS; registrations add to them */
    private final List<String[]> accounts = new ArrayList<String[]>();

    /** user id -> the invoice titles its requests carried, the first kept first */
    private final Map<String, List<String>> invoiceTitles = new HashMap<String, List<String>>();

    /** phone -> the verify code last sent to it (the stand-in sends no SMS: it prints each to its log) */
    final Map<String, String> verifyCodes = new HashMap<String, String>();

    /** phone -> the dynamic password last sent to it (printed to the log as the SMS it stands for) */
    public final Map<String, String> dynamicPasswords = new HashMap<String, String>();

    /** "sourceType:third-party uid" -> the app user id it is bound to */
    final Map<String, String> bindings = new HashMap<String, String>();

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();

    @SuppressWarnings("unchecked")
    OtherServices() {
        for (String line : ACCOUNTS.split("\n")) {
            accounts.add(line.split("\\|"));
        }
        YouthStubServer.byServiceCode(requestClasses, REQUESTS);
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        if (request instanceof ThirdPartAuthenticateRequest) {
            bind((ThirdPartAuthenticateRequest) request, (ThirdPartAuthenticateResponse) response);
        } else if (request instanceof UserLoginRequest) {
            login((UserLoginRequest) request, (UserLoginResponse) response);
        } else if (request instanceof SendDynamicPasswordRequest) {
            sendDynamicPassword((SendDynamicPasswordRequest) request, response);
        } else if (request instanceof LoginByDynamicPasswordRequest) {
            loginByDynamicPassword((LoginByDynamicPasswordRequest) request, (LoginByDynamicPasswordResponse) response);
        } else if (request instanceof SendVerifyCodeRequest) {
            String phone = ((SendVerifyCodeRequest) request).mobilePhone;
            verifyCodes.put(phone, sms(phone, "验证码"));
        } else if (request instanceof RegisterByMobileAuthTokenRequest) {
            register((RegisterByMobileAuthTokenRequest) request, (RegisterByMobileAuthTokenResponse) response);
        } else if (request instanceof NonMemberRegisterAndLoginRequest) {
            registerGuest(((NonMemberRegisterAndLoginRequest) request).mobilePhone, response);
        } else if (request instanceof ResetPasswordByMobileAuthTokenRequest) {
            resetPassword((ResetPasswordByMobileAuthTokenRequest) request, response);
        } else if (request instanceof ModifyPasswordRequest) {
            modifyPassword(head.userId, (ModifyPasswordRequest) request, response);
        } else if (request instanceof OtherUpdateCheckRequest) {
            // the release the client runs is the current one; the server's clock goes with it
            OtherUpdateCheckResponse update = (OtherUpdateCheckResponse) response;
            update.currentVersion = head.version;
            update.localDateTime = YouthStore.now();
            SimpleDateFormat utc = new SimpleDateFormat("yyyyMMddHHmmss");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            update.utcDateTime = utc.format(new Date());
        } else if (request instanceof OtherThirdAccountRequest) {
            // the sign-in stand-in's OAuth code is the third-party user's open id
            OtherThirdAccountRequest check = (OtherThirdAccountRequest) request;
            OtherThirdAccountResponse answer = (OtherThirdAccountResponse) response;
            answer.openID = check.code;
            answer.accessToken = ticket(check.code);
            answer.result = boundAccount(check.sourceType, check.code) != null ? 0 : 1;
        } else if (request instanceof ThirdPartBindAndLoginRequest) {
            ThirdPartBindAndLoginRequest login = (ThirdPartBindAndLoginRequest) request;
            String[] f = boundAccount(login.sourceType, login.uid);
            if (f == null) {
                YouthStubServer.setResult(response, false, "该账号未绑定");
            } else {
                ThirdPartBindAndLoginResponse answer = (ThirdPartBindAndLoginResponse) response;
                answer.userID = f[2];
                answer.userName = f[0];
                answer.ticket = ticket(f[2] + login.uid);
            }
        } else if (request instanceof ThirdPartyLoginRequest) {
            ThirdPartyLoginRequest login = (ThirdPartyLoginRequest) request;
            String[] f = boundAccount(login.sourceType, login.uid);
            if (f == null) {
                YouthStubServer.setResult(response, false, "该账号未绑定");
            } else {
                ((ThirdPartyLoginResponse) response).userID = f[2];
                ((ThirdPartyLoginResponse) response).ticket = ticket(f[2] + login.uid);
            }
        } else if (request instanceof OtherNonmemberLoginRequest) {
            ((OtherNonmemberLoginResponse) response).ticket = ticket("guest" + ((OtherNonmemberLoginRequest) request).deviceToken);
        }
        if (request instanceof OtherSyncADDataSearchRequest && ((OtherSyncADDataSearchRequest) request).dataVersion < 1) {
            OtherSyncADDataSearchResponse ads = (OtherSyncADDataSearchResponse) response;
            ads.dataVersion = 1;
            // each ad runs from the server's day for a year
            Calendar day = Calendar.getInstance();
            String start = new SimpleDateFormat("yyyyMMdd000000").format(day.getTime());
            day.add(Calendar.YEAR, 1);
            String end = new SimpleDateFormat("yyyyMMdd235959").format(day.getTime());
            for (String line : ADS.split("\n")) {
                String[] f = line.split("\\|", -1);
                AdDataModel ad = new AdDataModel();
                ad.moduleType = Integer.parseInt(f[0]);
                ad.adDataID = Integer.parseInt(f[1]);
                ad.adStartTime = start;
                ad.adEndTime = end;
                AdURLModel url = new AdURLModel();
                url.imageURL = f[2];
                url.actionURL = f[3];
                ad.adURLsList.add(url);
                ads.adDataList.add(ad);
            }
        }
        if (request instanceof OtherAirportCityDataSynchronizeRequest || request instanceof OtherIntlCityDataSynchronizeRequest) {
            flightCities(request, response);
        }
        if (request instanceof CustomerInvoiceSearchRequest) {
            synchronized (invoiceTitles) {
                List<String> titles = invoiceTitles.get(head.userId);
                for (int i = 0; titles != null && i < titles.size(); i++) {
                    CustomerInvoiceTitleModel title = new CustomerInvoiceTitleModel();
                    title.invoiceID = i + 1;
                    title.invoiceTitle = titles.get(i);
                    ((CustomerInvoiceSearchResponse) response).invoiceTitleList.add(title);
                }
            }
        }
        if (request instanceof OtherSyncBaseDataSearchRequest) {
            OtherSyncBaseDataSearchRequest sync = (OtherSyncBaseDataSearchRequest) request;
            for (String line : BASE_DATA.split("\n")) {
                String[] f = line.split("\\|");
                if (f[0].equals(sync.dataType) && sync.dataVersion < 1) {
                    BaseDataSyncModel row = new BaseDataSyncModel();
                    row.itemKey = f[0];
                    row.itemID = Integer.parseInt(f[1]);
                    row.itemCode = f[2];
                    row.itemName = f[3];
                    row.itemShortName = f[4];
                    row.itemNameEN = f[5];
                    row.baseDataRegionInfoModel.cityID = Integer.parseInt(f[6]);
                    row.baseDataRegionInfoModel.cityName = f[7];
                    row.baseDataActionInfoModel.dataSort = row.itemID;
                    row.baseDataActionInfoModel.dataVersion = 1;
                    ((OtherSyncBaseDataSearchResponse) response).baseDataList.add(row);
                }
            }
        }
        if (request instanceof OtherCityDataSynchronizeRequest) {
            OtherCityDataSynchronizeRequest sync = (OtherCityDataSynchronizeRequest) request;
            for (String line : CITIES.split("\n")) {
                String[] f = line.split("\\|");
                OtherCityDataSynchronizeModel city = new OtherCityDataSynchronizeModel();
                city.cityId = Integer.parseInt(f[0]);
                city.districtId = Integer.parseInt(f[1]);
                city.cityName = f[2];
                city.cityEName = f[3];
                city.cityPinyin = f[4];
                city.dataFor = Integer.parseInt(f[5]);
                city.dataVersion = Integer.parseInt(f[6]);
                city.operateType = 1;
                if ((city.dataFor & sync.dataFor) != 0 && city.dataVersion > sync.dataVersion) {
                    ((OtherCityDataSynchronizeResponse) response).cityDataSyncList.add(city);
                }
            }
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

    /**
     * Keeps each invoice title a logged-in member's request carries (a String field named like
     * invoiceTitle or invoiceHead, or "title" in an invoice model, in the bean or in its models and
     * lists), once each.
     */
    void keepInvoiceTitles(String userId, Object bean) {
        if (userId == null || userId.length() == 0) {
            return;
        }
        List<String> found = new ArrayList<String>();
        findInvoiceTitles(bean, found, 0);
        synchronized (invoiceTitles) {
            for (String title : found) {
                List<String> titles = invoiceTitles.get(userId);
                if (titles == null) {
                    titles = new ArrayList<String>();
                    invoiceTitles.put(userId, titles);
                }
                if (!titles.contains(title)) {
                    titles.add(title);
                }
            }
        }
    }

    private static void findInvoiceTitles(Object bean, List<String> found, int depth) {
        if (bean instanceof List) {
            for (Object item : (List<?>) bean) {
                findInvoiceTitles(item, found, depth + 1);
            }
            return;
        }
        if (!(bean instanceof CtripBusinessBean) || depth > 4) {
            return;
        }
        for (Class<?> c = bean.getClass(); c != CtripBusinessBean.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    if (value instanceof String) {
                        String name = field.getName().toLowerCase();
                        boolean title = name.contains("invoicetitle") || name.contains("invoicehead")
                                || (name.equals("title") && c.getSimpleName().contains("Invoice"));
                        if (title && ((String) value).trim().length() > 0) {
                            found.add(((String) value).trim());
                        }
                    } else {
                        findInvoiceTitles(value, found, depth + 1);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** the app account the third-party user is bound to, or null */
    private synchronized String[] boundAccount(int sourceType, String uid) {
        String userId = bindings.get(sourceType + ":" + uid);
        for (String[] f : accounts) {
            if (f[2].equals(userId)) {
                return f;
            }
        }
        return null;
    }

    /** a new code for the phone, printed to the log as the SMS that would carry it */
    private static String sms(String phone, String what) {
        String code = code();
        System.out.println("[stub server] SMS to " + phone + ": " + what + " " + code);
        return code;
    }

    /** The flight city rows newer than the request's version: domestic for 95001401, international for 95001701. */
    private void flightCities(CtripBusinessBean request, CtripBusinessBean response) {
        boolean domestic = request instanceof OtherAirportCityDataSynchronizeRequest;
        int since = domestic ? ((OtherAirportCityDataSynchronizeRequest) request).dataVersion : ((OtherIntlCityDataSynchronizeRequest) request).dataVersion;
        if (since >= 1) {
            return;
        }
        for (String line : FLIGHT_CITIES.split("\n")) {
            String[] f = line.split("\\|", -1);
            if (domestic && "D".equals(f[0])) {
                OtherAirportCityDataSynchronizeModel city = new OtherAirportCityDataSynchronizeModel();
                city.cityID = Integer.parseInt(f[1]);
                city.cityCode = f[2];
                city.cityName = f[3];
                city.cityEName = f[4];
                city.airportCode = f[5];
                city.airportName = f[6];
                city.dataVersion = 1;
                city.operateType = 1;
                ((OtherAirportCityDataSynchronizeResponse) response).airportCityDataList.add(city);
            } else if (!domestic && "I".equals(f[0])) {
                OtherIntlCityDataSynchronizeModel city = new OtherIntlCityDataSynchronizeModel();
                city.cityID = Integer.parseInt(f[1]);
                city.cityCode = f[2];
                city.cityName = f[3];
                city.cityEName = f[4];
                city.airportCode = f[5];
                city.airportName = f[6];
                city.countryName = f[7];
                city.dataVersion = 1;
                city.operateType = 1;
                ((OtherIntlCityDataSynchronizeResponse) response).intlCityDataList.add(city);
            }
        }
    }

    /** Checks the app account's password, binds the third-party account to it and logs it in. */
    private synchronized void bind(ThirdPartAuthenticateRequest request, ThirdPartAuthenticateResponse response) {
        for (String[] f : accounts) {
            if (f[0].equals(request.userName)) {
                if (!f[1].equals(request.password)) {
                    break;
                }
                bindings.put(request.sourceType + ":" + request.uid, f[2]);
                response.userID = f[2];
                response.userName = f[0];
                response.ticket = ticket(f[2] + request.uid);
                return;
            }
        }
        YouthStubServer.setResult(response, false, "账号或密码错误");
    }

    private static String ticket(String seed) {
        return Long.toHexString(System.nanoTime()) + Integer.toHexString(seed.hashCode());
    }

    /** the account whose user name (or phone) is the given one, or null */
    private synchronized String[] account(String nameOrPhone) {
        for (String[] f : accounts) {
            if (f[0].equals(nameOrPhone) || f[3].equals(nameOrPhone)) {
                return f;
            }
        }
        return null;
    }

    private static String code() {
        return String.valueOf(1000 + (int) ((System.nanoTime() / 1000) % 9000));
    }

    /** the code last sent to the phone is used up by a matching request */
    private synchronized boolean takeVerifyCode(String phone, String code) {
        if (code != null && code.equals(verifyCodes.get(phone))) {
            verifyCodes.remove(phone);
            return true;
        }
        return false;
    }

    private synchronized void register(RegisterByMobileAuthTokenRequest request, RegisterByMobileAuthTokenResponse response) {
        if (account(request.mobilePhone) != null) {
            YouthStubServer.setResult(response, false, "该手机号已注册");
        } else if (!takeVerifyCode(request.mobilePhone, request.authToken)) {
            YouthStubServer.setResult(response, false, "验证码错误");
        } else {
            String[] f = {request.mobilePhone, request.password, String.valueOf(10001 + accounts.size()), request.mobilePhone};
            accounts.add(f);
            response.userID = f[2];
            response.userName = f[0];
            response.ticket = ticket(f[2]);
        }
    }

    /** A guest who ordered becomes a member by mobile: the password goes by SMS. */
    private synchronized void registerGuest(String mobilePhone, CtripBusinessBean response) {
        if (mobilePhone == null || !mobilePhone.matches("1\\d{10}")) {
            YouthStubServer.setResult(response, false, "请填写正确的手机号码");
        } else if (account(mobilePhone) != null) {
            YouthStubServer.setResult(response, false, "该手机号已注册");
        } else {
            accounts.add(new String[] {mobilePhone, sms(mobilePhone, "密码"), String.valueOf(10001 + accounts.size()), mobilePhone});
        }
    }

    private synchronized void resetPassword(ResetPasswordByMobileAuthTokenRequest request, CtripBusinessBean response) {
        String[] f = account(request.mobilePhone);
        if (f == null) {
            YouthStubServer.setResult(response, false, "该手机号未注册");
        } else if (!takeVerifyCode(request.mobilePhone, request.authToken)) {
            YouthStubServer.setResult(response, false, "验证码错误");
        } else {
            f[1] = request.password;
        }
    }

    private synchronized void modifyPassword(String userId, ModifyPasswordRequest request, CtripBusinessBean response) {
        for (String[] f : accounts) {
            if (f[2].equals(userId)) {
                if (f[1].equals(request.oldPassword)) {
                    f[1] = request.newPassword;
                } else {
                    YouthStubServer.setResult(response, false, "原密码错误");
                }
                return;
            }
        }
        YouthStubServer.setResult(response, false, "请先登录");
    }

    private void login(UserLoginRequest request, UserLoginResponse response) {
        String[] f = account(request.userName);
        if (f == null || !f[1].equals(request.password)) {
            YouthStubServer.setResult(response, false, "账号或密码错误");
            return;
        }
        response.userID = f[2];
        response.userName = f[0];
        response.ticket = ticket(f[2]);
    }

    private synchronized void sendDynamicPassword(SendDynamicPasswordRequest request, CtripBusinessBean response) {
        if (account(request.mobilePhone) == null) {
            YouthStubServer.setResult(response, false, "该手机号未注册");
            return;
        }
        dynamicPasswords.put(request.mobilePhone, sms(request.mobilePhone, "动态密码"));
    }

    private synchronized void loginByDynamicPassword(LoginByDynamicPasswordRequest request, LoginByDynamicPasswordResponse response) {
        String[] f = account(request.mobilePhone);
        if (f == null || !request.dynamicPassword.equals(dynamicPasswords.get(request.mobilePhone))) {
            YouthStubServer.setResult(response, false, "动态密码错误");
            return;
        }
        dynamicPasswords.remove(request.mobilePhone);
        response.userID = f[2];
        response.userName = f[0];
        response.ticket = ticket(f[2]);
    }
}
