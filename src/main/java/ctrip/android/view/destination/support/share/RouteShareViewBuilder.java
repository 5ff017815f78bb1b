package ctrip.android.view.destination.support.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.destination.travels.read.TravelJournalReadData;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.business.districtEx.model.JournalNodeModel;

/**
 * Makes the views of a journal's route share image once its cover is at hand (setCover, a local
 * file or null): the cover with the title, the route's districts and the journal's author.
 */
public class RouteShareViewBuilder {

    private final Activity activity;

    private final DistrictJournalDetailSearchResponse model;

    private final TravelJournalReadData viewModel;

    private OnBuildListener listener;

    public RouteShareViewBuilder(Activity activity, DistrictJournalDetailSearchResponse model, TravelJournalReadData viewModel) {
        this.activity = activity;
        this.model = model;
        this.viewModel = viewModel;
    }

    public void setOnBuildListener(OnBuildListener listener) {
        this.listener = listener;
    }

    /** path: the cover's local file, or null (the header shows the title alone) */
    public void setCover(String path) {
        FrameLayout header = new FrameLayout(activity);
        header.setBackgroundColor(Color.rgb(0x09, 0x9f, 0xde));
        if (path != null) {
            ImageView cover = new ImageView(activity);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setImageBitmap(BitmapFactory.decodeFile(path));
            header.addView(cover);
        }
        TextView title = text(model.title, 20, Color.WHITE);
        title.setGravity(Gravity.BOTTOM);
        header.addView(title);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        // the route: each district the journal's places are in, once, in the journal's order
        java.util.LinkedHashSet<String> route = new java.util.LinkedHashSet<String>();
        for (JournalNodeModel node : model.nodeList) {
            if (node.locationElementModel != null && node.locationElementModel.districtName.length() > 0) {
                route.add(node.locationElementModel.districtName);
            }
        }
        int stop = 1;
        for (String place : route) {
            body.addView(text(stop++ + ". " + place, 16, Color.rgb(0x33, 0x33, 0x33)));
        }
        TextView footer = text("作者：" + model.authorModel.nickName, 14, Color.rgb(0x99, 0x99, 0x99));
        footer.setBackgroundColor(Color.WHITE);
        if (listener != null) {
            listener.onFinished(new RouteShareLayout(header, body, footer));
        }
    }

    private TextView text(String text, int size, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        view.setPadding(20, 12, 20, 12);
        return view;
    }

    public interface OnBuildListener {
        /** The share views are made and laid out for drawing. */
        void onFinished(RouteShareLayout layout);
    }
}
