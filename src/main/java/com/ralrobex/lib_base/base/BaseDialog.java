/*
 * Base dialog fragment whose getPath gives "" when it was created without arguments or without a
 * rurl.
 */
package com.ralrobex.lib_base.base;

import android.support.v4.app.DialogFragment;

/**
 * A dialog; its page path is the "rurl" argument it was created with, unless it names its own.
 */
public class BaseDialog extends DialogFragment {

    public String getPath() {
        return getArguments() == null ? "" : getArguments().getString("rurl", "");
    }
}
