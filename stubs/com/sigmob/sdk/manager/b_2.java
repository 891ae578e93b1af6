// Stand-in for the Sigmob SDK's ad manager helper (com.sigmob.sdk.manager.b_2): no ads are served,
// so extra ad info is dropped.
package com.sigmob.sdk.manager;

import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.List;

public class b_2 {
    public static void d(b_2 manager, List<?> units, BaseAdUnit unit, Object extra) {
    }
}
