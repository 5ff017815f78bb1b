/*
 * Shows the signed-in user's profile page and saves edits to portrait, nickname, gender, birthday,
 * school, enrollment year, degree and signature. Profile data sits in cacheBean, which comes from
 * the view data or from a reload. bindViews copies it into the rows and creates the school and
 * save callbacks. Each editor (sub-fragment, date picker, degree dropdown) writes its value into a
 * field and sets dataChanged. The back button checks that nickname and school are filled in, and
 * then either saves through saveCallback or leaves. Leaving always sets
 * H5Container.lastCallBackInfo. A new portrait goes through the popup, the camera or album,
 * startCrop, openSendFeeds, an upload-token request, a background upload, portraitUploadHandler
 * and finally sendCallback.
 */
package ctrip.android.youth.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.youth.R;
import ctrip.business.youth.model.sugSchoolModel;
import ctrip.android.youth.activity.DatePickerActivity;
import ctrip.android.youth.dialog.OptionListPopup;
import ctrip.android.youth.net.ImageUploader;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthDateFormatter;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.CtripCircleImageView;
import ctrip.base.logical.component.widget.DropdownView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.foundation.util.StringUtil;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.MyHomeSender;
import ctrip.sender.mine.PrivateInformationSender;
import ctrip.viewcache.mine.PrivateInformationCacheBean;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One instance is the click listener for every row and for the loading layout's buttons. It also
 * receives the dialog button callbacks and supplies the degree dialog's custom view.
 */
public class PersonalInfoFragment extends SquareBaseFragment implements View.OnClickListener, DialogButtonListener, DialogButtonListener2 {

    public static String TAG = "PersonalInfoFragment";
    /**
     * Filled by the image loader in bindViews, and replaced by the decoded cropped file once a
     * portrait update succeeds.
     */
    CtripCircleImageView headImage;
    private RelativeLayout imgBgBar;
    private RelativeLayout nickBar, ageBar, schoolNameBar, schoolEnterBar, degreeBar,remarkBar;
    private TextView nickNameTitle, ageTitle, schoolNameTitle, schoolEnterTitle, degreeTitle,remarkTitle, headTitle, sexTitle;
    TextView nickNameText, remarkText;
    private TextView ageText, schoolNameText, schoolEnterText, degreeText;
    private View titleLeftButton;
    private View rootView;
    private View infoSelfLayout;
    private CtripLoadingLayout loadingLayout;
    /**
     * Created in initCallbacks, so it stays null until bindViews has run; showSchoolSearch hands
     * it to the search fragment.
     */
    private SchoolSelectListener schoolSearchCallback;
    private RadioGroup sexRadioGroup;
    private RadioButton manRadioButton;
    private RadioButton womenRadioButton;
    /**
     * Also created in initCallbacks; saveInfo attaches it to the save request, and it handles that
     * request's reply.
     */
    private ServerInterface saveCallback;
    /**
     * Assigned at the end of onCreateView; getCustomerView needs it to build the degree dropdown.
     */
    private Context context;

    /**
     * Starts as upload.jpg in the app's files directory. openSendFeeds points it at the cropped
     * picture, and the upload thread reads its path.
     */
    File uploadFile;
    OptionListPopup headPopup;
    /**
     * Shared profile state. bindViews reads it, saveInfo fills gaps from it, saveCallback writes
     * accepted values back into it, and updateH5Result judges completeness from it.
     */
    PrivateInformationCacheBean cacheBean;
    /**
     * Values collected for the save request. birth uses the yyyyMMddHHmmss form made by formatDate
     * and stays null until a birthday is picked.
     */
    String nickName, schoolName, birth, remark;
    /**
     * The last birthday taken from the date picker, with birthMonth zero-based as in
     * Calendar.MONTH. While all three are zero, showDatePicker falls back to the cached birthday.
     */
    int birthYear, birthMonth, birthDay, enrollYear;
    /**
     * Entry i is shown as the i-th dropdown row, and picking it stores degree = i + 1, so the four
     * labels map to 1 to 4.
     */
    String degreeOptions[] = new String[]{
            "大专",  "本科", "硕士", "博士"};
    /**
     * Path of the cropped picture. sendCallback decodes it into the portrait once the server
     * accepts the new portrait URL.
     */
    String imagePath;
    /**
     * Spinner shown while a portrait is being uploaded; openSendFeeds shows it and the upload and
     * update replies hide it.
     */
    RelativeLayout loadingRotateLayout;
    /**
     * -1 means no school was picked on this page. saveInfo then copies id and name from cacheBean,
     * and saveCallback does not overwrite the cached id.
     */
    int schoolId = -1;
    /**
     * Filled by getSex inside saveInfo: 1 male, 2 female, -1 when neither button is checked.
     * saveCallback copies only 1 or 2 into the cache.
     */
    int sex = -1;
    /**
     * -1 until the enrollment year is picked; saveInfo replaces -1 with the cached year before
     * sending.
     */
    int yearOfEnroll = -1;
    /**
     * -1 until a degree is chosen in the dropdown, then 1 to 4; saveInfo replaces -1 with the
     * cached degree.
     */
    int degree = -1;

