package ctrip.android.view.destination.poi.list;

import java.io.Serializable;

import ctrip.android.view.destination.poi.list.adapter.FromChannel;

/**
 * The rules a place list follows, kept with the page: where it was opened from.
 */
public class JoyListRuleEngine implements Serializable {

    private final FromChannel fromChannel;

    public JoyListRuleEngine(FromChannel fromChannel) {
        this.fromChannel = fromChannel;
    }

    public FromChannel getFromChannel() {
        return fromChannel;
    }
}
