/*
 * Drives the flight check-in confirmation screen, where the user picks an airline, picks a
 * credential type and enters its number, enters a mobile number, and then submits a check-in
 * query. onCreateView calls initData first, which reads the FlightCheckInInfoCacheBean and its
 * saved record map. It then calls initViews, which branches on pageFrom: entry from the passenger
 * list prefills and locks the credential and airline, while the other entries restore the last
 * cert, phone and airline from the record. getCustomerView builds the two picker dialogs, and
 * their click handlers write the choice into selectedAirline, passengerInfo and cacheBean. On
 * submit, the fields are highlighted and validated. List entry then sends sendSequenceSearch,
 * followed by sendChooseSearch into seat selection, while the other entries send
 * sendOtherSequenceSearch.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.view.flight.checkin.CheckInCommonActivity;
import ctrip.android.view.flight.checkin.CheckInListOtherActivity;
import ctrip.android.view.flight.checkin.CheckInSeatSelectActivity;
import ctrip.android.view.flight.common.util.DrawableResUtil;
import ctrip.android.view.flight.common.widget.SegmentDrawableView;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.DropdownListView;
import ctrip.base.logical.component.widget.OnDropdownItemClickListener;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.enumclass.FlightInlandCheckInCredentialTypeEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.PageFromEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInChooseCacheBean;
import ctrip.sender.flight.checkin.bean.FlightCheckInInfoCacheBean;
import ctrip.sender.flight.checkin.bean.FlightCheckInSequenceListCacheBean;
import ctrip.sender.flight.checkin.model.FlightAirlinePolicyInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInCertViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInChooseSender;
import ctrip.sender.flight.checkin.sender.FlightCheckInSequenceListSender;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click listener for the title back button, the airline bar, the credential-type
 * label and the submit button, and is passed as the DialogButtonListener when the result dialogs
 * are shown through DialogHelper2.
 */
public class FlightCheckInConfirmFragment extends CtripServiceFragment implements android.view.View.OnClickListener,DialogButtonListener
{
    private View titleLeftButton;
    private TextView titleText;
    private TextView tipsText;
    private View telephoneLayout;
    private CtripEditText telephoneEdit;
    private TextView telephoneHint;
    private CtripInfoBar airlineInfoBar;
    private View idCardLayout;
    private CtripTextView idCardNameText;
    CtripEditableInfoBar idCardInfoBar;
    private CtripTextView acceptInfoText;
    private View submitButton;
    /**
     * The same tag names the dialog fragment opened by showSelectDialog, selects the view built in
     * getCustomerView, and is used by the pick handlers to remove that fragment.
     */
    private final String tagAirline="tag_select_airline";
    private final String tagIdCard="tag_select_idcard";
    /**
     * sendSequenceSearch sets this to true when the request starts and onSuccess clears it. Both
     * writes and the timer thread's read happen inside a lock on this fragment, so the timer calls
     * cancelOtherSession only if it wakes while the flag is still set.
     */
    boolean submitPending;
    private PageFromEnum pageFrom;
    /**
     * Created once per fragment and reused as the response holder for the list-entry sequence
     * request; onSuccess and sendChooseSearch both read detrInforModel from it.
     */
    FlightCheckInSequenceListCacheBean sequenceBean;
    FlightAirlinePolicyInformationViewModel selectedAirline;
    FlightCheckInPassengerInformationViewModel passengerInfo;
    FlightCheckInInfoCacheBean cacheBean;
    /**
     * Set to true when either picker is opened or either edit field gains focus; nothing in this
     * class sets it back to false.
     */
    public boolean pickerOpened; 
    /**
     * initData replaces this with the cache bean's stored record. The keys lastMobileNumber,
     * lastAirlineCode and lastCertModel are read by initViews, restoreAirline and restoreCert.
     */
    HashMap<String, Object> recordData;
    
    public FlightCheckInConfirmFragment() {
    		sequenceBean=new FlightCheckInSequenceListCacheBean();
    		submitPending=false;
    		pickerOpened=false;
    		recordData=new HashMap<String, Object>();
    }
   
    /**
     * Must run before initViews, which reads pageFrom, passengerInfo and recordData. When
     * mViewData is null, cacheBean stays null and pageFrom stays null, so initViews takes its
     * default branch.
     */
    private void initData() {
    		if (mViewData!=null) {
    			cacheBean=(FlightCheckInInfoCacheBean)mViewData;
    		}
    		
    		if (cacheBean!=null) {
    			recordData=cacheBean.getAllRecordData();
    			pageFrom=cacheBean.pageFrom;
    			passengerInfo=cacheBean.passengerInfoViewModel;
    			selectedAirline=cacheBean.selectedAirlineModel;
    		}
    		// Seeds an empty number for each of the three types, so refreshIdCardView gets an
    		// empty string rather than null for a type the user has not typed into yet.
    		// restoreCert can later overwrite the entry for the restored type.
    		cachedCertNumbers.put(FlightInlandCheckInCredentialTypeEnum.NI, "");
    		cachedCertNumbers.put(FlightInlandCheckInCredentialTypeEnum.PP, "");
    		cachedCertNumbers.put(FlightInlandCheckInCredentialTypeEnum.TN, "");
    }
    
