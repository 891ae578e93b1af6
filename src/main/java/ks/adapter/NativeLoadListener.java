/*
 * Converts native ad load results into mediation objects for a KsNativeLoader. For each returned
 * ad it builds a NativeAdHolder with render, video and download listeners and fills a SparseArray
 * of the ad's fields under integer keys. It hands that array to the holder, registers the holder's
 * video and download listeners on the ad and collects the GM bridge. The whole list is then
 * reported in a single notifyAdSuccess call, while empty results and load errors go to
 * notifyAdFailed.
 */
package ks.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class NativeLoadListener implements KsLoadManager.NativeAdListener {
    public final NativeAdLoader adLoader;
    public final KsNativeLoader nativeLoader;
    public final Context context;
    public final MediationAdSlotValueSet slotValueSet;

    public NativeLoadListener(Context context,
                              KsNativeLoader nativeLoader,
                              MediationAdSlotValueSet slotValueSet,
                              NativeAdLoader adLoader) {
        this.adLoader = adLoader;
        this.nativeLoader = nativeLoader;
        this.context = context;
        this.slotValueSet = slotValueSet;
    }

    @Override
    public final void onError(int code, String msg) {
        nativeLoader.notifyAdFailed(code, msg);
    }

    @Override
    public final void onNativeAdLoad(@Nullable List<KsNativeAd> data) {
        // The KsNativeLoader is used through its MediationAdLoaderBaseFunction type for both
        // bridge lookup and notifications.
        MediationAdLoaderBaseFunction baseFunction = nativeLoader;
        if (data == null || data.isEmpty()) {
            baseFunction.notifyAdFailed(80001, "返回广告位列表空");
            return;
        }
        // Receives one entry per returned ad, in list order: the bridge that getGMBridge returned
        // on that pass.
        List<Object> adList = new ArrayList<>();
        for (KsNativeAd ad : data) {
            // The bridge is fetched on each pass and is given both to the holder's constructor and
            // to adList.
            Function<SparseArray<Object>, Object> gmBridge = baseFunction.getGMBridge();
            // The rotate flag is read from the loader when results arrive, so a value set on
            // NativeAdLoader after the request still applies.
            boolean rotateEnabled = adLoader.rotateEnabled;
            NativeAdHolder adHolder = new NativeAdHolder(baseFunction, gmBridge);
            // The three listeners are created with the holder before it receives values; the video
            // and download listeners are registered on the ad only after notifyNativeValue.
            adHolder.renderListener = new NativeAdRenderListener(adHolder);
            adHolder.videoListener = new NativeAdVideoListener(adHolder);
            adHolder.downloadListener = new NativeAdDownloadListener(adHolder);
            adHolder.context = context;
            adHolder.adData = ad;
            adHolder.slotValueSet = slotValueSet;
            adHolder.rotateEnabled = rotateEnabled;
            SparseArray<Object> mNativeValue = new SparseArray<>();
            mNativeValue.put(8061, adHolder.adData.getActionDescription());
            mNativeValue.put(8046, adHolder.adData.getAdDescription());
            mNativeValue.put(8048, adHolder.adData.getAppIconUrl());
            // The app name falls back to the product name and then to an empty string, and the
            // result is stored under two keys.
            String appName = "";
            if (!TextUtils.isEmpty(adHolder.adData.getAppName())) {
                appName = adHolder.adData.getAppName();
            } else if (!TextUtils.isEmpty(adHolder.adData.getProductName())) {
                appName = adHolder.adData.getProductName();
            }
            mNativeValue.put(8049, appName);
            mNativeValue.put(8045, adHolder.adData.getAdSource());
            // The interaction type is stored both as a flag that is true only for type 1 and
            // through AdValueMapper.mapInteractionType.
            mNativeValue.put(8055, adHolder.adData.getInteractionType() == 1);
            mNativeValue.put(8033, false);
            mNativeValue.put(8082, (double) adHolder.adData.getAppScore());
            mNativeValue.put(8056, appName);
            mNativeValue.put(8057, adHolder.adData.getCorporationName());
            // The package size is stored twice: cast to int under one key and unconverted under
            // another.
            mNativeValue.put(8047, (int) adHolder.adData.getAppPackageSize());
            mNativeValue.put(8078, adHolder.adData.getAppPackageSize());
            mNativeValue.put(8081, adHolder.adData.getAppVersion());
            mNativeValue.put(8079, adHolder.adData.getPermissionInfoUrl());
            mNativeValue.put(8080, adHolder.adData.getAppPrivacyUrl());
            // If reading the introduction URL throws, only that key is skipped and the ad is still
            // processed.
            try {
                mNativeValue.put(8551, adHolder.adData.getIntroductionInfoUrl());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            mNativeValue.put(8059, AdValueMapper.mapInteractionType(adHolder.adData.getInteractionType()));
            // The ECPM key is set only for client bidding, with negative values clamped to zero;
            // for example, -5.0 becomes 0.0.
            if (adHolder.isClientBidding()) {
                mNativeValue.put(8016, Math.max(adHolder.adData.getECPM(), 0.0));
            }
            // The material type selects the style value and image fields. An unrecognized type
            // stores style -1 and no image fields, and type 2 or 3 without usable images stores no
            // style key at all.
            if (adHolder.adData.getMaterialType() == 2) {
                // 图片
                if (adHolder.adData.getImageList() != null
                        && !adHolder.adData.getImageList().isEmpty()
                        && adHolder.adData.getImageList().get(0) != null) {
                    // 图片样式
                    mNativeValue.put(8060, 3);
                    KsImage image = adHolder.adData.getImageList().get(0);
                    mNativeValue.put(8050, image.getImageUrl());
                    mNativeValue.put(8051, image.getHeight());
                    mNativeValue.put(8052, image.getWidth());
                }
            } else if (adHolder.adData.getMaterialType() == 3) {
                // 多图
                if (adHolder.adData.getImageList() != null
                        && adHolder.adData.getImageList().size() > 0) {
                    // 多图样式
                    mNativeValue.put(8060, 4);
                    ArrayList<String> imageUrls = new ArrayList<>();
                    // URLs are collected in the same order as the image list.
                    for (KsImage image : adHolder.adData.getImageList()) {
                        imageUrls.add(image.getImageUrl());
                    }
                    mNativeValue.put(8053, imageUrls);
                }
            } else if (adHolder.adData.getMaterialType() == 1) {
                // 视频
                mNativeValue.put(8060, 5);
                // A video without a cover image falls back to the first image in the list; if
                // neither exists, only the style is stored.
                KsImage image = adHolder.adData.getVideoCoverImage();
                if (image == null) {
                    if (adHolder.adData.getImageList() != null
                            && !adHolder.adData.getImageList().isEmpty()
                            && null != adHolder.adData.getImageList().get(0)) {
                        image = adHolder.adData.getImageList().get(0);
                    }
                }
                if (image != null) {
                    mNativeValue.put(8050, image.getImageUrl());
                    mNativeValue.put(8051, image.getHeight());
                    mNativeValue.put(8052, image.getWidth());
                }
            } else {
                mNativeValue.put(8060, -1);
            }
            adHolder.notifyNativeValue(mNativeValue);
            adHolder.adData.setVideoPlayListener(adHolder.videoListener);
            adHolder.adData.setDownloadListener(adHolder.downloadListener);
            // The list receives the bridge, not the holder itself.
            adList.add(gmBridge);
        }
        // Success is reported once for the whole batch, after every ad has been processed.
        baseFunction.notifyAdSuccess(adList);
    }
}
