package com.ralrobex.lib_common.base;

/**
 * Base of the server's data beans.
 */
public class BaseBean {
}
