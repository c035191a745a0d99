/*
 * Covers phone login. From the Me tab while logged out, MainActivity starts LoginPhoneActivity for
 * a result. The login page sends an SMS code, logs in with the code StubServer recorded, returns a
 * success result and sets a push tag. MainActivity then shows the user's Me data and requests
 * WeChat binding. The second test runs the login page alone and checks the order of the local
 * phone and code checks before any request, then a wrong code.
 */
package com.renberix.topnews.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.umeng.LoginPhoneActivity;
import com.renberix.topnews.user.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    private static final String PHONE = "13800000002";

    @Test
    public void meTabWhileLoggedOutOpensLoginAndTheCodeLogsInToMe() {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        ((View) waitForText(root, "我的").getParent().getParent()).performClick();
        // Robolectric records the activity started for result instead of launching it, so the test
        // launches that page itself below.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginPhoneActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Only the lower 16 bits are compared. Requests started from support-library fragments
        // carry the fragment's index in the upper bits.
        assertEquals(1343, asked.requestCode & 0xffff);

        // Launching with the recorded intent gives the page exactly what MainActivity sent.
        LoginPhoneActivity page = AppHost.launch(LoginPhoneActivity.class, asked.intent);
        ((EditText) page.findViewById(R.id.et_phone_number)).setText(PHONE);
        TextView send = page.findViewById(R.id.tv_sms_code);
        send.performClick();
        // The send button turns into a countdown ending in 秒 once the code request is under way.
        assertTrue("countdown", AppHost.runUntil(() -> send.getText().toString().endsWith("秒"), 10000));
        ((EditText) page.findViewById(R.id.et_sms_code)).setText(StubServer.lastSmsCode(PHONE));
        page.findViewById(R.id.tv_login).performClick();
        // A successful login finishes the page.
        assertTrue("page closes", AppHost.runUntil(page::isFinishing, 10000));
        // The test expects result code 134 and passes the same code back to MainActivity below.
        assertEquals(134, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertTrue(result.getBooleanExtra("isSuccess", false));
        assertTrue(UserManager.getInstance(main).isLogin());
        assertEquals("u0000000000000000000000000000002", UserManager.getInstance(main).getUserId());
        // JPushInterface.lastTags holds the tags that were set, and the user id must be among
        // them.
        assertTrue("push tag", AppHost.runUntil(() -> JPushInterface.lastTags != null
                && JPushInterface.lastTags.contains("u0000000000000000000000000000002"), 5000));

        // Robolectric does not pass results between activities, so the result is handed to
        // MainActivity by hand with the same intent and code.
        shadowOf(main).receiveResult(asked.intent, 134, result);
        // The nickname and the balance of 2.30 come from the login reply.
        waitForText(root, "快乐的李阿姨");
        waitForText(root, "2.30");
        // The reply's is_bind_wx "0" asks for the WeChat binding, done through the sign-in stand-in.
        assertTrue(AppHost.runUntil(() -> StubServer.hits("health/user/bindWeChat") == 1, 5000));
        assertTrue(StubServer.lastRequest("health/user/bindWeChat").contains("u0000000000000000000000000000002"));
    }

    @Test
    public void loginChecksPhoneAndCodeBeforeAsking() {
        LoginPhoneActivity page = AppHost.launch(LoginPhoneActivity.class, null);
        EditText phone = page.findViewById(R.id.et_phone_number);
        EditText code = page.findViewById(R.id.et_sms_code);
        View login = page.findViewById(R.id.tv_login);
        // The empty phone is checked first.
        login.performClick();
        waitForToast("请填写手机号");
        // An eleven-digit number starting with 12 is refused as malformed.
        phone.setText("12800000002");
        login.performClick();
        waitForToast("手机号码错误，请重试！");
        // The send-code button has its own phone check and its own message.
        page.findViewById(R.id.tv_sms_code).performClick();
        waitForToast("请输入正确手机号！");
        phone.setText(PHONE);
        login.performClick();
        waitForToast("请输入验证码！");
        // None of these refusals reached sendSmsCode or userLogin.
        assertEquals(0, StubServer.hits("health/user/sendSmsCode") + StubServer.hits("health/user/userLogin"));

        // A well-formed code that the server rejects keeps the page open and leaves the user
        // logged out.
        code.setText("000000");
        login.performClick();
        waitForToast("验证码错误");
        assertFalse(page.isFinishing());
        assertFalse(UserManager.getInstance(page).isLogin());
    }
}
