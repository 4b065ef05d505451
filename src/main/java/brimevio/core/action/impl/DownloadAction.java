package brimevio.core.action.impl;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import co.ronash.pushe.Constants;
import co.ronash.pushe.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import brimevio.core.action.ActionFactory;
import brimevio.core.internal.action.ActionType;
import brimevio.core.action.PushAction;
import brimevio.core.internal.data.IdGenerator;
import brimevio.core.internal.data.PushData;

import timber.log.Timber;

public final class DownloadAction extends PushAction {

    public String downloadUrl;

    @Override
    public ActionType getType() {
        return ActionType.DOWNLOAD;
    }

    @Override
    public void execute(Context context) {
        new ApkDownloader().download(context, downloadUrl);
    }

    public final static class DownloadActionFactory extends ActionFactory {

        @Override
        public PushAction create(PushData pushData) {
            DownloadAction action = new DownloadAction();
            action.downloadUrl = pushData.getString(Constants.a(""), "");
            return action;
        }

    }

    @Override
    public PushData toPushData() {
        PushData pushData = super.toPushData();
        pushData.put(Constants.a(""), downloadUrl);
        return pushData;
    }

    public static final class ApkDownloader {
        public int notificationId;
        public NotificationManager notificationManager;
        public void download(Context context, String url) {
            File file = new File(context.getFilesDir().getAbsolutePath() + "/temp.apk");
            try {
                if (file.exists()) {
                    file.delete();
                } else {
                    file.createNewFile();
                }
                try {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setSmallIcon(R.drawable.ic_file_download);
                    builder.setContentTitle(context.getString(R.string.brimevio_starting_apk_download_title));
                    builder.setContentText(context.getString(R.string.brimevio_starting_apk_download));
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                    builder.setAutoCancel(false);
                    builder.setProgress(100, 10, true);
                    builder.setOngoing(true);
                    notificationManager = (NotificationManager) context.getSystemService("notification");
                    notificationId = IdGenerator.generateId();
                    notificationManager.notify(notificationId, builder.build());
                } catch (Exception e) {
                    new StringBuilder("Can't show download started notification. ").append(e.getLocalizedMessage());
                }
                URLConnection connection = new URL(url).openConnection();
                connection.setUseCaches(false);
                connection.connect();
                InputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                byte[] buffer = new byte[1024];
                int read;
                FileOutputStream outputStream;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outputStream = context.openFileOutput("temp.apk", Context.MODE_PRIVATE);
                    while (true) {
                        read = bufferedInputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.close();
                    bufferedInputStream.close();
                    if (notificationManager != null)
                        notificationManager.cancel(notificationId);
                    file = new File(context.getFilesDir().getAbsolutePath());
                    file = new File(file, "temp.apk");
                    Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".co.ronash.pushe.pusheprovider", file);
                    Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                    intent.setData(contentUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                outputStream = context.openFileOutput("temp.apk", Context.MODE_WORLD_READABLE);
                while (true) {
                    read = bufferedInputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.close();
                bufferedInputStream.close();
                if (notificationManager != null)
                    notificationManager.cancel(notificationId);
                Intent installIntent = new Intent("android.intent.action.VIEW");
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(installIntent);
                return;
            } catch (Exception e) {
                Timber.e(e, "APK download failed");
                if (notificationManager != null) {
                    notificationManager.cancel(notificationId);
                }
            }
        }
    }

}
