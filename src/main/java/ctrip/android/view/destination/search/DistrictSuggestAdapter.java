/*
 * Shows search suggestions as a list: each suggestion row has a type icon and a dimmed district
 * suffix, and marker rows are mixed in among them. addAll works out the row layout once. It puts
 * spacer rows between groups of suggestions whose resourceType differs, then adds a trailing
 * spacer, an optional "more" row and a footer. getItemViewType maps each entry to one of nine view
 * types. getView and isEnabled both branch on that type. Set the keyword and the setMoreState
 * values before the list is drawn, because the "more" row reads them on every bind.
 */
package ctrip.android.view.destination.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.destination.common.SimpleArrayAdapter;
import ctrip.android.view.destination.common.SuggestItem;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.districtEx.model.DistrictSuggestSearchItemModel;
import ctrip.business.hotel.model.AutoCompleteKeywordModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 用于地理推荐的adapter
 */
public class DistrictSuggestAdapter extends SimpleArrayAdapter<SuggestItem<DistrictSuggestSearchItemModel>> {

	private LayoutInflater inflater;
	/**
	 * Quoted inside the "search more" row text; it is read at bind time, so changing it affects
	 * the next redraw.
	 */
	private String keyword;
	/**
	 * Only stored and returned by isExpanded; nothing in this adapter's layout logic reads it.
	 */
	private boolean expanded = false;
	/**
	 * Decides in addAll whether an EXTRA_MORE row is appended; changing it later does not affect
	 * entries already added.
	 */
	private boolean showMore = true;

	/**
	 * Chooses between the location-scoped and the plain wording of the "search more" row.
	 */
	private boolean inLocation = false;
	/**
	 * When true, the "search more" row is still present in the data but is bound with GONE
	 * visibility.
	 */
	private boolean hideMore = false;
	private String locationName;

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setExpanded(boolean expended) {
		this.expanded = expended;

	}

