package ctrip.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.BaseCacheBean;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;

/**
 * Base of the app's fragments: the page hand-off from the arguments ({@link #mViewData},
 * {@link #mExtraData}), the hosting base activity, its tag, and dialogs shown for it.
 */
public class CtripBaseFragmentV2 extends Fragment {
    private static final int REQUEST_CONTACT_PHONE = 0x7f01;

    public BaseCacheBean mViewData;
    public Bundle mExtraData = new Bundle();
    /** the page's code for the action log, logged each time the page is shown */
    public String PageCode = "";
    /** the page code of the page that opened this one */
    public String ParentPageCode = "";
    public CtripBaseActivityV2 mCtripBaseActivityV2;
    public AsyncImageLoaderFactory mAsyncImageLoader = AsyncImageLoaderFactory.getInstance();
    private ContactPhoneCallBack contactPhoneCallBack;

    /** told the phone number picked from the address book */
    public interface ContactPhoneCallBack {
        void onContactPhoneSelected(String phone);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CtripBaseActivityV2) {
            mCtripBaseActivityV2 = (CtripBaseActivityV2) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mExtraData = getArguments();
            Object model = mExtraData.get(CtripBaseActivityV2.KEY_EXCHANGE_MODEL);
            if (model instanceof CtripPageExchangeModel) {
                mViewData = ((CtripPageExchangeModel) model).getCacheBean();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && !TextUtils.isEmpty(PageCode)) {
            CtripActionLogUtil.logPage(PageCode);
        }
    }

    /** the tag the fragment is added under */
    public String getTagName() {
        return getClass().getName();
    }

    public void setParentPageCode(String parentPageCode) {
        ParentPageCode = parentPageCode == null ? "" : parentPageCode;
    }

    /** The callback a person editor or list opened by this page reports to, by the editor's tag; none by default. */
    public PersonCallback getPersonCallBackByTag(String tag) {
        return null;
    }

    public void dismissSelf() {
        FragmentHelper.removeFragment(getFragmentManager(), this);
    }

    public CtripBaseDialogFragmentV2 showDialogFragment(CtripDialogExchangeModel model) {
        return DialogHelper2.showDialogFragment(getFragmentManager(), model, this, getActivity());
    }

    /** lets the user pick a contact's phone number; {@code callBack} gets it */
    public void getContactPhone(ContactPhoneCallBack callBack) {
        contactPhoneCallBack = callBack;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT_PHONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CONTACT_PHONE || resultCode != Activity.RESULT_OK || data == null
                || contactPhoneCallBack == null || getActivity() == null) {
            return;
        }
        Uri uri = data.getData();
        Cursor cursor = uri == null ? null : getActivity().getContentResolver().query(uri,
                new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactPhoneCallBack.onContactPhoneSelected(cursor.getString(0).replaceAll("[^0-9+]", ""));
            }
            cursor.close();
        }
    }
}
