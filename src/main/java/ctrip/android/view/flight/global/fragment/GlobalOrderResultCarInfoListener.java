/*
 * Fills the car-rental banner of the order result fragment after a server call succeeds. Nothing
 * happens for non-member logins, or when the cache bean does not enable car use. Otherwise the
 * layout is shown, the first useCarTextList entry's content becomes the title and the second
 * entry's content becomes the body. A null entry or empty content leaves that text view as it was.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.basicModel.BasicStringModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

class GlobalOrderResultCarInfoListener implements ServerInterface {

    GlobalOrderResultCarInfoListener(GlobalOrderResultFragment fragment) {
        this.fragment = fragment;
    }

		@Override
		public void onSuccess(String tag, ResponseModel responseModel, boolean isContinuable) {
			if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.NonMemberLogin) {
				if (fragment.cacheBean.isEnableUseCar) {
					fragment.carRentalLayout.setVisibility(View.VISIBLE);
				} else {
					return;
				}

				ArrayList<BasicStringModel> text = fragment.cacheBean.useCarTextList;
				// A null list counts as size 0, so the guard below returns before any get(). With
				// exactly one entry only the title is set.
				int size = text == null ? 0 : text.size();

				if (text == null || size <= 0) {
					return;
				}

				BasicStringModel basicstringModel = text.get(0);
				if (basicstringModel != null) {
					String titleText = basicstringModel.content;

					if (!StringUtil.isEmpty(titleText)) {
						fragment.useCarTitle.setText(titleText);
					}
				}

				if (size > 1) {
					BasicStringModel basiccarText = text.get(1);

					if (basiccarText != null) {
						String contentText = basiccarText.content;
						if (!StringUtil.isEmpty(contentText)) {
							fragment.useCarContent.setText(contentText);
                		}
            		}
            	}
            }
        }

        final GlobalOrderResultFragment fragment;
}
