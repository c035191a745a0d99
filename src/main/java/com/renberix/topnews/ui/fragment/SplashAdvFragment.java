/*
 * Shows a splash ad before the main screen. Once listeners are set it requests an ad, loads the
 * returned image into the ad view, fades the splash image out over one second and then counts down
 * five seconds before moving on. A missing bid, an empty image URL, a failed image load, a tap on
 * the skip label, a tap on the ad with no link, or the countdown ending without an ad click all
 * call skip, which opens MainActivity and finishes the host activity. A tap on a loaded ad with a
 * link reports the click and opens that link in the detail activity instead. onDestroyView drops
 * the pending countdown tick and the animator listeners.
 */
package com.renberix.topnews.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.renberix.topnews.R;
import com.renberix.topnews.model.adxing.AdxingAdLoader;
import com.renberix.topnews.model.adxing.Bid;
import com.renberix.topnews.model.adxing.BidCallback;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.activity.SplashAdvDetailActivity;

public class SplashAdvFragment extends BaseBackFragment
{
    public Unbinder unbinder;
    @BindView(R.id.iv_ad)
    ImageView    iv_ad;
    @BindView(R.id.iv_splash)
    ImageView    iv_splash;
    @BindView(R.id.tv_skip)
    TextView     tv_skip;
    ObjectAnimator fadeAnimator;
    /**
     * Set when a tap opens the ad's detail page, so a countdown that still reaches zero does not
     * also start MainActivity.
     */
    private boolean     adClicked;


    /**
     * Seconds shown on the skip label. Each tick takes one off, so from 5 the task runs five times
     * a second apart: ticks one to four show 4 down to 1 and repost, and the fifth shows 0 and
     * calls skip.
     */
    private int countdown = 5;
    Runnable countdownTask = new Runnable()
    {
        @Override
        public void run()
        {
            countdown--;
            // Zero ends the chain because this branch does not repost, so the timer reaches skip
            // at most once.
            if (countdown == 0)
            {
                // The unbinder nulls tv_skip in onDestroyView, so a tick that runs after that must
                // not touch it.
                if (tv_skip != null)
                {
                    tv_skip.setText("点击跳过" + countdown + "秒");
                }
                if (!adClicked)
                {
                    skip();
                }
            } else
            {
                if (tv_skip != null)
                {
                    tv_skip.setText("点击跳过" + countdown + "秒");
                }
                postCountdown();
            }

        }
    };
    /**
     * Created with no looper argument, so ticks run on the looper of the thread that builds the
     * fragment and update the label there.
     */
    private Handler                        handler        = new Handler();

