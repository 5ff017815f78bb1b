/*
 * Lists in a grid all the pictures attached to one resource's comments. Comment pages are fetched
 * one after another from the sender, and each comment's pictures are appended to both the images
 * list and the grid adapter. The title shows the larger of the given total and the count loaded so
 * far. Tapping a cell opens ImageListFragment on the whole images list at that position. show sets
 * resourceId, total and type directly and also writes them to the arguments, and createContentView
 * reads them back.
 */
package ctrip.android.view.destination.common.pic.viewer;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.comment.CommentRatingAdapter;
import ctrip.android.view.destination.common.ResponseCallback;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.business.districtEx.DistrictSightCommentListSearchResponse;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

/**
 * A place's pictures (those of its comments) in a grid; a tap shows them full size.
 */
public class GridImageListFragment extends GSBaseFragment {

    /** the kind of place whose pictures are listed; code is the comment resource type */
    public enum ImageType {
        Sight(0), Shopping(1), Fun(2), Restaurant(3), Food(9);

        public final int code;

        ImageType(int code) {
            this.code = code;
        }

        /**
         * Unknown codes map to Sight; for example, getType(5) returns Sight.
         */
        public static ImageType getType(int code) {
            for (ImageType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return Sight;
        }
    }

    private int resourceId;

    private int total;

    private ImageType type = ImageType.Sight;

    private final ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

    private CommentRatingAdapter adapter;

    private FrameLayout4Loading loadingView;

    private TextView titleView;

    /**
     * The next page to request, starting at 1. It is also handed to ResponseCallback, which shows
     * the error view or hides the loading view only when it is 1.
     */
    private int pageNo = 1;

    public static void show(FragmentManager fm, int resourceId, int total, ImageType type) {
        GridImageListFragment fragment = new GridImageListFragment();
        // The fields are set for immediate use, and the same values are copied into the arguments
        // below.
        fragment.resourceId = resourceId;
        fragment.total = total;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("resourceId", resourceId);
        args.putInt("total", total);
        args.putInt("type", type.code);
        fragment.setArguments(args);
        FragmentHelper.addFragment(fm, fragment, fragment.getTagName());
    }

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The current field values serve as defaults, so a missing key keeps the value that
            // show assigned.
            resourceId = args.getInt("resourceId", resourceId);
            total = args.getInt("total", total);
            type = ImageType.getType(args.getInt("type", type.code));
        }
        View view = getInflater().inflate(R.layout.gs_grid_image_list, null);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        titleView = (TextView) view.findViewById(R.id.title);
        loadingView = (FrameLayout4Loading) view.findViewById(R.id.partlayout);
        GridView grid = (GridView) view.findViewById(R.id.gv_images);
        adapter = new CommentRatingAdapter(getActivity(), true);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ArrayList<ArrayList<ImageInfo>> lists = new ArrayList<ArrayList<ImageInfo>>();
                // The viewer takes a list of lists. The single list at index 0 is this grid's
                // images, and each picture is added to images and to the adapter in the same
                // order, so the tapped position maps to that picture.
                lists.add(images);
                ImageListFragment.show(getActivity(), 0, position, lists);
            }
        });
        showTitle();
        // The loading state is shown before the first request. The retry button resends the
        // request for the current pageNo.
        loadingView.showLoading();
        loadingView.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading();
                loadPage();
            }
        });
        loadPage();
        return view;
    }

    private void showTitle() {
        // For example, a total of 12 with 15 pictures loaded shows 图片(15); the number shown never
        // drops below the given total.
        titleView.setText("图片(" + Math.max(total, images.size()) + ")");
    }

    /** Goes through the place's comment pages and takes their pictures. */
    private void loadPage() {
        // Each successful page starts the request for the next one, so pages load one at a time
        // rather than in parallel.
        ModuleManager.getTtdSender().sendDistrictSightCommentListSearchRequest(
                new ResponseCallback<DistrictSightCommentListSearchResponse>(this, loadingView, pageNo) {
                    @Override
                    public void onSuccess(DistrictSightCommentListSearchResponse response) {
                        for (SightCommentItemModel comment : response.itemList) {
                            for (DistrictPictrueItemModel picture : comment.commentPictruesList) {
                                ImageInfo image = new ImageInfo();
                                image.allPath = picture.pictrueUrl;
                                image.thumbPath = picture.tinyPictrueUrl;
                                image.desp = comment.commentContent;
                                image.displayName = comment.commentUserName;
                                images.add(image);
                                adapter.add(image);
                            }
                        }
                        showTitle();
                        // The no-data state appears only when nothing has been loaded at all and
                        // this page was empty.
                        if (images.isEmpty() && response.itemList.isEmpty()) {
                            loadingView.showNoData();
                        }
                        // Pages are taken to hold 20 comments. With totalCount 45, pages 1 and 2
                        // chain on (20<45, 40<45) and page 3 ends the chain (60≥45). An empty page
                        // also stops the chain.
                        if (!response.itemList.isEmpty() && pageNo * 20 < response.totalCount) {
                            pageNo++;
                            loadPage();
                        }
                    }
                }, resourceId, type.code, 0, 0, pageNo, "", 0, 2);
    }
}
