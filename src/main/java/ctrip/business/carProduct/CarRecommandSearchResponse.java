/*
 * Response bean for the car recommendation search; it declares no fields and only binds its
 * service code.
 */
package ctrip.business.carProduct;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 23002101.
 */
public class CarRecommandSearchResponse extends CtripBusinessBean implements Cloneable {

    public CarRecommandSearchResponse() {
        // Sets the inherited realServiceCode to this service's code.
        realServiceCode = "23002101";
    }

    @Override
    public CarRecommandSearchResponse clone() {
        return (CarRecommandSearchResponse) super.clone();
    }
}
