/*
 * Task center screen with a back button and two entries, invite buddy and top talent, each of
 * which needs a member login. When the user is logged in, onClick opens the target at once.
 * Otherwise it starts login with a string tag, and handleLoginResult later matches that same tag
 * to resume the same navigation. userInfo is re-read from SessionCache right before each
 * top-talent open, so it reflects the current session.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.UserInfoViewModel;

public class TaskCenterFragment extends YouthBaseFragment implements OnClickListener {

	private FrameLayout backButton;
	private RelativeLayout inviteButton;
	private RelativeLayout talentButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		PageCode = "youth_task";
		View contentView = inflater.inflate(R.layout.youth_task_layout, null);
		backButton = (FrameLayout) contentView.findViewById(R.id.common_titleview_btn_left);
		backButton.setOnClickListener(this);
		inviteButton = (RelativeLayout) contentView.findViewById(R.id.btn_invite);
		inviteButton.setOnClickListener(this);
		talentButton = (RelativeLayout) contentView.findViewById(R.id.top_talent);
		talentButton.setOnClickListener(this);
		return contentView;
	}

	/**
	 * A missing callback tag defaults to -1, and only values 1 to 3 resume navigation. Any other
	 * tag string, or a null one, does nothing. The tag strings must stay identical to the ones
	 * onClick gives LoginModelBuilder.
	 */
	public void handleLoginResult(Intent intent) {
		Bundle bundle = intent.getExtras();
		int loginCallbackTag = bundle.getInt("login callback tag", -1);
		String tag = bundle.getString("login fragment tag");
		if ("LOGIN_BEFORE_INVITE".equals(tag)) {
			switch (loginCallbackTag) {
				case 1:
				case 2:
				case 3:
					YouthNavigator.openInviteBuddy(getActivity(), this);
					break;
			}
		} else if("TAG_LOGIN_BEFORE_TOP".equals(tag)){
			switch (loginCallbackTag) {
				case 1:
				case 2:
				case 3:
					// Fetched after login completes, since the session user only exists then; the
					// userID is passed to the top-talent page.
					userInfo = SessionCache.getInstance().getUserInfoViewModel();
					YouthNavigator.openTopTalent(getActivity(), this, userInfo.userID);
					break;
			}
		}
	}

	private UserInfoViewModel userInfo;

	@Override
	public void onClick(View view) {
		// Taps that arrive too soon after the previous one are dropped, so a double tap cannot
		// open two pages or two logins.
		if (ClickUtil.isFastDoubleClick())
			return;
		switch (view.getId()) {
			case R.id.common_titleview_btn_left:
				ActionLogUtil.logAction("c_back");
				goBack();
				break;
			case R.id.btn_invite:
				ActionLogUtil.logAction("c_invite_buddy");
				// Only the MemberLogin status counts as logged in; any other status sends the user
				// to login first.
				if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
					YouthNavigator.openInviteBuddy(getActivity(), this);
				} else {
					LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_INVITE").creat(), this.mCtripBaseActivityV2);
				}
				break;
			case R.id.top_talent:
				ActionLogUtil.logAction("c_talent");
				if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
					userInfo = SessionCache.getInstance().getUserInfoViewModel();
					YouthNavigator.openTopTalent(getActivity(), this, userInfo.userID);
				} else {
					LoginHelper2.goLogin(new LoginModelBuilder(1, "TAG_LOGIN_BEFORE_TOP").creat(), this.mCtripBaseActivityV2);
				}
				break;
			default:
				break;
		}
	}

}
