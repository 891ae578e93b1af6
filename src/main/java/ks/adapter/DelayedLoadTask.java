/*
 * Runnable that starts a reward ad load for a stored slot set, then passes the application context
 * and this class's name to AdSdkUtils.disableComponent.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class DelayedLoadTask implements Runnable {
    public final RewardAdLoader owner;
    public final MediationAdSlotValueSet slotSet;
    public final Context context;

    public DelayedLoadTask(RewardAdLoader owner, MediationAdSlotValueSet slotSet, Context context) {
        this.owner = owner;
        this.slotSet = slotSet;
        this.context = context;
    }

    @Override
    public final void run() {
        // The load comes before the disableComponent call, so the request is already issued even
        // if that call throws.
        owner.loadAd(slotSet);
        Context ctx = context.getApplicationContext();
        String className = DelayedLoadTask.class.getName();
        AdSdkUtils.disableComponent(ctx, className);
    }
}
