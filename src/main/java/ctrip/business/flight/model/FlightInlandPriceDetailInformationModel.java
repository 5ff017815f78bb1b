/*
 * Holds one passenger type's fare as seven annotated fields, indexed 0 to 6 in declaration order.
 * Each field has a default, so a fresh instance is an adult fare with empty prices, empty discount
 * text and both flags false.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The fare of one passenger type: ticket price, fuel charge and tax in yuan, discount text, and whether children and babies may buy it.
 */
public class FlightInlandPriceDetailInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * passengerType starts as BasicPassengerTypeEnum.Adult, so an instance whose type is never set
     * counts as an adult fare.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public BasicPassengerTypeEnum passengerType = BasicPassengerTypeEnum.Adult;

    /**
     * price, fuelCharge and tax are PriceType objects, yet they carry the same Int4 serialize type
     * that plain int fields use elsewhere in the package.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public PriceType price = new PriceType();

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public PriceType fuelCharge = new PriceType();

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public PriceType tax = new PriceType();

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String discount = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Boolean)
    public boolean isApplyChild = false;

    @SerializeField(index = 6, require = true, type = SerializeType.Boolean)
    public boolean isApplyBaby = false;

    /**
     * Does no copying of its own: price, fuelCharge and tax stay as super.clone() returns them.
     */
    @Override
    public FlightInlandPriceDetailInformationModel clone() {
        return (FlightInlandPriceDetailInformationModel) super.clone();
    }
}
