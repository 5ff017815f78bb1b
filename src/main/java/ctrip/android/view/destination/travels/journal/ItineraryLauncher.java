/*
 * Static entry points that open the travel-journal editor in different ways. A new journal goes
 * through TitleFragment inside the generic fragment activity, optionally with a pre-filled title
 * and a camera flag. An existing draft opens EditActivity by its local id. saveModel recomputes
 * the day and picture counts of an edit model, bumps its version and stores it asynchronously as a
 * local journal.
 */
package ctrip.android.view.destination.travels.journal;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.travels.cenum.DestIteNodeEnum;
import ctrip.android.view.destination.travels.edit.EditActivity;
import ctrip.android.view.destination.travels.edit.EditFragment;
import ctrip.android.view.destination.travels.edit.TitleFragment;
import ctrip.android.view.destination.travels.model.ItineraryBaseNodeViewModel;
import ctrip.android.view.destination.travels.model.ItineraryEditViewModel;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.help.DateHelper;
import ctrip.sender.destination.inter.ModuleManager;

/**
 * 以各种方式启动编辑游记界面
 * 
 * <br/>
 */
public class ItineraryLauncher {
    /**
     * 启动一个新的游记的编辑
     * 
     * @param activity 父Activity
     */
    public static void startNewItinerary(Activity activity) {
        // An empty title means no title is placed in the bundle, so the title screen starts blank.
        createNewItinerary(activity, false, "");
    }

    /**
     * 启动一个新的游记的编辑
     * 
     * @param activity 父Activity
     * @param title 游记标题
     */
    public static void startNewItineraryWithTitle(Activity activity, String title) {
        createNewItinerary(activity, false, title);
    }

    /**
     * 打开一个游记的编辑界面
     * 
     * @param activity 父Activity
     * @param itineraryLocalId 游记本地ID
     * @param justViewContent 是否仅查看游记内容
     */
    public static void openEditActivity(Activity activity, String itineraryLocalId,
            boolean justViewContent) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("itinerary_local_id", itineraryLocalId);
        // The justViewContent flag is stored under EditActivity's content-change key.
        intent.putExtra(EditActivity.contentChangeKey, justViewContent);
        
        // SINGLE_TOP together with REORDER_TO_FRONT brings an existing EditActivity forward
        // instead of stacking a second copy. A running instance receives the new extras through
        // onNewIntent rather than onCreate.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * 创建一个新的游记
     * 
     * @param activity 父Activity
     * @param useCamera 是否立即启用拍照来拍摄照片
     * @param jsonTitle 要预填的标题
     */
    public static void createNewItinerary(Activity activity, boolean useCamera,
            String jsonTitle) {

        // A null activity is only logged, and nothing is launched.
        if (activity == null) {
            LogUtil.e("the act is null, can't createNewIte");
            return;
        }
        // 系统版本号小于13则不允许传图
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            Toast.makeText(CtripBaseApplication
                    .getInstance(), "您的手机系统版本过老，暂不支持传图", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(EditFragment.KEY_USE_CAMERA, useCamera);
        // The title key is added only for non-empty text, so the title screen can tell an absent
        // title from a supplied one.
        if (!StringUtil.isEmpty(jsonTitle)) {
            bundle.putString(TitleFragment.KEY_TITLE, jsonTitle);
        }

        GSGenericFragmentActivity.start(activity, TitleFragment.class, bundle);
        // The animation override has to come right after the start call so that it applies to this
        // transition.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
    
    /**
     * The timestamp is written before the local-id check, so a model with an empty localId still
     * gets a new time but is neither counted nor saved.
     */
    public static void saveModel(ItineraryEditViewModel vModel) {
        vModel.lastUpdateTime = DateHelper.getCurDateInLtEditFormate();
        final String localId = vModel.localId;
        if (!StringUtil.isEmpty(localId)) {
            int dayCount = 0;
            int picCount = 0;
            // Each DATA node counts as a day and each IMAGE node as a picture. A list with three
            // DATA nodes and five IMAGE nodes gives daysCount 3 and picCount 5.
            for (ItineraryBaseNodeViewModel node : vModel.nodeList) {
                if (node.eNodeType == DestIteNodeEnum.DATA) {
                    dayCount ++;
                }
                if (node.eNodeType == DestIteNodeEnum.IMAGE) {
                    picCount ++;
                }
            }
            vModel.daysCount = dayCount;
            vModel.picCount = picCount;
            // 自增版本号
            vModel.serverVersion ++;
            
            // The save is asynchronous and returns at once. The callback checks the Boolean result
            // but takes no action on it.
            ModuleManager.getItineraryAction(
                    CtripBaseApplication.getInstance()).saveDistrictJournal(
                    new IDataEvent() {
                        public void handleResult(int errorCode, Boolean result) {
                            if (result != null && result) {
                            }
                        };
                        @Override
                        public void onProcessFinish(int errorCode, Object result) {
                            handleResult(errorCode, (Boolean) result);
                        } // onProcessFinish end
                    }, localId,
                    vModel.toDistrictJournalDetailSearchResponse());
        }
    }

    /**
     * 打开一个草稿箱中的游记
     * 
     * @param activity
     * @param itineraryLocalId 游记的本地ID
     */
    public static void openItinerary(Activity activity, String itineraryLocalId) {
        openEditActivity(activity, itineraryLocalId, false);
    }

}
