/*
 * Report fields for the invite button on the cash invite screen, with path and slot_id set,
 * carrying the owning activity.
 */
package app.invite;

import com.ralrobex.user.ui.InviteFriendsActivity2;

import java.util.HashMap;

public class InviteButtonParams extends HashMap<String, String> {

    public final InviteFriendsActivity2 activity;

    public InviteButtonParams(InviteFriendsActivity2 activity) {
        this.activity = activity;
        put("path", "cash_invite");
        put("slot_id", "invite_button");
    }

}
