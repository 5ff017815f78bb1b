package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * A passenger's frequent-flyer card of an airline: which airline, the card's type, name and
 * number, and how a number of that card is formed.
 */
public class AirlinePassengerCardViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String ticketAirlineCode = "";
    public String ticketAirlineName = "";
    public String cardType = "";
    public String cardName = "";
    public String cardNamePY = "";
    public String cardNumber = "";
    public String cardNumberMakingMethod = "";
    public String cardNumberRegExp = "";
    public String cardIntroductionUrl = "";

    @Override
    public AirlinePassengerCardViewModel clone() {
        try {
            return (AirlinePassengerCardViewModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
