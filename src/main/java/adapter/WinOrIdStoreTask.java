/*
 * Runs one of two jobs, chosen by kind. Kind 0 treats the payload as a bid result and reports a
 * win at its CPM. Any other kind treats the payload as an identifier store, writes the static
 * oaid, vaid and aaid counters kept on IdentifierStore to a content provider, and then clears
 * them. Because the counters are static, every task of a non-zero kind reads and resets the same
 * totals.
 */
package adapter;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import ads.NativeAdEventListener;
import fb.IdentifierStore;

public final class WinOrIdStoreTask implements Runnable {
    /**
     * Zero selects the win notification; every other value, negative ones included, selects the
     * counter flush.
     */
    public final int kind;
    public final Object payload;

    public WinOrIdStoreTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            	BidResult bidResult;
            	bidResult = (BidResult) this.payload;
            	// The CPM is cast to int, so a fractional value such as 12.9 would be sent as 12.
            	bidResult.ad.sendWinNotification((int) bidResult.getCpm());
            	break;
            default:
                int oaidSum = IdentifierStore.oaidCountA + IdentifierStore.oaidCountB + IdentifierStore.oaidCountC + IdentifierStore.oaidCountD;
                int vaidSum = IdentifierStore.vaidCountA + IdentifierStore.vaidCountB + IdentifierStore.vaidCountC + IdentifierStore.vaidCountD;
                int aaidSum = IdentifierStore.aaidCountA + IdentifierStore.aaidCountB + IdentifierStore.aaidCountC + IdentifierStore.aaidCountD;
                // Flush the accumulated identifier counts to the vivo ID provider, then reset them.
                if (oaidSum + vaidSum + aaidSum > 0) {
                    // One row carries all three columns, and each value comes from buildIdValue
                    // applied to the four counters of that identifier.
                    ContentValues[] values = new ContentValues[1];
                    ContentValues contentValues = new ContentValues();
                    values[0] = contentValues;
                    contentValues.put("oaid", IdentifierStore.buildIdValue((IdentifierStore) this.payload, IdentifierStore.oaidCountA, IdentifierStore.oaidCountB, IdentifierStore.oaidCountC, IdentifierStore.oaidCountD));
                    contentValues.put("vaid", IdentifierStore.buildIdValue((IdentifierStore) this.payload, IdentifierStore.vaidCountA, IdentifierStore.vaidCountB, IdentifierStore.vaidCountC, IdentifierStore.vaidCountD));
                    contentValues.put("aaid", IdentifierStore.buildIdValue((IdentifierStore) this.payload, IdentifierStore.aaidCountA, IdentifierStore.aaidCountB, IdentifierStore.aaidCountC, IdentifierStore.aaidCountD));
                    NativeAdEventListener nativeAdEventListener = IdentifierStore.eventListener;
                    Uri parse = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                    if (parse != null) {
                        try {
                            // The resolver comes from the listener's target, which must be a
                            // Context. The logged number is the row count that bulkInsert returns,
                            // and any exception, including a failed cast, is caught and only
                            // logged.
                            Log.d("VMS_SDK_DB", "insert:" + ((Context) nativeAdEventListener.target).getContentResolver().bulkInsert(parse, values));
                        } catch (Exception e) {
                            Log.e("VMS_SDK_DB", "return insert is error");
                        }
                    }
                    // The counters reset after the insert attempt whether or not it succeeded.
                    // When the total is zero this whole block is skipped and nothing is written or
                    // cleared.
                    IdentifierStore.aaidCountA = 0;
                    IdentifierStore.aaidCountB = 0;
                    IdentifierStore.aaidCountC = 0;
                    IdentifierStore.aaidCountD = 0;
                    IdentifierStore.vaidCountD = 0;
                    IdentifierStore.vaidCountC = 0;
                    IdentifierStore.vaidCountB = 0;
                    IdentifierStore.vaidCountA = 0;
                    IdentifierStore.oaidCountD = 0;
                    IdentifierStore.oaidCountC = 0;
                    IdentifierStore.oaidCountB = 0;
                    IdentifierStore.oaidCountA = 0;
                }
                break;
        }
    }
}
