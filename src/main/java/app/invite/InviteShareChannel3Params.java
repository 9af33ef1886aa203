/*
 * Report fields for an invite share on the cash invite screen, with sharepf set to "3", carrying
 * the owning activity.
 */
package app.invite;

import com.ralrobex.user.ui.InviteFriendsActivity2;

import java.util.HashMap;

public class InviteShareChannel3Params extends HashMap<String,String> {

    public final InviteFriendsActivity2 activity;

    public InviteShareChannel3Params(InviteFriendsActivity2 activity) {
        this.activity = activity;
        put("path", "cash_invite");
        put("slot_id","invite_share");
        put("sharepf","3");
    }

}
