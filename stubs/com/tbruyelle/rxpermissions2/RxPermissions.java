// Stand-in for com.github.tbruyelle:rxpermissions 0.10.x (not served): only the members this app calls (the constructor).
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

public class RxPermissions {
    public RxPermissions(FragmentActivity activity) {
    }
}
