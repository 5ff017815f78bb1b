package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * A trip card as the trip analysis saw it.
 */
public class AnalysisTravelViewModel extends ViewModel {
}
