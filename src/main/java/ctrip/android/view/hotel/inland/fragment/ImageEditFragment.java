/*
 * Edits the tag and title of one image chosen from a list passed in the host activity's intent.
 * onCreate reads "all_images" and "current_index" and registers a receiver for the TAG_UPDATED
 * action. onViewCreated builds a tag view per entry of the intent's "tags", wires the title input,
 * then shows the current image. Tag taps toggle through selectTag, and title edits are capped at
 * 10 characters. Each change writes into the shared currentResult and into one reused resultIntent
 * passed to setResult(RESULT_OK), so the latest "tag" and "title" reach the caller when the
 * activity finishes. The receiver rebuilds the tags on broadcast and is unregistered in onDestroy.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import ctrip.android.view.hotel.common.widget.FilterLayout;
import ctrip.android.view.hotel.common.widget.ImageEditor.EditResult;
import ctrip.android.view.hotel.common.widget.ImageListEditor;
import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

// Fragment 访问 Activity 中成员变量时候要小心动态destroy和create的问题
//Activity是否存在getActivity() 是否为空。
public class ImageEditFragment extends Fragment {

    /**
     * The initial empty list is replaced in onCreate by the intent's list.
     */
    private List<EditResult> allImages = new ArrayList<EditResult>();

    /**
     * Index into allImages; defaults to 0 when the intent has no "current_index".
     */
    private int currentIndex;
    private ImageListEditor imageListEditor;
    private TextView finishButton;
    private FilterLayout tagLayout;
    private EditText titleInput;
    private ViewGroup titleContainer;
    private Handler handler = new Handler();
    /**
     * The image entry being edited, set by showImage; selectTag and the title watcher write into
     * it.
     */
    EditResult currentResult;
    public List<String> tags;

    /**
     * One intent is reused for every setResult call, so the "tag" and "title" extras accumulate
     * instead of replacing each other.
     */
    Intent resultIntent = new Intent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be a serializable List of EditResult, and the unchecked cast relies on
        // that.
        allImages = (List<EditResult>) getActivity().getIntent().getSerializableExtra("all_images");
        currentIndex = getActivity().getIntent().getIntExtra("current_index", 0);
        imageListEditor = (ImageListEditor) getActivity().findViewById(R.id.mImageListEditor);
        IntentFilter filter = new IntentFilter("ctrip.android.view.action.TAG_UPDATED");
        // Paired with unregisterReceiver in onDestroy, where any exception is caught and ignored.
        getActivity().registerReceiver(tagUpdateReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hotel_view_image_layout, null);
    }

    @Override
    public void onDestroy() {
        try {
            getActivity().unregisterReceiver(tagUpdateReceiver);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // 防点穿
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        finishButton = (TextView) view.findViewById(R.id.name_finish_tv);
        tagLayout = (FilterLayout) view.findViewById(R.id.image_choose_tag);
        titleContainer = (ViewGroup) view.findViewById(R.id.mTitleContainer);
        titleInput = (EditText) view.findViewById(R.id.edit_input_title);
        // Runs before showImage, so currentResult is still null here and populateTags skips its
        // own reselection; showImage does the selecting.
        populateTags();

        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CtripActionLogUtil.logCode("c_title_edit");

                // 标题最多 10 个字符
                if (s.length() > 10) {
                    s.delete(10, s.length());
                }
                currentResult.editTitle(s.toString());
                resultIntent.putExtra("title", s.toString());
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
            }

        });

        titleInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard closes the screen; the result set by earlier edits goes
                // back to the caller.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });

        showImage(currentIndex);
    }

    /**
     * Rebuilds every tag view from the intent's current "tags" extra, padded 10dp left/right and
     * 5dp top/bottom. It returns early when the fragment has no activity.
     */
    final void populateTags() {

        if (getActivity() == null) {
            return;
        }
        tagLayout.removeAllViews();
        tags = getActivity().getIntent().getStringArrayListExtra("tags");

        for (String tag : tags) {
            TextView tv = new TextView(getActivity());
            tv.setText(tag);
            tv.setTextColor(getActivity().getResources().getColorStateList(R.color.hotel_tag_text_color));
            tv.setBackgroundResource(R.drawable.hotel_tag_bg);
            tv.setPadding(DensityUtil.dipToPixel(10.0F), DensityUtil.dipToPixel(5.0F), DensityUtil.dipToPixel(10.0F), DensityUtil.dipToPixel(5.0F));

            tagLayout.addView(tv);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView selectTv = (TextView) v;
                    CtripActionLogUtil.logCode("c_tag");
                    selectTag(selectTv.getText().toString());
                }
            });

        }

        // The new views all start unselected, so selecting the stored tag marks it again after a
        // rebuild.
        if (currentResult != null) {
            selectTag(currentResult.getEditState().getTag());
        }

    }

    /**
     * index must be within allImages. After selecting the stored tag, the cursor moves to the end
     * of the title.
     */
    private void showImage(int index) {
        currentResult = allImages.get(index);
        selectTag(currentResult.getEditState().getTag());
        titleInput.setText(currentResult.getEditState().getTitle());
        titleInput.setSelection(titleInput.length());
    }

    /**
     * Works as a toggle, and the result's "tag" extra first receives the requested tag. The layout
     * resets to no tag, with the title hidden and a 20dp footer bottom padding. Tapping the
     * already selected "A" clears it, so the tag is "". Tapping "B" while "A" is selected
     * deselects "A", stores "B", shows the title and sets the padding to 10dp. A tag matching no
     * view leaves every view deselected.
     */
    private void selectTag(String tag) {

        int count = tagLayout.getChildCount();

        // 设置标签为空字符串
        currentResult.editTag("");

        resultIntent.putExtra("tag", tag);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);

        titleContainer.setVisibility(View.GONE);
        ViewGroup footer = (ViewGroup) titleContainer.getParent();
        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(), DensityUtil.dipToPixel(20.0F));
        //有效tag是否有唯一的被选中的标签
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) tagLayout.getChildAt(i);
            if (tv.getText() == null) {
                continue;
            }
            if (tv.getText().toString().equals(tag)) {
                if (tv.isSelected()) {
                    // 清空选中，
                    tv.setSelected(false);
                    currentResult.editTag("");
                    resultIntent.putExtra("tag", "");
                    getActivity().setResult(Activity.RESULT_OK, resultIntent);

                } else {
                    tv.setSelected(true);
                    currentResult.editTag(tag);
                    titleContainer.setVisibility(View.VISIBLE);
                    ViewGroup fooder = (ViewGroup) titleContainer.getParent();
                    fooder.setPadding(fooder.getPaddingLeft(), fooder.getPaddingTop(), fooder.getPaddingRight(), DensityUtil
                            .dipToPixel(10.0F));
                }
            } else {
                tv.setSelected(false);
            }

        }

    }

    /**
     * Rebuilds the tag views when the TAG_UPDATED broadcast arrives, rereading the host activity's
     * intent.
     */
    private BroadcastReceiver tagUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            populateTags();
        }
    };
}
