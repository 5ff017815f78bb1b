package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.viewcache.util.DispatchActivityModel;

import java.util.ArrayList;

/**
 * What an order that is already booked offers when its invoice and delivery are changed: the fee
 * activities of express delivery.
 */
public class DispatchModifyImportModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public ArrayList<DispatchActivityModel> dispatchActivityList = new ArrayList<DispatchActivityModel>();
}
