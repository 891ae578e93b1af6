/*
 * Wraps an AdError so the mediation bridge protocol can query it by numeric id. call converts the
 * incoming ValueSet and hands it to applyFunction, which answers only the error-code and
 * error-message ids.
 */
package ads;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.qq.e.comm.util.AdError;

public final class AdErrorBridge extends AdnAdapterBaseFunction implements Bridge
{
    /**
     * May be null; applyFunction then returns default values instead of throwing.
     */
    public final AdError error;

    public AdErrorBridge(AdError adError)
    {
        error = adError;
    }

    @Override   // com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction
    public final <T> T applyFunction(int i, SparseArray<Object> sparsearray, Class<T> class1)
    {
        AdError adError = error;
        // Id 40005 yields the error code boxed as Integer and id 40006 yields the message. With no
        // error they fall back to 0 and an empty string, and any other id gets null. The sparse
        // array and class arguments are never read.
        if(i == 40005)
            if(adError != null)
                return (T)Integer.valueOf(adError.getErrorCode());
            else
                return (T)Integer.valueOf(0);
        else
        if(i == 40006)
            if(adError != null)
                return (T)adError.getErrorMsg();
            else
                return (T)"";
        return null;
    }

    @Override   // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int i, ValueSet valueset, Class<T> class1)
    {
        // The conversion runs on every call even though applyFunction ignores the converted array.
        SparseArray<Object> sparsearray = AdnAdapterValueSetBuilder.converToSparseArray(valueset);
        return applyFunction(i, sparsearray, class1);
    }

    @Override   // com.bykv.vk.openvk.api.proto.Bridge
    public final SparseArray<Object> get()
    {
        return null;
    }

    @Override   // com.bykv.vk.openvk.api.proto.Bridge
    public final ValueSet values()
    {
        return null;
    }
}
