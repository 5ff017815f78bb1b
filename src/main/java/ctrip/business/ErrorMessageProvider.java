package ctrip.business;

/**
 * The text shown for an error code of a failed request.
 */
public class ErrorMessageProvider {

    public static String getMessage(int errorCode) {
        switch (errorCode) {
            case 90001:
                return "网络不给力，请检查网络设置";
            case 90002:
                return "请求已取消";
            case 90003:
                return "数据解析失败，请稍后再试";
            case 91002:
                return "暂不支持该服务";
            default:
                return "系统繁忙，请稍后再试";
        }
    }
}
