/*
 * Shows a sliding list of sort options and reports the tapped one to a GlobalListFragment target.
 * onCreate reads from the arguments the initial value and which of two option arrays to use, then
 * finds the row to mark as selected. onCreateView keeps the inflater for SortAdapter and calls
 * initViews, which builds the list and starts the slide-in. Tapping the backdrop or an option
 * starts the slide-out, and the fragment dismisses itself when that animation ends.
 */
package ctrip.android.view.flight.common.widget.flightsort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.flight.global.fragment.GlobalListFragment;
import ctrip.android.youth.R;

import java.util.Arrays;
import java.util.List;

public class FlightSortFragment extends CtripBaseFragmentV2 {
  private Animation slideInAnimation;
  Animation slideOutAnimation;
  LayoutInflater layoutInflater;
  ListView sortListView;
  /** 初始显示的值 */
  String initialValue;

  /**
   * 0:使用第一组排序选项，１:使用第二组排序选项
   * */
  int sortIndex = 0;
  /**
   * Both lists are loaded in onCreate from string-array resources; initViews reads them, so
   * onCreate must run first.
   */
  List<String> sortOptions;
  List<String> altSortOptions;
  /**
   * This is the row SortAdapter shows as checked; it stays 0 when no option matches initialValue.
   */
  int selectedPosition = 0;

  View animationLayout;

  /**
   * Arguments may carry "value", the text of the current option, and "index", the option group;
   * onCreate reads both.
   */
  public static FlightSortFragment newInstance(Bundle data) {
    FlightSortFragment fg = new FlightSortFragment();
    fg.setArguments(data);
    return fg;
  }

  private void initViews(View rootView) {
    animationLayout = rootView.findViewById(R.id.flight_sort_animation_layout);

    sortListView = (ListView)rootView.findViewById(
        R.id.flight_sort_list);
    sortListView.setOnItemClickListener(itemClickListener);

    rootView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        animationLayout.startAnimation(slideOutAnimation);
      }
    });

    ViewGroup.LayoutParams params = animationLayout.getLayoutParams();

    BaseAdapter adapter = sortIndex == 0 ? new SortAdapter(this, sortOptions) : new SortAdapter(this, altSortOptions);
    sortListView.setAdapter(adapter);

    animationLayout.setLayoutParams(params);

    slideInAnimation = AnimationUtils.loadAnimation(getActivity(),
        R.anim.ft_push_up_in);
    // Fill-after keeps the panel at each animation's end position instead of letting it snap back.
    slideInAnimation.setFillAfter(true);
    slideOutAnimation = AnimationUtils.loadAnimation(getActivity(),
        R.anim.ft_push_down_out);
    slideOutAnimation.setFillAfter(true);
    animationLayout.startAnimation(slideInAnimation);
    // Ending the slide-out dismisses the fragment, so every exit path goes through this animation.
    slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        dismissSelf();
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  public void startExitAnimation() {
    animationLayout.startAnimation(slideOutAnimation);
  }

  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
      animationLayout.startAnimation(slideOutAnimation);
      // The selection is reported only when the target is a GlobalListFragment; the panel slides
      // out either way.
      if(getTargetFragment() != null){
        if(getTargetFragment() instanceof GlobalListFragment){
          String defaultTitle = "推荐排序";
          // In group 0 the first row reports the fixed default title instead of its own text:
          // position 0 sends "推荐排序", while position 2 sends sortOptions.get(2). Group 1 sends the
          // row's own text.
          String selectedItem = sortIndex == 0 ? position > 0 ? sortOptions.get(position) : defaultTitle : altSortOptions.get(position);
          ((GlobalListFragment)getTargetFragment()).onSortSelected(sortIndex, position, selectedItem);
        }
      }
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle data = getArguments();
    if(data != null){
      initialValue = data.getString("value");
      sortIndex = data.getInt("index");
    }
    String[] arr = getResources().getStringArray(
        R.array.flight_global_sort);
    sortOptions = Arrays.asList(arr);
    String[] arr2 = getResources().getStringArray(
        R.array.flight_global_sort2);
    altSortOptions = Arrays.asList(arr2);
    if(sortIndex == 0){
      for (int i = 0, count = sortOptions.size(); i < count; i++) {
        // Picks the first option whose text contains initialValue, so a short value can match an
        // earlier, longer option.
        if(sortOptions.get(i).contains(initialValue )){
          selectedPosition = i;
          break;
        }
      }
    }else{
      for (int i = 0, count = altSortOptions.size(); i < count; i++) {
        if(altSortOptions.get(i).contains(initialValue )){
          selectedPosition = i;
          break;
        }
      }
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(
        R.layout.flight_sort_layout, null);
    // The inflater is stored before initViews runs because SortAdapter inflates its rows through
    // this field.
    layoutInflater = inflater;
    initViews(rootView);
    return rootView;
  }
}
