package ctrip.sender.hotel;

import ctrip.sender.Sender;

/**
 * Base of the hotel senders.
 */
public abstract class HotelSender extends Sender {
}
