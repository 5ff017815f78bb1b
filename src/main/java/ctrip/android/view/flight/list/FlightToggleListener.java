/*
 * Callback that receives the recomputed no-adult-ticket flag after a passenger type change.
 */
package ctrip.android.view.flight.list;

public interface FlightToggleListener
{
    void onToggled(boolean noAdultTicket);
}
