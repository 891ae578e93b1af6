/*
 * Binds a self-rendered KsNativeAd to the layout described by a MediationViewBinder. registerView
 * registers the click views with the ad, fills the binder's logo slot with the ad's source logo
 * and puts the SDK's video view into the binder's media layout. interactionListener forwards shows
 * and clicks to the mediation callbacks; the lifecycle hooks log and then call the base class.
 * videoListener and the custom video reporter only log events.
 */
package com.brivevel.calendar.ad.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.msdk.adapter.baidu.DownloadImageTask;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public class KsFeedNativeAd extends MediationCustomNativeAd {

    /**
     * Supplies the context for the logo ImageView and for getVideoView.
     */
    public Context context;

    /**
     * While null, registerView skips ad registration, the logo and the media view.
     */
    public KsNativeAd nativeAd;


    @Override
    public final boolean hasDislike() {
        Log.i("yyy", "hasDislike");
        // Reports a dislike option for every ad.
        return true;
    }

    @Override
    public final void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> dislikeViews, MediationViewBinder viewBinder) {
        super.registerView(activity, container, clickViews, creativeViews, dislikeViews, viewBinder);
        // Adds the creative views to the caller's own clickViews list, so both sets are registered
        // as clickable.
        if (clickViews != null && creativeViews != null) {
            clickViews.addAll(creativeViews);
        }
        // Only a FrameLayout container gets any ad binding; other containers get just the base
        // class registration.
        if (container instanceof FrameLayout) {
            if (nativeAd != null) {
                nativeAd.registerViewForInteraction(container, clickViews, interactionListener);
            }
            View mediaView;
            ImageView imageView;

            //设置Logo图标
            if (null != nativeAd && nativeAd.getAdSourceLogoUrl(1) != null && null != container.findViewById(viewBinder.logoLayoutId)) {
                View logoView = container.findViewById(viewBinder.logoLayoutId);
                logoView.setVisibility(View.VISIBLE);
                // A ViewGroup slot gets a fresh ImageView that fills it; an ImageView slot is used
                // directly; any other view type is made visible but left empty.
                if (logoView instanceof ViewGroup) {
                    ((ViewGroup) logoView).removeAllViews();
                    imageView = new ImageView(context);
                    ((ViewGroup) logoView).addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    new DownloadImageTask(imageView).execute(nativeAd.getAdSourceLogoUrl(1));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else if (logoView instanceof ImageView) {
                    imageView = ((ImageView) logoView);
                    new DownloadImageTask(imageView).execute(nativeAd.getAdSourceLogoUrl(1));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
            //使用自定义控制器播放视频时，不调用getVideoView方法
            if (!isUseCustomVideo() || null == nativeAd || TextUtils.isEmpty(nativeAd.getVideoUrl())) {
                // The view with the binder's mediaViewId must be a FrameLayout, or this cast
                // throws.
                FrameLayout mediaLayout = (FrameLayout) container.findViewById(viewBinder.mediaViewId);
                if (null != nativeAd && null != mediaLayout) {
                    //自定义静音配置
                    KSAdVideoPlayConfigImpl ksAdVideoPlayConfig = new KSAdVideoPlayConfigImpl();
                    // Turns video sound on for the video view built next.
                    ksAdVideoPlayConfig.setVideoSoundEnable(true);
                    mediaView = nativeAd.getVideoView(context, ksAdVideoPlayConfig);
                    if (mediaView != null) {
                        try {
                            // Detaching from any earlier parent lets addView below succeed.
                            ViewParent viewParent = mediaView.getParent();
                            if (viewParent != null && viewParent instanceof ViewGroup) {
                                ((ViewGroup) viewParent).removeView(mediaView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Leaves the video view as the media layout's only child.
                        mediaLayout.removeAllViews();
                        mediaLayout.addView(mediaView, FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
            }
        }
    }

    /**
     * Only logs playback events and reports none of them to the mediation layer.
     */
    public KsNativeAd.VideoPlayListener videoListener = new KsNativeAd.VideoPlayListener() {
        //视频播放开始
        @Override
        public void onVideoPlayStart() {
            Log.d("KsFeedNativeAd", "onVideoStart");
        }

        //视频播放完成
        @Override
        public void onVideoPlayComplete() {
            Log.d("KsFeedNativeAd", "onVideoCompleted");
        }

        //视频播放错误
        @Override
        public void onVideoPlayError(int i, int i1) {
            Log.i("KsFeedNativeAd", "onVideoError errorCode = " + i + " errorMessage = " + i1);
        }

        //视频播放暂停
        @Override
        public void onVideoPlayPause() {
            Log.d("KsFeedNativeAd", "onVideoPause");
        }

        //视频播放继续
        @Override
        public void onVideoPlayResume() {
            Log.d("KsFeedNativeAd", "onVideoResume");
        }

        @Override
        public void onVideoPlayReady() {

        }
    };


    /**
     * Passed to registerViewForInteraction, so the ad's shows and clicks turn into mediation show
     * and click callbacks.
     */
    public KsNativeAd.AdInteractionListener interactionListener = new KsNativeAd.AdInteractionListener() {
        //广告展示
        @Override
        public void onAdShow(KsNativeAd ksNativeAd) {
            Log.d("KsFeedNativeAd", "onADExposed");
            callAdShow();
        }

        //广告点击
        @Override
        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
            Log.d("KsFeedNativeAd", "onADClicked");
            //回调穿山甲广告点击行为
            callAdClick();
        }

        //处理下载弹窗
        @Override
        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
            // Returns false without using the supplied click listener.
            return false;
        }

        @Override
        public void onDownloadTipsDialogShow() {
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }
    };

    @Override
    public final void onResume() {
        Log.i("yyy" ,"onResume");
        super.onResume();
    }

    @Override
    public final void onPause() {
        Log.i("yyy" ,"onPause");
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        Log.i("yyy" ,"onDestroy");
        super.onDestroy();
    }


    @Override
    public final TTFeedAd.CustomizeVideo getNativeCustomVideoReporter() {
        // Each report method only logs, and the reporter's getVideoUrl gives null.
        return new TTFeedAd.CustomizeVideo() {
            @Override
            public void reportVideoStart() {
                Log.i("yyy" ,"reportVideoStart");
            }

            @Override
            public void reportVideoPause(long position) {
                Log.i("yyy" ,"reportVideoPause");
            }

            @Override
            public void reportVideoError(long position, int errCode, int extraCode) {
                Log.i("yyy" ,"reportVideoError");
            }

            @Override
            public void reportVideoAutoStart() {
                Log.i("yyy" ,"reportVideoAutoStart");
            }

            @Override
            public void reportVideoBreak(long percent) {
                Log.i("yyy" ,"reportVideoBreak");
            }

            @Override
            public void reportVideoContinue(long percent) {
                Log.i("yyy" ,"reportVideoContinue");
            }

            @Override
            public void reportVideoFinish() {
                Log.i("yyy" ,"reportVideoFinish");
            }

            @Override
            public void reportVideoStartError(int code, int extraCode) {
                Log.i("yyy" ,"reportVideoStartError");
            }

            @Override
            public String getVideoUrl() {
                return null;
            }
        };
    }

    @Override
    public final String getVideoUrl() {
        // Returns the fixed text "video url", not a value read from nativeAd.
        return "video url";
    }
}
