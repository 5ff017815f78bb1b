/*
 * Shows a paged list of user impressions for one resource, grouped under title rows, with each
 * impression's photos gathered into groups for the adapter. start puts the id, name and type into
 * a Bundle for the generic host activity, and onCreate reads them back. createContentView builds
 * the list and loads page 1, and load-more requests load the current page number. loadPage's
 * callback appends rows to the adapter. Page number, last title, row counter and photo groups
 * persist across pages, so the adapter's count minus the title and separator rows gives the number
 * of impressions shown, which is compared with totalCount to decide whether more pages exist.
 */
package ctrip.android.view.destination.poi.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.viewmodel.ImpressViewModel;
import ctrip.android.view.destination.util.ActivityStyleHelper;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.view.destination.widget.PinnableListView;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.business.districtEx.DistrictImpressListSearchResponse;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.districtEx.model.UserImpressItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

/**
 * <p/>
 * 全部印象
 * <p/>
 *
 */
public class GSPoiImageFragment extends GSBaseFragment {
    FrameLayout4Loading loadingView;
    PinnableListView listView;
    PoiImageAdapter adapter;
    private int resourceId;
    private String resourceName;
    private PoiType poiType;
    /**
     * One entry per impression that has at least one image, in the order added. Rows store their
     * index into this list, and the whole list is handed to the adapter after each page.
     */
    ArrayList<ArrayList<ImageInfo>> imageGroups = new ArrayList<>();
    /**
     * Title of the last title row added. It starts empty and carries over between pages, so a page
     * that continues the previous page's title adds no new title row.
     */
    String lastImpressTag = "";
    /**
     * Next page to request. It is incremented after every successful response, even an empty one,
     * and left unchanged on failure so that load-more retries the same page.
     */
    int page = 1;
    int extraCount = 0;
    /**
     * Counts only the null separator rows and title rows added to the adapter, so
     * adapter.getCount() - itemCount is the number of impression rows.
     */
    int itemCount = 0;

    /**
     * Opens the fragment inside GSGenericFragmentActivity, passing the values through the Bundle
     * keys that onCreate reads.
     */
    public static void start(Activity activity, int resourceId, String resourceName, PoiType poiType) {
        Bundle bundle = new Bundle();
        bundle.putInt("ResourceId", resourceId);
        bundle.putString("ResourceName", resourceName);
        bundle.putSerializable("PoiType", poiType);
        GSGenericFragmentActivity.start(activity, GSPoiImageFragment.class, bundle);
    }

