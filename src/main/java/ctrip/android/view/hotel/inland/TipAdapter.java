/*
 * Renders a single-choice list of text tips, marking the row at TipActivity.currentIndex with an
 * indicator and blue text. getView builds or reuses the row and sets the static
 * TipActivity.pickFlag. bindView styles the text from that flag and from TipActivity's gravity and
 * size settings. Because the flag is a single static field, it always holds the result for
 * whichever row getView handled last.
 */
package ctrip.android.view.hotel.inland;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.hotel.inland.list2.ItemViewBinder;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;

public class TipAdapter implements ItemViewBinder<CharSequence> {
    @Override // ctrip.android.view.hotel.inland.list2.ItemViewBinder
    public int getItemViewType(int i) {
        // All rows report the same type, the hash of String's class, so every row shares one
        // recycled view pool.
        return String.class.hashCode();
    }

    @Override // ctrip.android.view.hotel.inland.list2.ItemViewBinder
    public View getView(int i, View view, ViewGroup viewGroup) {
        TipViewHolder tipViewHolder;
        // A new row is inflated with the application context, and its holder is cached in the
        // row's tag for reuse.
        if (view == null) {
            View inflate = View.inflate(CtripBaseApplication.getInstance(), R.layout.hotel_view_single_chioce_item_1, null);
            TipViewHolder tipViewHolder2 = new TipViewHolder(this);
            tipViewHolder2.indicator = (ImageView) inflate.findViewById(R.id.mIndicator);
            tipViewHolder2.text = (TextView) inflate.findViewById(R.id.mText0);
            inflate.setTag(tipViewHolder2);
            tipViewHolder = tipViewHolder2;
            view = inflate;
        } else {
            tipViewHolder = (TipViewHolder) view.getTag();
        }
        // getView records in TipActivity.pickFlag whether this position is selected. bindView
        // reads that flag, so it must follow getView for the same row.
        tipViewHolder.indicator.setVisibility(TipActivity.currentIndex == i ? View.VISIBLE : View.GONE);
        if (TipActivity.currentIndex == i) {
            TipActivity.pickFlag = true;
        } else {
            TipActivity.pickFlag = false;
            // Unselected rows are reset to the dark grey colour here; the selected row gets its
            // blue from the span in bindView.
            tipViewHolder.text.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

    @Override // ctrip.android.view.hotel.inland.list2.ItemViewBinder
    public void bindView(View view, CharSequence charSequence) {
        // A view with no TipViewHolder tag is left untouched.
        TipViewHolder tipViewHolder = (TipViewHolder) view.getTag();
        if (tipViewHolder != null) {
            if (TipActivity.pickFlag) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
                // The span colours the whole text.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#099fde")), 0, charSequence.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tipViewHolder.text.setText(spannableStringBuilder);
            } else {
                tipViewHolder.text.setText(charSequence);
            }
            tipViewHolder.text.setGravity(TipActivity.pickItemGravity);
            // The 15 size is applied only when the flag is set; otherwise the size is left
            // unchanged, including on recycled rows.
            if (TipActivity.pickItemSize) {
                tipViewHolder.text.setTextSize(15.0f);
            }
        }
    }

    @Override // ctrip.android.view.hotel.inland.list2.ItemViewBinder
    public void updateView(View view, CharSequence charSequence, CharSequence charSequence2) {
    }
}
