package ctrip.sender.flight.common.enumclass;

/**
 * Which recommendation page the list shows: none, recommendations beside a short list, the page
 * for an empty list, or two-leg itineraries.
 */
public enum FlightRecommendPageType {
    NULL, RECOMMEND_FLGIHTLIST, EMPTY_FLIGHTLIST, ITINERARY_FLIGHTLIST
}
