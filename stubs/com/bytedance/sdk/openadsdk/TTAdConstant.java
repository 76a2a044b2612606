// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): loads report no ad.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
