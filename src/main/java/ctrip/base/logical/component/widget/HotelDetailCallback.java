package ctrip.base.logical.component.widget;

/**
 * Marks a hotel page (detail, wise detail, order modify) that answers the detail dialogs it opens.
 */
public interface HotelDetailCallback {
}
