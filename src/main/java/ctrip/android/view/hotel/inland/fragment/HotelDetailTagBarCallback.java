/*
 * Builds the bottom tag bar once the tag request succeeds. For each tag in
 * detailCache.detailPageTagList it inflates an item, styles all but the first, sets the display
 * name and a click listener, and adds it to hotel_detail_bottom_layout unless serviceMap is 4. A
 * tag with serviceMap 4 instead makes comparePriceContainer visible. The two around parameters are
 * kept for HotelDetailTagClickListener, which reads them on click.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.youth.R;
import ctrip.business.hotel.model.DetailTagExtendServiceBasicInfoModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.sender.SenderResultModel;

class HotelDetailTagBarCallback
  implements ServerInterface
{
  final HotelDetailFragment fragment;
  final String aroundParam;
  final String aroundSubParam;
  
  HotelDetailTagBarCallback(HotelDetailFragment detailFragment, String around, String aroundSub)
  {
    fragment = detailFragment;
    aroundParam = around;
    aroundSubParam = aroundSub;
  }
  
  public void onStart(SenderResultModel resultModel) {}
  
  public void onCancel(String token, ResponseModel responseModel) {}
  
  public void onSuccess(String token, ResponseModel responseModel, boolean isCache)
  {
    LinearLayout bottomLayout = (LinearLayout)fragment.rootView.findViewById(R.id.hotel_detail_bottom_layout);
    // With an empty list the layout keeps its earlier visibility, though it is still emptied
    // below.
    if (fragment.detailCache.detailPageTagList.size() > 0) {
      bottomLayout.setVisibility(View.VISIBLE);
    }
    // Old items are removed first so a repeated success does not duplicate tags.
    bottomLayout.removeAllViews();
    // i counts items from 1, so only the first item keeps the inflated background; for three tags,
    // items 2 and 3 get the rounded shape.
    int i = 1;
    boolean hasComparePrice = false;
    for (DetailTagExtendServiceBasicInfoModel tagModel : fragment.detailCache.detailPageTagList)
    {
      View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.hotel_detail_bottom_layout, null);
      // every item after the first gets the rounded background
      if (i != 1)
      {
        itemView.setBackgroundResource(R.drawable.hotel_bottom_oval_angle_shape);
        // 10dp is converted to pixels and used as equal padding on all four sides.
        int j = DensityUtil.dipToPixel(10.0F);
        itemView.setPadding(j, j, j, j);
      }
      i += 1;
      ((TextView)itemView.findViewById(R.id.hotel_item_text)).setText(tagModel.serviceDisplayName);
      if (tagModel.serviceMap != 4) {
        bottomLayout.addView(itemView);
      }
      // A listener is attached even to serviceMap 4 items, which are never added to the layout.
      itemView.setOnClickListener(new HotelDetailTagClickListener(this, tagModel));
      if (bottomLayout.getChildCount() > 0) {
        bottomLayout.setVisibility(View.VISIBLE);
      }
      // Visibility is set on each item; once a serviceMap 4 tag has been seen, the container
      // stays shown.
      if (tagModel.serviceMap == 4) {
        hasComparePrice = true;
      }
      if (hasComparePrice) {
        fragment.comparePriceContainer.setVisibility(View.VISIBLE);
      } else {
        fragment.comparePriceContainer.setVisibility(View.GONE);
      }
    }
  }
  
  public void onFail(String token, ResponseModel responseModel, boolean isCache)
  {
    // Failure only logs, so the bar keeps whatever it showed before.
    Log.d("tag", "fail message");
  }
}
