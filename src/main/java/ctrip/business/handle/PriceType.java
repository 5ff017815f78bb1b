package ctrip.business.handle;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An amount of money in minor units (cents).
 */
public class PriceType implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public int priceValue;

    public PriceType() {
    }

    public PriceType(long priceValue) {
        this.priceValue = (int) priceValue;
    }

    /** The amount in yuan, without trailing zeros (12345 gives "123.45", 12300 gives "123"). */
    public String getPriceValueForDisplay() {
        return BigDecimal.valueOf(priceValue, 2).stripTrailingZeros().toPlainString();
    }
}
