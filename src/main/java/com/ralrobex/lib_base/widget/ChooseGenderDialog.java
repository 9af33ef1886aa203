/*
 * Full-screen dialog fragment that fetches a role list through a RolePresenter, fills up to three
 * icon-and-label slots, and sends the tapped role back through the presenter. The presenter
 * answers through the RoleView callbacks. A list success fills the slots and a list error retries.
 * A setting success stores the new mallRole in the saved login info, notifies the host activity if
 * it implements OnChooseCompleteListener, and closes the dialog. The close icon and a tap on the
 * root view both dismiss, each logging a tracking event with its own slot id, while the back key
 * is consumed.
 */
package com.ralrobex.lib_base.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.base.BaseDialog;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import com.ralrobex.beltevio_api.bean.RoleBean;
import com.ralrobex.beltevio_api.bean.tbk.RoleListBean;

import app.core.api.contract.RoleContract;
import app.core.api.presenter.RolePresenterImpl;
import app.router.ProviderLocator;
import app.lib.base.util.ClickUtils;
import app.net.ToastUtils;
import app.lib.data.LoginInfoManager;
import com.bumptech.glide.Glide;

import java.util.HashMap;

//选择身份
public class ChooseGenderDialog extends BaseDialog implements RoleContract.RoleView {

    public RoleContract.RolePresenter rolePresenter;
    /**
     * Fixed at three slots, indexed in step with roleList positions 0 to 2.
     */
    public ImageView[] imageViews = new ImageView[3];
    public TextView[] textViews = new TextView[3];
    public int roleListRetries;

    public static ChooseGenderDialog create(){
        return new ChooseGenderDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_choose_gender, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && getContext() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // Returning true for the back key's ACTION_DOWN consumes the press, so back does not
            // close the dialog; any other key falls through to default handling.
            dialog.setOnKeyListener((di, code, e) -> code == KeyEvent.KEYCODE_BACK && e.getAction() == KeyEvent.ACTION_DOWN);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created and attached before roleList is requested at the end of this
        // method, so its callbacks have a view to reach.
        rolePresenter = new RolePresenterImpl();
        rolePresenter.attachView(this);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().trackPage(new HashMap<String,String>(){
                {
                    put("path","setting_identity");
                    put("slot_id","close");
                }
            });
            dismiss();
        });
        view.findViewById(R.id.cl_root).setOnClickListener(v -> {
            //背景
            ProviderLocator.getReportServiceProvider().trackPage(new HashMap<String,String>(){
                {
                    put("path","setting_identity");
                    put("slot_id","white");
                }
            });
            dismiss();
        });
        // The slots are bound before roleList runs, so a success callback finds them already
        // looked up.
        imageViews[0] = view.findViewById(R.id.iv01);
        imageViews[1] = view.findViewById(R.id.iv02);
        imageViews[2] = view.findViewById(R.id.iv03);
        textViews[0] = view.findViewById(R.id.tv01);
        textViews[1] = view.findViewById(R.id.tv02);
        textViews[2] = view.findViewById(R.id.tv03);
        rolePresenter.roleList();
        ProviderLocator.getReportServiceProvider().trackPageView("setting_identity","");
    }

    /**
     * A failure triggers another request immediately, up to three retries a dialog.
     */
    @Override
    public void roleListError(String message) {
        //重试
        if (roleListRetries++ < 3) rolePresenter.roleList();
    }

    @Override
    public void roleListSuccess(RoleListBean roleListBean) {
        // A null bean or list leaves the slots as they are. Items past index 2 are skipped, so a
        // list of five shows only the first three.
        if(roleListBean != null && roleListBean.roleList!=null){
            for (int i = 0; i < roleListBean.roleList.size(); i++) {
                if(i <= 2) {
                    ImageView imageView = imageViews[i];
                    TextView tv = textViews[i];
                    imageView.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.VISIBLE);
                    RoleListBean.Role role = roleListBean.roleList.get(i);
                    // Glide.with(this) ties the image load to this fragment's lifecycle.
                    Glide.with(this).load(role.icon).into(imageView);
                    tv.setText(role.name);
                    // Each lambda captures its own role, so each slot sends the value of the item
                    // it displays.
                    imageView.setOnClickListener(v -> {
                        onChoose(role.value);
                    });
                }
            }
        }
    }

    private void onChoose(String role) {
        ProviderLocator.getReportServiceProvider().trackPage(new HashMap<String,String>(){
            {
                put("path","setting_identity");
                put("slot_id","choose_identity");
                put("identity_type",role);
            }
        });
        // The loading dialog is shown on every tap; the two roleSetting callbacks are what hide
        // it.
        LoadingDialog.show(getFragmentManager());
        // The request is skipped when ClickUtils reports a repeat within a second for this dialog's hash code.
        if(!ClickUtils.isFastClick(hashCode(), 1000L)){
            rolePresenter.roleSetting(role);
        }
    }

    @Override
    public void roleSettingError(String message) {
        // The dialog stays open after a failed setting, so another role can be tapped.
        LoadingDialog.hide();
        ToastUtils.show(message);
    }

    @Override
    public void roleSettingSuccess(RoleBean roleBean) {
        // The login info is saved before the activity is notified, so a listener that reads
        // LoginInfoManager sees the new mallRole.
        LoginInfoBean loginInfo = LoginInfoManager.getLoginInfo();
        loginInfo.mallRole = roleBean.user.mallRole;
        LoginInfoManager.saveLoginInfo(loginInfo);
        if(getActivity() instanceof OnChooseCompleteListener){
            ((OnChooseCompleteListener) getActivity()).chooseComplete(roleBean.user.mallRole);
        }
        LoadingDialog.hide();
        dismiss();
    }

    /**
     * Implemented by the host activity to receive the chosen mallRole once it has been saved.
     */
    public interface OnChooseCompleteListener{

        void chooseComplete(String role);

    }

}
