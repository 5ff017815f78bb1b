package ctrip.base.logical.model;

import ctrip.sender.SenderResultModel;

/**
 * A request kept to be sent once its page shows.
 */
public class PendingExchangeHolder {
    private final SenderResultModel senderResultModel;

    public PendingExchangeHolder(SenderResultModel senderResultModel) {
        this.senderResultModel = senderResultModel;
    }

    public SenderResultModel getSenderResultModel() {
        return senderResultModel;
    }
}