	/**
	 * All three values are only consulted when a type-2 row is bound, so callers should refresh
	 * the list after changing them.
	 */
	public void setMoreState(boolean inLocation, boolean hideMore, String location) {
		this.inLocation = inLocation;
		this.locationName = location;
		this.hideMore = hideMore;

	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * The layout resource passed to the superclass is 0; every row is inflated in getView instead.
	 */
	public DistrictSuggestAdapter(Context context, boolean showMore) {
		super(context, 0);
		this.showMore = showMore;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public DistrictSuggestAdapter(Context context) {
		super(context, 0);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void addAll(Collection<? extends SuggestItem<DistrictSuggestSearchItemModel>> collection) {
		// An empty batch adds nothing at all, not even the trailing spacer, "more" row and footer.
		if (collection.size() == 0) {
			return;
		}

		List<SuggestItem<DistrictSuggestSearchItemModel>> list = new ArrayList<SuggestItem<DistrictSuggestSearchItemModel>>();
		// Holds the resourceType of the last entry that had a model; entries without a model leave
		// it unchanged, so they never start a new group.
		Integer lastID = null;
		for (SuggestItem<DistrictSuggestSearchItemModel> item : collection) {
			// A spacer is inserted before the first item of each new group. For example, model
			// types 1, 1, 3 become item, item, spacer, item, then the fixed tail of spacer, more,
			// footer.
			if (lastID != null && item.hasModel() && item.getModel().resourceType != lastID) {
				SuggestItem<DistrictSuggestSearchItemModel> extra = new SuggestItem<DistrictSuggestSearchItemModel>(null,
						"EXTRA_SPAN");
				list.add(extra);
			}
			list.add(item);
			// Entries without a model keep the previous group's type, so a run split by such an
			// entry still counts as one group.
			lastID = item.hasModel() ? item.getModel().resourceType : lastID;
		}

		{
			SuggestItem<DistrictSuggestSearchItemModel> extra = new SuggestItem<DistrictSuggestSearchItemModel>(null,
					"EXTRA_SPAN");
			list.add(extra);
		}

		{
			SuggestItem<DistrictSuggestSearchItemModel> more = new SuggestItem<DistrictSuggestSearchItemModel>(null,
					"EXTRA_MORE");
			// The EXTRA_MORE entry is built either way but only added when showMore is set; it has
			// no model and matches no marker string, so it becomes view type 2.
			if (showMore) {
				list.add(more);
			}
		}

		{
			SuggestItem<DistrictSuggestSearchItemModel> footer = new SuggestItem<DistrictSuggestSearchItemModel>(null,
					"EXTRA_FOOTER");
			list.add(footer);
		}
		// Each call adds its own tail, so calling addAll twice without clearing leaves two
		// spacer/more/footer sequences in the list.
		super.addAll(list);
	}

	@Override
	public int getItemViewType(int position) {
		SuggestItem<DistrictSuggestSearchItemModel> item = getItem(position);
		// Model entries are checked first, so an entry with a model is always type 0 whatever its
		// extra holds.
		if (item.hasModel()) {
			return 0;
		} else if ("EXTRA_SPAN".equals(item.getExtra())) {
			return 1;
		} else if ("EXTRA_CLEAR_HISTORY".equals(item.getExtra())) {
			return 4;
		} else if ("EXTRA_FOOTER".equals(item.getExtra())) {
			return 5;
		} else if ("EXTRA_EMPTY".equals(item.getExtra())) {
			return 6;
		} else if ("EXTRA_SPAN_HISTORY".equals(item.getExtra())) {
			return 7;
		} else if ("EXTRA_SPAN_HOT".equals(item.getExtra())) {
			return 8;
		} else if (item.getExtra() instanceof AutoCompleteKeywordModel) {
			return 3;
		}

		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		SuggestViewHolder holder = null;

		if (view == null) {
			// Spacer (1) and footer (5) rows use the span layout with no holder; every other type
			// gets the content TextView cached in a SuggestViewHolder.
			if (getItemViewType(position) != 1 && getItemViewType(position) != 5) {
				view = inflater.inflate(R.layout.gs_search_district_suggest_item, null);
				holder = new SuggestViewHolder();
				holder.textView = (TextView) view.findViewById(R.id.content);
				view.setTag(holder);
			} else {
				view = inflater.inflate(R.layout.gs_search_district_suggest_spanitem, null);

			}

			// History (7) and hot (8) headers replace the view inflated above with a titled header
			// layout.
			if (getItemViewType(position) == 7) {
				view = inflater.inflate(R.layout.gs_search_district_suggest_spanitem_history, null);
				TextView span_title = (TextView) view.findViewById(R.id.search_title);
				span_title.setText("历史搜索");
			}
			if (getItemViewType(position) == 8) {
				view = inflater.inflate(R.layout.gs_search_district_suggest_spanitem_history, null);
				TextView span_title = (TextView) view.findViewById(R.id.search_title);
				span_title.setText("热门搜索");
			}

		} else {
			// Recycling is safe because getViewTypeCount tells the list to hand back only views of
			// the same type.
			holder = (SuggestViewHolder) view.getTag();
		}

		// Types 7 and 8 match no branch below, so they keep the title set at inflation.
		if (getItemViewType(position) == 1) {
			// spacer rows need no binding
		} else if (getItemViewType(position) == 5) {
			view.setBackgroundResource(R.color.main_bg);
		} else if (getItemViewType(position) == 2) {
			holder.textView.setTextColor(0xff1491c5);
			// With inLocation the text names locationName as the search scope; otherwise it only
			// quotes the keyword.
			if (inLocation) {
				holder.textView.setText("在 " + locationName + " 搜索更多关于\"" + keyword + "\"的结果");
			} else {
				holder.textView.setText("搜索更多关于\"" + keyword + "\"的结果");
			}

			// Both the TextView and the row are made visible again here, because a recycled view
			// may have been hidden by an earlier bind with hideMore set.
			if (!hideMore) {
				holder.textView.setVisibility(View.VISIBLE);
				view.setVisibility(View.VISIBLE);
				holder.textView.setGravity(Gravity.CENTER);
				view.setBackgroundResource(R.drawable.list_light_gray_bg_state);
			} else {
				holder.textView.setVisibility(View.GONE);
				view.setVisibility(View.GONE);
			}

		} else if (getItemViewType(position) == 4) {
			holder.textView.setTextColor(0xff1491c5);
			holder.textView.setText("清除搜索历史");
			holder.textView.setGravity(Gravity.CENTER);
			view.setBackgroundResource(R.drawable.list_light_gray_bg_state);
		} else if (getItemViewType(position) == 6) {
			holder.textView.setTextColor(0xff666666);
			holder.textView.setText("无搜索结果");
			holder.textView.setGravity(Gravity.CENTER);
			view.setBackgroundResource(0);
		} else {
			SuggestItem<DistrictSuggestSearchItemModel> item = getItem(position);
			if (getItemViewType(position) == 3) {

				// The trailing arrow is sized to 10dp square, since setCompoundDrawables draws
				// nothing without bounds.
				Drawable drawable = CtripBaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_arrow);
				drawable.setBounds(0, 0, DensityUtil.dipToPixel(10), DensityUtil.dipToPixel(10));
				holder.textView.setCompoundDrawables(null, null, drawable, null);

				SpannableStringBuilder ssb = new SpannableStringBuilder();
				ssb.append(((AutoCompleteKeywordModel) item.getExtra()).keyword);

				int color = CtripBaseApplication.getInstance().getResources().getColor(R.color.hint);
				String all = ssb.toString();
				// Everything from the first " , " to the end is shown in the hint color. For
				// "Shanghai , China", indexOf returns 8, so the span covers indexes 8 to 16.
				int splitPosition = all.indexOf(" , ");

				try {
					// When the separator is absent, indexOf gives -1 and setSpan throws, which the
					// catch turns into plain unstyled text.
					ssb.setSpan(new ForegroundColorSpan(color), splitPosition, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (Exception e) {
					// keyword without separator: leave it unstyled
				}

				holder.textView.setText(ssb);
				view.setBackgroundResource(R.drawable.list_light_gray_bg_state);

			} else if (item.hasModel()) {

				DistrictSuggestSearchItemModel model = item.getModel();
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				ssb.append(model.name);
				// The district part is appended after " , " and only that part is coloured. For
				// name "A" and district "B" the text is "A , B", with the span from 4 to 5.
				if (!StringUtil.isEmpty(model.districtName)) {
					ssb.append(" , ");
					int p = ssb.length();
					ssb.append(model.districtName);
					int color = CtripBaseApplication.getInstance().getResources().getColor(R.color.hint);
					ssb.setSpan(new ForegroundColorSpan(color), p, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				holder.textView.setText(ssb);
				// Icons are cleared first because applyResourceIcon returns without setting any
				// when resourceType is -1, and a recycled row could otherwise keep an old icon.
				holder.textView.setCompoundDrawables(null, null, null, null);
				applyResourceIcon(model, holder.textView);
				view.setBackgroundResource(R.drawable.list_light_gray_bg_state);

			}

		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay above the largest type number (8) returned by getItemViewType, or recycling by
		// type breaks.
		return 9;
	}

	@Override
	public boolean isEnabled(int position) {
		int type = getItemViewType(position);
		// Spacer and footer rows cannot be clicked or selected; all other rows defer to the
		// superclass.
		if (type == 1 || type == 5) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}

	/**
	 * Sets a left type icon and a right arrow on the given TextView. The icon is first picked by
	 * the numeric resourceType and then replaced if the extension string matches a known group.
	 */
	public static void applyResourceIcon(DistrictSuggestSearchItemModel searchItemModel, TextView inTextView) {

		int resourceType = searchItemModel.resourceType;
		Context context = CtripBaseApplication.getInstance();
		// -1 leaves the TextView's drawables untouched, including the arrow.
		if (resourceType == -1) {
			return;
		}

		Drawable dd = null;

		// Types 0 and 4 share the same icon; an unlisted type leaves dd null unless an extension
		// matches below.
		switch (resourceType) {
		case 9:
			dd = context.getResources().getDrawable(R.drawable.dest_8grid_food);
			break;
		case 12:
			dd = context.getResources().getDrawable(R.drawable.icon_lt_hotel_s);
			break;
		case 2:
			dd = context.getResources().getDrawable(R.drawable.dest_8grid_itinerary);
			break;
		case 1:
			dd = context.getResources().getDrawable(R.drawable.dest_suggest_sight);
			break;
		case 0:
			dd = context.getResources().getDrawable(R.drawable.dest_suggest_restaurant);
			break;
		case 6:
			dd = context.getResources().getDrawable(R.drawable.dest_8grid_route);
			break;
		case 3:
			dd = context.getResources().getDrawable(R.drawable.dest_suggest_place);
			break;
		case 5:
			dd = context.getResources().getDrawable(R.drawable.dest_suggest_shopping);
			break;
		case 4:
			dd = context.getResources().getDrawable(R.drawable.dest_suggest_restaurant);
			break;
		case 7:
			dd = context.getResources().getDrawable(R.drawable.icon_destination_around_place);
			break;
		case 10:
			dd = context.getResources().getDrawable(R.drawable.dest_flight);
			break;
		case 8:
			dd = context.getResources().getDrawable(R.drawable.dest_suggest_joy);
			break;
		case 13:
			dd = context.getResources().getDrawable(R.drawable.dest_suggest_harbor);
			break;
		case 14:
			dd = context.getResources().getDrawable(R.drawable.dest_suggest_railway);
			break;
		case 15:
			dd = context.getResources().getDrawable(R.drawable.dest_suggest_bus);
			break;
		default:
			break;
		}

		{
			{
				// The extension checks run after the switch, so a match here overrides the icon
				// chosen by resourceType. The groups share no strings, so at most one of them
				// applies.
				if (searchItemModel.extension.equals("hotdistrict") || searchItemModel.extension.equals("district") || searchItemModel.extension.equals("ttdlist")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_dest);
				}
			}
			{
				if (searchItemModel.extension.equals("sight") || searchItemModel.extension.equals("poi")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_poi);
				}
			}
			{
				if (searchItemModel.extension.equals("hotelbrand") || searchItemModel.extension.equals("hotel")
						|| searchItemModel.extension.equals("poihotel") || searchItemModel.extension.equals("zonehotel")
						|| searchItemModel.extension.equals("locationhotel") || searchItemModel.extension.equals("channelhotel")
						|| searchItemModel.extension.equals("channelhotelsearch") || searchItemModel.extension.equals("channelhotellistsearch")
						|| searchItemModel.extension.equals("hotellist") || searchItemModel.extension.equals("airporthotel")
						|| searchItemModel.extension.equals("trainhotel")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_hotel);
				}
			}
			{
				if (searchItemModel.extension.equals("channelplane") || searchItemModel.extension.equals("channelplanesearch")
						|| searchItemModel.extension.equals("airport")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_fly);
				}
			}
			{
				if (searchItemModel.extension.equals("channelticket") || searchItemModel.extension.equals("channelticketsearch")
						|| searchItemModel.extension.equals("ticket")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_ticket);
				}
			}
			{
				if (searchItemModel.extension.equals("channeltrain") || searchItemModel.extension.equals("channeltrainsearch")
						|| searchItemModel.extension.equals("trainstation")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_train);
				}
			}
			{
				if (searchItemModel.extension.equals("busstation")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_bus);
				}
			}
			{
				if (searchItemModel.extension.equals("port")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_boat);
				}
			}
			{
				if (searchItemModel.extension.equals("channeltravel") || searchItemModel.extension.equals("channeltravelsearch")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_travel);
				}
			}
			{
				if (searchItemModel.extension.equals("channelgroup") || searchItemModel.extension.equals("channelgroupsearch")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_group);
				}
			}
			{
				if (searchItemModel.extension.equals("channelgs")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_channelgs);
				}
			}
			{
				if (searchItemModel.extension.equals("food")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_food);
				}
			}
			{
				if (searchItemModel.extension.equals("shop")) {
					dd = context.getResources().getDrawable(R.drawable.gs_s_shop);
				}
			}
			{
				if (searchItemModel.extension.equals("entertainment")) {
					dd = context.getResources().getDrawable(R.drawable.dest_suggest_joy);
				}
			}
		}

		// The type icon is 22dp square, and a null icon leaves the left slot empty while the arrow
		// is still shown.
		if (dd != null) {
			dd.setBounds(0, 0, DensityUtil.dipToPixel(22), DensityUtil.dipToPixel(22));
		}
		Drawable drawable = context.getResources().getDrawable(R.drawable.icon_arrow);
		drawable.setBounds(0, 0, DensityUtil.dipToPixel(10), DensityUtil.dipToPixel(10));
		inTextView.setCompoundDrawables(dd, null, drawable, null);
		inTextView.setCompoundDrawablePadding(DensityUtil.dipToPixel(5));
	}
}
