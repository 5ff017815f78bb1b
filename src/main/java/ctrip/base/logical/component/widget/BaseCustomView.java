package ctrip.base.logical.component.widget;

import android.content.Context;
import android.view.View;

/**
 * A view drawn in code, built from a context alone.
 */
public class BaseCustomView extends View {

	public BaseCustomView(Context context) {
		super(context);
	}
}
