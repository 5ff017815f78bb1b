package ctrip.sender.pay.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The order details the pay page shows under its price: a title, a text and name/value rows.
 */
public class PayOrderAdditionalInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String descriptionTitle;
    private String descriptionContent;
    public ArrayList<PayOrderAdditionalDetailInfoModel> detailInfoList;

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public String getDescriptionContent() {
        return descriptionContent;
    }

    public void setDescriptionContent(String descriptionContent) {
        this.descriptionContent = descriptionContent;
    }
}
