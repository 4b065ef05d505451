package brimevio.core.action.impl;

import android.content.Context;
import android.content.Intent;

import co.ronash.pushe.Constants;
import co.ronash.pushe.activities.WebviewActivity;

import brimevio.core.action.ActionFactory;
import brimevio.core.internal.action.ActionType;
import brimevio.core.action.PushAction;
import brimevio.core.internal.data.PushData;

public final class DownloadAndWebviewAction extends PushAction {

    public String webviewUrl;
    public String downloadUrl;

    @Override
    public ActionType getType() {
        return ActionType.DOWNLOAD_AND_WEBVIEW;
    }

    public final static class DownloadAndWebviewActionFactory extends ActionFactory {

        @Override
        public PushAction create(PushData pushData) {
            DownloadAndWebviewAction action = new DownloadAndWebviewAction();
            action.webviewUrl = pushData.getString(Constants.a(""), "");
            action.downloadUrl = pushData.getString(Constants.a(""), "");
            return action;
        }

    }

    @Override
    public void execute(Context context) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(Constants.a(""), webviewUrl);
        intent.setAction(Constants.a(""));
        context.startActivity(intent);

        new DownloadAction.ApkDownloader().download(context, downloadUrl);
    }

    @Override
    public PushData toPushData() {
        PushData pushData = super.toPushData();
        pushData.put(Constants.a(""), webviewUrl);
        pushData.put(Constants.a(""), downloadUrl);
        return pushData;
    }

}
