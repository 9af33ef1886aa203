/*
 * Report fields for the income screen's friend-reminder slot, with path and slot_id filled in,
 * carrying the fragment that made them.
 */
package app.invite;

import com.ralrobex.user.ui.MyIncomeFragment;

import java.util.HashMap;

public class FriendsRemindParams extends HashMap<String,String> {

    public final MyIncomeFragment fragment;

    public FriendsRemindParams(MyIncomeFragment fragment){
        this.fragment=fragment;
        put("path", "cash_invite_profit");
        put("slot_id", "friends_remind");
    }
}
