/*
 * Carries an int attmap starting at 0 and a text spermk starting empty;
 * setViewModelFromServiceModel leaves both unchanged whatever bean it gets.
 */
package ctrip.sender.flight.global.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;

/**
 * International flight Senser Model
 */
public class FlightIntlProductViewModel extends ViewModel {

    public FlightIntlProductViewModel() {
        this.attmap = 0;
        this.spermk = "";
    }

    public int attmap;

    public String spermk;

    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
    }
}
