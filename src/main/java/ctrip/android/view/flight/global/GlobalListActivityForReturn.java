package ctrip.android.view.flight.global;

/**
 * International flight list screen of a round trip's return leg (its list bean is the return one,
 * which tells the list fragment the leg).
 */
public class GlobalListActivityForReturn extends GlobalListActivityForGo {
}
