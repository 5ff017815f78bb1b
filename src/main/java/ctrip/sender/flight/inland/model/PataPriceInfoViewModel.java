package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/** The fares whose price changed when the booking's price was checked again, one per flight segment. */
public class PataPriceInfoViewModel extends ViewModel {
    public ArrayList<PataPriceViewModel> pataPriceList = new ArrayList<PataPriceViewModel>();
}
