/*
 * Report fields for the income screen's invite button shown when there is no profit, with path and
 * slot_id set, carrying the fragment.
 */
package app.invite;

import com.ralrobex.user.ui.MyIncomeFragment;

import java.util.HashMap;

public class NoProfitInviteParams extends HashMap<String,String> {

    public final MyIncomeFragment fragment;

    public NoProfitInviteParams(MyIncomeFragment fragment) {
        this.fragment = fragment;
        put("path", "cash_invite_profit");
        put("slot_id", "noprofit_nvite_button");
    }
}
