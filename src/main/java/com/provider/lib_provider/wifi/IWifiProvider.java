/*
 * ARouter service whose checkPrivacy takes a context and a list of lock-screen parcelables.
 */
package com.provider.lib_provider.wifi;

import android.content.Context;
import android.os.Parcelable;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

public interface IWifiProvider extends IProvider {

    void checkPrivacy(Context context, ArrayList<Parcelable> lockScreenList);
}
