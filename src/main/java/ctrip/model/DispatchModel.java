package ctrip.model;

import ctrip.business.ViewModel;

/**
 * How the tickets or invoice of an order are delivered, handed from the order form to the pay page.
 */
public class DispatchModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    @Override
    public DispatchModel clone() {
        try {
            return (DispatchModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
