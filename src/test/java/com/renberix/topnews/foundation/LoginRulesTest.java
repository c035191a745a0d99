/*
 * Checks the rules login rests on. UserManager needs both the isLogined pref and a readable
 * loginInfo file. RegexUtils accepts only eleven-digit numbers starting with 13 to 19.
 * HttpUtils.startPost sends its JSON as given and reports the outcome to a callback.
 */
package com.renberix.topnews.foundation;

import android.app.Application;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.model.login.UserRegisterResponseVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.ObjectFileUtil;
import com.renberix.topnews.utils.RegexUtils;
import com.renberix.topnews.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules login rests on: the login state, the phone-number rule and the post to the server. */
public class LoginRulesTest extends AppTestCase {

    @Test
    public void loginNeedsThePrefAndTheLoginInfoFile() {
        Application app = RuntimeEnvironment.getApplication();
        UserRegisterResponseVo user = new UserRegisterResponseVo();
        user.uuid = "u0000000000000000000000000000001";
        // The file alone is not enough: with the pref false, the user stays logged out.
        ObjectFileUtil.writeObject(app, user, "loginInfo");
        SharedPrefUtils.setBoolSharePre(app, "isLogined", false);
        assertFalse(UserManager.getInstance(app).isLogin());

        SharedPrefUtils.setBoolSharePre(app, "isLogined", true);
        assertTrue(UserManager.getInstance(app).isLogin());
        // The user id comes from the uuid stored in the file.
        assertEquals("u0000000000000000000000000000001", UserManager.getInstance(app).getUserId());

        // Without the file the user is logged out, the pref is cleared and the files are wiped.
        File other = new File(app.getFilesDir(), "other");
        ObjectFileUtil.writeObject(app, "x", "other");
        new File(app.getFilesDir(), "loginInfo").delete();
        assertFalse(UserManager.getInstance(app).isLogin());
        // The read defaults to true, so false here means the pref was written as false, not just
        // removed.
        assertFalse(SharedPrefUtils.getBoolSharePre(app, "isLogined", true));
        assertFalse(other.exists());
        // Logged out, the user id is an empty string rather than null.
        assertEquals("", UserManager.getInstance(app).getUserId());
    }

    @Test
    public void aPhoneNumberIsElevenDigitsFrom13To19() {
        assertTrue(RegexUtils.isMobileValid("13800000001"));
        assertTrue(RegexUtils.isMobileValid("19912345678"));
        // Second digit 2 is outside 3 to 9; the next three fail on ten digits, twelve digits and a
        // letter.
        assertFalse(RegexUtils.isMobileValid("12800000001"));
        assertFalse(RegexUtils.isMobileValid("1380000000"));
        assertFalse(RegexUtils.isMobileValid("138000000011"));
        assertFalse(RegexUtils.isMobileValid("1380000000a"));
        assertFalse(RegexUtils.isMobileValid(""));
    }

    @Test
    public void postSendsTheJsonFieldAndHandsTheReplyToTheCallback() {
        // One-slot arrays let the callback, an anonymous class, hand its results back to the test.
        String[] reply = new String[1];
        ExceptionHandle.ResponeThrowable[] error = new ExceptionHandle.ResponeThrowable[1];
        HttpCallback2 callback = new HttpCallback2() {
            @Override
            public void success(String data) {
                reply[0] = data;
            }

            @Override
            public void failure(ExceptionHandle.ResponeThrowable e) {
                error[0] = e;
            }
        };
        String json = "{\"mobilePhone\":\"13800000005\",\"smsType\":\"1\"}";
        HttpUtils.startPost(RuntimeEnvironment.getApplication(), json,
                "https://api.example/health-mobile-web/health/user/sendSmsCode", callback);
        assertTrue(AppHost.runUntil(() -> reply[0] != null, 10000));
        // The body reaches the server exactly as passed, with no wrapping.
        assertEquals(json, StubServer.lastRequest("health/user/sendSmsCode"));
        assertTrue(reply[0].contains("\"resultcode\":\"true\""));
        // The server recorded a code for that number, so the SMS request was acted on.
        assertNotNull(StubServer.lastSmsCode("13800000005"));

        HttpUtils.startPost(RuntimeEnvironment.getApplication(), "{}",
                "https://api.example/health-mobile-web/health/no/suchPath", callback);
        assertTrue("a refused call reaches failure", AppHost.runUntil(() -> error[0] != null, 10000));
    }
}
