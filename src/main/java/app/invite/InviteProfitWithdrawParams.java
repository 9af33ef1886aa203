/*
 * Report fields for the withdraw link in the friend-list header, with path and slot_id set,
 * carrying the header holder that sends them.
 */
package app.invite;

import java.util.HashMap;

public class InviteProfitWithdrawParams extends HashMap<String, String> {

    public final InvitePupilAdapter.InviteHeaderViewHolder holder;

    public InviteProfitWithdrawParams(InvitePupilAdapter.InviteHeaderViewHolder holder) {
        this.holder = holder;
        put("path", "cash_invite_profit");
        put("slot_id", "go_withdraw");
    }

}
