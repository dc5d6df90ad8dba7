/*
 * Fills FranchiseCooperation's name, phone and city fields for a logged-in member and submits
 * twice. The seven-digit phone must bring a toast and leave the server's applications empty. The
 * valid mobile number must then store exactly one application holding the typed values and the
 * member code.
 */
package com.example.administrator.pinto365;

import com.example.administrator.pinto365.activity.FranchiseCooperation;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.Members.open;
import static com.example.administrator.pinto365.Members.toast;
import static com.example.administrator.pinto365.Members.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A franchise application with name, phone and city is stored; a wrong phone is refused before any request. */
@RunWith(RobolectricTestRunner.class)
public class FranchiseTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Members.reset();
    }

    @After
    public void tearDown() {
        Members.closeAll();
        server.stop();
    }

    @Test
    public void applicationIsStoredAfterAWrongPhoneIsRefused() throws Exception {
        // The member code "M10001" expected at the end comes from this login.
        Members.logIn("13800138000", "abc123");
        FranchiseCooperation franchise = open(FranchiseCooperation.class);
        type(franchise, R.id.frachise_name, "王先生");
        type(franchise, R.id.frachise_tel, "1234567");
        type(franchise, R.id.frachise_city, "苏州");
        franchise.findViewById(R.id.submission1).performClick();
        assertEquals("请输入正确的电话号", toast());
        // The pause and idle give any request sent in error time to reach the server, so the empty
        // check means more than "not yet".
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(server.wallet.applications.isEmpty());

        type(franchise, R.id.frachise_tel, "13912345678");
        franchise.findViewById(R.id.submission1).performClick();
        waitFor(() -> server.wallet.applications.size() == 1);
        // The toast is awaited separately because the server stores the application before its
        // answer reaches the app.
        waitFor(() -> toast().equals("提交成功，我们会尽快与您联系"));
        Map<String, String> application = server.wallet.applications.get(0);
        assertEquals("王先生", application.get("name"));
        assertEquals("13912345678", application.get("phone"));
        // The city is stored under the key "addre".
        assertEquals("苏州", application.get("addre"));
        assertEquals("M10001", application.get("memberCode"));
    }
}
