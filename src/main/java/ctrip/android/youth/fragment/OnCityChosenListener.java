/*
 * Callback interface through which a chosen city name is passed to a listener.
 */
package ctrip.android.youth.fragment;

public abstract interface OnCityChosenListener {
    public abstract void onCityChosen(String cityName);
}
