/*
 * Defers slot setup: when run, it hands the stored context and slot values to the initializer,
 * then records a tracking event named after this class.
 */
package adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

public final class SlotInitTask implements Runnable {

    public final SlotInitializer initializer;
    public final MediationAdSlotValueSet slotValues;
    public final Context context;

    public SlotInitTask(SlotInitializer slotInitializer, MediationAdSlotValueSet mediationAdSlotValueSet, Context context) {
        this.initializer = slotInitializer;
        this.slotValues = mediationAdSlotValueSet;
        this.context = context;
    }

    @Override
    public final void run() {
        initializer.initSlot(this.context, this.slotValues);
        // Tracking runs only after initSlot returns, so an exception thrown by initSlot skips it.
        TrackerUtil.track(this.context, SlotInitTask.class.getName());
    }
}
