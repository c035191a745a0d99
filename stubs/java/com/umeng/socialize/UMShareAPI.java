// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served): nothing leaves the machine and no
// platform app is opened, so there is no activity result, saved state or session to hand on; these calls have
// nothing to do. The sign-in (getPlatformInfo) answers at once with a profile of this device's own account on the
// platform: a union id made once per run, no name or picture of a real person.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI singleton;
    private final String unionId = UUID.randomUUID().toString().replace("-", "");

    public static UMShareAPI get(Context context) {
        if (singleton == null) {
            singleton = new UMShareAPI();
        }
        return singleton;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }

    /**
     * Unlike the real API, which opens the platform app and answers later, this stub calls onStart
     * and then onComplete on the caller's thread before returning, and it never calls onError or
     * onCancel.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = new HashMap<>();
        data.put("unionid", unionId);
        data.put("name", platform.name());
        data.put("iconurl", "");
        listener.onComplete(platform, 2, data);
    }
}
