/*
 * Runs a subclass's excute() only when NetUtil reports a network. Otherwise it shows the
 * netwarning toast and skips excute() entirely.
 */
package com.dranonex.htyapp.app.net;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.utils.T;

public abstract class NetCheck {
    public abstract void excute();

    public void check() {
        if (!NetUtil.isNetworkAvailable(App.mContext)) {
            T.showDefultToast(App.mContext, R.string.netwarning);
        } else {
            excute();
        }
    }
}
