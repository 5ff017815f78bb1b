/*
 * Shows the claim form, fills one ParcelPoiMerchant from arguments, text fields and picked
 * pictures, and hands it to MerchantClaimSubmitter. start packs the place and district into
 * arguments, and onCreate copies them into merchant. onViewCreated then reads isLoalMerchant to
 * pick the header text, the name hint and whether the cover picker shows. A picture tap opens the
 * single-album chooser and stores the path in the slot of the tapped view. The submit tap runs
 * missing(), copies the text fields into merchant and passes the button, tagged with merchant, to
 * the submitter.
 */
package ctrip.android.view.destination.merchant.acquirer;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.common.pic.chooser.ImageChooseListener;
import ctrip.android.view.destination.common.pic.chooser.SingleAlbumImageChooser;
import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.foundation.util.StringUtil;

/**
 * The claim form that MerchantClaimSubmitter sends: a place's claim (contact, telephone, ID card
 * and licence pictures) or, for a local merchant, its nickname, district and cover picture. The
 * submit button carries the filled ParcelPoiMerchant as its tag.
 */
public class MerchantClaimFragment extends GSBaseFragment implements View.OnClickListener {

    /**
     * The one claim this fragment builds over its life: it is filled bit by bit, read by missing()
     * and the submitter, and never replaced.
     */
    final ParcelPoiMerchant merchant = new ParcelPoiMerchant();

    private final MerchantClaimSubmitter submitter = new MerchantClaimSubmitter();

    private CtripEditText nameEdit, phoneEdit;

    private AddNewPicView coverView, cardView, licenseView;

    /** A place (poiId, its name and PoiType.cmtType) or, with isLocal, a local merchant of the district. */
    public static void start(Activity activity, int poiId, String poiName, int poiType, boolean isLocal, int districtId,
            String districtName) {
        // These keys must match those onCreate reads; a key absent from the arguments comes back
        // there as 0, false or null.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", poiId);
        bundle.putString("KEY_NAME", poiName);
        bundle.putInt("KEY_TYPE", poiType);
        bundle.putBoolean("KEY_LOCAL", isLocal);
        bundle.putInt("KEY_DISTRICT_ID", districtId);
        bundle.putString("KEY_DISTRICT_NAME", districtName);
        GSGenericFragmentActivity.start(activity, MerchantClaimFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            merchant.poiId = args.getInt("KEY_ID");
            // A null or empty name is stored as "", so merchant keeps no null name.
            merchant.poiName = StringUtil.isEmpty(args.getString("KEY_NAME")) ? "" : args.getString("KEY_NAME");
            merchant.poiType = args.getInt("KEY_TYPE");
            merchant.isLoalMerchant = args.getBoolean("KEY_LOCAL");
            // The district is stored for both kinds; the header shows it in place of the place
            // name only for a local merchant.
            merchant.merchantsModel.districtId = args.getInt("KEY_DISTRICT_ID");
            merchant.merchantsModel.districtName = StringUtil.isEmpty(args.getString("KEY_DISTRICT_NAME")) ? ""
                    : args.getString("KEY_DISTRICT_NAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gs_merchant_claim_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CtripTitleView) view.findViewById(R.id.gs_merchant_claim_title)).setTitleText(getString(R.string.gs_claim_title));
        ((TextView) view.findViewById(R.id.claim_poi_name)).setText(merchant.isLoalMerchant
                ? merchant.merchantsModel.districtName : merchant.poiName);
        nameEdit = (CtripEditText) view.findViewById(R.id.claim_name);
        nameEdit.setEditorHint(getString(merchant.isLoalMerchant ? R.string.gs_claim_nickname_hint : R.string.gs_claim_contact_hint));
        phoneEdit = (CtripEditText) view.findViewById(R.id.claim_phone);
        (coverView = (AddNewPicView) view.findViewById(R.id.load_cover)).setOnClickListener(this);
        coverView.setTipName("点击上传头像");
        // The cover is asked for only from a local merchant, matching the cover check in
        // missing().
        coverView.setVisibility(merchant.isLoalMerchant ? View.VISIBLE : View.GONE);
        (cardView = (AddNewPicView) view.findViewById(R.id.load_picture1)).setOnClickListener(this);
        cardView.setTipName("点击上传身份证照片");
        (licenseView = (AddNewPicView) view.findViewById(R.id.load_picture2)).setOnClickListener(this);
        view.findViewById(R.id.claim_submit).setOnClickListener(this);
    }

    /** Every field is needed but the licence of a local merchant; the first one missing is told. */
    final String missing() {
        // Checks run in order and return the first failure: both text fields, then the pictures. A
        // local merchant with card and cover but no licence passes, while a place claim passes
        // only with both card and licence.
        if (StringUtil.isEmpty(nameEdit.getEditorText()) || StringUtil.isEmpty(phoneEdit.getEditorText())) {
            return "请填写完整的认领信息";
        }
        if (StringUtil.isEmpty(merchant.cardPicPath) || (!merchant.isLoalMerchant && StringUtil.isEmpty(merchant.licensePicPath))
                || (merchant.isLoalMerchant && StringUtil.isEmpty(merchant.merchantsModel.coverImg))) {
            return "请上传正确的图片";
        }
        // null means the form is complete; onClick submits only on null.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.claim_submit:
                String tip = missing();
                if (tip != null) {
                    ToastUtil.show(tip);
                    return;
                }
                // The one name field feeds merchantsName for a local merchant and contactName
                // otherwise, matching the hint chosen in onViewCreated.
                if (merchant.isLoalMerchant) {
                    merchant.merchantsModel.merchantsName = nameEdit.getEditorText();
                } else {
                    merchant.contactName = nameEdit.getEditorText();
                }
                merchant.telephone = phoneEdit.getEditorText();
                // The tag is how the submitter gets the filled claim, so it has to be set before
                // the call.
                v.setTag(merchant);
                submitter.onClick(v);
                break;
            case R.id.load_cover:
            case R.id.load_picture1:
            case R.id.load_picture2:
                // Only the three picture views reach here, so the cast holds; picView is captured
                // so the callback knows which slot the pick belongs to.
                final AddNewPicView picView = (AddNewPicView) v;
                SingleAlbumImageChooser.choose(getActivity(), new ImageChooseListener() {
                    @Override
                    public void onImageChosen(ImageInfo info) {
                        // A pick with no path changes nothing, leaving any earlier picture and its
                        // path in place.
                        if (info.allPath == null) {
                            return;
                        }
                        if (picView == coverView) {
                            merchant.merchantsModel.coverImg = info.allPath;
                            // A new cover path clears coverImgId to 0; the card and licence ids
                            // are not touched here.
                            merchant.merchantsModel.coverImgId = 0;
                        } else if (picView == cardView) {
                            merchant.cardPicPath = info.allPath;
                        } else {
                            // Any view other than cover and card lands here, which, given the case
                            // labels, is the licence view.
                            merchant.licensePicPath = info.allPath;
                        }
                        // The view is updated after the path is stored, so what shows matches what
                        // missing() checks.
                        picView.setImagePath(info.allPath);
                    }
                });
                break;
            default:
                break;
        }
    }
}
