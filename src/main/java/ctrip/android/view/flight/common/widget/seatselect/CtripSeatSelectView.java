package ctrip.android.view.flight.common.widget.seatselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ctrip.enumclass.FlightSeatStatusEnum;
import ctrip.foundation.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A seat map: the column letters across the top, the row numbers down the aisle, one square per
 * seat coloured by its status (free white, taken grey, the user's pick blue); a tap on a seat tells
 * the listener, which changes the seat's status, and the map redraws.
 */
public class CtripSeatSelectView extends View {
    private final List<SeatInfo> seats = new ArrayList<SeatInfo>();
    private List<SeatRowInfo> rows = new ArrayList<SeatRowInfo>();
    private List<SeatColumnInfo> columns = new ArrayList<SeatColumnInfo>();
    private SeatClickListener listener;
    private String businessTag = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cell = DensityUtil.dipToPixel(36f);
    private final int gap = DensityUtil.dipToPixel(4f);

    public CtripSeatSelectView(Context context) {
        super(context);
    }

    public CtripSeatSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeatData(List<SeatInfo> seatList, List<SeatRowInfo> rowList, List<SeatColumnInfo> columnList) {
        seats.clear();
        seats.addAll(seatList);
        for (SeatInfo seat : seats) {
            seat.location = seat.rowPos;
        }
        rows = rowList;
        columns = columnList;
        requestLayout();
        invalidate();
    }

    public void setOnSeatSelectListener(SeatClickListener listener) {
        this.listener = listener;
    }

    /** The tag the listener is told with each tap (the map's deck or cabin). */
    public void setBusinessTag(String businessTag) {
        this.businessTag = businessTag;
    }

    /** The left and top of the seat at the grid row and column, in this view. */
    public int[] getSeatPosition(int rowPos, int columnPos) {
        return new int[]{getPaddingLeft() + columnPos * (cell + gap), getPaddingTop() + (rowPos + 1) * (cell + gap)};
    }

    /** Scrolls the scroll view holding the map so the row (a seat's location) shows. */
    public void scrollToSeat(int location) {
        for (android.view.ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof android.widget.ScrollView) {
                ((android.widget.ScrollView) parent).smoothScrollTo(0, getSeatPosition(location, 0)[1] + getTop());
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(Math.max(getPaddingLeft() + getPaddingRight() + columns.size() * (cell + gap), getSuggestedMinimumWidth()),
                getPaddingTop() + getPaddingBottom() + (rows.size() + 1) * (cell + gap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cell / 3f);
        for (SeatColumnInfo column : columns) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(column.columnNo, getPaddingLeft() + column.position * (cell + gap) + cell / 2f, getPaddingTop() + cell * 2 / 3f, paint);
        }
        for (SeatInfo seat : seats) {
            int[] at = getSeatPosition(seat.rowPos, seat.columnPos);
            if (seat.isRoute || seat.status == FlightSeatStatusEnum.SEAT_NO_SEAT) {
                paint.setColor(Color.GRAY);
                canvas.drawText(seat.rowNo, at[0] + cell / 2f, at[1] + cell * 2 / 3f, paint);
                continue;
            }
            paint.setColor(seat.status == FlightSeatStatusEnum.SEAT_SELF_BOOK ? Color.rgb(0x09, 0x9f, 0xde)
                    : seat.status == FlightSeatStatusEnum.SEAT_CAN_BOOK ? Color.WHITE : Color.rgb(0xc8, 0xcd, 0xd2));
            canvas.drawRect(at[0], at[1], at[0] + cell, at[1] + cell, paint);
            paint.setColor(Color.rgb(0x71, 0x84, 0x98));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(at[0], at[1], at[0] + cell, at[1] + cell, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int columnPos = (int) ((event.getX() - getPaddingLeft()) / (cell + gap));
            int rowPos = (int) ((event.getY() - getPaddingTop()) / (cell + gap)) - 1;
            SeatInfo seat = seatAt(rowPos, columnPos);
            if (seat != null && listener != null) {
                listener.onSeatClick(seat, rowPos, columnPos, businessTag);
                invalidate();
            }
        }
        return true;
    }

    /** The seat at the grid row and column, or null. */
    public SeatInfo seatAt(int rowPos, int columnPos) {
        for (SeatInfo seat : seats) {
            if (seat.rowPos == rowPos && seat.columnPos == columnPos) {
                return seat;
            }
        }
        return null;
    }
}
