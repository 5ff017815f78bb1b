/*
 * Binds comment view models to list rows of two kinds. Full comments show a score title,
 * highlighted text, an author line, a source, a "useful" button and an image grid; split bars show
 * only a line of text. setComments refills the list, while setCacheBean and setKeyword store state
 * that getView reads and then trigger a redraw. Tapping "useful" plays an animation, shows the
 * count plus one and submits the comment through HotelCommentListSender with the cache bean.
 * Tapping a grid image opens ImageBrowserDialog on that comment's images.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import ctrip.android.view.hotel.common.util.ApplaudAnimator;
import ctrip.android.view.hotel.common.widget.ImageGridLayout;
import ctrip.android.view.hotel.common.widget.ImageItemClickListener;
import ctrip.android.view.hotel.common.widget.ViewRecycleBin;
import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.hotel.HotelCommentListSender;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCommentImageViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

import java.util.List;

/**
 * 用于酒店详情评论展示的适配器
 * 
 */
public class HotelCommentAdapter extends ArrayAdapter<HotelCommentViewModel> {
    static final String TAG = HotelCommentAdapter.class.getSimpleName();

    Activity activity;

    private LayoutInflater inflater;
    /**
     * Read at bind time to hide the useful button for WiseHotel data, and passed to the submit
     * call; it may be null.
     */
    HotelCommentListCacheBean cacheBean;

    /**
     * Text to highlight in comment bodies; an empty or null keyword turns highlighting off.
     */
    private String keyword;
    /**
     * Handed to every row's image grid, so all grids share this one bin.
     */
    private ViewRecycleBin recycleBin = new ViewRecycleBin();

    public HotelCommentAdapter(Activity activity) {
        // The resource id -1 is passed because getView is overridden and ArrayAdapter's own
        // inflation is not used.
        super(activity, -1);
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    /**
     * 构造标题，评分与日期分别设置文本样式
     */
    private SpannableStringBuilder buildTitle(String custPoint, String date) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // For custPoint "4.5" the text is "4.5分\t\t" followed by the date string. That gives spans
        // [0,3) for the score, [3,4) for the 分 character and [4,end) for the tabs and date.
        ssb.append(custPoint).append("分").append("\t\t").append(date);
        ssb.setSpan(new TextAppearanceSpan(activity, R.style.text_15_099fde_b), 0, custPoint.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(activity, R.style.text_12_099fde_b), custPoint.length(),
                custPoint.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(activity, R.style.text_12_000000_a40), custPoint.length() + 1,
                ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return ssb;
    }

    private CharSequence hightlightKeyword(String fullText, String keyword, int textStyleResId) {
        CharSequence text = fullText;
        // Matching ignores case; with no keyword or no match, the original string is returned
        // unstyled.
        if (TextUtils.isEmpty(keyword) || !fullText.toLowerCase().contains(keyword.toLowerCase())) {
            return text;
        }
        SpannableString span = new SpannableString(fullText);
        String lcaseText = fullText.toLowerCase();
        keyword = keyword.toLowerCase();

        // 置为0为开头
        int i = 0;
        // Each search resumes at the end of the previous hit, so matches never overlap. Keyword
        // "aa" in "aaaa" styles [0,2) and [2,4); in "aaa" it styles only [0,2).
        while ((i = lcaseText.indexOf(keyword, i)) >= 0) {
            int first = i;
            int last = i + keyword.length();
            // A new span object is needed for each hit, because setting one span instance again
            // moves it rather than adding a second range.
            span.setSpan(new TextAppearanceSpan(activity, textStyleResId), first, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = last;
        }
        return span;
    }

    private View.OnClickListener applaudClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getView sets this tag to the row's comment, which lets one listener serve every row.
            HotelCommentViewModel comment = (HotelCommentViewModel) v.getTag();
            if (comment != null) {
                // 播放点赞动画
                View applaudSource = v.findViewById(R.id.animation);
                Animation forceAnimation = android.view.animation.AnimationUtils
                        .loadAnimation(activity, R.anim.applaud_animation);
                ApplaudAnimator.getInstance(activity).play(applaudSource, forceAnimation);

                // The shown count is the stored count plus one, capped in text: 42 becomes "43",
                // and 9999 becomes 10000, which shows as "9999+".
                int display = comment.usefulCount + 1;
                // 数量缩略为9999+
                String textForUseful = "";
                if (display > 9999) {
                    textForUseful = "9999+";
                } else {
                    textForUseful = display + "";
                }
                TextView comment_useful = (TextView) v.findViewById(R.id.comment_useful);
                comment_useful.setText("有用\t" + textForUseful);
                // The colour and background switch to the same look getView gives an
                // already-useful comment.
                comment_useful.setTextColor(activity.getResources().getColor(R.color.white));

                comment_useful.setBackgroundResource(R.drawable.comment_useful_oval_angle_disabled);
                // Disabling the layout stops further taps from submitting again for this row.
                v.setEnabled(false);
                // 提交有用评价
                HotelCommentListSender.getInstance().sendHotelCommentUsefulSubmit(cacheBean, comment);
            }
        }
    };