    private View.OnClickListener        adClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // advData stays null until a bid with an image arrives, so a tap before then just
            // skips.
            if (advData == null)
            {
                skip();
            } else
            {
                String url = advData.getClick_through_url();
                if (TextUtils.isEmpty(url))
                {
                    skip();
                } else
                {
                    // The click is reported before navigating, and finishing the host keeps back
                    // from the detail page from returning to this splash.
                    AdxingAdLoader.clickAdxingCallback(advData);
                    adClicked = true;
                    Intent i = new Intent(hostActivity, SplashAdvDetailActivity.class);
                    i.putExtra("url", url);
                    i.putExtra("title", getString(R.string.activity_detail));
                    i.putExtra("type", "splash");
                    startActivity(i);
                    hostActivity.finish();
                }

            }
        }
    };
    /**
     * Held only after a bid with a non-empty image URL. The ad click listener reads it to choose
     * between skipping and opening the ad link.
     */
    private Bid advData;

    private BidCallback adCallback = new BidCallback()
    {
        @Override
        public void success(Bid data, String label)
        {
            if (data == null)
            {
                skip();
            } else
            {
                String imgurl = data.getCreative_elements().getImage();
                if (TextUtils.isEmpty(imgurl))
                {
                    skip();
                } else
                {
                    advData = data;
                    // Nothing is loaded once onDestroyView has unbound the views, which nulls
                    // iv_splash together with iv_ad and tv_skip.
                    if (iv_splash != null)
                    {
                        Glide.with((Activity) SplashAdvFragment.this.activity)
                            .load(imgurl)
                            .placeholder(R.drawable.ys_splash)
                            .error(R.drawable.ys_splash)
                            .fitCenter()
                            .dontAnimate()
                            .into(new GlideDrawableImageViewTarget(iv_ad)
                            {

                                @Override
                                public void onLoadFailed(Exception e, Drawable placeholder)
                                {
                                    // This override does not call super, so the error drawable set
                                    // above is not put into the view, and the splash moves
                                    // straight on.
                                    skip();
                                }

                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation
                                    <? super GlideDrawable> animation)
                                {
                                    super.onResourceReady(resource, animation);
                                    iv_ad.setImageDrawable(resource);
                                    // The skip label appears only now that an ad image is on
                                    // screen. The fade started next leads into the countdown.
                                    tv_skip.setVisibility(View.VISIBLE);
                                    startFadeOut();
                                }
                            });
                    }
                }


            }

        }

        @Override
        public void failure(String message, String label)
        {
            skip();
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container)
    {

        // The layout is inflated with no parent, so root attributes that need a parent's layout
        // params are not applied.
        return inflater.inflate(R.layout.splash_adv_fragment, null);
    }

    @Override
    public void onInVisible()
    {
    }

    @Override
    protected void onLazyInit()
    {

        super.onLazyInit();
        // The skip label stays hidden and the splash image stays shown until an ad image is ready.
        tv_skip.setVisibility(View.GONE);
        iv_splash.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initViews(View view)
    {
        unbinder = ButterKnife.bind(this, view);
    }

    public void skip()
    {
        // Leaves the splash for good: MainActivity starts and the host activity finishes, so back
        // does not return here.
        startActivity(new Intent(activity, MainActivity.class));
        hostActivity.finish();
    }

    private void postCountdown()
    {
        if (handler != null && countdownTask != null)
        {
            handler.postDelayed(countdownTask, 1000);
        }
    }


    @OnClick(R.id.tv_skip)
    public void toSkip()
    {
        skip();
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
    }

    @Override
    protected void initListeners()
    {
        // The request goes out as soon as listeners are set up, and its outcome arrives in
        // adCallback.
        new AdxingAdLoader().getAdxing(hostActivity, "10120", adCallback, "开屏页");
        iv_ad.setOnClickListener(adClickListener);
    }

    @Override
    public String getMobcTag()
    {
        return "启动页广告";
    }

    @Override
    public void onDestroyView()
    {
        // Views are unbound first. The pending tick and the animator listeners are then dropped so
        // that no later callback writes through the nulled fields.
        if (unbinder != null)
        {
            unbinder.unbind();
        }
        if (iv_splash != null)
        {
            iv_splash.clearAnimation();
        }
        if (handler != null && countdownTask != null)
        {
            handler.removeCallbacks(countdownTask);
        }
        if (fadeAnimator != null)
        {
            fadeAnimator.removeAllListeners();
        }
        super.onDestroyView();
    }

    private void startFadeOut()
    {
        if (tv_skip != null)
        {
            // Shows the starting count, 5 on a fresh run, while the splash image fades.
            tv_skip.setText("点击跳过" + countdown + "秒");
        }
        // Animates the alpha of iv_splash from 1 to 0 over 1000 ms. The update listener below also
        // applies each frame's value.
        fadeAnimator = ObjectAnimator.ofFloat(iv_splash, "alpha", 1.0f, 0.0f);
        if (fadeAnimator != null)
        {
            fadeAnimator.setDuration(1000);
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator)
                {
                    float alpha = (float) valueAnimator.getAnimatedValue();
                    if (iv_splash != null)
                    {
                        iv_splash.setAlpha(alpha);
                        // The last frame delivers the end value 0.0f, so this runs when the fade
                        // ends and the first countdown tick follows one second later. That gives
                        // about one second of fade plus five seconds of countdown on the ad.
                        if (alpha == 0)
                        {
                            tv_skip.setText("点击跳过" + countdown + "秒");
                            postCountdown();
                            iv_splash.clearAnimation();
                        }
                    }
                }
            });
            fadeAnimator.start();
        }
    }
}
