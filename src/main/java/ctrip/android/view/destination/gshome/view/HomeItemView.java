/*
 * Builds one list entry on the home screen. Each instance inflates a single item view, either the
 * default gs_home_item layout or a given layout. bind or bindCompact then fills it from a
 * HomeItemModel and attaches a click listener. Both binders look up the child views on each call
 * and return the same itemView, so one instance backs one visible entry.
 */
package ctrip.android.view.destination.gshome.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;
import ctrip.android.youth.R;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

/**
 * 首页列表中的单个条目视图
 */
public class HomeItemView {
    Activity activity;
    LayoutInflater inflater;
    View itemView;
    ImageView logo;
    TextView title, sub, sub1, desc;


    public HomeItemView(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.gs_home_item, null);
    }

    /**
     * The given layout must contain the ids that the chosen bind method looks up.
     */
    public HomeItemView(Activity activity, int layout) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(layout, null);
    }

    public View bind(HomeItemModel item, View.OnClickListener listener) {
        logo = (ImageView) itemView.findViewById(R.id.iv_logo);
        title = (TextView) itemView.findViewById(R.id.item_title);
        sub = (TextView) itemView.findViewById(R.id.item_sub);
        sub1 = (TextView) itemView.findViewById(R.id.item_sub1);
        desc = (TextView) itemView.findViewById(R.id.item_desc);
        // Hot items get a badge drawable, sized 28 by 14 dp, on the title's right.
        // setCompoundDrawables needs these bounds because it does not size the drawable itself.
        if(item.hot){
            Drawable dwoicon = activity.getResources().getDrawable(R.drawable.gs_home_theme_hot);
            dwoicon.setBounds(0, 0, DensityUtil.dipToPixel(28), DensityUtil.dipToPixel(14));
            title.setCompoundDrawables(null, null, dwoicon, null);
        }
        ImageLoaderHelper.displaySmallImage(logo, item.getImageUrl());
        title.setText(item.getTitle());
        sub.setText(item.getSubtitle());

        // The second subtitle and the description are hidden when empty and otherwise parsed as
        // HTML.
        if (StringUtil.isEmpty(item.getSecondSubtitle())) {
            sub1.setVisibility(View.GONE);
        } else {
            sub1.setVisibility(View.VISIBLE);
            sub1.setText(Html.fromHtml(item.getSecondSubtitle()));
        }

        if (StringUtil.isEmpty(item.getDescription())) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(Html.fromHtml(item.getDescription()));
        }
        // The listener goes on the whole item view, not on a child.
        itemView.setOnClickListener(listener);
        return itemView;
    }

    public View bindCompact(HomeItemModel item, View.OnClickListener listener) {
        title = (TextView) itemView.findViewById(R.id.item_title);
        sub = (TextView) itemView.findViewById(R.id.item_sub);
        sub1 = (TextView) itemView.findViewById(R.id.item_sub1);

        title.setText(item.getTitle());
        sub.setText(item.getSubtitle());
        // Plain text is set first, then replaced with HTML-parsed text when non-empty. The compact
        // form touches only the title, subtitle and second subtitle.
        sub1.setText(item.getSecondSubtitle());
        if (StringUtil.isEmpty(item.getSecondSubtitle())) {
            sub1.setVisibility(View.GONE);
        } else {
            sub1.setVisibility(View.VISIBLE);
            sub1.setText(Html.fromHtml(item.getSecondSubtitle()));
        }
        itemView.setOnClickListener(listener);
        return itemView;
    }

}
