package ctrip.sender.pay.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the order details on the pay page (name, value, remark), with its sub rows.
 */
public class PayOrderAdditionalDetailInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name = "";
    public String value = "";
    public String remark = "";
    public ArrayList<PayOrderAdditionalDetailInfoModel> subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
}
