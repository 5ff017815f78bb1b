/*
 * Click handler that opens or closes a policy card's package list. Closing is refused with a toast
 * while no package on the card is selected, so an open card closes only once at least one package
 * is chosen. When the click goes through, it logs the action, flips isOpened, and shows the
 * current-selection strip only while the card is closed. It then invalidates the adapter so the
 * rows are rebuilt for the new state.
 */
package ctrip.android.view.flight.list;

import android.view.View;

import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;

class PolicyToggleListener implements View.OnClickListener {
    final FlightSpaceAdapter adapter;
    final FlightPolicyInfoViewModel policyModel;
    final SpaceItemHolder holder;

    PolicyToggleListener(
            FlightSpaceAdapter adapter,
            FlightPolicyInfoViewModel policyModel,
            SpaceItemHolder holder) {
        this.adapter = adapter;
        this.policyModel = policyModel;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Checked only when closing; opening a card never needs a selection. An empty package list
        // also blocks closing.
        boolean packageSelected = false;
        if (policyModel.isOpened) {
            // 如果卡片上的套餐没有任何一个被选中，那么就弹出提示，不让它关闭卡片
            for (FlightPackageViewModel packageModel : policyModel.flightCartridgeModel) {
                if (packageModel.isSelectBuy) {
                    packageSelected = true;
                    break;
                }
            }
            if (!packageSelected) {
                ToastUtil.show("至少选择一项旅行套餐选项。");
                return;
            }
        }

        if (policyModel.isOpened) {
            CtripActionLogUtil.logCode("c_package_close");
        } else {
            CtripActionLogUtil.logCode("c_package_open");
        }

        policyModel.isOpened = !policyModel.isOpened;
        // 套餐展开时, 隐藏"当前选择"那一小条
        holder.pkgSelectLayout.setVisibility(policyModel.isOpened ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetInvalidated();
    }
}
