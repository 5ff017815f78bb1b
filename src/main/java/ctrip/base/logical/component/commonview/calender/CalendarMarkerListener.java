/*
 * Declares no methods; an empty interface type in the calendar package.
 */
package ctrip.base.logical.component.commonview.calender;

public interface CalendarMarkerListener {
}
