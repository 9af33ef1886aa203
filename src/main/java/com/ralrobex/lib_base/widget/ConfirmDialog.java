/*
 * Confirm dialog built on AlertDialog with a custom layout, configured through chained setters
 * that store each value and update the matching view. The views are bound and filled from the
 * fields inside the constructor, so at that point the title falls back to R.string.tips, the
 * content is empty, and the cancel button and divider are hidden. Setting a cancel listener or
 * cancel text reveals the cancel button. Both buttons run their listener and then dismiss. show()
 * does nothing when the underlying activity is finishing.
 */
package com.ralrobex.lib_base.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.R;

import app.net.Logger;

public class ConfirmDialog extends AlertDialog {

    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvConfirm;
    public ImageView ivClose;
    public TextView tvCancel;
    public View vLine;

    public CharSequence title;

    public CharSequence content;

    public View.OnClickListener confirmListener;

    public View.OnClickListener cancelListener;

    public CharSequence confirmButtonText;

    public CharSequence cancelButtonText;

    /**
     * Applied in initView and by setContentGravity; the default centers the text.
     */
    public int contentGravity = Gravity.CENTER;

    /**
     * Shared by the cancel button and the divider line, so both appear or hide together.
     */
    public int cancelVisibility = View.GONE;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        View inflate = View.inflate(context, R.layout.dialog_confirm,null);
        setView(inflate);
        initView(inflate);
    }

    public static ConfirmDialog create(Context context){
        return new ConfirmDialog(context);
    }

    private void initView(View root) {
        tvTitle = root.findViewById(R.id.tv_title);
        tvContent = root.findViewById(R.id.tv_content);
        tvConfirm = root.findViewById(R.id.tv_confirm);
        ivClose = root.findViewById(R.id.iv_close);
        tvCancel = root.findViewById(R.id.tv_cancel);
        vLine = root.findViewById(R.id.v_line);
        tvConfirm.setOnClickListener(v -> clickConfirm(v));
        tvCancel.setOnClickListener(v -> clickCancel(v));

        // Runs from the constructor, before any setter, so title is still null here and the tips
        // string is used; setDialogTitle later sets the text exactly as given, without this
        // fallback.
        tvTitle.setText( TextUtils.isEmpty(title)?getContext().getString(R.string.tips):title);
        tvContent.setText(content);
        // Empty button texts keep whatever text the layout defines.
        if(!TextUtils.isEmpty(confirmButtonText)) tvConfirm.setText(confirmButtonText);
        if(!TextUtils.isEmpty(cancelButtonText)) tvCancel.setText(cancelButtonText);
        tvContent.setGravity(contentGravity);
        tvCancel.setVisibility(cancelVisibility);
        vLine.setVisibility(cancelVisibility);
        // Outside taps do not close the dialog unless setDialogCancelable(true) is called.
        setCanceledOnTouchOutside(false);
    }

    private void clickConfirm(View v){
        if(confirmListener!=null){
            confirmListener.onClick(v);
        }
        // Dismissal follows the listener unconditionally, so a listener cannot keep the dialog
        // open.
        dismiss();
    }

    private void clickCancel(View v){
        if(cancelListener!=null){
            cancelListener.onClick(v);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getWindow() == null){
            return;
        }
        // Consumes the back key's down press so back does not close the dialog;
        // setDialogCancelable does not change this.
        setOnKeyListener((di, code, e) -> code == KeyEvent.KEYCODE_BACK && e.getAction() == KeyEvent.ACTION_DOWN);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // With a transparent window background, only the layout's own background shows, stretched
        // to full width.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
    }


    public ConfirmDialog setDialogTitle(CharSequence title){
        this.title = title;
        if(tvTitle!=null) {
            tvTitle.setText(title);
        }
        return this;
    }

    public ConfirmDialog setContent(CharSequence content){
        this.content = content;
        if(tvContent!=null) {
            tvContent.setText(content);
        }
        return this;
    }

    public ConfirmDialog setContentGravity(int gravity){
        this.contentGravity = gravity;
        if(tvContent!=null) {
            tvContent.setGravity(contentGravity);
        }
        return this;
    }

    public ConfirmDialog setConfirmClickListener(View.OnClickListener listener){
        this.confirmListener = listener;
        return this;
    }

    /**
     * Giving a cancel listener also makes the cancel button visible.
     */
    public ConfirmDialog setCancelClickListener(View.OnClickListener listener){
        this.cancelListener = listener;
        showCancelButton();
        return this;
    }

    public ConfirmDialog setConfirmButtonText(CharSequence text){
        this.confirmButtonText = text;
        if(tvConfirm !=null) {
            tvConfirm.setText(text);
        }
        return this;
    }

    public ConfirmDialog setCancelButtonText(CharSequence text){
        this.cancelButtonText = text;
        if(tvCancel !=null) {
            tvCancel.setText(text);
        }
        showCancelButton();
        return this;
    }

    public ConfirmDialog setDialogCancelable(boolean cancelable){
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Records VISIBLE in cancelVisibility as well as on the views, so the field stays in step with
     * what is shown.
     */
    public ConfirmDialog showCancelButton(){
        cancelVisibility = View.VISIBLE;
        if(tvCancel !=null &&vLine !=null) {
            tvCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The close icon only dismisses; neither listener is called.
     */
    public ConfirmDialog showClose(){
        if(ivClose !=null){
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(v -> dismiss());
        }
        return this;
    }

    @Override
    public void show(){
        Context currentContext = getContext();
        // A dialog's context is usually a theme wrapper, so it is unwrapped once to reach the
        // Activity for the finishing check.
        if(getContext() instanceof ContextThemeWrapper){
            currentContext = ((ContextThemeWrapper)getContext()).getBaseContext();
        }
        Logger.log(" --------------- show " + currentContext);
        if(currentContext instanceof Activity && ((Activity) currentContext).isFinishing()){
            return;
        }
        super.show();
        String content = tvContent.getText().toString();
        // A content text of exactly "----" closes the dialog right after it is shown.
        if("----".equals(content)){
            dismiss();
        }
    }
}
