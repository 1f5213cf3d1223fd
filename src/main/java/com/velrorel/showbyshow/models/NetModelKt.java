/*
 * Holds two fixed network type codes, 1 and 2, exposed only through static getters.
 */
package com.velrorel.showbyshow.models;

public final class NetModelKt {

    private static final int NETCHANNEL = 1;

    private static final int NETCOLLAB = 2;

    public static final int getNETCHANNEL() {
        return NETCHANNEL;
    }

    public static final int getNETCOLLAB() {
        return NETCOLLAB;
    }
}
