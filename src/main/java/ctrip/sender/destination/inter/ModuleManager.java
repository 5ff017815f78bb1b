/*
 * Holds one shared instance of each destination sender, created when the class loads, and the
 * local journal store, made on first use. Every getter hands the same object to all callers, so
 * senders keep no per-caller state.
 */
package ctrip.sender.destination.inter;

import android.content.Context;

import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.sender.destination.action.ItineraryTotalAction;

/**
 * Hands out the destination module's senders.
 */
public class ModuleManager {

    private static final DistrictLinkedSender districtLinkedSender = new DistrictLinkedSender();

    private static final DestinationActivitySender destinationActivitySender = new DestinationActivitySender();

    private static final TtdSender ttdSender = new TtdSender();

    private static final DistrictJournalSender districtJournalSender = new DistrictJournalSender();

    private static final DestinationService destinationService = new DestinationService();

    private static final MerchantsSender merchantsSender = new MerchantsSender();

    /**
     * Not final because it is built lazily; the synchronized getter guards it with the class lock.
     */
    private static ItineraryTotalAction itineraryAction;

    public static DistrictLinkedSender getDistrictLinkedSender() {
        return districtLinkedSender;
    }

    public static DestinationActivitySender getDestinationActivitySender() {
        return destinationActivitySender;
    }

    public static TtdSender getTtdSender() {
        return ttdSender;
    }

    public static DistrictJournalSender getDistrictJournalSender() {
        return districtJournalSender;
    }

    public static DestinationService getDestinationService() {
        return destinationService;
    }

    public static MerchantsSender getMerchantsSender() {
        return merchantsSender;
    }

    /** The local journal store. */
    public static synchronized ItineraryTotalAction getItineraryAction(Context context) {
        // Only the first call builds the store; the contexts of later calls are ignored.
        if (itineraryAction == null) {
            // Keeps the application context, so the long-lived store holds no Activity.
            itineraryAction = new ItineraryTotalAction(context.getApplicationContext());
        }
        return itineraryAction;
    }

    public static ItineraryTotalAction getItineraryAction() {
        // Falls back to the application instance as the context, so callers without a Context can
        // still reach the store.
        return getItineraryAction(CtripBaseApplication.getInstance());
    }
}
