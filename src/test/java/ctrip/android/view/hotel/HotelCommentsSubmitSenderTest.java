package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.myctrip.HotelCommentsSubmitSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;

/**
 * A hotel comment (with the hotel's picture tags loaded first) goes to the stand-in server, which keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelCommentsSubmitSenderTest {

    static class Heard implements ServerInterface {
        String succeeded, failed;

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            succeeded = token;
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            failed = token;
        }
    }

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    private Heard send(SenderResultModel result) throws InterruptedException {
        Heard heard = new Heard();
        ExchangeSender.send(new BussinessSendModelBuilder(result).setServerInterface(heard).create(), null, null);
        long end = System.currentTimeMillis() + 15000;
        while (heard.succeeded == null && heard.failed == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard;
    }

    @Test
    public void commentIsKept() throws Exception {
        HotelCommentsSubmitCacheBean comment = new HotelCommentsSubmitCacheBean();
        comment.hotelIdComment = 431001;
        SenderResultModel result = HotelCommentsSubmitSender.getInstance().sendGetHotelDetail(comment);
        assertEquals(result.getToken(), send(result).succeeded);
        assertEquals("客房", comment.getImageTagValueBy(3));

        comment.ratPoint = "5";
        comment.raAtPoint = "4";
        comment.servPoint = "5";
        comment.faclPoint = "4";
        comment.content = "位置很好，步行到外滩";
        comment.selectIdentity = comment.userIdentityListForDisplay.get(3);
        comment.commentRuleModel.userCommentStatus = 2;
        result = HotelCommentsSubmitSender.getInstance().sendSubmitHotelComments(comment);
        assertEquals(result.getToken(), send(result).succeeded);
        assertTrue(server.getReceivedCodes().contains("15101701"));
        assertTrue(comment.commentId > 0);
        assertEquals(2, comment.cityID);
        assertEquals("点评提交成功", comment.resultMessage);
    }
}
