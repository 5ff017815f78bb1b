package ctrip.android.view.flight.global;

import ctrip.android.view.flight.inland.FlightReturnTicketActivity;

/**
 * The refund page of an international order, opened from its detail with the refund rules and
 * tickets the order-operation bean holds: the same page as the domestic refund.
 */
public class GlobalOrderDetailOperationActivity extends FlightReturnTicketActivity {
}
