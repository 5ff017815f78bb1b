package ctrip.android.view.flight.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import ctrip.android.view.flight.list.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * A wheel of the titles of its adapter, turned by a swipe; the listeners hear each change of its
 * current item.
 */
public class CtripWheelView extends NumberPicker {
    private final ArrayList<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();

    public CtripWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (OnWheelChangedListener listener : listeners) {
                    listener.onWheelChanged(CtripWheelView.this, oldVal, newVal);
                }
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        String[] titles = new String[Math.max(1, adapter.getItemCount())];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = i < adapter.getItemCount() ? adapter.getItemTitle(i) : "";
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(titles.length - 1);
        setDisplayedValues(titles);
    }

    /** The wheel shows the item before and after the current one whatever the count asked. */
    public void setVisibleItems(int count) {
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}
