/*
 * Holds the answer to a user summary request: a result and a message, followed by two Int4 counts
 * for orders and favourites. Both counts default to 0, so a response that has not been filled
 * reads as having none. The constructor sets the code that UserSummaryInfoRequest uses.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95009701.
 */
public class UserSummaryInfoResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Read the result before trusting orderCount and favoriteCount, since both start at 0 whatever
     * the outcome.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /** the user's orders, not cancelled */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int orderCount = 0;
    /** the user's favourites */
    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int favoriteCount = 0;

    public UserSummaryInfoResponse() {
        realServiceCode = "95009701";
    }

    @Override
    public UserSummaryInfoResponse clone() {
        return (UserSummaryInfoResponse) super.clone();
    }
}
