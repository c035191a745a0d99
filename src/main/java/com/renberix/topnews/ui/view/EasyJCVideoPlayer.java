/*
 * Video player built on JCVideoPlayerStandard that uses its own layout and shows a duration bar
 * only while no video is loading or playing. The bar is hidden while preparing and shown again on
 * completion or error.
 */
package com.renberix.topnews.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renberix.topnews.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class EasyJCVideoPlayer extends JCVideoPlayerStandard {
    public EasyJCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyJCVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Looked up only after super.init, so the layout's views exist by then; every state
        // callback below dereferences it.
        durationLayout = (LinearLayout) findViewById(R.id.llDuration);
    }

    public void setDurationText(String duration) {
    }

    private LinearLayout durationLayout;

    @Override
    public int getLayoutId() {
        return R.layout.layout_easy_video_player;
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // 根据播放状态切换时长栏的显示
        switch (currentState) {
            case CURRENT_STATE_PREPARING:
                durationLayout.setVisibility(View.GONE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                durationLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        durationLayout.setVisibility(View.VISIBLE);
    }
}
