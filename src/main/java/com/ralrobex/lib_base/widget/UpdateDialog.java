/*
 * Downloads an APK from the url given to create and installs it, showing progress in a dialog that
 * back and outside taps cannot close. onViewCreated reads the url back and closes the dialog if
 * the url is empty or storage is unusable. It then picks a target directory and starts the
 * download. Download callbacks update the title and progress bar by posting to tvTitle. On
 * completion the installer is launched, the dialog is dismissed and the app exits. On failure a
 * retry label appears; tapping it logs a report event and downloads again into the same directory.
 */
package com.ralrobex.lib_base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.base.BaseDialog;

import app.router.ProviderLocator;
import app.net.Logger;
import app.lib.base.util.FileUtils;
import app.net.ToastUtils;
import app.lib.common.manager.AppManager;
import app.core.support.download.DownloadUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.HashMap;

public class UpdateDialog extends BaseDialog {

    public TextView tvTitle;
    public ProgressBar pbProgressBar;
    public File filePath;
    public String url;
    public TextView tvRetry;

    /**
     * The url is stored in the fragment arguments, so it is still there if the fragment is
     * recreated. onViewCreated reads it back into the url field.
     */
    public static UpdateDialog create(String url) {
        UpdateDialog updateDialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        updateDialog.setArguments(bundle);
        return updateDialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated against the container without attaching, so its root layout
        // params are kept.
        return inflater.inflate(R.layout.dialog_update, container, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Consuming the back key's down event stops the user from leaving while the download
            // runs.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is widened; the height stays whatever the layout asks for.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        url = getArguments().getString("url");
        // A null or empty url leaves nothing to download, so the dialog closes before any views
        // are wired.
        if (TextUtils.isEmpty(url)) {
            dismiss();
            return;
        }
        if (getContext() == null) {
            dismiss();
            return;
        }
        tvTitle = view.findViewById(R.id.tv_title);
        tvRetry = view.findViewById(R.id.tv_retry);
        pbProgressBar = view.findViewById(R.id.pb_progressBar);
        // Hiding the label on tap keeps a second tap from starting another download before this
        // one fails again.
        tvRetry.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
                put("path", "origin");
                put("slot_id", "update_again");
            }});
            tvRetry.setVisibility(View.INVISIBLE);
            startDownload();
        });
        // The dialog gives up only when storage is both unmounted and removable. Otherwise it goes
        // on to pick a directory.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()) {
            ToastUtils.show(getString(R.string.please_check_memory_card));
            dismiss();
            return;
        }
        if (getContext() == null) return;
        filePath = getFilePath();
        Logger.log(" ------------- " + filePath);
        startDownload();
    }

    /**
     * Returns the app's external downloads directory when external storage is mounted or not
     * removable, and the internal cache directory otherwise.
     */
    private File getFilePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            return getContext().getCacheDir();
        }
    }

    private void startDownload() {
        if (getContext() == null) return;
        // The file name comes from the url. Progress callbacks are spaced at least 200 ms apart.
        // setPassIfAlreadyCompleted(false) makes a file that already finished download again
        // instead of ending at once.
        DownloadTask task = new DownloadTask.Builder(url, filePath)
                .setFilename(DownloadUtils.getFileName(url)) // 文件名
                .setMinIntervalMillisCallbackProcess(200)
                .setPassIfAlreadyCompleted(false)
                .build();
        task.enqueue(new DownloadListener1() {

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                Logger.log(" ----------- connected");
            }

            // Progress uses long integer math: 5,242,880 of 20,971,520 bytes gives 25.
            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                // a download without a known length (chunked) shows no percentage
                long progress = totalLength > 0 ? currentOffset * 100 / totalLength : 0;
                Logger.log(" ----------- progress   " + progress);
                // Callbacks can arrive after the dialog has left its screen, so they stop once the
                // context or views are gone and post UI work to tvTitle.
                if (getContext() == null || tvTitle == null) return;
                tvTitle.post(() -> {
                    tvTitle.setText(getString(R.string.updating) + " " + progress + "%");
                    pbProgressBar.setProgress((int) progress);
                });
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
                Logger.log(" ----------- retry");
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                if (getContext() == null || tvTitle == null) return;
                if (cause == EndCause.COMPLETED) {
                    Logger.log(" ---------- 下载完成");
                    tvTitle.post(() -> {
                        // The installer is started with the downloaded file. The app is then
                        // exited so that it is not left running while the package is installed.
                        installApk(getContext(), task.getFile());
                        dismiss();
                        AppManager.getInstance().exitApp();
                    });
                } else {
                    Logger.log(" ----------- 下载失败");
                    tvTitle.post(() -> {
                        tvTitle.setText(getString(R.string.download_failed));
                        // A failed or cancelled download only shows the message and the retry
                        // label; the partial file is left where it is.
                        tvRetry.setVisibility(View.VISIBLE);
                    });
                }
            }

            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                if (getContext() == null) return;
                tvTitle.post(() -> tvTitle.setText(getString(R.string.updating)));
            }
        });
    }


    private void installApk(Context context, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The package-archive MIME type routes the intent to the system installer, and
        // FileUtils.getUri supplies the uri for the file.
        intent.setDataAndType(FileUtils.getUri(context, file), "application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//7.0 以上需设置该标签授权
        }
        context.startActivity(intent);

    }

}
