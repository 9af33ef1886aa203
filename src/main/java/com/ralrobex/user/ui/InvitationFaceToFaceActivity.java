/*
 * Face-to-face invitation screen showing the user's nickname, invitation code, round avatar and a
 * QR code built from the "QRCodeUrl" intent extra. A line naming the reward amount saved under
 * "scratch_guide_money" is coloured orange. Long-pressing the QR code opens a one-item dialog;
 * picking it saves a snapshot of the whole root layout as an image. The save dialog is offered
 * only once the QR bitmap exists.
 */
package com.ralrobex.user.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.SelectDialog;
import com.ralrobex.user.R;
import com.provider.lib_provider.user.IUserInfoProvider;

import com.bumptech.glide.request.RequestOptions;
import app.router.ProviderLocator;
import app.lib.common.util.QrCodeUtils;
import app.net.SpUtils;
import app.net.StyleUtils;
import app.net.ToastUtils;
import app.lib.common.util.ViewUtils;
import app.lib.common.util.ImageUtils;
import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.List;

@Route(path = "/user/face_to_face_activity")
public class InvitationFaceToFaceActivity extends BaseActivity implements SelectDialog.ItemClickListener{
    public IUserInfoProvider userInfoProvider;
    public ImageView qrCodeView;
    public ImageView avatarView;
    public TextView nickView;
    public TextView inviteView;
    public TextView contentView;
    public ConstraintLayout rootLayout;
    public String qrUrl;
    public Bitmap qrBitmap;

    /**
     * The provider is looked up at construction, before initView uses it.
     */
    public InvitationFaceToFaceActivity(){
        userInfoProvider = ProviderLocator.getUserInfoProvider();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_face_to_face;
    }

    @Override
    public void initView() {
        qrUrl = getIntent().getStringExtra("QRCodeUrl");
        qrCodeView = findViewById(R.id.iv_qr_code);
        avatarView = findViewById(R.id.iv_avatar);
        nickView = findViewById(R.id.tv_nick);
        inviteView = findViewById(R.id.tv_invite);
        contentView = findViewById(R.id.tv_content);
        rootLayout = findViewById(R.id.cl_root);

        // tvTitle is inherited from BaseActivity.
        tvTitle.setText(getString(R.string.face_to_face_invitation));
        nickView.setText(userInfoProvider.getNickname());
        // For example label "Invitation code" and code "AB12" give "Invitation code：AB12", with a
        // full-width colon.
        String invite = String.format("%s：%s", getString(R.string.invitation_code), userInfoProvider.getInvitationCode());
        inviteView.setText(invite);

        // Returning true from showSaveDialog consumes the long press, so no click follows it.
        qrCodeView.setOnLongClickListener(view -> showSaveDialog());

        // The stored reward defaults to 1, so with nothing saved moneyStr is "1".
        String moneyStr = String.valueOf(SpUtils.get(this, "scratch_guide_money", 1));
        String content = String.format(getString(R.string.scan_qr_code_get), moneyStr);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // highlight the reward amount
        String moneyText = moneyStr + getString(R.string.rmb);
        // The span covers the first place the amount followed by the currency string appears in
        // the formatted text; with moneyStr "5" it covers "5" plus the currency string.
        int start = style.toString().indexOf(moneyText);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#F94A06")), start, start + moneyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(style);
        Glide.with(this).load(userInfoProvider.getAvatar()).apply(RequestOptions.circleCropTransform()).placeholder(R.mipmap.ic_header_def).into(avatarView);

        // Only the string "1" switches the step-three text to the styled form; the default "0" and
        // any other value leave it as laid out.
        Object type = SpUtils.get(this, "sp_scrap_style", "0");
        if ("1".equals(type)) {
            TextView tvStep3 = findViewById(R.id.tv_step3);
            tvStep3.setText(StyleUtils.applyStyle(tvStep3.getText().toString()));
        }

        loadQrCode();
    }

    private void loadQrCode() {
        // wait for layout so the QR code matches the view size
        qrCodeView.post(() -> {
            Bitmap bitmap = QrCodeUtils.createQrCode(qrUrl, qrCodeView.getWidth(), qrCodeView.getHeight());
            // When creation fails qrBitmap stays null, which keeps showSaveDialog from opening.
            qrBitmap = bitmap;
            if (bitmap != null) {
                qrCodeView.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void selectDialogItemClick(int dialogId, String name) {
        switch (dialogId) {
            case 0:
                // The snapshot is of the whole root layout, so the saved image carries the
                // nickname, invitation code and text along with the QR code.
                ImageUtils.saveImage(this, ViewUtils.getViewBitmap(rootLayout));
                ToastUtils.show(getString(R.string.save_success));
                break;
        }
    }

    private boolean showSaveDialog() {
        if (qrBitmap != null) {
            SelectDialog.create(Arrays.asList(getString(R.string.save_local))).show(getSupportFragmentManager(), SelectDialog.class.toString());
        }
        return true;
    }

    @Override
    public String getPath() {
        // Page path this screen reports to the base activity.
        return "QRcode";
    }

    @Override
    public List initPresenter() {
        // No presenters are used on this screen.
        return null;
    }
}
