/*
 * Displays an operation result screen built from a FlightOrderOperationCacheBean taken from
 * mViewData. onCreateView fills the message, hides the bank line when totalReturnPrice is -1, and
 * calls addStatusViews to add one inflated row per progressBarList entry. The cache bean is the
 * state shared by both methods, so it is assigned before any row is built. The nested listeners
 * each keep a back-reference to the fragment. The title button logs and goes home, and the
 * continue area logs and, unless the tap is a fast repeat, starts the router's home activity.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.view.flight.FlightRouter;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import java.util.Iterator;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.business.flight.model.FlightProgressBarInfromationModel;
import ctrip.sender.flight.global.bean.FlightOrderOperationCacheBean;

public class FlightAssignmentResultFragment extends CtripServiceFragment
{
    private final String actionName = "assignment result";
    private FlightOrderOperationCacheBean cacheBean;
    private CtripTitleView.OnTitleClickListener titleListener = new TitleListener(this);
    
    /**
     * Appends one row per entry of cacheBean.progressBarList to statusLayout, in list order, so an
     * empty list adds nothing. Status 1 rows keep the layout's icon and use the darker text style.
     * Every other status gets the flight_ico_success_icon_no background and the grey style, with a
     * prefixed estimated time.
     */
    private void addStatusViews(LinearLayout statusLayout)
    {
        Iterator iterator = this.cacheBean.progressBarList.iterator();
        while (iterator.hasNext())
        {
            FlightProgressBarInfromationModel progress = (FlightProgressBarInfromationModel)iterator.next();
            // With a null root, the row's root layout attributes are not applied here, and
            // statusLayout supplies default layout params when addView attaches it.
            View row = getActivity().getLayoutInflater().inflate(R.layout.flight_return_ticket_assignment_status, null);
            ImageView icon = (ImageView)row.findViewById(R.id.f6_assignment_result_icon);
            if (progress.status == 1)
            {
                TextView statusText = (TextView)row.findViewById(R.id.f6_assignment_result_status);
                statusText.setText(progress.title);
                statusText.setTextAppearance(getActivity(), R.style.text_14_4e5f71_b);
                TextView timeText = (TextView)row.findViewById(R.id.f6_assignment_result_time);
                // progressTime is yyyyMMddHHmm, shown as yyyy-MM-dd HH:mm
                String str4 = progress.progressTime.substring(0, 4) + "-" + progress.progressTime.substring(4, 6) + "-" + progress.progressTime.substring(6, 8) + " " + progress.progressTime.substring(8, 10) + ":" + progress.progressTime.substring(10, 12);
                // A formatted time whose first character is '0' counts as no time, so 000000000000
                // becomes 0000-00-00 00:00 and the time view is hidden. progressTime needs at
                // least 12 characters, or substring throws StringIndexOutOfBoundsException.
                if (str4.charAt(0) != '0')
                {
                    timeText.setText(str4);
                    timeText.setTextAppearance(getActivity(), R.style.text_14_4e5f71_b);
                }
                else
                {
                    // The row collapses instead of leaving a blank gap.
                    timeText.setVisibility(View.GONE);
                }
            }
            else
            {
                icon.setBackgroundResource(R.drawable.flight_ico_success_icon_no);
                TextView statusText = (TextView)row.findViewById(R.id.f6_assignment_result_status);
                statusText.setText(progress.title);
                statusText.setTextAppearance(getActivity(), R.style.text_14_8d8d8d_b);
                TextView timeText = (TextView)row.findViewById(R.id.f6_assignment_result_time);
                // Uses the same slicing as the status 1 branch, so the same 12-character
                // precondition applies.
                String str1 = progress.progressTime.substring(0, 4) + "-" + progress.progressTime.substring(4, 6) + "-" + progress.progressTime.substring(6, 8) + " " + progress.progressTime.substring(8, 10) + ":" + progress.progressTime.substring(10, 12);
                if (str1.charAt(0) != '0')
                {
                    // Times for statuses other than 1 follow the 预计 label and two spaces.
                    timeText.setText("预计" + "  " + str1);
                    timeText.setTextAppearance(getActivity(), R.style.text_14_8d8d8d_b);
                }
                else
                {
                    timeText.setVisibility(View.GONE);
                }
            }
            // the last status has no connector line below it
            if (this.cacheBean.progressBarList.indexOf(progress) == -1 + this.cacheBean.progressBarList.size())
            {
                ((ImageView)row.findViewById(R.id.f6_assignment_result_vertical)).setVisibility(View.GONE);
            }
            statusLayout.addView(row);
        }
    }
    
    /**
     * Order matters here: cacheBean is set from mViewData before any view reads it, and
     * addStatusViews runs only after the layout is inflated. mViewData must hold a non-null
     * FlightOrderOperationCacheBean, because its fields are read without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.PageCode = "flight_inland_alterresult";
        this.cacheBean = ((FlightOrderOperationCacheBean)this.mViewData);
        View view = inflater.inflate(R.layout.flight_assignment_result_fragment, null);
        ((CtripTitleView)view.findViewById(R.id.f6_return_ticket_title_for_assignment_result)).setOnTitleClickListener(this.titleListener);
        TextView bankText = (TextView)view.findViewById(R.id.f6_assignment_result_bank);
        // Only -1 hides the bank line; any other value, including 0, leaves it visible.
        if (this.cacheBean.totalReturnPrice == -1) {
            bankText.setVisibility(View.GONE);
        }
        ((TextView)view.findViewById(R.id.f6_assignment_result_message)).setText(this.cacheBean.refundSuccessMsg);
        RelativeLayout continueLayout = (RelativeLayout)view.findViewById(R.id.f6_assignment_result_continue_order);
        addStatusViews((LinearLayout)view.findViewById(R.id.f6_assignment_result_status_layout));
        continueLayout.setOnClickListener(new ContinueClickListener(this));
        return view;
    }

    /**
     * Title bar listener. The button logs "c_back_home" and then goes home. Logo clicks do
     * nothing.
     */
    static class TitleListener
      implements CtripTitleView.OnTitleClickListener
    {
      final FlightAssignmentResultFragment fragment;

      TitleListener(FlightAssignmentResultFragment owner)
      {
        this.fragment = owner;
      }

      @Override
      public void onButtonClick(View v)
      {
        CtripActionLogUtil.logCode("c_back_home");
        this.fragment.goHome(0);
      }
    }

    /**
     * Logs c_continue on every tap, before the fast-double-click check. Only a tap that ClickUtil
     * does not flag as a fast repeat starts the home activity, whose intent action is the same
     * text that actionName holds.
     */
    static class ContinueClickListener
      implements View.OnClickListener
    {
      final FlightAssignmentResultFragment fragment;

      ContinueClickListener(FlightAssignmentResultFragment owner)
      {
        this.fragment = owner;
      }

      @Override
      public void onClick(View v)
      {
        CtripActionLogUtil.logCode("c_continue");
        if (!ClickUtil.isFastDoubleClick())
        {
          Intent intent = new Intent(this.fragment.getActivity(), FlightRouter.getInstance().getHomeActivityClass());
          intent.setAction("assignment result");
          this.fragment.startActivity(intent);
        }
      }
    }
}
