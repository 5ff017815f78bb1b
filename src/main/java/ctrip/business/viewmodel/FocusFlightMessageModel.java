package ctrip.business.viewmodel;

import java.io.Serializable;

/**
 * A message pushed about a followed flight: its text, when it came (yyyyMMddHHmmss) and whether
 * it was read.
 */
public class FocusFlightMessageModel implements Serializable {
    public String message = "";
    public String updateTime = "";
    public boolean isRead;
}