    @Override
    public View createContentView(View contentView, ViewGroup parent, Bundle savedInstanceState) {

        View view = getInflater().inflate(R.layout.gs_poiimage_layout, null);
        loadingView = (FrameLayout4Loading) view.findViewById(R.id.gs_poi_image_loading);
        listView = (PinnableListView) view.findViewById(R.id.imagelist);
        adapter = new PoiImageAdapter(getActivity());
        listView.initLoadMoreFooter();
        listView.setPromptText("没有更多结果了");
        listView.setLoadingText("加载中...");
        ((TextView) view.findViewById(R.id.title)).setText("游友印象");
        ((TextView) view.findViewById(R.id.address)).setText(resourceName);
        ((TextView) view.findViewById(R.id.address)).setVisibility(View.VISIBLE);
        view.findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        // Requests the current value of page, which handleResponse has already advanced past the
        // last page received.
        listView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(page);
            }
        });
        loadingView.showLoading();
        loadPage(1);
        return view;
    }

    void loadPage(final int pageNo) {
        DataEvent listener = new DataEvent() {
            public void handleResponse(DistrictImpressListSearchResponse response) {
                loadingView.hideLoading();
                // With no results at all, load-more is stopped and the no-more prompt is shown.
                if (response.totalCount == 0) {
                    listView.finishLoadMore();
                    listView.showNoMore();
                } else {
                    //列表
                    ArrayList<UserImpressItemModel> list = response.userImpressList;
                    for (int i = 0; i < list.size(); i++) {
                        ImpressViewModel titleModel = new ImpressViewModel();
                        titleModel.setTitle(list.get(i).title);
                        // Example with titles A, A, B on the first page: A adds a title row and a
                        // content row; the second A adds only a content row; B adds a null
                        // separator, a title row and a content row. That gives 6 rows with
                        // itemCount 3, so 3 impressions. The separator is skipped when i is 0,
                        // even on later pages.
                        if (!lastImpressTag.equals(titleModel.getTitle())) {
                            if (i != 0) {
                                itemCount++;
                                adapter.add(null);
                            }
                            lastImpressTag = titleModel.getTitle();
                            titleModel.setShowTitle(true);
                            itemCount++;
                            adapter.add(titleModel);
                        } else {
                            titleModel.setShowTitle(false);
                        }
                        // For tag "food" the key is "#food#" with length 6, so characters 0 to 6
                        // get the bold 333333 style and the rest of the introduction gets the
                        // 666666 style.
                        String key = "#" + list.get(i).tag + "#";
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(key).append(list.get(i).introduce);
                        TextAppearanceSpan span = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_333333_b);
                        builder.setSpan(span, 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_666666);
                        builder.setSpan(span, key.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ArrayList<DistrictPictrueItemModel> images = list.get(i).imageList;
                        ArrayList<ImageInfo> infos = new ArrayList<>();
                        for (DistrictPictrueItemModel pic : images) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.allPath = pic.pictrueUrl;
                            // toString drops the spans, so the image description is the plain
                            // "#tag#introduction" text.
                            imageInfo.desp = builder.toString();
                            imageInfo.displayName = list.get(i).nickName + " " + list.get(i).time;
                            infos.add(imageInfo);
                        }

                        // When a title row was just added, the impression gets its own content
                        // row. Otherwise titleModel, which has no title shown, becomes the content
                        // row.
                        if (titleModel.isShowTitle()) {
                            ImpressViewModel contentModel = new ImpressViewModel();
                            contentModel.setShowTitle(false);
                            contentModel.setContent(builder);
                            contentModel.setTime(list.get(i).time);
                            contentModel.setNickName(list.get(i).nickName);
                            contentModel.setImages(infos);
                            // Only impressions that have images get a group index; an impression
                            // without images leaves its index unset.
                            if (infos.size() > 0) {
                                imageGroups.add(infos);
                                contentModel.setImageGroupIndex(imageGroups.size() - 1);
                            }
                            adapter.add(contentModel);
                        } else {
                            titleModel.setContent(builder);
                            titleModel.setTime(list.get(i).time);
                            titleModel.setNickName(list.get(i).nickName);
                            titleModel.setImages(infos);
                            if (infos.size() > 0) {
                                imageGroups.add(infos);
                                titleModel.setImageGroupIndex(imageGroups.size() - 1);
                            }
                            adapter.add(titleModel);
                        }
                    }
                    adapter.setPhotoGroups(imageGroups);
                    // The adapter is attached on page 1 and only refreshed on later pages.
                    if (pageNo == 1) {
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                page++;
                // Example: totalCount 25 and 10 impressions shown gives 10 < 25, so load-more
                // stays available. Once 25 are shown, the no-more prompt appears.
                if (adapter.getCount() - itemCount >= response.totalCount) {
                    listView.finishLoadMore();
                    listView.showNoMore();
                } else {
                    listView.finishLoadMore();
                    listView.showLoadMore();
                }
            }

            @Override
            public void onFail(int taskId, ResponseModel responseModel) {
                loadingView.hideLoading();
                // On the first page the whole loading view shows its error state. On later pages
                // load-more is re-enabled, and since page was not advanced, the same page is
                // requested again. Either way the server's error text is shown in a toast.
                if (pageNo == 1) {
                    loadingView.showErrorView();
                } else {
                    listView.finishLoadMore();
                    listView.showLoadMore();
                }
                Toast.makeText(getActivity(), responseModel.getErrorInfo(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object data) {
                handleResponse((DistrictImpressListSearchResponse) data);
            }
        };
        // The comment type is taken from the PoiType passed in the arguments.
        ModuleManager.getTtdSender().sendDistrictImpressListSearch(listener, resourceId, poiType.cmtType, pageNo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the id, name and type keep their default values.
        if (bundle != null) {
            resourceId = bundle.getInt("ResourceId");
            resourceName = bundle.getString("ResourceName");
            poiType = (PoiType) bundle.getSerializable("PoiType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
