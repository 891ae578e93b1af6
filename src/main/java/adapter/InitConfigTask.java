/*
 * Runnable that defers DialogConfigHolder.initialize with a config captured at construction, so
 * the call runs on whichever thread executes the task.
 */
package adapter;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

public final class InitConfigTask implements Runnable {
    public final MediationInitConfig config;
    public final DialogConfigHolder owner;

    public InitConfigTask(DialogConfigHolder dialogConfigHolder, MediationInitConfig mediationInitConfig) {
        this.owner = dialogConfigHolder;
        this.config = mediationInitConfig;
    }

    @Override
    public final void run() {
        this.owner.initialize(this.config);
    }
}
