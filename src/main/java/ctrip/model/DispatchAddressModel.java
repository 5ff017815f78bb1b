package ctrip.model;

import ctrip.business.ViewModel;

/**
 * A pickup counter or a city-send district: its name, its site and its opening hours (HHmm, e.g.
 * "900" to "1800").
 */
public class DispatchAddressModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String addressName = "";
    public int sendSite = 0;
    public String workStartTime = "";
    public String workEndTime = "";

    @Override
    public DispatchAddressModel clone() {
        try {
            return (DispatchAddressModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return addressName;
    }
}
