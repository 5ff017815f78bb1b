package ctrip.base.logical.component.widget;

/**
 * Told when the cost detail of an order's submit bar is tapped.
 */
public interface CostDetailListener {
    void onPriceDetailClick();
}
