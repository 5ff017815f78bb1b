/*
 * Shows a screen with three entries (frequent travellers, addresses, invoice titles), each opening
 * its own list fragment, and asks for login first when the user is not a logged-in member. A tap
 * on an entry goes through itemClickListener into startActionAfterLogin, which either calls
 * dispatchItemClick at once or stores the entry's view id in pendingItemId and starts a login.
 * handleLoginResult later replays pendingItemId through dispatchItemClick. dispatchItemClick
 * always resets pendingItemId to -1.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.commonview.address.AddressListForUserInfo;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleListBaseFragment;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleListBaseFragment.ShowType;
import ctrip.base.logical.component.commonview.person.PersonListForUserInfo;
import ctrip.base.logical.component.widget.CtripMessageInfoBar;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.system.model.CustomerAddressItemModel;

public class GeneralInfoFragment extends YouthBaseFragment implements OnClickListener {
	
	private FrameLayout titleBackButton;
    
    private LinearLayout rootLayout;
    
    private CtripMessageInfoBar travellerBar;
    
    private CtripMessageInfoBar addressBar;
    
    private CtripMessageInfoBar invoiceBar;
	
	/**
	 * -1 means no entry is waiting for login, and dispatchItemClick's default case ignores it.
	 */
	private int pendingItemId = -1;
	
	private boolean loginPending = false;
	
	/**
	 * The clicked bar's view id doubles as the action id, because onCreateView finds the bars by
	 * the same ids that dispatchItemClick switches on.
	 */
	private OnClickListener itemClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(getFragmentManager()!=null){
				// Removes any fragment tagged "common_info_list" from the manager before the
				// chosen list is opened.
				FragmentHelper.removeFragment(getFragmentManager(), "common_info_list");
			}
			startActionAfterLogin(v.getId(), false);		
		}
	};

	// Runs the item action directly for logged-in members, otherwise remembers it and starts a login first.
	final void startActionAfterLogin(int actionItemId, boolean showMemberEntry) {
		// Every login status other than MemberLogin takes the login path, and the chosen entry is
		// kept in pendingItemId.
		if(ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin){
			this.pendingItemId = actionItemId;
			// Phones get a non-cancelable progress dialog with this fragment as its callback.
			// Tablets go to the login screen only when the host is a CtripBaseActivityV2;
			// otherwise nothing starts, but pendingItemId stays set.
			if (!ScreenUtil.isPad()) {
				loginPending = false;
				CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "auto_login_process");
				dialogBuilder.setBussinessCancleable(false).setDialogContext(CtripBaseApplication.getInstance().getResources().getString(R.string.myctrip_tip_logining));
				DialogHelper2.showDialogFragment(getFragmentManager(), dialogBuilder.creat(), this, null);
			} else if (isHostCtripActivity()) {
				// The "just_login" tag is the only tag handleLoginResult accepts, so a login
				// started with any other tag never replays the entry.
				LoginModelBuilder loginBuilder = new LoginModelBuilder(3, "just_login");
				loginBuilder.setShowMemberOrNot(showMemberEntry);
				LoginHelper2.goLogin(loginBuilder.creat(), (CtripBaseActivityV2)getActivity());
			}
		} else {
			dispatchItemClick(actionItemId);
		}
	}
	
	private boolean isHostCtripActivity() {
		if (getActivity() == null || !(getActivity() instanceof CtripBaseActivityV2)) {
			return false;
		} else {
			return true;
		}
	}

	private void openPassengerList() {
		Bundle bundle = new Bundle();
		PersonListForUserInfo fragment = PersonListForUserInfo.newInstance(bundle);
		// Only the passenger list gets this fragment as its target, with request code 0; the
		// address and invoice lists get none.
		fragment.setTargetFragment(this, 0);
		if(getFragmentManager()!=null){
			FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
		}
	}

	private void openAddressList() {
		CustomerAddressItemModel selectedAddrModel = new CustomerAddressItemModel();
		AddressListForUserInfo fragment = new AddressListForUserInfo(selectedAddrModel);
		if(getFragmentManager()!=null){
			FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
		}
	}

	private void openInvoiceList() {
		Bundle bundle = new Bundle();
		// The enum's ordinal is passed, not its name, so reordering ShowType changes the mode the
		// invoice list receives.
		int modes = ShowType.LOOK.ordinal();
		bundle.putInt("key_of_show_type", modes);
		InvoiceTitleListBaseFragment fragment = InvoiceTitleListBaseFragment.newInstance(bundle);
		if(getFragmentManager()!=null){
			FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
		}
	}
	
	public void dispatchItemClick(int itemId){
		switch (itemId) {
		case R.id.more_general_traveller: {
			ActionLogUtil.logAction("c_usually_passenger");
			ActionLogUtil.logAction("c_passenger");
			CtripActionLogUtil.writeActionCode("MY0701", "");
			openPassengerList();
			break;
		}
		case R.id.more_general_addr: {
			ActionLogUtil.logAction("c_usually_address");
			ActionLogUtil.logAction("c_address");
			CtripActionLogUtil.writeActionCode("MY0702", "");
			openAddressList();
			break;
		}
		case R.id.more_general_invoice: {
			ActionLogUtil.logAction("c_usually_receipt");
			ActionLogUtil.logAction("c_invoice");
			openInvoiceList();
			break;
		}
		default:
			break;
		}
		// The reset runs for every id, including unknown ones, so a later login result finds -1
		// and does nothing.
		pendingItemId = -1;
	}
	

	// Resumes the remembered item action once the login flow reports success.
	public void handleLoginResult(Intent data) {
		Bundle bundle = data.getExtras();
		int resultCode = bundle.getInt("login callback tag", -1);
		String loginFragTag = bundle.getString("login fragment tag");
		// Results from login flows tagged other than "just_login" are ignored.
		if(TextUtils.isEmpty(loginFragTag) || !"just_login".equals(loginFragTag)) {
			return;
		}
		// Only result codes 1 to 3 replay the entry. Any other code, including the default -1 for
		// a missing extra, leaves pendingItemId set.
		switch (resultCode) {
		case 1:
		case 2:
		case 3:
			dispatchItemClick(pendingItemId);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_titleview_btn_left:
			ActionLogUtil.logAction("c_back");
			goBack();
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.youth_more_general_info_layout, null);
		this.rootLayout = (LinearLayout) view.findViewById(R.id.root);
		// A null listener still makes the root clickable, so taps on empty space are consumed here
		// instead of reaching views beneath this fragment.
		rootLayout.setOnClickListener(null);
		this.titleBackButton = (FrameLayout) view.findViewById(R.id.common_titleview_btn_left);
		this.travellerBar = (CtripMessageInfoBar) view.findViewById(R.id.more_general_traveller);
		this.addressBar = (CtripMessageInfoBar) view.findViewById(R.id.more_general_addr);
		this.invoiceBar = (CtripMessageInfoBar) view.findViewById(R.id.more_general_invoice);
		// The back button is handled by this fragment's onClick, while the three bars share
		// itemClickListener.
		titleBackButton.setOnClickListener(this);
		travellerBar.setOnClickListener(itemClickListener);
		addressBar.setOnClickListener(itemClickListener);
		invoiceBar.setOnClickListener(itemClickListener);
		return view;
	}
}
