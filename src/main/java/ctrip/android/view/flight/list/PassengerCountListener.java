/*
 * Callback that receives the total price, the passenger count and the adult count after a type
 * change.
 */
package ctrip.android.view.flight.list;

public interface PassengerCountListener
{
    void onCountsChanged(int totalPrice, int totalPersons, int adultCount);
}
