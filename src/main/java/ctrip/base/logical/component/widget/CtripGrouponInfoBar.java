package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar over a hotel picture that offers its group-buy product: the product's name and price.
 */
public class CtripGrouponInfoBar extends LinearLayout {
    private final TextView nameText;
    private final TextView priceText;

    public CtripGrouponInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xcc000000);
        nameText = new TextView(context);
        nameText.setTextColor(Color.WHITE);
        addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        priceText = new TextView(context);
        priceText.setTextColor(0xffff9a14);
        addView(priceText);
    }

    /** The currency's symbol and the price, after the name. */
    public void setProductInfo(String currency, String price, String name) {
        nameText.setText(name);
        priceText.setText(currency + price);
    }
}
