/*
 * pblu subclass that keeps the Builder it was made from as its bizInfo.
 */
package app.oblavex;

import ms.bz.bd.c.Pgl.pblu;

public final class PglMessage extends pblu {
    public final pblu.pgla bizInfo;

    public static final class Builder extends pgla<Builder> {
    }

    public PglMessage(Builder address) {
        this.bizInfo = address;
    }
}
