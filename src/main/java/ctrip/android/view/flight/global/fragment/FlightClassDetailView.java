/*
 * Inflates an aircraft detail layout, fills its text fields once from a FlightCraftViewModel, and
 * forwards clicks on the content area to a ClickInterface. setClickInterface stores the callback
 * and then binds the listener, so clicks reach the callback only after that call. The nested
 * listener reads the view's clickInterface field when the click happens, so a callback replaced
 * later takes effect without rebinding.
 */
package ctrip.android.view.flight.global.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightCraftViewModel;

public class FlightClassDetailView extends LinearLayout
{

	public FlightClassDetailView(Context context, FlightCraftViewModel flightcraftviewmodel)
	{
		super(context);
		// Inflated with a null root, so the layout's root layout params are not applied; addView
		// attaches it at the end of the constructor.
		contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.global_flight_class_detail, null);
		// With a null model every field keeps the text defined in the layout.
		if(flightcraftviewmodel != null)
		{
			// An empty code or name falls back to the same fixed placeholder text used for missing
			// seat counts.
			if(StringUtil.isEmpty(flightcraftviewmodel.craftTypeCode))
				((TextView)contentView.findViewById(R.id.f3_text_plane_code)).setText("\u672a\u77e5");
			else
				((TextView)contentView.findViewById(R.id.f3_text_plane_code)).setText(flightcraftviewmodel.craftTypeCode);
			if(StringUtil.isEmpty(flightcraftviewmodel.craftName))
				((TextView)contentView.findViewById(R.id.f3_text_plane_type_name)).setText("\u672a\u77e5");
			else
				((TextView)contentView.findViewById(R.id.f3_text_plane_type_name)).setText(flightcraftviewmodel.craftName);
			((TextView)contentView.findViewById(R.id.f3_text_flight_type)).setText(flightcraftviewmodel.widthLv4Display);
			// A seat count of zero counts as not known and shows the placeholder; 180 shows "180".
			if(flightcraftviewmodel.minSeatCount == 0)
				((TextView)contentView.findViewById(R.id.f3_text_min_ticket_num)).setText("\u672a\u77e5");
			else
				((TextView)contentView.findViewById(R.id.f3_text_min_ticket_num)).setText((new StringBuilder()).append("").append(flightcraftviewmodel.minSeatCount).toString());
			if(flightcraftviewmodel.maxSeatCount == 0)
				((TextView)contentView.findViewById(R.id.f3_text_max_ticket_num)).setText("\u672a\u77e5");
			else
				((TextView)contentView.findViewById(R.id.f3_text_max_ticket_num)).setText((new StringBuilder()).append("").append(flightcraftviewmodel.maxSeatCount).toString());
		}
		addView(contentView);
	}

	/**
	 * Each call attaches a new listener to the style_contentview child, replacing any earlier one.
	 */
	public void bindClickListener()
	{
		contentView.findViewById(R.id.style_contentview).setOnClickListener(new ContentClickListener(this));
	}

	public ClickInterface getClickInterface()
	{
		return clickInterface;
	}

	public void setClickInterface(ClickInterface clickinterface)
	{
		clickInterface = clickinterface;
		bindClickListener();
	}

	ClickInterface clickInterface;
	View contentView;

	static class ContentClickListener
	implements android.view.View.OnClickListener
	{

		private final FlightClassDetailView view;

		ContentClickListener(FlightClassDetailView flightclassdetailview)
		{
			view = flightclassdetailview;
		}

		public void onClick(View view1)
		{
			// Guards against a callback cleared after the listener was bound.
			if(view.clickInterface != null)
				view.clickInterface.onContentClick();
		}
	}
}
