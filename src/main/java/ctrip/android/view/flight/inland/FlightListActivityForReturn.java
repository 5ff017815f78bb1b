package ctrip.android.view.flight.inland;

/**
 * Domestic flight list screen for the return leg of a round trip (its list fragment sits under the
 * return tag, so both legs' lists can be in the stack at once).
 */
public class FlightListActivityForReturn extends FlightListActivity
{
    protected boolean isReturnTrip()
    {
        return true;
    }
}
