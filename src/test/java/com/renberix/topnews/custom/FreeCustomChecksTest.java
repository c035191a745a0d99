/*
 * Checks the order in which 免费定制 refuses a submit: first a login, then a chosen target, then a
 * location, without ever sending addMade.
 */
package com.renberix.topnews.custom;

import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.fragment.third.FreeCustomFragment;
import com.renberix.topnews.umeng.LoginPhoneActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FreeCustomChecksTest extends CustomTestCase {

    @Test
    public void submitAsksForALoginThenATargetThenALocation() {
        start(null);
        // Logged out, the page is opened directly by posting it on the event bus instead of
        // through the Me tab.
        EventBus.getDefault().post(new FragmentEvent(FreeCustomFragment.newInstance()));
        waitForPage();
        click(R.id.tv_submit);
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("logged out, nothing is asked", 0, StubServer.hits("health/made/getMade"));
        login("13800000001"); // bound to WeChat: no binding toast comes after
        click(R.id.tv_submit);
        waitForToast("请选择针对");
        click(R.id.cb_yangbing);
        // A target is now chosen, so the refusal moves on to the missing address.
        click(R.id.tv_submit);
        waitForToast("请先获取地址");
        assertEquals(0, StubServer.hits("health/made/addMade"));
    }
}
