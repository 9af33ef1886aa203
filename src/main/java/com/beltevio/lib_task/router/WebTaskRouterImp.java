/*
 * Routes a task given as a plain path rather than a keyed bean. Downloadable paths go to the
 * download service, and any other path opens in a web view with the caller's pageSource. On Wi-Fi
 * the download starts at once. Otherwise the user must confirm in a dialog first.
 */
package com.beltevio.lib_task.router;

import android.app.Application;

import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_report.service.DownloadFileService;
import com.beltevio.lib_task.ITaskRouter;
import com.beltevio.lib_task.R;

import app.router.RouteNavigator;
import app.base.BaseApp;
import app.lib.base.manager.ActivityTracker;
import app.net.NetworkUtils;
import app.core.support.download.DownloadUtils;

/**
 * 任务 路由
 */
public class WebTaskRouterImp implements ITaskRouter {
    public String routerPath;

    public WebTaskRouterImp(String routerPath) {
        this.routerPath = routerPath;
    }

    @Override
    public void finish(String pageSource) {
        if (DownloadUtils.isDownloadable(routerPath)) {
            Application application = BaseApp.getInstance();

            if (NetworkUtils.isWifiConnected(application)) {
                DownloadFileService.startDownload(application, routerPath);
            } else {
                // The dialog is shown on whichever activity the tracker currently holds, and only
                // the confirm button is wired to start the download.
                ConfirmDialog dialog = ConfirmDialog.create(ActivityTracker.getInstance().getActivity());
                dialog.setDialogTitle(application.getString(R.string.tips));
                dialog.setContent(application.getString(R.string.current_4g));
                dialog.setCancelButtonText(application.getString(R.string.cancel));
                dialog.setConfirmClickListener(view -> DownloadFileService.startDownload(application, routerPath));
                dialog.show();
            }
        } else {
            RouteNavigator.openWebView(routerPath, "", pageSource);
        }
    }
}
