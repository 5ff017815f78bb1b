/*
 * Fills a LinearLayout with plain TextViews for an order's additional info: title and content
 * first, then each detail row followed, depth first, by its sub rows, with each nesting level
 * indented one more step. Empty texts add no view, and keepOld decides whether earlier lines stay
 * above the new ones.
 */
package ctrip.base.logical.component.commonview.pay;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.foundation.util.StringUtil;
import ctrip.sender.pay.model.PayOrderAdditionalDetailInfoModel;
import ctrip.sender.pay.model.PayOrderAdditionalInfoModel;

/**
 * Fills the order details box of the pay page: the title, the text, then one line per detail row
 * ("name value remark"), sub rows indented.
 */
public class AdditionInfoViewHelper {

    public static void fillAdditionInfo(Context context, PayOrderAdditionalInfoModel model, boolean keepOld,
            LinearLayout container) {
        if (!keepOld) {
            container.removeAllViews();
        }
        addLine(context, container, model.getDescriptionTitle(), 0);
        addLine(context, container, model.getDescriptionContent(), 0);
        if (model.detailInfoList != null) {
            for (PayOrderAdditionalDetailInfoModel detail : model.detailInfoList) {
                addDetail(context, container, detail, 0);
            }
        }
    }

    private static void addDetail(Context context, LinearLayout container, PayOrderAdditionalDetailInfoModel detail, int level) {
        // Value and remark are appended only when non-empty, two spaces apart; for example, name
        // "Room", value "300" and an empty remark give "Room  300".
        StringBuilder line = new StringBuilder(detail.name);
        if (!StringUtil.isEmpty(detail.value)) {
            line.append("  ").append(detail.value);
        }
        if (!StringUtil.isEmpty(detail.remark)) {
            line.append("  ").append(detail.remark);
        }
        addLine(context, container, line.toString(), level);
        for (PayOrderAdditionalDetailInfoModel sub : detail.subDetailInfoList) {
            addDetail(context, container, sub, level + 1);
        }
    }

    private static void addLine(Context context, LinearLayout container, String text, int level) {
        if (StringUtil.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(text);
        // Left padding is 16 dp times (level + 1): on a density 2 screen, top rows get 32 px and
        // first-level sub rows 64 px.
        view.setPadding((int) (16 * (level + 1) * context.getResources().getDisplayMetrics().density), 4, 0, 4);
        container.addView(view);
    }
}