    /**
     * Read from the extra data key "uid" in onCreateView. It is sent with the portrait upload and
     * update, and the retry button fills it from cacheBean when empty.
     */
    private String uid = "";
    String extraText = "";
    /**
     * Set by every edit path; the back button sends a save only when it is true.
     */
    public boolean dataChanged = false;

    /**
     * The bundle becomes the fragment's arguments, so it is kept across fragment re-creation.
     */
    public static PersonalInfoFragment newInstance(Bundle bundle) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * A no-argument Handler is bound to the looper of the thread that builds this fragment. The
     * upload thread's result therefore reaches handleMessage there and can touch the views.
     */
    Handler portraitUploadHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // The uploaded picture's address (empty when the upload failed) becomes the portrait.
            if (StringUtil.isEmpty((String) msg.obj)) {
                loadingRotateLayout.setVisibility(View.GONE);
                ToastUtil.show("上传图片失败，请重试！");
                return;
            }
            // The portrait update is sent with no cache bean, the uploaded picture's address and
            // the user id.
            SenderResultModel result = PrivateInformationSender.getInstance().sendUpdateUserPortrait(null, (String) msg.obj, uid);
            // sendCallback is the reply handler; on success it shows the cropped picture locally
            // and hides the spinner.
            ExchangeSender.send(new BussinessSendModelBuilder(result).setNeedCallBack(false).setServerInterface(sendCallback).create(), PersonalInfoFragment.this, mCtripBaseActivityV2);
        }

    };

    /**
     * Builds the yyyyMMddHHmmss form with a zero time. Month and day get a leading zero below 10,
     * and the year is appended unpadded. Example: formatDate(2001, 3, 7) gives "2001" + "0" + "3"
     * + "0" + "7" + "000000" = "20010307000000".
     */
    private String formatDate(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        if (month < 10) {
            sb.append(0);
        }
        sb.append(month);
        if (day < 10) {
            sb.append(0);
        }
        sb.append(day).append("000000");
        return sb.toString();
    }

    /**
     * Returns quietly when the activity is not the base activity type the helper is cast to, when
     * there is no fragment manager, or when the builder is null. Button presses come back through
     * onPositiveBtnClick and onNegtiveBtnClick, matched by the builder's tag.
     */
    private void showDialog(CtripDialogExchangeModelBuilder builder) {

        if (!isActivityValid() || getFragmentManager() == null || builder == null) return;

        DialogHelper2.showDialogFragment(
                getFragmentManager(),
                builder.creat(), PersonalInfoFragment.this
                , (CtripBaseActivityV2) getActivity()
        );
    }

    /**
     * Runs when the loading layout reports success. It keeps the current cacheBean only if its
     * userBasicInfo is set, otherwise takes mViewData, and binds nothing when both are null. Views
     * are looked up again on every call, so a reload rebinds the same rows.
     */
    final void bindViews() {

        if (cacheBean == null || cacheBean.userBasicInfo == null) {
            cacheBean = (PrivateInformationCacheBean) mViewData;
        }
        if (cacheBean == null) return;

        // Every row lives under info_self_layout, so each lookup below goes through it rather than
        // the root view.
        infoSelfLayout = rootView.findViewById(R.id.info_self_layout);
        headImage = (CtripCircleImageView) infoSelfLayout.findViewById(R.id.personal_head_img);
        imgBgBar = (RelativeLayout) infoSelfLayout.findViewById(R.id.img_bg_bar);
        nickBar = (RelativeLayout) infoSelfLayout.findViewById(R.id.personal_info_nick_bar);
        sexRadioGroup = (RadioGroup) infoSelfLayout.findViewById(R.id.sex_radio_group);
        manRadioButton = (RadioButton) infoSelfLayout.findViewById(R.id.man_radio_btn);
        womenRadioButton = (RadioButton) infoSelfLayout.findViewById(R.id.women_radio_btn);
        ageBar = (RelativeLayout) infoSelfLayout.findViewById(R.id.user_age_bar);
        schoolNameBar = (RelativeLayout) infoSelfLayout.findViewById(R.id.school_name_bar);
        schoolEnterBar = (RelativeLayout) infoSelfLayout.findViewById(R.id.school_enter_bar);
        degreeBar = (RelativeLayout) infoSelfLayout.findViewById(R.id.degree_bar);
        remarkBar = (RelativeLayout) infoSelfLayout.findViewById(R.id.remark_bar);

        // Bars, titles and value texts all point at onClick, where each row's ids share one case,
        // so tapping anywhere in a row opens the same editor.
        headImage.setOnClickListener(this);
        imgBgBar.setOnClickListener(this);
        nickBar.setOnClickListener(this);
        ageBar.setOnClickListener(this);
        schoolNameBar.setOnClickListener(this);
        schoolEnterBar.setOnClickListener(this);
        degreeBar.setOnClickListener(this);
        remarkBar.setOnClickListener(this);
        manRadioButton.setOnClickListener(this);
        womenRadioButton.setOnClickListener(this);

        nickNameText = (TextView) infoSelfLayout.findViewById(R.id.nick_name_txt);
        ageText = (TextView) infoSelfLayout.findViewById(R.id.user_age_content_txt);
        schoolNameText = (TextView) infoSelfLayout.findViewById(R.id.school_name_txt);
        schoolEnterText = (TextView) infoSelfLayout.findViewById(R.id.school_enter_txt);
        degreeText = (TextView) infoSelfLayout.findViewById(R.id.degree_txt);
        remarkText = (TextView) infoSelfLayout.findViewById(R.id.remark_text);

        nickNameText.setOnClickListener(this);
        ageText.setOnClickListener(this);
        schoolNameText.setOnClickListener(this);
        schoolEnterText.setOnClickListener(this);
        degreeText.setOnClickListener(this);
        remarkText.setOnClickListener(this);

        nickNameTitle = (TextView) infoSelfLayout.findViewById(R.id.nick_name_title);
        ageTitle = (TextView) infoSelfLayout.findViewById(R.id.user_age_title_txt);
        schoolNameTitle = (TextView) infoSelfLayout.findViewById(R.id.school_name_title_txt);
        schoolEnterTitle = (TextView) infoSelfLayout.findViewById(R.id.school_enter_title_txt);
        degreeTitle = (TextView) infoSelfLayout.findViewById(R.id.degree_title_txt);
        remarkTitle = (TextView) infoSelfLayout.findViewById(R.id.remark_title);

        headTitle = (TextView) infoSelfLayout.findViewById(R.id.head_text_title);
        sexTitle = (TextView) infoSelfLayout.findViewById(R.id.sex_text_title);

        nickNameTitle.setOnClickListener(this);
        ageTitle.setOnClickListener(this);
        schoolNameTitle.setOnClickListener(this);
        schoolEnterTitle.setOnClickListener(this);
        degreeTitle.setOnClickListener(this);
        remarkText.setOnClickListener(this);
        remarkTitle.setOnClickListener(this);
        // This listener is set before the saved gender is restored below, so dataChanged is put
        // back after the restore and binding alone does not mark a change.
        sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                dataChanged = true;
            }
        });
        manRadioButton.setOnClickListener(this);

        // The default head drawable stands in while loading, for an empty URL and on failure.
        // Memory and disk caching avoid refetching, and RGB_565 uses two bytes per pixel instead
        // of four.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.youth_pic_personalhead)
                .showImageForEmptyUri(R.drawable.youth_pic_personalhead)
                .showImageOnFail(R.drawable.youth_pic_personalhead).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // The portrait URL is fetched asynchronously; only onLoadingComplete changes the view, by
        // handing the bitmap to setBitmap.
        ImageLoader.getInstance().displayImage(cacheBean.portraitInfo.imageURL, headImage, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String arg0, View arg1) {

            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                LogUtil2.logDebug("load head img error");
            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                LogUtil2.logDebug("load head img success");
                headImage.setBitmap(arg2);
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {

            }
        });
        nickNameText.setText(cacheBean.userBasicInfo.nickName);

        // A gender of 2 checks the female button and 1 the male button. Any other value leaves
        // both unchecked, and getSex then returns -1.
        boolean changedBeforeRestore = dataChanged;
        if (cacheBean.userBasicInfo.gender == 2) {
            womenRadioButton.setChecked(true);
        } else if (cacheBean.userBasicInfo.gender == 1) {
            manRadioButton.setChecked(true);
        }
        dataChanged = changedBeforeRestore;

        // The age row is filled only for a non-empty birth that differs from the fixed string
        // compared here. A ParseException leaves the row as the layout had it.
        if (!StringUtil.isEmpty(cacheBean.personalInfo.birth) &&
                !"00010101080000".equals(cacheBean.personalInfo.birth)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                Date d = df.parse(cacheBean.personalInfo.birth);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                // Calendar.MONTH is zero-based, hence the + 1. For example, birth "19950301000000"
                // parses to MONTH 2, so formatMonthDay receives 3 and 1.
                ageText.setText(YouthDateFormatter.format(calendar.getTime()) + "岁 " +
                        YouthDateFormatter.formatMonthDay(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        schoolNameText.setText(cacheBean.userBasicInfo.schoolName);
        // A year of zero or below leaves the row empty; 2014 is shown as "2014年入学".
        if (cacheBean.personalInfo.yearOfEnroll > 0) {
            schoolEnterText.setText(String.format("%d年入学", cacheBean.personalInfo.yearOfEnroll));
        }
        degreeText.setText(cacheBean.personalInfo.degreeName);
        remarkText.setText(cacheBean.personalInfo.signiture);
        // Runs after the views are bound, because both callbacks write to schoolNameText,
        // loadingRotateLayout and cacheBean.
        initCallbacks();

    }

    private void initCallbacks() {

        // Stores both id and name. A non -1 schoolId then makes saveInfo keep this pick instead of
        // the cached school.
        schoolSearchCallback = new SchoolSelectListener() {

            @Override
            public void onSchoolSelected(sugSchoolModel school) {
                schoolId = school.schoolId;
                schoolName = school.schoolName;
                schoolNameText.setText(schoolName);
                dataChanged = true;
            }
        };

        // Both outcomes go through onResponse, which decides by the response's own success flag
        // rather than by which method was called.
        saveCallback = new ServerInterface() {

            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                onResponse(responseModel);
            }

            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                onResponse(responseModel);
            }

            private void onResponse(ResponseModel sResult) {

                // Only values actually set are copied into the cache: a non-empty nickname, a
                // schoolId other than -1, a non-empty school name, and gender 1 or 2.
                // updateH5Result runs after the copy, so it judges the saved nickname and school.
                if (sResult.isSuccess()) {
                    loadingRotateLayout.setVisibility(View.GONE);
                    if (!StringUtil.isEmpty(nickName)) {
                        cacheBean.userBasicInfo.nickName = nickName;
                    }
                    if (schoolId != -1) {
                        cacheBean.userBasicInfo.schoolID = schoolId;
                    }
                    if (!StringUtil.isEmpty(schoolName)) {
                        cacheBean.userBasicInfo.schoolName = schoolName;
                    }
                    if (sex == 1) {
                        cacheBean.userBasicInfo.gender = 1;
                    } else if (sex == 2) {
                        cacheBean.userBasicInfo.gender = 2;
                    }
                    goBack();
                    updateH5Result();
                } else {
                    // On failure the page stays open with the edits in place, so the user can
                    // press back again to retry.
                    if (!StringUtil.isEmpty(sResult.getErrorInfo())) {
                        ToastUtil.show(sResult.getErrorInfo());
                    }
                }
            }

        };
    }


    /**
     * The picker starts at 1 January 1995. A birthday already picked on this page takes
     * precedence; otherwise a cached birth longer than 8 characters, other than the fixed value,
     * is parsed into the calendar. A parse failure keeps 1995.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1995);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (birthYear > 0 && birthMonth >= 0 && birthDay > 0) {
            calendar.set(Calendar.YEAR, birthYear);
            calendar.set(Calendar.MONTH, birthMonth);
            calendar.set(Calendar.DAY_OF_MONTH, birthDay);
        } else {
            String dateString = cacheBean.personalInfo.birth;
            if (!StringUtil.isEmpty(dateString) && dateString.length() > 8 &&
                    !"00010101080000".equals(dateString)) {
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                try {
                    Date date = df.parse(dateString);
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // The calendar travels as a serializable extra, and request code 0 routes the result to
        // the birthday case of onActivityResult.
        Intent yearIntent = new Intent();
        yearIntent.putExtra("calendar", calendar);
        yearIntent.setClass(getActivity(), DatePickerActivity.class);
        startActivityForResult(yearIntent, 0);
    }

    /**
     * The search fragment is added into the container whose id is this fragment's own view id, so
     * it replaces this page on screen. Its selection goes to schoolSearchCallback.
     */
    private void showSchoolSearch() {
        SchoolSearchFragment fragment = new SchoolSearchFragment();
        FragmentHelper.addFragment(getFragmentManager(), fragment, getActivity().findViewById(getId()).getId(), "tag_dialog_school_name");
        fragment.setSelectListener(schoolSearchCallback);
    }

    /**
     * The tag "TAG_INFO_NOT_COMPLETE" is what the two button callbacks below test to know this
     * dialog was answered.
     */
    private void showIncompleteDialog() {

        CtripDialogExchangeModelBuilder excuteBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "TAG_INFO_NOT_COMPLETE");
        excuteBuilder.setBackable(true).setSpaceable(true)
                .setPostiveText(getString(R.string.youth_personal_info_continue))
                .setNegativeText(getString(R.string.youth_personal_info_back))
                .setDialogTitle(getString(R.string.title_alert))
                .setDialogContext(getString(R.string.youth_personal_info_alert));

        this.showDialog(excuteBuilder);
    }

    /**
     * "Back" leaves without saving; unsaved edits are dropped, and the result is judged from the
     * cached profile.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {

        if ("TAG_INFO_NOT_COMPLETE".equals(tag)) {
            ActionLogUtil.logAction("c_edit_quit");
            goBack();
            updateH5Result();
        }
    }

    /**
     * "Continue" only logs, so the user stays on the page to finish the missing fields.
     */
    @Override
    public void onPositiveBtnClick(String tag) {

        if ("TAG_INFO_NOT_COMPLETE".equals(tag)) {
            ActionLogUtil.logAction("c_edit_continue");
            return;
        }
    }

    /**
     * DialogHelper2 receives the activity cast to the base activity type, so any other activity
     * counts as invalid.
     */
    private boolean isActivityValid() {
        return getActivity() != null && (getActivity() instanceof CtripBaseActivityV2);
    }

    @Override
    public void onClick(View v) {

        // A second tap in quick succession is ignored, so a double tap cannot open an editor twice
        // or send two saves.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            
            // The radio group's listener sets dataChanged too; these cases also log which button
            // was tapped.
            case R.id.man_radio_btn:
                ActionLogUtil.logAction("c_male");
                dataChanged = true;
                break;
            case R.id.women_radio_btn:
                ActionLogUtil.logAction("c_female");
                dataChanged = true;
                break;
            // The portrait and its bar both open the choice popup. headClickListener compares the
            // clicked view's id with 0 and 1, in the order this list is built.
            case R.id.personal_head_img:
            case R.id.img_bg_bar:
                ActionLogUtil.logAction("c_head_icon");
                List<String> list = new ArrayList<String>();
                list.add(getString(R.string.take_photo));
                list.add(getString(R.string.choose_local_pic));
                headPopup = new OptionListPopup(getActivity(), list,
                        headClickListener, "");
                // The popup is anchored to the activity's root view at the bottom centre.
                headPopup.showAtLocation((View) getActivity().findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                
                break;
            // The dial and retry buttons belong to the loading layout, which routes them here
            // through setDailClickListener and setRefreashClickListener.
            case R.id.load_layout_dail_btn:
                ActionLogUtil.logAction("c_phonecall");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
                break;
            // Retry starts from a fresh, empty cacheBean that the request fills. Its reply goes to
            // loadingLayout, whose loadingCallback calls bindViews on success.
            case R.id.load_layout_refreash_btn:
                ActionLogUtil.logAction("c_retry");
                cacheBean = new PrivateInformationCacheBean();
                if(StringUtil.isEmpty(uid)){
                    uid = cacheBean.userBasicInfo.uID;
                }
                SenderResultModel sendResult = PrivateInformationSender.getInstance().sendGetPrivateDetailInfo(cacheBean, uid);
                BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sendResult);
                builder.setCancelable(true).setServerInterface(loadingLayout).setShowErrorInfo(true);
                ExchangeSender.send(builder.create(), PersonalInfoFragment.this, null);
                break;
            // The editor opens with the shown nickname. Its callback sets dataChanged only when
            // the returned text differs, so confirming "abc" over "abc" is not a change.
            case R.id.personal_info_nick_bar:
            case R.id.nick_name_title:
            case R.id.nick_name_txt:
                ActionLogUtil.logAction("c_nick_name");
                PersonalNickNameFragment nickNameFragment = new PersonalNickNameFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("nick_name", nickNameText.getText().toString());
                nickNameFragment.setArguments(bundle1);
                nickNameFragment.setCallback(new PersonalNickNameFragment.NickNameCallback() {

                    @Override
                    public void onNickNameChange(String nickName) {
                        if (!nickNameText.getText().toString().equals(nickName)) {
                            dataChanged = true;
                        }
                        nickNameText.setText(nickName);
                    }

                });
                FragmentHelper.addFragment(getFragmentManager(), nickNameFragment, nickNameFragment.getTagName());
                break;
            case R.id.user_age_bar:
            case R.id.user_age_title_txt:
            case R.id.user_age_content_txt:
                ActionLogUtil.logAction("c_age");
                showDatePicker();
                break;
            case R.id.school_name_bar:
            case R.id.school_name_title_txt:
            case R.id.school_name_txt:
                ActionLogUtil.logAction("c_school");
                showSchoolSearch();
                break;
            // The picker year comes first from a year picked here, then from the cached enrollment
            // year, then from the yearOfEnroll field. If none is positive, the calendar keeps the
            // current date.
            case R.id.school_enter_bar:
            case R.id.school_enter_title_txt:
            case R.id.school_enter_txt:
                ActionLogUtil.logAction("c_grade");
                Calendar calendar = Calendar.getInstance();
                int year = -1;
                if (enrollYear > 0) {
                    year = enrollYear;
                } else {
                    if (cacheBean.personalInfo.yearOfEnroll > 0) {
                        year = cacheBean.personalInfo.yearOfEnroll;
                    } else {
                        year = yearOfEnroll;
                    }
                }
                if (year > 0) {
                    calendar.set(Calendar.YEAR, year);
                }
                // "onlyYear" asks the picker for a year alone, and request code 1 routes the
                // result to the enrollment case of onActivityResult.
                Intent yearIntent = new Intent();
                yearIntent.putExtra("calendar", calendar);
                yearIntent.putExtra("onlyYear", true);
                yearIntent.setClass(getActivity(), DatePickerActivity.class);
                startActivityForResult(yearIntent, 1);
                break;
            // A CUSTOMER dialog takes its content from getCustomerView, which builds the degree
            // dropdown for this same tag.
            case R.id.degree_bar:
            case R.id.degree_title_txt:
            case R.id.degree_txt:
                ActionLogUtil.logAction("c_degree");
                CtripDialogExchangeModelBuilder sexBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "tag_dilog_degree");
                sexBuilder.setSpaceable(true);
                this.showDialogFragment(sexBuilder.creat());
                break;
            // Works like the nickname editor: the current signature goes in under "remark", and a
            // different returned text marks the page changed.
            case R.id.remark_bar:
            case R.id.remark_title:
            case R.id.remark_text:
                ActionLogUtil.logAction("c_signature");
                PersonalRemarkFragment remarkFragment = new PersonalRemarkFragment();
                Bundle bundle = new Bundle();
                bundle.putString("remark", remarkText.getText().toString());
                remarkFragment.setArguments(bundle);
                remarkFragment.setCallback(new InputCallback() {

                    @Override
                    public void onInput(String remark) {
                        if (!remarkText.getText().toString().equals(remark)) {
                            dataChanged = true;
                        }
                        remarkText.setText(remark);
                    }
                });
                FragmentHelper.addFragment(getFragmentManager(), remarkFragment, remarkFragment.getTagName());
                break;
            // Missing required fields show the dialog and keep the page open. Changed data with a
            // network connection is saved, and leaving then happens in saveCallback on success.
            // Offline, the page leaves unsaved after a toast. Unchanged data simply leaves.
            case R.id.common_titleview_btn_left:
                ActionLogUtil.logAction("c_back");
                if (!checkRequiredFields()) {
                    break;
                }
                if (dataChanged) {
                    if (YouthNavigator.isNetworkAvailable(getActivity())) {
                        ActionLogUtil.logAction("c_save");
                        saveInfo();
                    } else {
                        ToastUtil.show("网络不给力，保存失败");
                        goBack();
                        updateH5Result();
                    }
                } else {
                    goBack();
                    updateH5Result();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Dismisses the popup and starts the camera (option 0) or the album (option 1); the picture
     * comes back to onActivityResult (2305, 2306), which crops it.
     */
    protected View.OnClickListener headClickListener =  new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (headPopup != null) {
                headPopup.dismiss();
            }
            if (v.getId() == 0) {
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the photo to the file at getPhotoPath
                // instead of returning it in the result intent.
                photoUri = Uri.fromFile(new File(getPhotoPath()));
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePicture, 2305);
            } else if (v.getId() == 1) {
                Intent getImage = new Intent(Intent.ACTION_PICK, null);
                getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(getImage, 2306);
            }
        }
    };
    /**
     * On success the cropped file is uploaded off the UI thread, and portraitUploadHandler gets its address. On
     * failure it shows the message and hides the spinner.
     */
    ServerInterface uploadCallback = new ServerInterface() {

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // uploadImage returns the address only when it finishes, and Android forbids network
            // calls on the main thread, hence the background thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Stays empty when uploadImage throws, so the handler receives "" and shows
                    // the upload-failed toast.
                    String url = "";
                    try {
                        url = ImageUploader.getInstance().uploadImage(uploadFile.getPath(), "/ImageService/UploadImage.ashx",
                                uid, SessionCache.getInstance().uploadImageToken, "0");
                    } catch (Exception e) {
                        LogUtil2.logDebug("upload failed: " + e);
                    }
                    // The address goes back to the main thread as the message object; the handler
                    // reads only msg.obj.
                    portraitUploadHandler.obtainMessage(0, url).sendToTarget();
                }
            }).start();
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            onResponse(responseModel);
        }

        private void onResponse(ResponseModel sResult) {

            // Only a failed token request acts, by showing the server's message and hiding the
            // spinner.
            if (!sResult.isSuccess()) {
                if (!StringUtil.isEmpty(sResult.getErrorInfo())) {
                    ToastUtil.show(sResult.getErrorInfo());
                }
                loadingRotateLayout.setVisibility(View.GONE);
            }
        }
    };
    ServerInterface sendCallback = new ServerInterface() {

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            onResponse(responseModel);
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            onResponse(responseModel);
        }

        private void onResponse(ResponseModel sResult) {
            // Success swaps in the cropped file, so the new portrait shows without reloading the
            // URL. Both branches hide the spinner that openSendFeeds showed.
            if (sResult.isSuccess()) {
                if (!StringUtil.isEmpty(imagePath)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    headImage.setBitmap(bitmap);
                }
                loadingRotateLayout.setVisibility(View.GONE);
            } else {
                if (!StringUtil.isEmpty(sResult.getErrorInfo())) {
                    ToastUtil.show(sResult.getErrorInfo());
                }
                loadingRotateLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Binding waits for the loading layout's success, so the views are only filled once profile
     * data is present.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            bindViews();
        }
    };

    public void updateH5Result() {

        // Both the cached nickname and school must be non-empty for "done". For example, a
        // nickname with an empty school reports "undo". The value is left in a static field on
        // H5Container.
        if (cacheBean != null && cacheBean.userBasicInfo != null &&
                !StringUtil.isEmpty(cacheBean.userBasicInfo.nickName) &&
                !StringUtil.isEmpty(cacheBean.userBasicInfo.schoolName)) {
            H5Container.lastCallBackInfo = "youth_personal_info_done";
        } else {
            H5Container.lastCallBackInfo = "youth_personal_info_undo";
        }
    }

    // 1 = male, 2 = female, -1 = nothing selected
    public int getSex() {
        int checkedSex = -1;
        // Compared against each button's id, so a group with nothing checked leaves -1.
        int idx = sexRadioGroup.getCheckedRadioButtonId();
        if (idx == manRadioButton.getId()) {
            ActionLogUtil.logAction("c_male");
            checkedSex = 1;
        }
        if (idx == womenRadioButton.getId()) {
            ActionLogUtil.logAction("c_female");
            checkedSex = 2;
        }
        return checkedSex;
    }

    public void saveInfo() {

        ActionLogUtil.logAction("c_save");

        // Nickname and remark are read from the displayed texts, since the editors write their
        // results there.
        nickName = nickNameText.getText().toString();

        // Unpicked values are filled from the cache so the request carries the whole profile. With
        // no school picked, both id and name come from cacheBean.
        if (schoolId == -1) {
            schoolId = cacheBean.userBasicInfo.schoolID;
            schoolName = cacheBean.userBasicInfo.schoolName;
        }
        if (yearOfEnroll == -1) {
            yearOfEnroll = cacheBean.personalInfo.yearOfEnroll;
        }
        if (degree == -1) {
            degree = cacheBean.personalInfo.degree;
        }
        sex = getSex();
        SenderResultModel result = null;
            remark = remarkText.getText().toString();
            // birth is sent as held, which is null unless a birthday was picked on this page; sex
            // may be -1.
            result = PrivateInformationSender.getInstance().sendEditPrivateInformation(cacheBean, nickName, schoolId, schoolName, birth, sex,
                    yearOfEnroll, degree, remark);
        BussinessSendModelBuilder saveBuilder = new BussinessSendModelBuilder(result);
        // Shows a cover with progress text, blocks back navigation and allows cancelling.
        // saveCallback is attached to the built model just below.
        saveBuilder.setBackable(false).setShowCover(true).setCancelable(true).setShowErrorInfo(true).setProcessText("保存中...");
        CtripBussinessExchangeModel businessModel = saveBuilder.create();
        businessModel.setServerInterface(this.saveCallback);
        ExchangeSender.send(businessModel, PersonalInfoFragment.this, (CtripBaseActivityV2) getActivity());
    }

    public boolean checkRequiredFields() {
        // Reads the displayed texts, not the cache. When the views were never bound the check
        // passes. A nickname "abc" with an empty school shows the dialog and returns false.
        if (nickNameText != null && schoolNameText != null) {
            String n = nickNameText.getText().toString();
            String s = schoolNameText.getText().toString();
            if (StringUtil.isEmpty(n)) {
                showIncompleteDialog();
                return false;
            }
            if (StringUtil.isEmpty(s)) {
                showIncompleteDialog();
                return false;
            }
        }
        return true;
    }

    @Override
    public void startCrop(final int requestCode, String path) {

        LogUtil2.logDebug("beginCropImage:type:" + requestCode);
        if (!StringUtil.isEmpty(path)) {
            LogUtil2.logDebug("beginCropImage:path " + path);
        }
        final ImageCropFrament cropFragment = new ImageCropFrament(getActivity(), path, requestCode, true, false);
        cropFragment.setResultListener(new BitmapResultCallback() {
            @Override
            public void onBitmapResult(Bitmap bitmap, String path, boolean ok) {
                LogUtil2.logDebug("onCropFinished path:" + path);
                cropFragment.dismissSelf();
                Bundle data = new Bundle();
                data.putString("data", path);
                openSendFeeds(data);
            }
        });
        FragmentHelper.addFragment(getFragmentManager(), cropFragment, "ImageCropFrament");
    }


    // Shows content in the bar named by filterType: AGE_BAR, SCHOOL_NAME_BAR, SCHOOL_YEAR_BAR or DEGREE_BAR.
    public void startFilter(String filterType, String content) {

        // Each type is tested independently, and an unknown type changes nothing.
        if ("AGE_BAR".equals(filterType)) {
            ageText.setText(content);
        }
        if ("SCHOOL_NAME_BAR".equals(filterType)) {
            schoolNameText.setText(content);
        }
        if ("SCHOOL_YEAR_BAR".equals(filterType)) {
            schoolEnterText.setText(content);
        }
        if ("DEGREE_BAR".equals(filterType)) {
            degreeText.setText(content);
        }

    }

    @Override
    public void openSendFeeds(Bundle data) {
        // The spinner is shown before the path is checked. The path is kept both as imagePath, for
        // the later local display, and as uploadFile, for the upload thread.
        loadingRotateLayout.setVisibility(View.VISIBLE);
        imagePath = data.getString("data");
        if (!StringUtil.isEmpty(imagePath)) {
            uploadFile = new File(imagePath);
            // An upload token is requested first; uploadCallback starts the real upload once this
            // request succeeds.
            SenderResultModel uploadpicResult = MyHomeSender.getInstance().sendGetUploadImageToken();
            BussinessSendModelBuilder uploadimageBuilder = new BussinessSendModelBuilder(uploadpicResult);
            uploadimageBuilder.setCancelable(false).setShowErrorInfo(true).setServerInterface(uploadCallback).setBackable(false).setShowCover(false).setJumpFirst(false);
            ExchangeSender.send(uploadimageBuilder.create(), PersonalInfoFragment.this, mCtripBaseActivityV2);
        }
    }

    /** closes the degree picker, the dialog shown under "tag_dilog_degree" */
    final void closeDialogFragment() {
        FragmentHelper.dismissDialog(getFragmentManager(), "tag_dilog_degree");
    }

    @Override
    public View getCustomerView(String tag) {

        if ("tag_dilog_degree".equals(tag)) {

            DropdownView dialogView = new DropdownView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            dialogView.setLayoutParams(params);
            dialogView.setTitleText("选择学历");
            dialogView.setDatas(degreeOptions);
            // Showing as many lines as there are options keeps all four degrees visible without
            // scrolling.
            dialogView.setShowLines(degreeOptions.length);
            dialogView.setOnDropdownItemClickListener(new DropdownView.OnDropdownItemClickListener() {

                @Override
                public void onItemClick(int index, View view) {

                    // Index -1 only closes the dialog. Any other index also stores index + 1 and
                    // shows that label, so index 1 stores degree 2. dataChanged is set after
                    // either branch.
                    switch (index) {
                        case -1:
                            closeDialogFragment();
                            break;
                        default:
                            closeDialogFragment();
                            degree = index + 1;
                            degreeText.setText(degreeOptions[index]);
                            LogUtil2.logDebug("select degree:" + degreeOptions[index]);
                            break;
                    }
                    dataChanged = true;
                }
            });
            return dialogView;
        }
        return null;
    }

    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        // The loading layout is returned for every tag, so its state follows any request sent by
        // this fragment.
        ArrayList<ServerInterface> list = new ArrayList<>();
        list.add(loadingLayout);
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            int year, month, day;
            // The current date is kept when the result has no data; "ageAndStar" is the ready-made
            // age text from the picker.
            Calendar calendar = Calendar.getInstance();
            String ageAndStar = "";
            if (data != null) {
                calendar = (Calendar) data.getSerializableExtra("calendar");
                ageAndStar = data.getStringExtra("ageAndStar");
            }
            switch (requestCode) {
                // The birthday is stored both as parts, for reopening the picker, and as birth for
                // saving. A picked 9 February 2000 has MONTH 1, so formatDate(2000, 2, 9) gives
                // "20000209000000".
                case 0: // birthday
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    birthYear = year;
                    birthMonth = month;
                    birthDay = day;
                    birth = formatDate(year, month + 1, day);
                    startFilter("AGE_BAR", ageAndStar);
                    dataChanged = true;
                    break;
                case 1: // school enroll year
                    // Both enrollYear and yearOfEnroll get the year. The first drives the next
                    // picker, the second the save request, and they no longer fall back to the
                    // cache.
                    enrollYear = calendar.get(Calendar.YEAR);
                    yearOfEnroll = enrollYear;
                    startFilter("SCHOOL_YEAR_BAR", yearOfEnroll + "年入学");
                    dataChanged = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "youth_personal_info";

        rootView = inflater.inflate(R.layout.youth_activity_personal_info_layout, null);
        // A default file in the app's files directory, which openSendFeeds replaces with the
        // cropped picture.
        uploadFile = new File(getActivity().getFilesDir() + "/upload.jpg");
        loadingRotateLayout = (RelativeLayout) rootView.findViewById(R.id.loading_rotate_layout);

        titleLeftButton = rootView.findViewById(R.id.common_titleview_btn_left);

        titleLeftButton.setOnClickListener(this);

        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.loading_view);
        // Success calls bindViews, and the retry and dial buttons are handled by onClick.
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);

        if (this.mExtraData != null) {
            // Bundle.getString returns null when the key is absent, leaving uid null.
            uid = mExtraData.getString("uid");
        }

        context = getActivity();
        return rootView;
    }
}
