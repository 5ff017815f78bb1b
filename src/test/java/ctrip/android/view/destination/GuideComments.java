/*
 * Posts one sight comment as a given user and blocks until the comment request succeeds or about
 * eight seconds pass. It swaps the user id in, sends through the destination sender, polls the
 * main looper, then restores the previous user id.
 */
package ctrip.android.view.destination;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;

import ctrip.business.controller.BusinessController;
import ctrip.business.districtEx.DistrictPoiCommentAddResponse;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

/**
 * Comments on a sight written by a user, sent through the app's comment request as that user
 * (the stand-in server keeps them); the signed-in user is put back after.
 */
public final class GuideComments {

    public static void post(String uid, int poiId, int star, String content) throws InterruptedException {
        String me = BusinessController.getAttribute(CacheKeyEnum.user_id);
        BusinessController.setAttribute(CacheKeyEnum.user_id, uid);
        // A one-element array, since the anonymous callback can only capture effectively final
        // locals.
        final boolean[] done = {false};
        ModuleManager.getDistrictLinkedSender().addDistrictPoiComment(new DataEvent<DistrictPoiCommentAddResponse>() {
            @Override
            public void onSuccess(DistrictPoiCommentAddResponse response) {
                // A refused comment fails the calling test rather than being ignored.
                if (!response.result) {
                    throw new AssertionError("comment refused: " + response.resultMessage);
                }
                done[0] = true;
            }

            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
                throw new AssertionError("comment refused: " + responseModel.getErrorInfo());
            }
        }, poiId, 0, star, 0, 0, 0, 0, "", "", 0, "0", content, new ArrayList<>(), "", "", 0);
        // This runs 200 rounds of 20 ms idle plus 20 ms sleep; if no answer comes, post still
        // returns and restores the user, with no error.
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        BusinessController.setAttribute(CacheKeyEnum.user_id, me);
    }
}
