package ctrip.android.view.flight.config;

/**
 * What a booking form's fare allows its passengers: child and baby tickets, and whether each
 * passenger needs an ID (a form without one allows both and asks for IDs).
 */
public class FlightTicketConfig {
    private final boolean childSupported;
    private final boolean babySupported;
    private final boolean idRequired;

    public FlightTicketConfig(boolean childSupported, boolean babySupported, boolean idRequired) {
        this.childSupported = childSupported;
        this.babySupported = babySupported;
        this.idRequired = idRequired;
    }

    public boolean isChildSupported() {
        return childSupported;
    }

    public boolean isBabySupported() {
        return babySupported;
    }

    public boolean isIdRequired() {
        return idRequired;
    }
}
