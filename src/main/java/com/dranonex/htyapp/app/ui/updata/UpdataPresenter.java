/*
 * Downloads an update APK through the system DownloadManager, reports its progress, and launches
 * the package installer when the download succeeds. postDownLoad keeps the context weakly and
 * enqueues the request. A content observer on the downloads URI then starts a single-thread
 * scheduler, which polls the byte counts every two seconds and posts them to downLoadHandler; the
 * handler passes a 0-to-1 fraction to the OnProgressListener. A completion broadcast triggers a
 * status query, and on success the presenter stops polling, unregisters the receiver and observer,
 * records the path and starts the install. isAPKDownloading blocks duplicate starts, and
 * unRegister guards against unregistering twice.
 */
package com.dranonex.htyapp.app.ui.updata;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.utils.FileVerifyUtils;
import com.wudi.me.utils.code.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UpdataPresenter extends BasePresenter<UpdataContract.mView> implements
    UpdataContract.Presenter {

  private static final String TAG = "UpdataPresenter";

  /**
   * Held weakly, and read with get() at each use; get() returns null once the context has been
   * collected.
   */
  private WeakReference<Context> mCtx;
  private DownloadManager downloadManager;
  private boolean isAPKDownloading;   //记录下载是否已经启动了的变量
  private long mTaskId;               //当前下载任务的ID
  private DownloadChangeObserver downloadObserver;
  public static final int HANDLE_DOWNLOAD = 1;    //更新下载进度
  /**
   * Absolute destination path of the download, which is also handed to BleDataHolder and to the
   * installer.
   */
  private String downloadUpdateApkFilePath;
  /**
   * Created in DownloadChangeObserver's constructor, so each new download gets a fresh executor.
   * close shuts it down.
   */
  private ScheduledExecutorService scheduledExecutorService;
  private String filePath;
  private static final String BROADCAST_ACTION_DISC = DownloadManager.ACTION_DOWNLOAD_COMPLETE;
  private static final String
      BROADCAST_PERMISSION_DISC = "com.dranonex.htyapp.permissions.MYUPDATA";
  /**
   * true while the completion receiver is not registered. It is set to false right after
   * registerReceiver and back to true in unregisterReceiver, so a second unregister does nothing.
   */
  private boolean unRegister = true;


  private OnProgressListener onProgressListener;

  /**
   * Runs on the scheduler thread every two seconds. If the downloaded and total counts are equal,
   * polling stops; this also covers the case where no row is found and both are -1. Otherwise,
   * while the receiver is registered, it posts the downloaded bytes as arg1, the total as arg2 and
   * the status as obj.
   */
  private void updateProgress() {

    int progress[] = getBytesAndStatus(mTaskId);
    if (progress[0] == progress[1]) {
      close();
    } else {
      if (!unRegister) {
        downLoadHandler.sendMessage(
            downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, progress[0], progress[1],
                progress[2]));
      }
    }
  }

  //下载进度
  public Handler downLoadHandler = new Handler() {
    // The no-argument Handler uses the looper of the thread that built the presenter. Example:
    // arg1 3145728 and arg2 10485760 give 0.3. The checks skip unknown counts (-1) and a total of
    // zero, which would otherwise divide by zero.
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (onProgressListener != null) {
        if (HANDLE_DOWNLOAD == msg.what) {
          if (msg.arg1 >= 0 && msg.arg2 > 0) {
            onProgressListener.onProgress(((float) msg.arg1 / msg.arg2));
          }
        }
      }
    }
  };

  /**
   * 通过query查询下载状态，包括已下载数据大小，总大小，下载状态
   */
  private int[] getBytesAndStatus(long downloadId) {
    // The defaults -1, -1, 0 are returned when no row matches the id.
    int[] bytesAndStatus = new int[]{-1, -1, 0};
    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
    Cursor c = null;
    try {
      c = downloadManager.query(query);
      if (c != null && c.moveToFirst()) {
        bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
      }
    } finally {
      if (c != null) {
        c.close();
      }
    }
    return bytesAndStatus;
  }


  /**
   * Stops the polling executor and discards any queued progress messages. It leaves the receiver
   * and observer registered, so the teardown paths also call unregisterReceiver and
   * unregisterContentObserver.
   */
  public void close() {
    if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
      scheduledExecutorService.shutdown();
    }
    if (downLoadHandler != null) {
      downLoadHandler.removeCallbacksAndMessages(null);
    }
  }


  //升级APK
  @Override
  public void postDownLoad(Context mCtx, String url, String versionName) {
    // Replaces any earlier context. Later steps read it through get().
    this.mCtx = new WeakReference<>(mCtx);
    downloadBySelf(url, versionName);
  }

  private void downloadBySelf(String versionPath, String versionName) {
    // A null or empty URL reports showApkPathNull and starts nothing.
    if (TextUtils.isEmpty(versionPath)) {
      mView.showApkPathNull();
      return;
    }
    // A call made while a download is in progress is ignored.
    if (isAPKDownloading) {
      return;
    }
    try {
      // Set before any work is done. Each early exit and the catch block reset it to false.
      isAPKDownloading = true;
      // Registered before enqueue, so the first change to the downloads table starts polling.
      downloadObserver = new DownloadChangeObserver();
      registerContentObserver();
      Uri uri = Uri.parse(versionPath);
      DownloadManager.Request request = new DownloadManager.Request(uri);
      downloadManager = (DownloadManager) mCtx.get().getSystemService(Context.DOWNLOAD_SERVICE);
      //允许在移动网络和WiFi下下载
      request.setAllowedNetworkTypes(
          DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
      //移动网络情况下是否允许漫游
      request.setAllowedOverRoaming(false);
      // The later setMimeType call replaces this value with the APK package type, which is the
      // type the request ends up with.
      String mimeString = MimeTypeMap.getSingleton()
          .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(versionPath));

      request.setMimeType(mimeString);
      request.setVisibleInDownloadsUi(true);

      request.setTitle("应用更新");
      request.setDescription("华佗云");
      request.setMimeType("application/vnd.android.package-archive");
      if (Build.VERSION.SDK_INT > 11) {
        request.setNotificationVisibility(
            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
      }

      // Without mounted external storage the destination cannot be used, so the observer is
      // removed and the flag is reset before returning.
      if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        unregisterContentObserver();
        isAPKDownloading = false;
        return;
      }

      // The file name is a fixed prefix, then versionName, then .apk; versionName "2.1" gives a
      // name ending in "2.1.apk". Any existing file at that path is deleted first.
      downloadUpdateApkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
          + File.separator + "hty_release" + versionName + ".apk";
      FileUtils.deleteFile(
          Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
              + "hty_release" + versionName + ".apk");
      request.setDestinationUri(Uri.fromFile(new File(downloadUpdateApkFilePath)));
      //将下载请求加入下载队列
      mTaskId = downloadManager.enqueue(request);

      // The completion action fires for any download, but checkDownloadStatus reads only the row
      // for mTaskId.
      IntentFilter filter = new IntentFilter();
      filter.addAction(BROADCAST_ACTION_DISC);
      mCtx.get().registerReceiver(receiver, filter);
      // Marks the receiver as registered so that unregisterReceiver will remove it.
      unRegister = false;
    } catch (Exception e) {
      e.printStackTrace();
      unregisterContentObserver();
      isAPKDownloading = false;
    }

  }

  /**
   * On the completion action, it reports full progress to the listener and then checks the stored
   * task's status.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(BROADCAST_ACTION_DISC)) {
        if (onProgressListener != null) {
          onProgressListener.onProgress(1);
        }
        if (intent == null) {
          return;
        }
        if (TextUtils.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
          checkDownloadStatus();
        }
      }
    }
  };

  /**
   * Paused, pending and running keep the busy flag set. Failure clears it, so postDownLoad can
   * start again. Success passes the still-open cursor to onFileDlSuccess, and the cursor is closed
   * at the end here.
   */
  private void checkDownloadStatus() {
    DownloadManager.Query query = new DownloadManager.Query();
    query.setFilterById(mTaskId);
    Cursor c = downloadManager.query(query);
    if (c != null && c.moveToFirst()) {
      int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
      switch (status) {
        case DownloadManager.STATUS_PAUSED:
          isAPKDownloading = true;
          break;
        case DownloadManager.STATUS_PENDING:
          isAPKDownloading = true;
          break;
        case DownloadManager.STATUS_RUNNING:
          isAPKDownloading = false;
          isAPKDownloading = true;
          break;
        case DownloadManager.STATUS_SUCCESSFUL:
          onFileDlSuccess(c);
          break;
        case DownloadManager.STATUS_FAILED:
          isAPKDownloading = false;
          break;
      }
    }

    if (c != null) {
      c.close();
    }
  }

  private void onFileDlSuccess(Cursor cursor) {
    String dlFilePath = "";
    String dlFileSize = "0";
    try {
      String localUri = cursor
          .getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
      if (!TextUtils.isEmpty(localUri)) {
        dlFilePath = localUri.replace("file://", "");
      }
      // Bytes to megabytes: 5242880 / 1024 / 1024 = 5.0, which is formatted as "5.00".
      double length = (1.0f * FileUtils.getFileLength(dlFilePath) / 1024 / 1024);
      DecimalFormat df = new DecimalFormat("######0.00");
      dlFileSize = df.format(length);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String mText = ">>>下载完成" + ",,,"
        + "路径: " + dlFilePath + "\n"
        + "文件是否存在: " + (FileUtils.isFileExists(dlFilePath) ? "是" : "否") + "\n"
        + "文件大小: " + dlFileSize + " M" + "\n"
        + "文件MD5值: " + FileVerifyUtils.getFileMD5(dlFilePath);
    if (ApiConstants.isDebug) {
      Log.e(TAG, "onFileDlSuccess: 版本更新: 下载成功" + "\n" + mText);
    }
    filePath = dlFilePath;
    // Order of teardown: stop polling, drop the receiver and observer, and clear the busy flag,
    // all before the path is recorded and the installer opens.
    close();
    unregisterReceiver();
    unregisterContentObserver();
    isAPKDownloading = false;
    // Stored so that UpdateDialogActivity can reinstall the file from its button after completion.
    BleDataHolder.setApkFilePath(downloadUpdateApkFilePath);
    installNormal(mCtx.get(), downloadUpdateApkFilePath);
  }

  /**
   * Removes the receiver once per registration, guarded by unRegister, and does nothing when the
   * context is gone.
   */
  public void unregisterReceiver() {
    if (mCtx != null && mCtx.get() != null) {
      if (!unRegister) {
        unRegister = true;
        mCtx.get().unregisterReceiver(receiver);
      }
    }
  }

  /**
   * On API 24 and up, the file is exposed through a FileProvider content URI with a read grant and
   * the new-task flag. Older versions use a plain file URI. getUriForFile needs a provider
   * declared with that authority.
   */
  public void  installNormal(Context context, String apkPath) {
    Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
    //版本在7.0以上是不能直接通过uri访问的
    if (Build.VERSION.SDK_INT >= 24) {
      File file = new File(apkPath);

      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
      Uri apkUri = FileProvider
          .getUriForFile(context, "com.dranonex.htyapp.fileprovider", file);
      //添加这一句表示对目标应用临时授权该Uri所代表的文件
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    } else {
      intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
    }
    context.startActivity(intent);

  }

  /**
   * 下载任务监听
   */
  private class DownloadChangeObserver extends ContentObserver {
    /**
     * Makes sure scheduleAtFixedRate runs once per observer, even though the downloads table
     * changes many times.
     */
    private boolean scheduled;

    public DownloadChangeObserver() {
      // Change callbacks are delivered through downLoadHandler.
      super(downLoadHandler);
      scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void onChange(boolean selfChange) {
      if (scheduled || scheduledExecutorService.isShutdown()) {
        return;
      }
      scheduled = true;
      // Starts at once and then repeats every two seconds until close shuts the executor down.
      scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 2, TimeUnit.SECONDS);
    }
  }

  private Runnable progressRunnable = new Runnable() {
    @Override
    public void run() {
      updateProgress();
    }
  };

  /**
   * notifyForDescendants is false, so only changes to exactly this URI are reported.
   */
  private void registerContentObserver() {
    if (downloadObserver != null) {
      mCtx.get().getContentResolver().registerContentObserver(
          Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
    }
  }

  //注销下载任务监听
  public void unregisterContentObserver() {
    if (downloadObserver != null) {
      mCtx.get().getContentResolver().unregisterContentObserver(downloadObserver);
    }
  }


  /**
   * The listener receives fractions from the handler, and exactly 1 from the completion broadcast.
   */
  public void setOnProgressListener(OnProgressListener onProgressListener) {
    this.onProgressListener = onProgressListener;
  }

  public interface OnProgressListener {

    void onProgress(float progress);

  }


}
