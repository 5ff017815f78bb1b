/*
 * Draws one week row of a calendar in which only days between rangeStart and rangeEnd look
 * selectable. setDateRange stores the range, the selected day and an optional label, then
 * invalidates so that drawDays runs again with them. drawDays places each of up to seven
 * CalendarDay cells in an equal column. It paints a background bitmap and the label behind the
 * selected day, and picks a paint for each in-month day by holiday, weekend or plain kind and by
 * whether the day falls in the range. Days outside the month are skipped.
 */
package ctrip.android.view.flight.common.widget.calendarselect;

import android.content.Context;
import android.graphics.Canvas;

import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

/**
 * <p>特殊范围的日历选择View</p>
 */
public class CalendarRangeView extends CalendarBaseView {

    protected CalendarRangeView(Context context) {
        super(context);
    }

    /**
     * <p>绘制日历</p>
     */
    @Override
    protected void drawDays(Canvas canvas) {
        // The base drawing runs first, so anything it paints lies under the backgrounds and text
        // drawn here.
        super.drawDays(canvas);

        // These baselines put text near the row's vertical middle: with rowHeight 100 and text
        // size 40, normalY is 70; bottomY does the same with the highlight paint's size.
        int normalY = (int) ((selectedDayPaint.getTextSize() + rowHeight)/2);
        float dateTextSize = selectedHighlightPaint.getTextSize();
        int bottomY = (int) ((rowHeight + dateTextSize)/2);

        for (int i = 0; i < 7 && i < weekDays.size(); i++){
            if (weekDays.get(i) == null) continue;
            // This is the centre of column i out of seven equal columns: with viewWidth 700, i = 0
            // gives 50 and i = 3 gives 350.
            int x = (viewWidth*(i*2+1))/(7*2);

            CalendarDay gC = weekDays.get(i);

            boolean isSelect = false;
            if (gC.isInMonth()) {
                // Matching on year and day of year ignores time of day, so any Calendar on the
                // same date counts as selected.
                if (selectedDay != null && selectedDay.get(Calendar.YEAR) == gC.getCalendar().get(Calendar.YEAR) && selectedDay.get(Calendar.DAY_OF_YEAR) == gC.getCalendar().get(Calendar.DAY_OF_YEAR)) {
                    // The background's left edge moves by one cell plus two paddings per column:
                    // with cellPadding 5 and cellWidth 90, column 2 starts at 210.
                    isSelect = true;

                    // 绘制背景
                    canvas.drawBitmap(dayBackground.getSelectedBitmap(), cellPadding * 2 + i
                            * (cellWidth + cellPadding * 2), cellPadding, holidayPaint);
                    // 绘制标签
                    if(!StringUtil.isEmpty(label)) {
                        // The label sits one date-text height below mid-row, and the selected date
                        // below it is raised to rowHeight/2 to make room.
                        canvas.drawText(label, x, rowHeight/2 + dateTextSize, labelPaint);
                    }
                }
            }

            if(gC.isInMonth() ) {
                boolean validScope = false;
                // Both bounds are inclusive because before and after are strict; if either bound
                // is null, every in-month day gets a disabled paint.
                if (rangeStart != null && rangeEnd != null) {
                    // 连续范围
                    validScope = !(gC.getCalendar().before(rangeStart) || gC.getCalendar().after(rangeEnd));
                }

                // Holiday is tested before weekend, so a day that is both uses the holiday paints.
                if (gC.isHoliday()) {
                    if (validScope) {
                        if (isSelect) {
                            if(!StringUtil.isEmpty(label)){
                                canvas.drawText(gC.getText(), x, rowHeight/2, selectedHighlightPaint);
                            }else{
                                canvas.drawText(gC.getText(), x, bottomY, selectedHighlightPaint);
                            }
                        } else {
                            canvas.drawText(gC.getText(), x, bottomY, holidayPaint);
                        }
                    } else {
                        canvas.drawText(gC.getText(), x, bottomY, disabledHighlightPaint);
                    }
                } else if (gC.isWeekend()) {
                    if (validScope) {
                        if (isSelect) {
                            if(!StringUtil.isEmpty(label)){
                                canvas.drawText(gC.getText(), x, rowHeight/2, selectedHighlightPaint);
                            }else{
                                canvas.drawText(gC.getText(), x, bottomY, selectedHighlightPaint);
                            }
                        } else {
                            canvas.drawText(gC.getText(), x, bottomY, weekendPaint);
                        }
                    } else {
                        canvas.drawText(gC.getText(), x, bottomY, disabledHighlightPaint);
                    }
                } else if (gC.isInMonth()) {
                    if (validScope) {
                        if (isSelect) {
                            if(!StringUtil.isEmpty(label)){
                                canvas.drawText(gC.getText(), x, rowHeight/2, selectedDayPaint);
                            }else{
                                canvas.drawText(gC.getText(), x, normalY, selectedDayPaint);
                            }

                        } else {
                            canvas.drawText(gC.getText(), x, normalY, dayPaint);
                        }
                    } else {
                        canvas.drawText(gC.getText(), x, normalY, disabledDayPaint);
                    }
                } else {
                    canvas.drawText(gC.getText(), x, normalY, disabledDayPaint);
                }
            }
        }
    }

    /**
     * These are the bounds of the selectable span, read by drawDays; both must be set for any day
     * to count as in range.
     */
    protected Calendar rangeStart;
    protected Calendar rangeEnd;
    protected Calendar selectedDay;
    private String label;

    /**
     * Replaces the range, selected day and label together and schedules a redraw; a null
     * selectedDay means no day gets the selected background.
     */
    protected void setDateRange(Calendar rangeStart,
                             Calendar rangeEnd,
                             Calendar selectedDay,
                                String label) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.selectedDay = selectedDay;
        this.label = label;
        invalidate();
    }
}