    private ImageItemClickListener imageClickListener = new ImageItemClickListener() {
        @Override
        public void onItemClick(ListAdapter listAdapter, View view, int position) {
            CtripActionLogUtil.logCode("c_see_picture");
            // Only grids backed by CommentImageAdapter open the browser, and the tapped position
            // becomes the start page.
            if (listAdapter instanceof CommentImageAdapter) {
                List<HotelCommentImageViewModel> images = ((CommentImageAdapter) listAdapter).getImages();
                showImageBrowser(images, position);
            }
        }
    };

    private void showImageBrowser(List<HotelCommentImageViewModel> images, int index) {
        new ImageBrowserDialog(activity, images, index).show();
    }

    /**
     * Returns this so setters can be chained; the redraw makes rows pick up the new hotel data
     * type.
     */
    public HotelCommentAdapter setCacheBean(HotelCommentListCacheBean cacheBean) {
        this.cacheBean = cacheBean;
        notifyDataSetChanged();
        return this;
    }

    public HotelCommentAdapter setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
        return this;
    }

    /**
     * clear and add notify the list themselves. Below API 11, where ArrayAdapter has no addAll,
     * comments are added one by one, and a null list leaves the adapter empty.
     */
    public HotelCommentAdapter setComments(List<HotelCommentViewModel> comments) {
        clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            addAll(comments);
        } else if (comments != null) {
            for (HotelCommentViewModel comment : comments) {
                add(comment);
            }
        }
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // A new row gets its holder, a grid wired to the shared bin and its own
        // CommentImageAdapter; recycled rows reuse all of these.
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = inflater.inflate(R.layout.hotel_detail_comment_item, parent, false);
            holder.scoreSource = (TextView) convertView.findViewById(R.id.score_source);
            holder.usefulLayout = (FrameLayout) convertView.findViewById(R.id.comment_useful_layout);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.usefulText = (TextView) convertView.findViewById(R.id.comment_useful);
            holder.dateRoom = (TextView) convertView.findViewById(R.id.date_room);
            holder.orderSource = (TextView) convertView.findViewById(R.id.order_source);
            holder.bottomInfoLayout = (ViewGroup) convertView.findViewById(R.id.bottom_info_layout);
            holder.picGrid = (ImageGridLayout) convertView.findViewById(R.id.hotel_pic_grid);
            holder.picGrid.setRecycleBin(recycleBin);
            holder.imageAdapter = new CommentImageAdapter(activity);
            holder.picGrid.setAdapter(holder.imageAdapter);

            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        final HotelCommentViewModel comment = getItem(position);
        HotelCommentViewModel.CommentType type = comment.commentType;
        // Each case sets the visibility of the sections it changes, because a recycled row may
        // last have shown the other kind of row.
        switch (type) {
        case NormalComment:
            convertView.setBackgroundResource(R.color.white);
            holder.content.setVisibility(View.VISIBLE);
            holder.picGrid.setVisibility(View.VISIBLE);
            holder.bottomInfoLayout.setVisibility(View.VISIBLE);

            // The title pairs the score with the creation date, formatted by DateUtil style 7,
            // followed by the room name.
            holder.scoreSource.setText(buildTitle(comment.custPoint, DateUtil.formatDate(comment.createDate, 7)
                    + "  " + comment.roomName));
            holder.content.setText(hightlightKeyword(comment.content, keyword, R.style.text_15_ff9a14));

            StringBuilder dateRoomSB = new StringBuilder();
            // The author line is "来自" plus the nickname, then the status remark in parentheses.
            // Either part is dropped when empty, and if both are empty the text is blank.
            String nickNameSelectForOrder = comment.nickName;

            if (!TextUtils.isEmpty(nickNameSelectForOrder)) {
                dateRoomSB.append("来自").append(nickNameSelectForOrder);
            }
            if (!TextUtils.isEmpty(comment.statusRemark)) {
                dateRoomSB.append(" (").append(comment.statusRemark).append(")");
            }
            holder.dateRoom.setText(dateRoomSB);

            // 评论来源
            if (!StringUtil.isEmpty(comment.displayCommentOrderType)) {
                holder.orderSource.setVisibility(View.VISIBLE);
                holder.orderSource.setText(comment.displayCommentOrderType);
            } else {
                holder.orderSource.setVisibility(View.GONE);
            }

            // The useful button is hidden for WiseHotel data and shown when there is no cache
            // bean.
            if (cacheBean != null && cacheBean.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
                holder.usefulLayout.setVisibility(View.GONE);
            } else {
                holder.usefulLayout.setVisibility(View.VISIBLE);
            }

            Resources resources = activity.getResources();
            // Only comments not yet marked useful get the tag and the click listener; the other
            // branch only shows the disabled look.
            if (!comment.isUseful) {
                holder.usefulLayout.setEnabled(true);
                holder.usefulText.setTextColor(resources.getColor(R.color.comment_select_btn));
                holder.usefulText.setBackgroundResource(R.drawable.all_oval_angle_shape);
                holder.usefulLayout.setTag(comment);
                holder.usefulLayout.setOnClickListener(applaudClickListener);
            } else {
                holder.usefulLayout.setEnabled(false);
                holder.usefulText.setTextColor(resources.getColor(R.color.white));
                holder.usefulText.setBackgroundResource(R.drawable.comment_useful_oval_angle_disabled);
            }
            String textForSeven = "";
            // Counts above 9999 show as "9999+"; smaller counts show as plain numbers.
            if (comment.usefulCount > 9999) {
                textForSeven = "9999+";
            } else {
                textForSeven = comment.usefulCount + "";
            }
            holder.usefulText.setText("有用 " + textForSeven);

            // 图格布局列数与大小设置
            int perWidth = DensityUtil.dipToPixel(75.0F);
            int perHeight = DensityUtil.dipToPixel(75.0F);
            // Three columns of 75 dp cells is the default, kept for 2, 3, or 5 or more images;
            // exactly four images use two columns for a 2×2 grid.
            holder.picGrid.setColumnCount(3);

            int size = comment.imageInfosList.size();
            if (size > 1) {
                if (size == 4) {
                    holder.picGrid.setColumnCount(2);
                }
                holder.picGrid.setVisibility(View.VISIBLE);
            }
            // 图片数量=1时，grid列数=1，贴近图片原始大小
            else if (size == 1) {
                holder.picGrid.setVisibility(View.VISIBLE);
                HotelCommentImageViewModel dataImage = comment.imageInfosList.get(0);
                // A single image is shown in one column at its small version's raw width and
                // height. If either is zero their product is zero, and 150×110 dp is used instead.
                perWidth = dataImage.smallImage.width;
                perHeight = dataImage.smallImage.height;
                if (perWidth * perHeight == 0) {
                    perWidth = DensityUtil.dipToPixel(150.0F);
                    perHeight = DensityUtil.dipToPixel(110.0F);
                }
                holder.picGrid.setColumnCount(1);
            } else {
                // With no images the grid is hidden, but the item size and the empty list are
                // still set below.
                holder.picGrid.setVisibility(View.GONE);
            }

            holder.picGrid.setItemSize(perWidth, perHeight);
            // setImages redraws the grid with this comment's images.
            holder.imageAdapter.setImages(comment.imageInfosList);
            holder.picGrid.setOnItemClickListener(imageClickListener);
            break;
        case SplitBar:
            // A split bar shows only its content text in the title view, on a transparent
            // background.
            convertView.setBackgroundColor(Color.TRANSPARENT);
            holder.usefulLayout.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.picGrid.setVisibility(View.GONE);
            holder.bottomInfoLayout.setVisibility(View.GONE);
            holder.scoreSource.setText(comment.content);
            break;
        }

        return convertView;
    }
}
