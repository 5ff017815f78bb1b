// Stand-in for the remote business backend's common services (95xxxxxx) that the app's pickers and my-account pages send: each request is answered from the rows kept here.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.other.OtherNationDataSynchronizeRequest;
import ctrip.business.other.OtherNationDataSynchronizeResponse;
import ctrip.business.other.ThirdPartAuthenticateRequest;
import ctrip.business.other.ThirdPartAuthenticateResponse;
import ctrip.business.other.LoginByDynamicPasswordRequest;
import ctrip.business.other.LoginByDynamicPasswordResponse;
import ctrip.business.other.OtherNonmemberLoginRequest;
import ctrip.business.other.OtherNonmemberLoginResponse;
import ctrip.business.other.SendDynamicPasswordRequest;
import ctrip.business.other.UserLoginRequest;
import ctrip.business.other.UserLoginResponse;
import ctrip.business.other.SendVerifyCodeRequest;
import ctrip.business.other.RegisterByMobileAuthTokenRequest;
import ctrip.business.other.RegisterByMobileAuthTokenResponse;
import ctrip.business.other.ResetPasswordByMobileAuthTokenRequest;
import ctrip.business.other.ModifyPasswordRequest;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherServices {

    private static final Class<?>[] REQUESTS = {
            OtherNationDataSynchronizeRequest.class, ThirdPartAuthenticateRequest.class, UserLoginRequest.class,
            SendDynamicPasswordRequest.class, LoginByDynamicPasswordRequest.class, OtherNonmemberLoginRequest.class,
            SendVerifyCodeRequest.class, RegisterByMobileAuthTokenRequest.class, ResetPasswordByMobileAuthTokenRequest.class,
            ModifyPasswordRequest.class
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

    /** the accounts, seeded from ACCOUNTS; registrations add to them */
    private final List<String[]> accounts = new ArrayList<String[]>();

    /** phone -> the verify code last sent to it (the stand-in sends no SMS) */
    final Map<String, String> verifyCodes = new HashMap<String, String>();

    /** phone -> the dynamic password last sent to it (the stand-in sends no SMS: tests read it here) */
    public final Map<String, String> dynamicPasswords = new HashMap<String, String>();

    /** "sourceType:third-party uid" -> the app user id it is bound to */
    final Map<String, String> bindings = new HashMap<String, String>();

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();

    @SuppressWarnings("unchecked")
    OtherServices() {
        for (String line : ACCOUNTS.split("\n")) {
            accounts.add(line.split("\\|"));
        }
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
        } else if (request instanceof UserLoginRequest) {
            login((UserLoginRequest) request, (UserLoginResponse) response);
        } else if (request instanceof SendDynamicPasswordRequest) {
            sendDynamicPassword((SendDynamicPasswordRequest) request, response);
        } else if (request instanceof LoginByDynamicPasswordRequest) {
            loginByDynamicPassword((LoginByDynamicPasswordRequest) request, (LoginByDynamicPasswordResponse) response);
        } else if (request instanceof SendVerifyCodeRequest) {
            verifyCodes.put(((SendVerifyCodeRequest) request).mobilePhone, code());
        } else if (request instanceof RegisterByMobileAuthTokenRequest) {
            register((RegisterByMobileAuthTokenRequest) request, (RegisterByMobileAuthTokenResponse) response);
        } else if (request instanceof ResetPasswordByMobileAuthTokenRequest) {
            resetPassword((ResetPasswordByMobileAuthTokenRequest) request, response);
        } else if (request instanceof ModifyPasswordRequest) {
            modifyPassword(head.userId, (ModifyPasswordRequest) request, response);
        } else if (request instanceof OtherNonmemberLoginRequest) {
            ((OtherNonmemberLoginResponse) response).ticket = ticket("guest" + ((OtherNonmemberLoginRequest) request).deviceToken);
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
        dynamicPasswords.put(request.mobilePhone, code());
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
