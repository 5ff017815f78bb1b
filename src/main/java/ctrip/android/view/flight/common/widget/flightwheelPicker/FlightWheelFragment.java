/*
 * Shows a sliding picker with a date wheel and a time wheel filled from a FlightWheelData, and
 * passes that data to a PickerSelectListener when OK is tapped. setWheelData must be called before
 * the view is created; setListener can be called any time before OK is tapped. initViews fills the
 * date wheel, selects its first date and fills the time wheel with that date's slots. After that,
 * wheelChangeListener keeps the time wheel and the data's selection in step. Every click starts
 * the slide-out, and the end of that animation dismisses the fragment.
 */
package ctrip.android.view.flight.common.widget.flightwheelPicker;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.flight.common.view.CtripWheelView;
import ctrip.android.view.flight.common.view.OnWheelChangedListener;
import ctrip.android.view.flight.model.FlightWheelData;
import ctrip.android.view.flight.list.ArrayWheelAdapter;
import ctrip.android.youth.R;

public class FlightWheelFragment extends CtripBaseFragmentV2 implements
    View.OnClickListener{
  private View animationLayout;
  private PickerSelectListener listener;

  private View cancelButton;
  private View okButton;

  CtripWheelView dateWheel;
  CtripWheelView timeWheel;

  /**
   * setWheelData replaces this object; a null value leaves both wheels without adapters.
   */
  FlightWheelData wheelData = new FlightWheelData();

  String[] dates = {"03/27","03/28","03/29","03/30"};
  String[] morningSlots = {"07:00-08:00","08:00-09:00"};
  String[] afternoonSlots = {"13:00-14:00","14:00-15:00","15:00-16:00","16:00-17:00","17:00-18:00","19:00-20:00"};
  String[] nightSlots = {"20:00-21:00","21:00-22:00","22:00-23:00","23:00-00:00","00:00-01:00","01:00-02:00","02:00-03:00","03:00-04:00",};


  private Animation slideInAnimation;
  private Animation slideOutAnimation;

  public void startExitAnimation() {
    animationLayout.startAnimation(slideOutAnimation);
  }

  public void setListener(PickerSelectListener l){
    listener = l;
  }

  public void setWheelData(FlightWheelData data) {
    this.wheelData = data;
  }

  private void initViews(View rootView) {
    animationLayout = rootView.findViewById(R.id.flight_wheel_animation_layout);
    // The panel itself is a click target, so a tap on it falls to the default branch of onClick
    // and closes the picker.
    animationLayout.setOnClickListener(this);
    slideInAnimation = AnimationUtils.loadAnimation(getActivity(),
        R.anim.ft_push_up_in);
    slideOutAnimation = AnimationUtils.loadAnimation(getActivity(),
        R.anim.ft_push_down_out);

    animationLayout.startAnimation(slideInAnimation);
    slideOutAnimation.setAnimationListener(animationListener);

    cancelButton = rootView.findViewById(R.id.picker_cancel);
    okButton = rootView.findViewById(R.id.picker_ok);
    cancelButton.setOnClickListener(this);
    okButton.setOnClickListener(this);

    dateWheel = (CtripWheelView)rootView.findViewById(R.id.date_wheelview_id);
    timeWheel = (CtripWheelView)rootView.findViewById(R.id.time_wheelview_id);
    int currentDateIndex = 0;
    int currentTimeIndex = 0;
    // The time wheel is filled only when there is at least one date, using the times for the first
    // date; wheelData's date and time selections are both set to index 0.
    if (wheelData != null) {
      dateWheel.setVisibleItems(5);
      dateWheel.addChangingListener(wheelChangeListener);
      // This local variable shadows the field of the same name.
      String[] dates = wheelData.getDates();
      if (dates != null && dates.length > 0) {
        dateWheel.setAdapter(new ArrayWheelAdapter<String>(dates));
        dateWheel.setCurrentItem(currentDateIndex);
        wheelData.selectDate(currentDateIndex);
        timeWheel.addChangingListener(wheelChangeListener);
        timeWheel.setVisibleItems(5);
        String[] times = wheelData.getTimes(dates[currentDateIndex]);
        if (times != null && times.length > 0) {
          timeWheel.setAdapter(new ArrayWheelAdapter<String>(times));
          timeWheel.setCurrentItem(currentTimeIndex);
          wheelData.selectTime(currentTimeIndex);
        }
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(
        R.layout.flight_wheel_wrapper, null);

    initViews(rootView);
    return rootView;
  }

  private OnWheelChangedListener wheelChangeListener = new OnWheelChangedListener() {
    @Override public void onWheelChanged(CtripWheelView wheel, int oldValue,
        int newValue) {
      // The two wheels are told apart by view id. A new date selects that date, reloads the time
      // wheel from getTimesAt and resets the time to the first slot. If the new date has no times,
      // the time wheel keeps the previous date's slots.
      if (wheel.getId() == dateWheel.getId()) {
        wheelData.selectDate(newValue);
        String[] times = wheelData.getTimesAt(newValue);
        if (times != null && times.length > 0) {
          timeWheel.setAdapter(new ArrayWheelAdapter<String>(times));
          timeWheel.setCurrentItem(0);
          wheelData.selectTime(0);
        }
      } else if (wheel.getId() == timeWheel.getId()) {
        wheelData.selectTime(newValue);
      }
    }
  };

  @Override public void onClick(View v) {
    switch (v.getId()) {

      case R.id.picker_cancel:
        animationLayout.startAnimation(slideOutAnimation);
        break;

      // OK closes the picker and hands the listener the same wheelData object, with its
      // selectedDate and selectedTime as set by the wheels.
      case R.id.picker_ok:
        animationLayout.startAnimation(slideOutAnimation);
        Log.v("FlightWheelFragment ", "selectedDate " + wheelData.selectedDate);
        Log.v("FlightWheelFragment ", "selectedTime " + wheelData.selectedTime);
        if(listener != null){
          listener.onSelected(wheelData);
        }
        break;

      default:
        animationLayout.startAnimation(slideOutAnimation);
        break;
    }
  }

  private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
    @Override public void onAnimationStart(Animation animation) {

    }

    // Dismissal waits until the slide-out finishes, so the exit animation is visible.
    @Override public void onAnimationEnd(Animation animation) {
      dismissSelf();
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }
  };
}
