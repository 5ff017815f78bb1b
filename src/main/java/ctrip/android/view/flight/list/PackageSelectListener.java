/*
 * Click handler that toggles whether one package is bought with a fare policy and refreshes that
 * card's summary and price text in place. The view's selected state drives the model: the price
 * view is flipped against the current isSelectBuy, and isSelectBuy is then read back from it. The
 * summary and price are rebuilt through the adapter from the shared package list. The change is
 * then logged, and the adapter's policy listener, if set, is called last so it sees the updated
 * model.
 */
package ctrip.android.view.flight.list;

import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class PackageSelectListener implements View.OnClickListener {
    final FlightSpaceAdapter adapter;
    final FlightPolicyInfoViewModel policyModel;
    final TextView priceView;
    final FlightPackageViewModel packageModel;
    final SpaceItemHolder holder;
    final ArrayList packageList;

    PackageSelectListener(
            FlightSpaceAdapter adapter,
            FlightPolicyInfoViewModel model,
            TextView priceView,
            FlightPackageViewModel packageModel,
            SpaceItemHolder holder,
            ArrayList packageList) {
        this.adapter = adapter;
        this.policyModel = model;
        this.priceView = priceView;
        this.packageModel = packageModel;
        this.holder = holder;
        this.packageList = packageList;
    }

    @Override
    public void onClick(View v) {
        // Marks the policy as changed by the user before anything else is updated.
        policyModel.isOperated = true;
        priceView.setSelected(!packageModel.isSelectBuy);
        packageModel.isSelectBuy = priceView.isSelected();
        holder.pkgSelect2.setText(adapter.buildPackageSummary(packageList, policyModel.tagInfoModel));

        // The price text starts with a one-character currency sign, so the first span covers only
        // index 0 and the second covers the digits. The summary appended afterwards gets the
        // smaller style from priceText.length() to the end. For example, "￥850" gives the spans 0
        // to 1, 1 to 4, then 4 to the end.
        String priceText = "￥" + policyModel.flightPolicyPriceModel.adultPriceModel.ticketPrice.getPriceValueForDisplay();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(priceText);
        sb.setSpan(new TextAppearanceSpan(adapter.activity, R.style.text_14_ff7d13), 0, 1,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new TextAppearanceSpan(adapter.activity, R.style.text_18_ff7d13), 1,
                priceText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(adapter.buildPriceSummary(false, packageList));
        sb.setSpan(new TextAppearanceSpan(adapter.activity, R.style.text_11_ff7d13), priceText.length(), sb.length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceText.setText(sb);

        final Map<String, Object> actionLogMap = new HashMap<>();
        actionLogMap.put("content", packageModel.packageName);
        if (packageModel.isSelectBuy) {
            CtripActionLogUtil.logCode("c_package_select", actionLogMap);
        } else {
            CtripActionLogUtil.logCode("c_package_unselect", actionLogMap);
        }

        if (adapter.policyListener != null) {
            adapter.policyListener.onPolicySelected(policyModel);
        }
    }
}
