/*
 * Callable that asks the GDT ad manager to show its open-or-install-app dialog, with a listener
 * bound to the owner, and returns the SDK's int result.
 */
package adapter;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.concurrent.Callable;

public final class ShowDialogCallable implements Callable {
    public final DialogConfigHolder owner;

    public ShowDialogCallable(DialogConfigHolder dialogConfigHolder) {
        this.owner = dialogConfigHolder;
    }

    @Override
    public Object call() {
        // The result stays 0 if anything is thrown, so every failure is returned as 0 after its
        // stack trace is printed.
        int dialogResult = 0;
        try {
            dialogResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new AppInstallDialogListener(this.owner));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return Integer.valueOf(dialogResult);
    }
}
