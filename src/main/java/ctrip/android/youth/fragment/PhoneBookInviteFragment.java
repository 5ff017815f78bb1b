package ctrip.android.youth.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.cache.SessionCache;
import ctrip.business.youth.model.PhoneUserInfoModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.myctrip.GetPhoneContactFriendListSender;
import ctrip.viewcache.myctrip.PhoneContactListCacheBean;

import java.util.ArrayList;

/**
 * Friends in the phone's contacts: the contacts are read off the phone (message 1), sent to the
 * server (2) which answers with the ones who use the app (3 found, 4 none); those are listed with
 * a follow toggle. The others can be invited by SMS with the invite text.
 */
public class PhoneBookInviteFragment extends YouthBaseFragment implements View.OnClickListener, DialogButtonListener2 {

    final ArrayList<PhoneUserInfoModel> contacts = new ArrayList<PhoneUserInfoModel>();
    final PhoneContactListCacheBean contactListCache = new PhoneContactListCacheBean();
    final PhoneBookInviteHandler inviteHandler = new PhoneBookInviteHandler(this);
    PhoneUserSearchAdapter adapter;
    LayoutInflater inflater;
    ImageView headerImage;
    boolean completeInfoSent;
    private String shareContent = "";
    private String inviteUrl = "";
    private TextView tipText;
    private Button smsInviteButton;

    /** the invite text and link sent by SMS */
    public void startFilter(String shareContent, String inviteUrl) {
        this.shareContent = shareContent;
        this.inviteUrl = inviteUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "youth_phone_book_invite";
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.youth_phone_book_invite_layout, null);
        view.setOnClickListener(null);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
        tipText = (TextView) view.findViewById(R.id.tip_info);
        smsInviteButton = (Button) view.findViewById(R.id.btn_invite);
        smsInviteButton.setOnClickListener(this);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        adapter = new PhoneUserSearchAdapter(this);
        listView.setAdapter(adapter);
        tipText.setText("正在读取通讯录…");
        new Thread(new Runnable() {
            @Override
            public void run() {
                readContacts();
                inviteHandler.sendEmptyMessage(1);
            }
        }).start();
        return view;
    }

    private void readContacts() {
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                PhoneUserInfoModel contact = new PhoneUserInfoModel();
                contact.contactName = cursor.getString(0);
                contact.phoneNumber = cursor.getString(1);
                contacts.add(contact);
            }
        } catch (Exception e) {
            // No permission or no contacts provider: treated as an empty phone book.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** sends the contacts; the sender answers on inviteHandler with 3 or 4 */
    void sendContactPage() {
        contactListCache.uid = SessionCache.getInstance().getUserInfoViewModel().userID;
        contactListCache.pageId = 1;
        contactListCache.phoneContactList = contacts;
        contactListCache.phoneUserSearchResultList.clear();
        SenderResultModel result = GetPhoneContactFriendListSender.getInstance().sendGetPhoneContactFriendList(contactListCache, inviteHandler);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
        builder.setShowLoading(true);
        ExchangeSender.send(builder.create(), this, getActivity());
    }

    void onPageLoaded(boolean found) {
        adapter.notifyDataSetChanged();
        checkInviteState();
    }

    /** shows how many contacts use the app, and the SMS invite for the others */
    void checkInviteState() {
        int found = contactListCache.phoneUserSearchResultList.size();
        if (contacts.isEmpty()) {
            tipText.setText("通讯录中没有联系人");
        } else if (found == 0) {
            tipText.setText("通讯录好友还没有加入，邀请他们吧");
        } else {
            tipText.setText(found + "位通讯录好友已加入");
        }
        smsInviteButton.setVisibility(View.VISIBLE);
    }

    void showCompleteInfoDialog() {
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
        builder.setBackable(true).setSpaceable(true).setPostiveText(getString(R.string.youth_go_complete))
                .setNegativeText(getString(R.string.cancel)).setDialogContext(getString(R.string.youth_complete_info_tip));
        DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), this, (CtripBaseActivityV2) getActivity());
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if ("GO_COMPLETE_INFO".equals(tag)) {
            completeInfoSent = true;
            YouthNavigator.openPersonalInfo(getActivity(), this, SessionCache.getInstance().getUserInfoViewModel().userID, true);
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from completing the profile: the follow tap that asked for it is made again.
        if (completeInfoSent) {
            inviteHandler.sendEmptyMessageDelayed(6, 500L);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_titleview_btn_left:
                goBack();
                break;
            case R.id.btn_invite:
                ActionLogUtil.logAction("c_contact_invite");
                ShareManager.getInstance(getActivity()).sendSms(shareContent + inviteUrl);
                break;
        }
    }
}
