/*
 * Response bean for car product recommendations; it declares no fields and only binds its service
 * code.
 */
package ctrip.business.carProduct;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 23000906.
 */
public class CarProductRecommendResponse extends CtripBusinessBean implements Cloneable {

    public CarProductRecommendResponse() {
        // Sets the inherited realServiceCode to this service's code.
        realServiceCode = "23000906";
    }

    @Override
    public CarProductRecommendResponse clone() {
        return (CarProductRecommendResponse) super.clone();
    }
}
