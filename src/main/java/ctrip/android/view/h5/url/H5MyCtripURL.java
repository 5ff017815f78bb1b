/*
 * Names the pages of the account site. Every type opens the same index.html, and only the part
 * after "#" tells them apart. A dotted fragment names a part within another: for example,
 * "orders.unpay" and "orders.unused" sit under "orders". A type gives no site address, so its path
 * is put after one.
 */
package ctrip.android.view.h5.url;

/**
 * The account site's pages.
 */
public class H5MyCtripURL {
    public enum eH5MyCtripURLType {
        H5MyCtripURLType_AllOrders("index.html#orders"),
        H5MyCtripURLType_Message("index.html#message"),
        H5MyCtripURLType_ACCOUNT_PASSWORD("index.html#account.password"),
        H5MyCtripURLType_MailSub("index.html#mail.subscribe"),
        H5MyCtripURLType_Wallet("index.html#wallet"),
        H5MyCtripURLType_MyCoupon("index.html#coupon"),
        H5MyCtripURLType_MY_POINTS("index.html#points"),
        H5MyCtripURLType_My_Favorite("index.html#favorite"),
        H5MyCtripURLType_Invoice("index.html#invoice"),
        H5MyCtripURLType_About_Ctrip("index.html#about"),
        H5MyCtripURLType_FeedBack("index.html#feedback"),
        H5MyCtripURLType_Unpay("index.html#orders.unpay"),
        H5MyCtripURLType_Unused_Order_List("index.html#orders.unused"),
        H5MyCtripURLType_Can_Comment_Hotel_Order_List("index.html#orders.comment.hotel"),
        H5MyCtripURLType_Order_Type("index.html#orders.types"),
        H5MyCtripURLType_LifeTour("index.html#lifetour"),
        H5MyCtripURLType_MyCommunity("index.html#community");

        public final String path;

        eH5MyCtripURLType(String path) {
            this.path = path;
        }
    }
}
