/*
 * Tests the business dispatch path end to end against a YouthStubServer on a local port. setUp
 * starts the server on a free port, puts its address in the ctrip.server system property and
 * reloads the server setting, so each dispatch in a test goes to that server. Each test then
 * checks the result code and error code that a failure produces. It uses the server's list of
 * received service codes to tell whether a request actually went over the wire. tearDown stops the
 * server, clears the property and reloads the setting, so the address does not carry over into
 * later tests.
 */
package ctrip.business.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.business.CtripBusiness;
import ctrip.business.CtripBusinessBean;
import ctrip.business.ResponseParser;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.controller.ThreadStateEnum;
import ctrip.business.youth.GetFeedListRequest;
import ctrip.business.youth.GetFeedListResponse;
import ctrip.stub.server.YouthStubServer;

/**
 * Request entity -> dispatch entry -> frames over loopback -> stand-in server -> response entity,
 * with the app's config source pointed at the stand-in by the ctrip.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class CommLoopbackTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port, so the address is read back with getAddress after start
        // instead of being built from a fixed number.
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        // The property is set before this reload so that the reloaded setting sees the server's
        // address.
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        // Stored as the user_id attribute before any dispatch in these tests runs.
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    /**
     * Wraps the bean in a fresh ServiceRequest and returns the ServiceResult that
     * CtripBusiness.dispatch builds for it.
     */
    private static ServiceResult send(CtripBusinessBean bean) {
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(bean);
        return CtripBusiness.dispatch(request);
    }

    /** a youth code no dispatcher case knows */
    public static class UnknownRequest extends CtripBusinessBean {
        /**
         * Only the service code is set, so the server receives a code it has no case for.
         */
        public UnknownRequest() {
            realServiceCode = "80009999";
        }
    }

    @Test
    public void unknownServiceCodeReachesFailure() {
        ServiceResult result = send(new UnknownRequest());
        assertEquals("1", result.getResultCode());
        assertEquals(91002, result.getErrorCode());

        // the stand-in refuses a code it does not serve with response code 1
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(new UnknownRequest());
        // Parsing the same kind of request directly, with GetFeedListResponse as the expected
        // type, must give the same codes as dispatch. The received-codes list proves the request
        // really reached the server.
        result = ResponseParser.parse(request, GetFeedListResponse.class);
        assertEquals("1", result.getResultCode());
        assertEquals(91002, result.getErrorCode());
        assertTrue(server.getReceivedCodes().contains("80009999"));
    }

    @Test
    public void cancelledTokenIsNotSent() {
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(new GetFeedListRequest());
        request.setToken("sendGetSquareFeedList_cancelled");
        // Thread state is keyed by the request token. Marking this token as cancelled before
        // dispatch must yield error 90002, and the empty received list confirms that no request
        // went out.
        BusinessController.setThreadState("sendGetSquareFeedList_cancelled", ThreadStateEnum.cancel);
        ServiceResult result = CtripBusiness.dispatch(request);
        assertEquals("1", result.getResultCode());
        assertEquals(90002, result.getErrorCode());
        assertTrue(server.getReceivedCodes().isEmpty());
    }

    @Test
    public void noServerReachesNetworkFailure() throws Exception {
        // Binding port 0 and closing the socket yields a port that was just free, so nothing
        // should be listening there when the request is sent.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        System.setProperty("ctrip.server", "127.0.0.1:" + port);
        // This override ends with the test, because tearDown clears the property and reloads the
        // setting.
        CtripConfig.loadServerSetting();
        ServiceResult result = send(new GetFeedListRequest());
        assertEquals("1", result.getResultCode());
        assertEquals(90001, result.getErrorCode());
    }
}
