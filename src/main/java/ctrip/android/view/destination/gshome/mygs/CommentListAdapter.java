/*
 * Binds the comments list owned by a MyCommetListFragment to rows showing place name, star rating,
 * date, text, cost or suggested play time, a type icon and a strip of photo thumbnails. The
 * adapter reads fragment.comments on every call, so its count and rows follow that list. Rows are
 * reused through a CommentViewHolder tag, and each getView call rebinds every field and listener.
 * Tapping a thumbnail opens the image viewer at that index, and tapping the title's parent opens a
 * detail screen chosen through MyCommetListFragment.poiTypeMap.
 */
package ctrip.android.view.destination.gshome.mygs;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import ctrip.android.view.destination.comment.CommentRatingAdapter;
import ctrip.android.view.destination.comment.GSCommentImageFragment;
import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.detail.PoiDetailActivity;
import ctrip.android.view.destination.transport.creator.DetailFragmentCreator;
import ctrip.android.view.destination.transport.factory.DetailFragment;
import ctrip.android.view.destination.transport.model.JumperModel;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.HorizontalListView;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.android.fragment.helper.FragmentHelper;

import java.util.ArrayList;

class CommentListAdapter extends BaseAdapter {

    final MyCommetListFragment fragment;

    CommentListAdapter(MyCommetListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (convertView == null){
            holder = new CommentViewHolder(fragment);
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_comment_mylist, null);
            holder.titleView=(TextView)convertView.findViewById(R.id.comment_title);
            holder.ratingBar=(RatingBar)convertView.findViewById(R.id.ratingbar);
            holder.costView=(TextView)convertView.findViewById(R.id.rest_ave_cost);
            holder.dateView=(TextView)convertView.findViewById(R.id.comment_date);
            holder.contentView=(TextView)convertView.findViewById(R.id.comment_content);
            holder.photosView=(HorizontalListView)convertView.findViewById(R.id.photos_gv);
            // The rating bar only displays the stars and does not take focus or touches away from
            // the row.
            holder.ratingBar.setFocusable(false);
            holder.ratingBar.setIsIndicator(true);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder)convertView.getTag();
        }

        final SightCommentItemModel model = fragment.comments.get(position);

        //设置人均或建议游玩时长
        if(model.resourceType == 3){
            // Resource type 3 shows the average price through fragment.buildPriceText. An
            // averagePrice of 80 is passed as the string "80". Other types show the play time
            // after a fixed label, or an empty string so a recycled row loses its old text.
            holder.costView.setText(fragment.buildPriceText(model.averagePrice + "",false));
        }else if(!StringUtil.isEmpty(model.playTime)){
            holder.costView.setText("建议游玩" + model.playTime);
        }else{
            holder.costView.setText("");
        }
        holder.titleView.setText(model.poiName);
        holder.dateView.setText(DateUtil.formatCommentDate(model.commentTime));
        holder.contentView.setText(model.commentContent);
        holder.ratingBar.setRating(model.star);

        // Drawable stays null for resource types outside 0 to 7, and such rows get no left icon.
        Drawable drawable  =null;
        switch (model.resourceType){
            case 0 : drawable = fragment.getActivity().getResources().getDrawable(R.drawable.dest_suggest_sight); break;
            case 1 :  drawable = fragment.getActivity().getResources().getDrawable(R.drawable.dest_suggest_shopping); break;
            case 2 :  drawable = fragment.getActivity().getResources().getDrawable(R.drawable.dest_suggest_joy); break;
            case 3 : drawable = fragment.getActivity().getResources().getDrawable(R.drawable.dest_suggest_restaurant); break;
            case 4 : drawable = fragment.getActivity().getResources().getDrawable(R.drawable.dest_suggest_airport); break;
            case 5 : drawable = fragment.getActivity().getResources().getDrawable(R.drawable.dest_suggest_harbor); break;
            case 6 : drawable = fragment.getActivity().getResources().getDrawable(R.drawable.dest_suggest_railway); break;
            case 7 : drawable = fragment.getActivity().getResources().getDrawable(R.drawable.dest_suggest_bus); break;
        }

        // setCompoundDrawables draws nothing without bounds, so each icon is sized here, 22dp
        // square for the type icon and 10dp for the arrow.
        if(drawable!=null)
            drawable.setBounds(0, 0, DensityUtil.dipToPixel(22.0F), DensityUtil.dipToPixel(22.0F));

        Drawable arrowDrawable = fragment.getActivity().getResources().getDrawable(
                R.drawable.icon_arrow);
        arrowDrawable.setBounds(0, 0, DensityUtil.dipToPixel(10.0F), DensityUtil.dipToPixel(10.0F));
        holder.titleView.setCompoundDrawables(drawable, null, arrowDrawable, null);
        holder.titleView.setCompoundDrawablePadding(DensityUtil.dipToPixel(5.0F));


        // A new thumbnail adapter is built on every bind. imageInfos holds the same ImageInfo
        // objects in the same order, so a tapped position maps to the right full image.
        CommentRatingAdapter imageAdapter = new CommentRatingAdapter(fragment.getActivity());
        imageAdapter.setThumbMode(true);
        final ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
        // commentPictruesList must be non-null, since the loop iterates it directly. An empty list
        // adds no thumbnails.
        for(DistrictPictrueItemModel pic :model.commentPictruesList){
            ImageInfo image =new ImageInfo();
            image.allPath = pic.pictrueUrl ;
            image.thumbPath =pic.tinyPictrueUrl;
            imageAdapter.add(image);
            imageInfos.add(image);
        }
        if(model.commentPictruesList.size()>0){
            holder.photosView.setAdapter(imageAdapter);
            holder.photosView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    GSCommentImageFragment.showImages(fragment, position, imageInfos, false);
                }
            });
        }else {
            // A null adapter clears thumbnails left from the comment this recycled row showed
            // before.
            holder.photosView.setAdapter(null);
        }

        //jump to poi detail
        ((View)holder.titleView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored, so one tap opens one screen. The listener is
                // replaced on each bind, so it always uses this row's model.
                if(!ClickUtil.isFastDoubleClick()) {
                    ActionLogger.logAction("c_POI_entry");
                    PoiType type=MyCommetListFragment.poiTypeMap.get(model.resourceType);
                    // Transport types open a DetailFragment added to the activity's fragment
                    // manager. Every other type opens PoiDetailActivity with the mapped type.
                    if(type == PoiType.TRANSPORT) {
                        DetailFragment detailFragment = DetailFragmentCreator.getInstance().create(new JumperModel(model.poiId, model.resourceType,
                                model.poiName));
                        FragmentHelper.addFragment(fragment.getActivity()
                                                  .getSupportFragmentManager(),
                                          detailFragment, null);
                    }else{
                        PoiDetailActivity.openPoiDetail(fragment.getActivity(),model.poiId, model.poiName, type);
                    }
                }
            }
        });

        return convertView;

    }

}
