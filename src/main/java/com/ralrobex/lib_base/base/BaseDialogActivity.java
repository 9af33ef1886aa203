package com.ralrobex.lib_base.base;

/**
 * A screen shown as a dialog; the manifest gives it a dialog theme.
 */
public abstract class BaseDialogActivity extends BaseActivity {
}
