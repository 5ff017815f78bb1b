/*
 * Builds a scrolling page of name-writing tips from up to four strings held in the arguments,
 * under a title bar whose logo closes it. The constructors only prepare the arguments through
 * setTexts, and onCreateView reads them back. So the paragraphs come from the arguments even when
 * the fragment is made again with the empty constructor.
 */
package ctrip.base.logical.component.commonview.person;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;

import java.util.ArrayList;

/**
 * How to write a traveller's name: the given paragraphs one under another (empty ones left out;
 * with eight texts they come in pairs, a mark and its text). Shown over the editor; back closes it.
 */
public class PersonNameIntroFrgament extends CtripBaseFragmentV2 {
    private static final String KEY_TEXTS = "key_intro_texts";

    /**
     * The empty constructor lets the system make the fragment again; the fragment then finds its
     * paragraphs in the saved arguments.
     */
    public PersonNameIntroFrgament() {
    }

    public PersonNameIntroFrgament(String text1, String text2, String text3, String text4) {
        setTexts(text1, text2, text3, text4);
    }

    public PersonNameIntroFrgament(String mark1, String text1, String mark2, String text2, String mark3, String text3,
                                   String mark4, String text4) {
        // Each mark is joined to its own text with nothing between them, giving four paragraphs
        // just as the four-text form does.
        setTexts(mark1 + text1, mark2 + text2, mark3 + text3, mark4 + text4);
    }

    private void setTexts(String... texts) {
        ArrayList<String> paragraphs = new ArrayList<String>();
        for (String text : texts) {
            // Null or empty texts are dropped: ("a", "", "c", null) gives the two paragraphs "a"
            // and "c".
            if (!TextUtils.isEmpty(text)) {
                paragraphs.add(text);
            }
        }
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_TEXTS, paragraphs);
        setArguments(args);
    }

    public String getFragmentTag() {
        return "PersonNameIntroFrgament";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setClickable(true);
        CtripTitleView title = new CtripTitleView(getActivity());
        title.setTitleText(getString(R.string.shared2_person_name_intro));
        title.setOnTitleClickListener(new CtripTitleView.OnTitleClickListener() {
            @Override
            public void onLogoClick(View view) {
                dismissSelf();
            }
        });
        layout.addView(title);
        ScrollView scroll = new ScrollView(getActivity());
        LinearLayout texts = new LinearLayout(getActivity());
        texts.setOrientation(LinearLayout.VERTICAL);
        // 12dp converted to pixels for this screen; it is used around the text block and under
        // each paragraph.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        texts.setPadding(padding, padding, padding, padding);
        // With no arguments or no list, the page shows just the title and an empty scroll area.
        ArrayList<String> paragraphs = getArguments() == null ? null : getArguments().getStringArrayList(KEY_TEXTS);
        if (paragraphs != null) {
            for (String paragraph : paragraphs) {
                TextView text = new TextView(getActivity());
                text.setText(paragraph);
                text.setTextColor(0xff333333);
                text.setPadding(0, 0, 0, padding);
                texts.addView(text);
            }
        }
        scroll.addView(texts);
        // A height of 0 with weight 1 lets the scroll area take all the height under the title.
        layout.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return layout;
    }
}