    private void initViews(View view) {
      
        // The shared title bar hides both right buttons; only the left button is wired, and it
        // routes to back handling in onClick.
        View titleView=view.findViewById(R.id.titleview);
        titleLeftButton = titleView.findViewById(R.id.common_titleview_btn_left);
        titleText = (TextView)titleView.findViewById(R.id.common_titleview_text);
        titleView.findViewById(R.id.common_titleview_btn_right2).setVisibility(View.GONE);
        titleView.findViewById(R.id.common_titleview_btn_right1).setVisibility(View.GONE);
        titleLeftButton.setOnClickListener(this);
       
        tipsText = (TextView)view.findViewById(R.id.checkin_confirm_tips);
        
        telephoneLayout = view.findViewById(R.id.checkin_confirm_telephony_layout);
        telephoneEdit = (CtripEditText) telephoneLayout.findViewById(R.id.checkin_confirm_telepnoy);
        telephoneEdit.getmEditText().setOnFocusChangeListener(focusListener);
        telephoneHint = (TextView) telephoneLayout.findViewById(R.id.checkin_confirm_telephony_hint);
        // The branches differ only in the title, whether the tips line is shown, and whether the
        // phone hint line or an editor hint is used. Any other pageFrom value, including null,
        // takes the last branch.
        if (pageFrom==PageFromEnum.PAGE_FROM_LIST) {
        		tipsText.setVisibility(View.GONE);
        		titleText.setText(R.string.flight_checkin_title);
        		telephoneHint.setVisibility(View.VISIBLE);
        }else if (pageFrom==PageFromEnum.PAGE_FROM_NODATA) {
        	telephoneHint.setVisibility(View.GONE);
        		telephoneEdit.setEditorHint(CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_phone_hint));
        		titleText.setText(R.string.flight_checkin_confirm_title);
        		tipsText.setText(CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_tip1));
        }
        else   if (pageFrom==PageFromEnum.PAGE_FROM_OTHER) {
        		telephoneHint.setVisibility(View.GONE);
        		telephoneEdit.setEditorHint(CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_phone_hint));
        		titleText.setText(R.string.flight_checkin_confirm_title);
        		tipsText.setVisibility(View.GONE);
        }else {
        	titleText.setText(R.string.flight_checkin_confirm_title);
        	tipsText.setVisibility(View.GONE);
        	telephoneHint.setVisibility(View.GONE);
        }
        
        acceptInfoText=(CtripTextView)view.findViewById(R.id.checkin_confirm_accept_info);
        setAcceptText();
       
        // The airline bar and the credential-type label open pickers through onClick; the number
        // field next to the label is typed into directly.
        airlineInfoBar = (CtripInfoBar)view.findViewById(R.id.checkin_confirm_select_company);
        airlineInfoBar.setOnClickListener(this);
        idCardLayout = view.findViewById(R.id.checkin_confirm_idcard_layout);
        idCardNameText=(CtripTextView)idCardLayout.findViewById(R.id.checkin_confirm_idcard_name);
        idCardNameText.setOnClickListener(this);
        idCardInfoBar = (CtripEditableInfoBar)view.findViewById(R.id.checkin_confirm_select_idcard);
        // Gives the label and editor parts of the number bar a 2 to 5 width split.
        idCardInfoBar.setLayoutWeight(2.0f, 5.0f);
       
        //list不需要对证件信息进行修改
        if (pageFrom!=PageFromEnum.PAGE_FROM_LIST) 
        {
	        	//根据用户上次选择记录,还原用户信息
	        		restoreCert();
	        		
           // restoreCert has just filled certViewModel from the saved record or from the first
           // entry of certTypeList, so the label and number show that type.
           idCardNameText.setText(passengerInfo.certViewModel.certName);
           if (!StringUtil.isEmpty(passengerInfo.certViewModel.certNumber)) {
               idCardInfoBar.setEditorText(passengerInfo.certViewModel.certNumber);
           }
            // The hint must follow the restored type; for example, TN gets its own hint text in
            // place of the name-based one.
            updateIdCardHint(passengerInfo.certViewModel);   
            // Only a String record value is used; a missing or differently typed value leaves the
            // phone field empty.
            Object model=recordData.get("lastMobileNumber");
            if (model!=null&&model instanceof String) {
            		telephoneEdit.setEditorText(((String)model));
            }
            // Both edit fields share focusListener, so focusing the number field also sets
            // pickerOpened.
            idCardInfoBar.getmEditText().setOnFocusChangeListener(focusListener);	
            // Runs after the cert restore; a saved airline code overrides the airline taken from
            // the cache bean only when that code is found in the current airline list.
            restoreAirline();
        }
        acceptInfoText=(CtripTextView)view.findViewById(R.id.checkin_confirm_accept_info);
        submitButton=view.findViewById(R.id.checkin_btn_submit);
        submitButton.setOnClickListener(this);
       
        //从列表页进入时，显示已选乘机人信息
        if (pageFrom==PageFromEnum.PAGE_FROM_LIST) {
        		// Runs last so the passenger's own number and phone overwrite whatever the layout
        		// showed, and then the fields are locked.
        		fillPassengerInfo();
        }
    }
    
    /**
     * TN has its own hint; every other type uses one format string filled with the type's display
     * name.
     */
    private void updateIdCardHint(FlightCheckInCertViewModel cert) {
	   	  if (cert.certType== FlightInlandCheckInCredentialTypeEnum.TN) { 
	          idCardInfoBar.setEditorHint(CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_hint2));
	      }
	      else {
	           idCardInfoBar.setEditorHint(CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_idcard_hint,cert.certName));  
	       }
    }
    
    /**
     * getCustomerView, overridden below, builds the dialog content for the tag given here. A tag
     * other than tagAirline or tagIdCard would give it a null view.
     */
    private void showSelectDialog(final String tag) {
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
		builder.setBackable(true);
		builder.setSpaceable(true);
		this.showDialogFragment(builder.creat());
	}
	
	   /**
	    * Returns null for any tag other than the two known ones. Both pickers read their lists
	    * from cacheBean, so initData must have set it.
	    */
	   @Override
   public View getCustomerView(final String tag)
   {
	       View view=null;
	       if (tagAirline.equalsIgnoreCase(tag)) {
	    	   		SegmentDrawableView drawableView = new SegmentDrawableView(CtripBaseApplication.getInstance());
	    	   		LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    	   		lp.gravity = Gravity.CENTER;
	    	   		drawableView.setLayoutParams(lp);   
	    	   		
	    	   		drawableView.setTitleText(CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_select_title1));
	    	   		
	    	   		 
	    	   		final ArrayList<FlightAirlinePolicyInformationViewModel> modelList=cacheBean.airlineList;
	    	   		
	    	   		// datas and drawables are parallel to modelList by index; a null entry leaves
	    	   		// a null label and a 0 icon at its slot.
	    	   		String[] datas=new String[modelList.size()];
	    	   		int[] drawables=new int[modelList.size()];
	    	   		for (int i = 0; i < modelList.size(); i++){
                FlightAirlinePolicyInformationViewModel cert = modelList.get(i);
                if (cert != null) {
                    datas[i] = cert.airlineName;
                    // When the airline-specific icon id is 0, a second lookup is tried; if that
                    // also returns 0, the slot stays 0.
                    int resId = DrawableResUtil.getAirlineIconId(cert.airlineCode);
                    if (resId == 0)
                        resId = DrawableResUtil.getDrawableId(cert.airlineCode);
                    		drawables[i]=resId;
                }
            }
	    	   		
	    	   		drawableView.setDatas(datas);
	    	   		drawableView.setDrawables(drawables);
	    	   		// Shows at most six rows at once: nine airlines give 6.0 rows, while four
	    	   		// airlines give 4.
	    	   		if (modelList.size()>6) {
	    	   			drawableView.setShowLines(6.0f);
	    	   		}
	    	   		else {
	    	   			drawableView.setShowLines(modelList.size());
	    	   		}
	    	   		
           // Preselects the first row whose code matches the current airline, ignoring case; if
           // none match, no row is preselected.
           if (selectedAirline!=null) 
            {
                for (int i=0;i<modelList.size();i++) {
                		if (selectedAirline.airlineCode.equalsIgnoreCase(modelList.get(i).airlineCode)) {
                			drawableView.setSelected(i);
                			break;
                		}
                }
            }
	    	   		
	    	   	   drawableView.setOnDropdownItemClickListener(new OnDropdownItemClickListener()
			{								
				@Override
				public void onDropdownItemClick(int id, Object data)
				{
						// The picker fragment is removed before the index check, so every click
						// closes it, even one whose id is out of range.
						FragmentHelper.removeFragment(getFragmentManager(), tagAirline);
						if (id>=0&&id<modelList.size()) 
						{
							// Stored both on the field and on cacheBean, so onSaveUserRecord and
							// the senders see the new pick before submit copies it again.
							selectedAirline=modelList.get(id);
							cacheBean.selectedAirlineModel=selectedAirline;
							
						}
	                
					// Called even when the id was out of range; in that case the label simply
					// shows the unchanged selection.
					refreshAirlineLabel();
				}
			});
	    	   		view=drawableView;
	    }
	    else if (tagIdCard.equalsIgnoreCase(tag)) {
	    	  DropdownListView datePicker=new DropdownListView(CtripBaseApplication.getInstance());
	        LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        lp.gravity = Gravity.CENTER;
	        datePicker.setLayoutParams(lp);
	        
	        // Unlike the airline picker, the credential picker has no row cap: every type in
	        // certTypeList is shown.
	        final ArrayList<FlightCheckInCertViewModel> cerList=cacheBean.certTypeList;
	        datePicker.setTitleText(CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_select_title2)); 
	        String[] datas=new String[cerList.size()];
	        for (int i = 0; i < cerList.size(); i++){
	            FlightCheckInCertViewModel cert = cerList.get(i);
	            if (cert != null) 
	                datas[i] = cert.certName;
	        }
	        datePicker.setDatas(datas);
	        datePicker.setShowLines(cerList.size());
	        
	        // Preselects the row whose type equals the passenger's current type; types are enum
	        // values, so they are compared by reference.
	        if (passengerInfo!=null&&passengerInfo.certViewModel!=null) 
	        {
	            FlightInlandCheckInCredentialTypeEnum certType = passengerInfo.certViewModel.certType;
	            
	            for (int i=0;i<cerList.size();i++) {
	            		if (certType==cerList.get(i).certType) {
	            			datePicker.setSelected(i);
	            			break;
	            		}
	            }
	        }
	        datePicker.setOnDropdownItemClickListener(new OnDropdownItemClickListener()
			{	
				@Override
				public void onDropdownItemClick(int id, Object data)
				{
					FragmentHelper.removeFragment(getFragmentManager(), tagIdCard);
					if (id>=0&&id<cerList.size()) 
					{
						// Picking the type that is already active does nothing. Otherwise, the
						// number in the field is stashed under the old type, and the list entry
						// itself becomes certViewModel. refreshIdCardView then shows the new
						// type's stashed number, so switching from NI to PP and back restores the
						// NI number that was typed.
						if (passengerInfo.certViewModel.certType!=cerList.get(id).certType) {
							
							cachedCertNumbers.put(passengerInfo.certViewModel.certType,idCardInfoBar.getEditorText());
							passengerInfo.certViewModel=cerList.get(id);
							refreshIdCardView(); 
						}
					}
						
				}
			});
	         view=datePicker;
	    }

		return view;
	}
	
   /**
    * Linear, case-insensitive search of cacheBean.airlineList that skips null entries; returns
    * null for an empty code or when nothing matches.
    */
   private FlightAirlinePolicyInformationViewModel findAirlineByCode(String airlineCode) 
   {
   		FlightAirlinePolicyInformationViewModel airline=null;
   		if (!StringUtil.isEmpty(airlineCode)) {
   			for (FlightAirlinePolicyInformationViewModel model:cacheBean.airlineList) 
   			{
   				if (model!=null) {
	   				if (model.airlineCode.equalsIgnoreCase(airlineCode)) {
	   					airline=model;
	   					break;
	   				}
   				}
   			}
   		}
   		return airline;
   }
   
   //当从乘机人列表页进入时，显示已选人的信息
   private void fillPassengerInfo() 
   {
	   		// The phone and credential come from the passenger chosen on the list page; a
	   		// passenger without a cert model leaves the credential fields as the layout set them.
	   		if (passengerInfo!=null) 
	   		{
	   			telephoneEdit.setEditorText(passengerInfo.mobileNumber);
	   			FlightCheckInCertViewModel cert=passengerInfo.certViewModel;
	   			if (cert!=null) 
	   			{
	   				idCardNameText.setText(passengerInfo.certViewModel.certName);
	   				idCardInfoBar.setEditorText(cert.certNumber);
	   			}
	   		}
	   		
	   		// List entry locks the credential and the airline. The type label loses its click and
	   		// its left drawable, and the number field and airline bar are disabled, so only the
	   		// phone stays editable.
	   		idCardNameText.setClickable(false);
	   		idCardNameText.setCompoundDrawable(null,0,0,0); 
	   		idCardInfoBar.setEnabled(false);
	   		idCardInfoBar.setClickable(false);
	   		idCardInfoBar.getmEditText().setEnabled(false);
	   		
	   		if (selectedAirline!=null) {
	   			airlineInfoBar.setLabelText(selectedAirline.airlineName);
	   		}
	   		airlineInfoBar.setEnabled(false);
	   		airlineInfoBar.setClickable(false);
	   		airlineInfoBar.setHasArrow(false);
   }

   /**
    * Checks in a fixed order and reports only the first failure, as a toast: airline, cert name,
    * cert number by type, and then phone. Returns true only when no message was produced.
    */
   private boolean validateInput() 
   {
       String errorInfo = null;
       if (selectedAirline==null||StringUtil.isEmpty(selectedAirline.airlineCode)) {
    	   		errorInfo=CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_alert1);
      } 
      else  if (passengerInfo==null||StringUtil.isEmpty(passengerInfo.certViewModel.certName)) {
    	  			errorInfo=CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_alert2);
       }
       else {
	       String idCardNumber=idCardInfoBar.getEditorText();
	       if (passengerInfo!=null&&passengerInfo.certViewModel!=null) 
	       {
	    	   		FlightCheckInCertViewModel cert=passengerInfo.certViewModel;
	    	   		if (cert.certType==FlightInlandCheckInCredentialTypeEnum.NI) 
	    	   		{
	    	   			 // A number of exactly 15 characters gets its own message before the
	    	   			 // general check; a result of 0 from PersonUtil.isValidIDCard counts as
	    	   			 // invalid.
	    	   			 if (idCardNumber!=null&&idCardNumber.length()==15) {
		           	   errorInfo=CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_alert10);
		           	  }
	    	   			else if(PersonUtil.isValidIDCard(idCardNumber)==0) {
	    					errorInfo=CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_alert6);
	    	   			}
	    	   		}
	    	   		else if (cert.certType==FlightInlandCheckInCredentialTypeEnum.TN) {
	    	   			//从列表页进入时不校验证件号码长度
	    	   			if (pageFrom!=PageFromEnum.PAGE_FROM_LIST) {
	    	    	   			// TN numbers must be exactly 13 characters, so a 12-character
	    	    	   			// entry gets alert7.
	    	    	   			if(idCardNumber.length()!=13) {
			    	   			errorInfo=CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_alert7);
		    	   			}
	    	   			}
	    	   		}
	    	   		else if(cert.certType==FlightInlandCheckInCredentialTypeEnum.PP) {
	    	   			// PP only has to be non-empty; any type other than NI, TN and PP gets no
	    	   			// number check here.
	    	   			if (StringUtil.isEmpty(idCardNumber)) {
	    	    	   			errorInfo=CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_alert9);
	    	    	   		}
	    	   		}
	       }
	       
	       // The phone is checked only when the credential passed, so at most one message is
	       // shown; a result of 0 from isMobileNumber counts as invalid.
	       if (errorInfo==null) {
	           String telephoneNumber = telephoneEdit.getEditorText();
	           if (StringUtil.isEmpty(telephoneNumber)) {
	               errorInfo=CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_alert3);
	           }
	           //判断手机号码是否合法
	           else if(PersonUtil.isMobileNumber(telephoneNumber) == 0) {
	               	errorInfo=CtripBaseApplication.getInstance().getString(R.string.flight_checkin_confirm_alert8);
	           }
	       }
       }
       
       if (errorInfo!=null) {
       		ToastUtil.show(errorInfo);
       }
       
       return errorInfo==null?true:false;
   }
 
   //提交时标记不合法的输入项
   private void refreshSelectedState()
   {
	   		// Mirrors validateInput's rules as selected-state highlights, but it checks every
	   		// field, so several can be marked at once. There is no PP rule beyond the empty check,
	   		// and the cert name is not looked at.
	   		if (selectedAirline==null) {
	   			airlineInfoBar.setSelected(true);
	   		}
	   		else {
	   			airlineInfoBar.setSelected(false);
	   		}
	   		
	   		// An empty number marks the layout no matter the type; only non-empty numbers go on to
	   		// the per-type checks.
	   		String idCardNumber=idCardInfoBar.getEditorText();
	   		if (StringUtil.isEmpty(idCardInfoBar.getEditorText())) {
	   			idCardLayout.setSelected(true);
	   		}
	   		else {
	   			idCardLayout.setSelected(false);
	   			if (passengerInfo!=null&&passengerInfo.certViewModel!=null) 
	   			{
	   				FlightCheckInCertViewModel cert=passengerInfo.certViewModel;
	   				if (cert.certType==FlightInlandCheckInCredentialTypeEnum.NI) {
	   					// Neither NI check clears the flag, so either one failing leaves the
	   					// layout marked.
	   					if (idCardNumber.length()==15) {
	   						idCardLayout.setSelected(true);
	   					}
	   					if (PersonUtil.isValidIDCard(idCardNumber)==0) {
	   						idCardLayout.setSelected(true);
	   					}
	   				}
	   				else if (cert.certType==FlightInlandCheckInCredentialTypeEnum.TN
	   						&&pageFrom!=PageFromEnum.PAGE_FROM_LIST&&idCardNumber.length()!=13) {
	   					idCardLayout.setSelected(true);
	   				}
	   			}
	   		}
	   		
	   		String telephoneNumber=telephoneEdit.getEditorText();
	   		// The phone layout is cleared only when the number is non-empty and passes
	   		// isMobileNumber; an empty or invalid number marks it.
	   		if (!StringUtil.isEmpty(telephoneNumber)&&PersonUtil.isMobileNumber(telephoneNumber)!=0) {
	   			telephoneLayout.setSelected(false);
	   		}
	   		else {
	   			telephoneLayout.setSelected(true);
	   		}
   }
 
   //提交按钮
   private void onSubmit()
   {
	   		//提交时进行self-check
	   		refreshSelectedState();
       // Typed values are copied only after validation passes. passengerInfo is the object
       // initData took from cacheBean, and the senders read cacheBean.passengerInfoViewModel and
       // selectedAirlineModel.
       if (validateInput()) {
           passengerInfo.certViewModel.certNumber=idCardInfoBar.getEditorText();
           passengerInfo.mobileNumber=telephoneEdit.getEditorText();
           cacheBean.selectedAirlineModel=selectedAirline;
           // Any other pageFrom value, including null, can pass validation yet send nothing.
           if (pageFrom==PageFromEnum.PAGE_FROM_LIST) {
		        	sendSequenceSearch();
           }
           else if(pageFrom==PageFromEnum.PAGE_FROM_OTHER||pageFrom==PageFromEnum.PAGE_FROM_NODATA) {
		        sendOtherSequenceSearch();	   
           }
       }
   }
   
   //获取值机号
   private void sendSequenceSearch() 
   {
    	   	// Reuses the fragment's sequenceBean, registers it as view data under the
    	   	// sequence-list tag, and sets operateType to 1. The request is then built from
    	   	// cacheBean's airline code and cert model.
    	   	FlightCheckInSequenceListCacheBean sequenseLisetBean=sequenceBean;
	   		cacheBean.saveViewData(PageTagConstant.flightCheckInInfo_flightCheckInSequenceList_flightCheckInInfoToSequenceList, sequenseLisetBean);
           sequenseLisetBean.operateType=1;
	   		SenderResultModel result=FlightCheckInSequenceListSender.getInstance().sendFlightCheckInSegmentSearch(sequenseLisetBean,cacheBean.selectedAirlineModel.airlineCode,cacheBean.passengerInfoViewModel.certViewModel);
	   		// The token from the built request is passed to cancelOtherSession under a fixed name,
	   		// once now and again from the timer.
	   		final String token=result.getToken();
	   		cancelOtherSession("FlightCheckInConfirmFragment_detr",token);
	   		final BussinessSendModelBuilder builder=new BussinessSendModelBuilder (result);
	   		
	   		// Created on the thread that calls sendSequenceSearch, so handleMessage runs there;
	   		// the background thread only posts a message to it.
	   		final Handler handler=new Handler()
	        {
	            @Override
	            public void handleMessage(Message msg)
	            {
	                cancelOtherSession("FlightCheckInConfirmFragment_detr",token);
	            }
	        };
	       // Set before the timer starts, so the thread always sees the request as pending until
	       // onSuccess clears it.
	       submitPending=true;
	       new Thread()
	        {
	            @Override
	            public void run()
	            {
	                try
	                {
	                    // Sleeps checkTime seconds; for example, 20 gives 20000 ms. If the flag is
	                    // still set on waking, the handler runs cancelOtherSession. An interrupt
	                    // only prints the stack trace.
	                    sleep(cacheBean.checkTime*1000);
	                    synchronized (FlightCheckInConfirmFragment.this)
	                    {
	                        if (submitPending)
	                            handler.sendMessage(new Message());
	                    }
	                }
	                catch (InterruptedException e)
	                {
	                    e.printStackTrace();
	                }
	                
	            }
	        }.start();
	   		
	   		ServerInterface callback=new ServerInterface()
			{
				
				@Override
				public void onSuccess(String key, ResponseModel response, boolean isCorrect)
				{
						// Cleared under the same lock the timer thread reads it with, so a late
						// timer does nothing after a success.
						synchronized (FlightCheckInConfirmFragment.this)
	                    {
	                        submitPending = false;
	                    }
												// After success, the outcome is read from
												// sequenceBean, which the sender filled, rather than
												// from the response argument.
												FlightCheckInSequenceListCacheBean seq=sequenceBean;
												
												//detr成功时，查询选座信息
												if (seq.detrInforModel.detrStatus==2) {
													sendChooseSearch();
												}
												else {
													//如果不是成功，需要弹fail提示
													CtripDialogExchangeModelBuilder model =  new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "check_in_failed");
													 model.setBackable(false);
													 model.setSpaceable(false);
												
													model.setDialogContext(seq.detrInforModel.detrMessage);
													 model.setSingleText(getResources().getString(R.string.yes_i_konw));
													 DialogHelper2.showDialogFragment(getActivity().getSupportFragmentManager(), model.creat(), FlightCheckInConfirmFragment.this, null);
												}
				}
				
	
				@Override
				public void onCancel(String key, ResponseModel response)
				{
					// A cancel also goes on to the seat-map query, the same as a success with
					// status 2.
					sendChooseSearch(); 
				}
				
				@Override
				public void onFail(String key, ResponseModel response, boolean isCorrect)
				{
					CtripDialogExchangeModelBuilder dialog=null;
					// Error code 90001 gets a two-button EXCUTE dialog using the
					// network-unconnected title and text. Any other failure shows the server's
					// error info in a single-button dialog.
					if (response.getErrorCode()==90001) {
						 dialog = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"error dialog with call");
						 dialog.setBackable(false);
						 dialog.setSpaceable(false);
						 dialog.setPostiveText("拨打电话");
						 dialog.setNegativeText(CtripBaseApplication.getInstance().getResources().getString(R.string.yes_i_konw));
						 dialog.setDialogContext( CtripBaseApplication.getInstance().getResources().getString(R.string.commom_error_net_unconnect));
						 dialog.setDialogTitle(CtripBaseApplication.getInstance().getResources().getString(R.string.commom_error_net_unconnect_title));
					}	
					else {
						 dialog =  new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,"submit_network_fail");
						 dialog.setBackable(false);
						 dialog.setSpaceable(false);
						 dialog.setDialogContext(response.getErrorInfo()); 
						 dialog.setSingleText(getResources().getString(R.string.yes_i_konw));
					}
					DialogHelper2.showDialogFragment(getActivity().getSupportFragmentManager(), dialog.creat(), FlightCheckInConfirmFragment.this, null); 
				}
				
			};
			
			builder.setServerInterface(callback);
			// Shows a cancellable cover with the loading text while the request runs.
			builder.setShowCover(true).setCancelable(true).setProcessText(getResources().getString(R.string.checkin_loading_info));
				
			// The callback set above replaces the jump-on-success setup used by the other two
			// senders, so this path opens no page by itself.
			ExchangeSender.send(builder.create(), FlightCheckInConfirmFragment.this, (CtripBaseActivityV2)getActivity()); 
				
   			
   }

   /**
    * Runs only after the list-entry sequence request returns, so sequenceBean.detrInforModel must
    * already be filled. It sends the seat-map query for the selected check-in flight and
    * passenger, set to jump to the routed seat-selection page with chooseCacheBean on success.
    */
   final void sendChooseSearch()
   {
       FlightCheckInChooseCacheBean chooseCacheBean = new FlightCheckInChooseCacheBean();
       // A fresh bean is registered under the choose tag before the sender fills it, and it is the
       // same bean handed to the jump below.
       cacheBean.saveViewData(PageTagConstant.flightCheckInInfo_flightCheckInChoose_flightCheckInInfoToCheckInChoose, chooseCacheBean);

       // extendParam carries data from the sequence response into the seat-map request.
       chooseCacheBean.extendParam = sequenceBean.detrInforModel.extendParam;
       FlightCheckInInformationViewModel checkInInfo = cacheBean.selectedCheckInInfoViewModel;
       SenderResultModel Result = FlightCheckInChooseSender.getInstance().sendCheckInCraftMapSearch(chooseCacheBean,
               checkInInfo.orderId,
               cacheBean.selectedCheckInInfoViewModel.flightNo,
               checkInInfo.departAirportCode,
               checkInInfo.arriveAirportCode,
               checkInInfo.departDateTime,
               cacheBean.passengerInfoViewModel);

       String name = ActivityRouter.getInstance().getUrl(CheckInSeatSelectActivity.class);
       BussinessSendModelBuilder bd = new BussinessSendModelBuilder(Result);
       // Shows a cover and error info, and passes request code 26505 for the result of the started
       // page.
       bd.setJumpFirst(true).setJumpOnSuccess(true).setShowCover(true).setShowErrorInfo(true).setJumpUrl(name).setCacheBean(chooseCacheBean).setRequestCode(26505);
       ExchangeSender.send(bd.create(), FlightCheckInConfirmFragment.this, (CtripBaseActivityV2)getActivity());
   }

   //从其他入口进入时查询值机信息
   private void sendOtherSequenceSearch()
   {
   		//getsequence
       FlightCheckInSequenceListCacheBean sequenseLisetBean = new FlightCheckInSequenceListCacheBean();
       // Unlike the list path, this uses a fresh bean with operateType 0 and has no timer or
       // custom callback; on success it jumps to the routed CheckInListOtherActivity carrying this
       // bean.
       cacheBean.saveViewData(PageTagConstant.flightCheckInInfo_flightCheckInSequenceList_flightCheckInInfoToSequenceList, sequenseLisetBean);
       sequenseLisetBean.operateType = 0;
       SenderResultModel Result = FlightCheckInSequenceListSender.getInstance().sendFlightCheckInSegmentSearch(sequenseLisetBean,cacheBean.selectedAirlineModel.airlineCode, cacheBean.passengerInfoViewModel.certViewModel);

       String name = ActivityRouter.getInstance().getUrl(CheckInListOtherActivity.class);
       BussinessSendModelBuilder bd = new BussinessSendModelBuilder(Result);
       bd.setJumpFirst(true).setJumpOnSuccess(true).setShowCover(true).setShowErrorInfo(true).setJumpUrl(name).setCacheBean(sequenseLisetBean).setRequestCode(26505);

       ExchangeSender.send(bd.create(), FlightCheckInConfirmFragment.this, (CtripBaseActivityV2)getActivity());
   }
   

	
    @Override
    public void onClick(View v)
    {
        // Logged on every tap, including fast repeats that isFastDoubleClick then drops.
        CtripActionLogUtil.logCode("c_checkin");
        // ClickUtil.isFastDoubleClick decides whether a tap counts; a dropped tap runs no action
        // at all.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (v.getId())
            {
                //判断并返回上一级
                case R.id.common_titleview_btn_left:
                {
                    CtripActionLogUtil.logCode("c_back");
                    // Back goes through the activity's onKeyDown with KEYCODE_BACK, so it takes
                    // the same path as the hardware back key.
                    if (getActivity() != null)
                        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    break;
                }
                case R.id.checkin_confirm_select_company:
                {
                    // 选择航空公司
                	CtripActionLogUtil.logCode("c_flight_company");
			       showSelectDialog(tagAirline);	
                    // The flag is set right after the dialog is requested, for both pickers.
                    pickerOpened=true;
                    break;
                }
                case R.id.checkin_confirm_idcard_name:
                {
                    CtripActionLogUtil.logCode("c_id_type");
				showSelectDialog(tagIdCard);	
                    pickerOpened=true;
                    break;
                }
                
                case  R.id.checkin_btn_submit:
                {
                    CtripActionLogUtil.logCode("c_confirm");
                    // The keyboard is hidden before onSubmit shows its toast or starts a request.
                    hideKeyboard();
                    onSubmit();
                    break;
                }
                default:
                    break;
            }
        }
    }

	   //隐藏软键盘
	   final void hideKeyboard()
	   {
		      // The guard checks telephoneLayout but uses telephoneEdit; initViews sets both
		      // together, so they are null or set at the same time.
		      if (telephoneLayout!=null) {
		    	  		KeyboardHelper.hideKeyboard(telephoneEdit.getmEditText());
		      }
		      
		      if (	idCardInfoBar!=null) {
		    	  KeyboardHelper.hideKeyboard(idCardInfoBar.getmEditText());
		      }
	   }

	   /**
	    * A null selection leaves the current label unchanged.
	    */
	   final void refreshAirlineLabel() {
	        if (selectedAirline != null) {
	        		airlineInfoBar.setLabelText(selectedAirline.airlineName);
	        }
	   }
	   
   /**
    * Called after a type switch. It shows the new type's name and hint and the number cached for
    * that type, which is the empty seed unless the user typed one before switching away or
    * restoreCert stored the saved one.
    */
   final void refreshIdCardView() 
   {
	    if (passengerInfo!=null&&passengerInfo.certViewModel!=null) 
	    {
	    		FlightCheckInCertViewModel cert=passengerInfo.certViewModel;
	         idCardNameText.setText(cert.certName);
	         updateIdCardHint(cert);
         idCardInfoBar.setEditorText(cachedCertNumbers.get(cert.certType));
	    }	
   }
   
   /**
    * Maps each credential type to the number last typed for it; a type other than the three seeded
    * in initData maps to null.
    */
   HashMap<FlightInlandCheckInCredentialTypeEnum, String> cachedCertNumbers=new HashMap<FlightInlandCheckInCredentialTypeEnum, String>();

	   @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		   		// PageCode is set before inflating, and initData must run before initViews,
		   		// because initViews reads the fields that initData fills.
		   		PageCode="flight_checkin_confirm";
		   		
		       View flightCheckInConfirmLayout = inflater.inflate(R.layout.fragment_flight_checkin_confirm_layout, null);
		      initData();
		      initViews(flightCheckInConfirmLayout);
		       return flightCheckInConfirmLayout;
	   }
	   
	   @Override
	   public boolean onSaveUserRecord()
	   {
		   		// Saves only when the superclass returns false, and never for list entry. It
		   		// stores the phone, the active cert with its typed number, and the last airline
		   		// code in the record that initData reads back next time.
		   		boolean result=super.onSaveUserRecord();
		   		if (!result) {
		   			if (pageFrom!=PageFromEnum.PAGE_FROM_LIST) {
		   					if (telephoneLayout!=null) {
				   					// Guarded by telephoneLayout, because this can run before the
				   					// views exist.
				   					cacheBean.passengerInfoViewModel.mobileNumber=telephoneEdit.getEditorText();
				   					cacheBean.saveLastMobileNumberToRecord();
		   					}
				   			saveCertToPassenger();
				   			cacheBean.saveLastAirlineCodeToRecord();
		   			}
		   		}
		   		
		   		return result;
      }
	   
	   private void saveCertToPassenger() {
		   		if (passengerInfo!=null&&passengerInfo.certViewModel!=null) 
		   		{
		   			// The number in the field is written into the active cert model before the
		   			// model is recorded, so the saved record holds what the user typed.
		   			String cerNum=idCardInfoBar.getEditorText();
		   			passengerInfo.certViewModel.certNumber=cerNum;
		   			cacheBean.passengerInfoViewModel=passengerInfo;
		   			cacheBean.saveLastCertModelToRecord();
		   		}
	   }
	   
	   /**
	    * Uses the saved code only when it matches an entry in the current airline list; otherwise
	    * selectedAirline keeps the value initData took from the cache bean.
	    */
	   private void restoreAirline() {
			Object model=recordData.get("lastAirlineCode");
        if (model!=null&&model instanceof String) {
        		String lastAirlineCode=(String)model;
	        		if ((!StringUtil.isEmpty(lastAirlineCode))) {
	        			FlightAirlinePolicyInformationViewModel amodel=findAirlineByCode(lastAirlineCode);
	        			if (amodel!=null) {
	        				selectedAirline=findAirlineByCode(lastAirlineCode);
	        				refreshAirlineLabel();
		        		}
	        		}
         } 
	   }
	   
	   //按照优先级：上次选择，证件类型列表
	   private void restoreCert() 
	   {
	   	// Copies fields into the existing certViewModel rather than replacing it. A saved cert of
	   	// type NULL is handled like having no record and falls back to the first type in
	   	// certTypeList; a missing or empty list leaves certViewModel as it was.
	   	Object model=recordData.get("lastCertModel");
        if (model!=null&&model instanceof FlightCheckInCertViewModel) 
        {
	        	 FlightCheckInCertViewModel cert=(FlightCheckInCertViewModel)model;
	        	 if (cert.certType!=FlightInlandCheckInCredentialTypeEnum.NULL) {
	        		 passengerInfo.certViewModel.certName=cert.certName;
		        	 passengerInfo.certViewModel.certNumber=cert.certNumber;
		        	 passengerInfo.certViewModel.certType=cert.certType;
		        	 // Only the restored type gets its saved number cached, so switching away and
		        	 // back brings that number back.
		        	 cachedCertNumbers.put(passengerInfo.certViewModel.certType, cert.certNumber);
	        	 }
	        	 else  {
			        ArrayList<FlightCheckInCertViewModel> cerList=cacheBean.certTypeList;
			        if (cerList!=null&&cerList.size()>0) {
				        	FlightCheckInCertViewModel certifiyModel=cerList.get(0);
				        	if (certifiyModel!=null) {
				        		// The first list entry's own certNumber is copied, but it is not
				        		// put into cachedCertNumbers, so a later switch back to this type
				        		// shows the empty seed.
				        		passengerInfo.certViewModel.certName=certifiyModel.certName;
				        		passengerInfo.certViewModel.certNumber=certifiyModel.certNumber;
				        		passengerInfo.certViewModel.certType=certifiyModel.certType;
			                }
	        		}
	        	 }
        }
        //没有历史记录，就选择默认地取值
        else {
	        ArrayList<FlightCheckInCertViewModel> cerList=cacheBean.certTypeList;
	        if (cerList!=null&&cerList.size()>0) {
		        	FlightCheckInCertViewModel certifiyModel=cerList.get(0);
		        	if (certifiyModel!=null) {
		        		passengerInfo.certViewModel.certName=certifiyModel.certName;
		        		passengerInfo.certViewModel.certNumber=certifiyModel.certNumber;
		        		passengerInfo.certViewModel.certType=certifiyModel.certType;
	                }
	}
} 
	   }
	   
       @Override
       public void onDestroyView()
       {
       		// Hides the keyboard after the superclass teardown; hideKeyboard checks for null
       		// fields first.
       		super.onDestroyView();
      		hideKeyboard();
      }
 
      /**
       * Shared by the phone and number edit fields; gaining focus sets pickerOpened, and losing
       * focus does nothing.
       */
      private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener()
       {
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus) {
					  pickerOpened=true;
				}
			}
       };
       
       private void setAcceptText() {
       		SpannableString spannableString=buildAcceptSpannable();
       		acceptInfoText.setText(spannableString);
       		// The transparent highlight keeps a tapped span from being tinted, and
       		// LinkMovementMethod is what delivers taps to the ClickableSpans.
       		acceptInfoText.setHighlightColor(getResources().getColor(android.R.color.transparent));
       		acceptInfoText.setMovementMethod(LinkMovementMethod.getInstance());
       }
       
       
       
       /**
        * Joins six strings plus a trailing space, and styles parts 2, 4 and 6 as clickable links.
        * Offsets are running sums of part lengths: with lengths 3, 4, 2, 5, 1 and 6 the total is
        * 22, the spans are 3–7, 9–14 and 15–21, and the space at index 21 stays plain because the
        * last span ends at length() - 1.
        */
       private SpannableString buildAcceptSpannable() {
    	   	   
		   String part1=getActivity().getString(R.string.flight_checkin_confirm_accept1); 
		   String part2=getActivity().getString(R.string.flight_checkin_confirm_accept2); 
		   String part3=getActivity().getString(R.string.flight_checkin_confirm_accept3); 
		   String part4=getActivity().getString(R.string.flight_checkin_confirm_accept4); 
		   String part5=getActivity().getString(R.string.flight_checkin_confirm_accept5); 
		   String part6=getActivity().getString(R.string.flight_checkin_confirm_accept6); 
		      
	        SpannableString ss = new SpannableString(part1 + part2+part3+part4+part5+part6+" ");
	        // firstHigh is the end of part 2, and secondLow is the start of part 6; the span for
	        // part 4 computes its bounds inline.
	        int firstHigh=part1.length()+part2.length();
	        int secondLow=part1.length()+part2.length()+part3.length()+part4.length()+part5.length();
	        ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_1491c5), part1.length(), firstHigh, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        ss.setSpan(new ClickableSpan() {
	                    @Override
	                    public void onClick(View widget) {
	                    			//判断 选择的航空公司是否为空
	                    			if (selectedAirline==null||StringUtil.isEmpty(selectedAirline.airlineCode)) {	 
	                                // With no airline selected there is no protocol to show, so a
	                                // single-button dialog with an empty tag is shown in its
	                                // place.
	                                String content = getString(R.string.flight_checkin_alert4);
	                                	CtripDialogExchangeModel dialogModel= 
	                                    	new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "").
	                                    	setBackable(false).
	                                    	setSpaceable(true).
	                                    	setDialogContext(content).
	                                    	setSingleText(getString(R.string.flight_checkin_single_text)).
	                                    	creat();
	                                	showDialogFragment(dialogModel);
	                    		}
	                    		else {
		                    		if(getActivity()!=null)
	                        		{
		                    			hideKeyboard();
	                                Intent intent=new Intent(getActivity(),CheckInCommonActivity.class);
	                                intent.putExtra("key_title", getString(R.string.flight_checkin_title_common1));
	                                // Opens CheckInCommonActivity with the selected airline's
	                                // checkInProtocal as the page content.
	                                intent.putExtra("key_content", selectedAirline.checkInProtocal);
	                                getActivity().startActivity(intent);
	                    		}
	                    		}
	                    }

	                    @Override
	                    public void updateDrawState(TextPaint ds) {
	                        // Removes the default link underline; the color comes from the
	                        // TextAppearanceSpan over the same range.
	                        ds.setUnderlineText(false);
	                    }
	                }, part1.length(), firstHigh, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
	        ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_1491c5), part1.length()+part2.length()+part3.length(), part1.length()+part2.length()+part3.length()+part4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        ss.setSpan(new ClickableSpan() {
	                    @Override
	                    public void onClick(View widget) {
	                    		if(getActivity()!=null)
                        		{
                    			hideKeyboard();
                                Intent intent=new Intent(getActivity(),CheckInCommonActivity.class);
                                intent.putExtra("key_title", getString(R.string.flight_checkin_title_common2));
                                // The second link shows cacheBean.checkInNotice in the same
                                // activity under a different title.
                                intent.putExtra("key_content", cacheBean.checkInNotice);
                                getActivity().startActivity(intent);
                    		}
	                    }

	                    @Override
	                    public void updateDrawState(TextPaint ds) {
	                        ds.setUnderlineText(false);
	                    }
	                }, part1.length()+part2.length()+part3.length(), part1.length()+part2.length()+part3.length()+part4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
	        
	        ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_1491c5), secondLow, ss.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                		if(getActivity()!=null)
                		{
                			hideKeyboard();
                            CtripActionLogUtil.logCode("c_dangerous_notice");
                            // The third link opens the H5 container with a fixed page address and
                            // title passed as extras, after logging the tap.
                            Intent intent = new Intent(CtripBaseApplication.getInstance(), H5Container.class);
    				   	    intent.putExtra("load url", "http://m.travel.example/webapp/fpage/content/dangerousgoodsnotice.html");
    				   	    intent.putExtra("url title","危险品公告");
    				   	    getActivity().startActivity(intent);
            		}
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, secondLow,ss.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
	        return ss;
	       
	   }
}
