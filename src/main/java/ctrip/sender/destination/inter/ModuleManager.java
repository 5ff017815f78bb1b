package ctrip.sender.destination.inter;

/**
 * Hands out the destination module's senders.
 */
public class ModuleManager {

    private static final DistrictLinkedSender districtLinkedSender = new DistrictLinkedSender();

    private static final DestinationActivitySender destinationActivitySender = new DestinationActivitySender();

    private static final TtdSender ttdSender = new TtdSender();

    public static DistrictLinkedSender getDistrictLinkedSender() {
        return districtLinkedSender;
    }

    public static DestinationActivitySender getDestinationActivitySender() {
        return destinationActivitySender;
    }

    public static TtdSender getTtdSender() {
        return ttdSender;
    }
}
