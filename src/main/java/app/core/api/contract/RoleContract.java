/*
 * Contract for the role screen. The presenter fetches the role list and sets a role, and each
 * request answers through a success method or an error method that carries a message.
 */
package app.core.api.contract;

import com.ralrobex.beltevio_api.bean.RoleBean;
import com.ralrobex.beltevio_api.bean.tbk.RoleListBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public interface RoleContract {

    interface RoleView extends IBaseView {
        void roleListError(String message);

        void roleListSuccess(RoleListBean roleListBean);

        void roleSettingError(String message);

        void roleSettingSuccess(RoleBean roleBean);
    }

    interface RolePresenter extends IBasePresenter<RoleView> {
        void roleList();

        /** Sets the user's role to a RoleListBean.Role value. */
        void roleSetting(String role);
    }
}
