// Stand-in for the Sigmob SDK's ad unit model (com.sigmob.sdk.base.models.BaseAdUnit).
package com.sigmob.sdk.base.models;

public class BaseAdUnit {
}
