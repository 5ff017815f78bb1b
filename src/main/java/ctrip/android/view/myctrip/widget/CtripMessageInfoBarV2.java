package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.util.AttributeSet;

import ctrip.android.view.myctrip.ICommonInfoItem;
import ctrip.base.logical.component.widget.CtripMessageInfoBar;

/**
 * A menu row of the account home: CtripMessageInfoBar whose badge counts -1 none, 0 a dot, more
 * the number; as an item of a list it stands for the action of its view id.
 */
public class CtripMessageInfoBarV2 extends CtripMessageInfoBar implements MessageInfoItem, ICommonInfoItem {

    public CtripMessageInfoBarV2(Context context) {
        super(context);
    }

    public CtripMessageInfoBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMessageCount(int count) {
        super.setMessageCount(count < 0 ? 0 : count == 0 ? -1 : count);
    }

    @Override
    public int getItemId() {
        return getId();
    }
}
