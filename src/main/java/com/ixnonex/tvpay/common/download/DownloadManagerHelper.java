/*
 * Wraps a download content provider and a DownloadManager so callers can start, pause, resume,
 * remove and query downloads and watch their progress. A single process-wide instance keeps a map
 * from download id to a ContentObserver, each running on its own HandlerThread, and one more
 * observer for the whole table. When the database changes, the row is re-read, turned into a
 * DownloadAppItem by the DBDataParser, and posted to listeners through a main-thread Handler.
 * Progress callbacks from ProgressHelper take a shorter path through notifyItemChanged to the same
 * per-id observers. Starting a download with a listener registers the observer before the row
 * exists, so the earliest changes are not missed.
 */
package com.ixnonex.tvpay.common.download;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.common.download.DownloadManager;
import com.android.common.download.DownloadService;
import com.android.common.download.Downloads;
import com.android.common.download.ProgressHelper;
import com.ixnonex.download.util.StorageUtils;
import com.ixnonex.tvpay.common.download.ext.DBDataParser;
import com.ixnonex.tvpay.common.download.ext.DownloadAppItem;
import com.ixnonex.tvpay.common.download.ext.DownloadItemListener;
import com.ixnonex.tvpay.common.download.ext.DownloadListener;
import com.ixnonex.tvpay.common.download.ext.IdDownloadComprator;
import com.ixnonex.tvpay.common.download.ext.SampleDBDataParser;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 下载管理器
 * 
 */
public class DownloadManagerHelper {

	private static final String TAG = "DownloadManagerHelper";

	/**
	 * The download is waiting to start.
	 */
	public static final int STATUS_PENDING = 190;

	/**
	 * This download has started
	 */
	public static final int STATUS_RUNNING = 192;

	/**
	 * This download has been paused by the owning app.
	 */
	public static final int STATUS_PAUSED_BY_APP = 193;

	/**
	 * This download encountered some network error and is waiting before
	 * retrying the request.
	 */
	public static final int STATUS_WAITING_FOR_NETWORK = 195;

	/**
	 * This download is waiting for a Wi-Fi connection.
	 */
	public static final int STATUS_QUEUED_FOR_WIFI = 196;
	/**
	 * This download has successfully completed.
	 */
	public static final int STATUS_SUCCESS = 200;

	/**
	 * This request couldn't be parsed.
	 */
	public static final int STATUS_BAD_REQUEST = 400;

	/**
	 * DEBUG gates only the progress log in notifyItemChanged; the other Log calls in this class
	 * run regardless.
	 */
	public final static boolean DEBUG = true;

	public static final int STATUS_NOT_ACCEPTABLE = 406;

	/**
	 * Values for COLUMN_CONTROL: pauseDownload writes CONTROL_PAUSED and resumeDownload writes
	 * CONTROL_RUN, each alongside a new status.
	 */
	public final static int CONTROL_RUN = 0;

	public final static int CONTROL_PAUSED = 1;

	/**
	 * 下载控制字段
	 */
	public final static String COLUMN_CONTROL = "control";

	/**
	 * Created lazily under the class lock in getInstance; it keeps the Context passed on the first
	 * call.
	 */
	private static DownloadManagerHelper instance = null;
	Context appContext;

	private Handler mainHandler;

	private ProgressHelper.DownloadProgressCallback progressCallback;

	private DownloadConfiguration configuration;

	/**
	 * Keys are boxed download ids and values are ItemObserver, at most one observer per id;
	 * entries are added and removed only while holding this instance's lock.
	 */
	private Map itemObservers = new ConcurrentHashMap();

	/**
	 * Created on the first addAllDownloadsListener call; later calls only add listeners to it.
	 */
	private AllDownloadsObserver allDownloadsObserver;

	private DBDataParser dbDataParser;

	/**
	 * 将下载进度格式化为百分比字符串，最多保留一位小数；totalBytes不大于0时返回"0"
	 * 
	 * @param progress
	 *            已下载字节数
	 * @param totalBytes
	 *            总字节数
	 * @return 格式化后的进度
	 */
	public static String formatProgress(long progress, long totalBytes) {

		// Example in an English locale: progress 512 of total 2048 gives 0.25, formatted as "25%",
		// and 1 of 3 gives "33.3%" because at most one fraction digit is kept. A zero or negative
		// total returns "0" with no percent sign. The 1.0f factor makes this a floating-point
		// division; integer division would give 0 for any partial download.
		String result = "0";
		if (totalBytes > 0) {
			NumberFormat ratio = NumberFormat.getPercentInstance();
			ratio.setMaximumFractionDigits(1);
			result = ratio.format(progress * 1.0f / totalBytes);
		}
		return result;

	}

	/**
	 * Later context arguments are ignored once the instance exists.
	 */
	public static synchronized DownloadManagerHelper getInstance(Context context) {
		if (null == instance) {
			instance = new DownloadManagerHelper(context);
		}
		return instance;
	}

	/**
	 * The configuration is initialised before anything reads its destination folder, and the
	 * progress listener is registered last, after the parser it forwards through has been set.
	 */
	private DownloadManagerHelper(Context context) {
		super();
		this.appContext = context;
		configuration = DownloadConfiguration.getInstance(context);
		configuration.init();
		mainHandler = new Handler(Looper.getMainLooper());
		dbDataParser = SampleDBDataParser.getInstance();

		initProgressListener();

	}

	/**
	 * Turns each ProgressHelper callback into a DownloadAppItem and hands it to the observer for
	 * that id; updates whose description fails to parse are dropped, so only downloads whose extra
	 * data this parser understands produce progress events.
	 */
	class ProgressForwarder implements ProgressHelper.DownloadProgressCallback {

		@Override
		public void onDownloading(long id, String url, String saveUri, String filename, String contentType, String mimetype,
				long total, long current, long speed, int status) {
			DownloadOutputItem item = DownloadUtility.a(id, url, saveUri, filename, contentType, mimetype, total,
			        speed, current, status);
			DownloadAppItem app = new DownloadAppItem(item);
			boolean result = parseExtraData(item.getDesc(), app);
			if (result) {
				notifyItemChanged(app);
			}
		}
	}

	/**
	 * The callback object is created once and reused; both branches pass it to
	 * ProgressHelper.addDownloadListener.
	 */
	synchronized void initProgressListener() {

		if (null == progressCallback) {
			progressCallback = new ProgressForwarder();
			ProgressHelper.addDownloadListener(progressCallback);
		} else {
			ProgressHelper.addDownloadListener(progressCallback);
		}

	}

	/**
	 * Progress for an id with no registered ItemObserver is discarded.
	 */
	void notifyItemChanged(DownloadAppItem item) {
		if (null != itemObservers) {
			ItemObserver obser = (ItemObserver) itemObservers.get(item.getDownloadId());
			if (null != obser) {
				if (DEBUG)
					Log.d("reportProgress", "contentObserver notifyChanged");
				obser.notifyChange(item);
			}
		}
	}

	/**
	 * Watches one download row. onChange runs on the Handler's looper (a dedicated HandlerThread
	 * when created by addDownloadItemListener), re-reads the row and posts the result to the main
	 * thread. Listeners sit in a CopyOnWriteArraySet, so duplicates are ignored and reading the
	 * set on another thread does not collide with adds or removes.
	 */
	class ItemObserver extends ContentObserver {
		Set<DownloadItemListener> listeners;
		long downloadId;
		private Context context;
		private Handler callbackHandler;

		int cachedStatus = 0;

		public ItemObserver(Context ctx, long id, Handler handler) {
			super(handler);
			callbackHandler = handler;
			setTarget(ctx, id);
		}

		/**
		 * Maps a DownloadStatus value to an int code; a null or unmatched status yields 64.
		 */
		private int toStatusCode(DownloadStatus status) {
			int result = 64;
			if (null != status)
				switch (status) {
					case STATUS_PENDING:
						result = 190;
						break;
					case STATUS_PAUSED:
						result = 8;
						break;
					case STATUS_RUNNING:
						result = 4;
						break;
					case STATUS_FAILED:
						result = 32;
						break;
					case STATUS_SUCCESSFUL:
						result = 16;
						break;

				}
			return result;
		}

		/**
		 * Ends the dedicated callback thread once the observer is unregistered; the main looper is
		 * never quit, since that would stop the UI thread.
		 */
		void quitThread() {
			Looper backLooper = callbackHandler.getLooper();
			if (backLooper != null && backLooper != Looper.getMainLooper()) {
				backLooper.quit();
			}
		}

		synchronized void setTarget(Context ctx, long id) {
			context = ctx;
			downloadId = id;

		}

		/**
		 * Posts nothing when there are no listeners. The item may be null when the row is gone or
		 * its extra data fails to parse.
		 */
		public synchronized void notifyChange(final DownloadAppItem cursor) {
			if (listenerCount() > 0 && Looper.getMainLooper() != null) {
				mainHandler.post(new ChangeNotifier(this, cursor));
			}
		}

		synchronized void addListener(DownloadItemListener listener) {
			if (null != listener) {
				if (null == listeners) {
					listeners = new CopyOnWriteArraySet<DownloadItemListener>();
				}
				listeners.add(listener);
			}
		}

		/**
		 * Drops the set itself, so listenerCount returns 0 and a later addListener starts a fresh
		 * set.
		 */
		synchronized void clearListeners() {
			if (null != listeners) {
				listeners.clear();
				listeners = null;
			}
		}

		synchronized void removeListener(DownloadItemListener listener) {
			if (null != listeners) {
				listeners.remove(listener);
			}
		}

		synchronized int listenerCount() {
			return listeners != null ? listeners.size() : 0;
		}

		@Override
		public boolean deliverSelfNotifications() {
			return super.deliverSelfNotifications();
		}

		/**
		 * Runs on the callback thread; queryDownload rejects rows whose extra data fails to parse,
		 * so listeners can receive null for a deleted or unparseable download.
		 */
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);

			if (listenerCount() > 0) {
				DownloadAppItem item = queryDownload(downloadId);

				notifyChange(item);

				Log.d("Download_Delete", "DownloadItemObserver onChange：" + selfChange + " " + item);
			}

		}

		/**
		 * Handled by onChange(boolean), which re-queries this observer's own downloadId rather
		 * than the id carried in the Uri.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onChange(boolean selfChange, final Uri uri) {
			Log.d("Download_Delete", "DownloadItemObserver onChange：" + selfChange + " " + uri);
			String id = uri.getLastPathSegment();

			onChange(selfChange);
		}
	}

	/**
	 * One observer, registered on the whole downloads URI with notifyForDescendants true, serves
	 * every DownloadListener, so a change to any row triggers a full re-query on a background
	 * HandlerThread. The context from the first call is the one later used for those queries.
	 */
	public void addAllDownloadsListener(Context context, DownloadListener l) {
		synchronized (this) {
			if (null == allDownloadsObserver) {

				HandlerThread callbackThread = new HandlerThread("addAllDownloadsListener");
				// Callbacks run slightly below normal priority.
				callbackThread.setPriority(Thread.NORM_PRIORITY - 1);
				callbackThread.start();

				Looper callbackLooper = callbackThread.getLooper();

				AllDownloadsObserver contentObser = new AllDownloadsObserver(context, new Handler(callbackLooper));
				contentObser.addListener(l);
				Uri uri = Downloads.Impl.CONTENT_URI;
				context.getContentResolver().registerContentObserver(uri, true, contentObser);
				allDownloadsObserver = contentObser;
			} else {
				allDownloadsObserver.addListener(l);
			}
		}
	}

	/**
	 * 新增对单个下载的监听，每个downloadId使用一个独立的回调线程观察数据库变化。
	 * 
	 * @param context
	 * @param downloadId
	 * @param l
	 *            目前接口中report方法是在主线程，请注意！
	 */
	public void addDownloadItemListener(Context context, long downloadId, DownloadItemListener l) {
		ContentResolver resolver = context.getContentResolver();
		synchronized (this) {
			ItemObserver contentObser = (ItemObserver) itemObservers.get(downloadId);
			if (null == contentObser) {

				HandlerThread callbackThread = new HandlerThread("registerDownloadListener");
				callbackThread.setPriority(Thread.NORM_PRIORITY - 1);
				callbackThread.start();

				Looper callbackLooper = callbackThread.getLooper();

				// The listener is added before registerContentObserver, so the first change
				// already finds a listener count above zero.
				contentObser = new ItemObserver(context, downloadId, new Handler(callbackLooper));

				itemObservers.put(downloadId, contentObser);
				contentObser.addListener(l);

				// Row URI for this id, for example id 42 appends /42 to the content URI;
				// notifyForDescendants false limits callbacks to this one row.
				Uri uri = ContentUris.withAppendedId(Downloads.Impl.CONTENT_URI, downloadId);
				resolver.registerContentObserver(uri, false, contentObser);
			} else {
				contentObser.addListener(l);
			}
		}

	}

	/**
	 * Failure callbacks are posted to the main thread; with no listener, the caller sees the
	 * failure only as the -1 return of downloadApp.
	 */
	private void notifyFailure(DownloadAppItem item,
			DownloadItemListener listener, DownloadConfiguration.LocalFailReason reason) {
		if (null != listener) {
			mainHandler.post(new ActivityStack(this, listener, item, reason));
		}
	}

	/**
	 * 下载app项
	 * 
	 * @param item
	 *            应用项
	 * @param ignoreCache
	 *            为true时先清理该url下文件已不存在的旧下载记录
	 * @return 下载id，失败返回-1
	 */
	public long downloadApp(DownloadAppItem item, boolean ignoreCache,
			DownloadItemListener l) {
		// Rejects an empty URL, makes sure the destination has space, optionally clears stale
		// records, pre-registers the listener, enqueues the download, and then moves the listener
		// if the real id differs from the predicted one.
		long downloadId = -1;
		String urlString = item.getUrl();
		if (TextUtils.isEmpty(urlString)) {
			notifyFailure(item, l, DownloadConfiguration.LocalFailReason.INVALID_URL);
			return downloadId;
		}

		// ensureSpace may point the configuration at another storage folder, so the destination
		// folder is read only after this check.
		boolean spaceEnough = ensureSpace(item.getSize());
		if (!spaceEnough) {
			notifyFailure(item, l, DownloadConfiguration.LocalFailReason.SDCARD_NO_SPACE);
			Log.e("DownloadManagerHelper", String.format(
					"checkDownloadSpace return false(%s) for %s.",
					DownloadConfiguration.LocalFailReason.SDCARD_NO_SPACE, item.getUrl()));
			return downloadId;
		}

		String saveName = item.getSaveName();
		File destFile = DownloadUtility.a(urlString, configuration.getDefaultDestinationFolder(), saveName);
		synchronized (this) {
			if (ignoreCache) {
				// 清理文件已不存在的旧下载记录
				cleanupExisting(urlString, destFile);
			}

			if (!spaceEnough) {
				notifyFailure(item, l, DownloadConfiguration.LocalFailReason.ALREADY_DOWNLOAD);
				Log.e("DownloadManagerHelper", "checkDownload return false for " + item.getUrl());
				return downloadId;
			}

			// 对于需要通知的下载，在下载之前按目前最大的downloadId预测新的downloadId并提前注册监听
			Long lastId = queryLastSequencetDownloadId();
			// Example: if the last id is 41, the listener is registered for 42. Without a listener
			// or a known last id, nothing is pre-registered and maxDownload stays null.
			Long maxDownload = null;
			if (null != lastId && null != l) {
				maxDownload = lastId + 1;
				addDownloadItemListener(appContext, maxDownload, l);
			}
			// If this call throws, downloadId stays -1 and the error is only logged.
			try {
				downloadId = DownloadUtility.a(appContext, urlString, destFile, item.getTitle(),
						composeExtraData(item));
			} catch (Exception e) {
				Log.e("DownloadManagerHelper", "Download Error!", e);
			}
			// Example: predicted 42 but actual 43 removes the listener from 42 and adds it to 43.
			// If the call failed with -1, the predicted registration is removed and none is added.
			if ((null != l)
					&& (downloadId == -1 || null == maxDownload || maxDownload != downloadId)) {// 如果有回调需求，但是downloadId是实际不一致的话，做移除，重新添加操作
				assert maxDownload == downloadId;

				if (null != maxDownload) {
					removeDownloadItemListener(appContext, maxDownload, l);
				}
				if (downloadId > -1) {// 如果下载成功，那么就立马添加关注，防止下载一下就跑完了后通知不到位
					addDownloadItemListener(appContext, downloadId, l);
				}
			}
		}

		return downloadId;
	}

	/**
	 * Returns true when the folder has more usable bytes than size, or when StorageUtils finds
	 * another path, which then becomes the default root for this and later downloads. Only when no
	 * path qualifies is false returned. Example: a 100 MB item with 80 MB usable tries another
	 * path; equal space also counts as too little because the test is strictly greater.
	 */
	private boolean ensureSpace(long size) {

		boolean result = true;
		String destFolder;
		destFolder = configuration.getDefaultDestinationFolder();
		long usableSpace;
		File destDir = new File(destFolder);
		// A plain file at the folder's path would make mkdirs fail, so it is deleted first.
		if (destDir.isFile()) {// 如果该路径已经存在但不是文件夹
			destDir.delete();
		}
		destDir.mkdirs();

		usableSpace = StorageUtils.getUsableSpace(destDir);
		if (usableSpace > size) {
			Log.d(TAG, "destFolder " + destFolder + " usableSpace " + usableSpace);
		} else {

			String dirPath = StorageUtils.getAvailableStoragePathExcluding(appContext, size, destFolder);
			Log.d(TAG, "destFolder " + destFolder + " usableSpace " + usableSpace + " so get another folder :" + dirPath);
			if (null != dirPath) {
				configuration.setDefaultDestinationRootFolder(dirPath);
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 下载app项
	 * 
	 * @param item
	 *            应用项
	 * @param ignoreCache
	 *            为true时先清理该url下文件已不存在的旧下载记录
	 * @return 下载id，失败返回-1
	 */
	public long downloadApp(DownloadAppItem item, boolean ignoreCache) {
		// Same flow as the listener variant, but without pre-registered observers or failure
		// callbacks; the caller learns of failure only from the -1 return.
		long downloadId = -1;
		String urlString = item.getUrl();
		if (TextUtils.isEmpty(urlString)) {
			return downloadId;
		}

		boolean spaceEnough = ensureSpace(item.getSize());
		if (!spaceEnough) {
			Log.e(TAG, "checkDownloadSpace return false for " + item.getUrl());
			return downloadId;
		}

		String saveName = item.getSaveName();
		File destFile = DownloadUtility.a(urlString, configuration.getDefaultDestinationFolder(), saveName);
		synchronized (this) {
			if (ignoreCache) {
				// 清理文件已不存在的旧下载记录
				cleanupExisting(urlString, destFile);
			}

			if (!spaceEnough) {
				Log.e(TAG, "checkDownload return false for " + item.getUrl());
				return downloadId;
			}
			try {
				downloadId = DownloadUtility.a(appContext, urlString, destFile, item.getTitle(),
						composeExtraData(item));
			} catch (Exception e) {
				Log.e(TAG, "Download Error!", e);
			}

		}

		return downloadId;
	}

	/**
	 * Tears down in order: listeners are cleared so a pending onChange posts nothing, the observer
	 * is unregistered, the map entry is removed, and then its thread is quit.
	 */
	public void removeAllDownloadItemListener(Context context, long downloadId) {
		ContentResolver resolver = context.getContentResolver();
		synchronized (this) {
			ItemObserver contentObser = (ItemObserver) itemObservers.get(downloadId);
			if (null != contentObser) {
				contentObser.clearListeners();
				resolver.unregisterContentObserver(contentObser);
				itemObservers.remove(downloadId);
				contentObser.quitThread();
			}
		}
	}

	/**
	 * The observer, its map entry and its thread go away only when this was the last listener; a
	 * listener not registered for this id changes nothing.
	 */
	public void removeDownloadItemListener(Context context, long downloadId, DownloadItemListener l) {
		ContentResolver resolver = context.getContentResolver();
		synchronized (this) {
			ItemObserver contentObser = (ItemObserver) itemObservers.get(downloadId);
			if (null != contentObser) {
				contentObser.removeListener(l);

				if (contentObser.listenerCount() == 0) {
					resolver.unregisterContentObserver(contentObser);
					itemObservers.remove(downloadId);
					contentObser.quitThread();
				}
			}
		}
	}

	/**
	 * Uses ignoreParseError true, so rows this parser cannot read are cleaned too. A record is
	 * removed when it has no destination or its file is missing, and only when its id is above 0.
	 * When no record matches the URL, a leftover destFile is deleted instead. Always returns true.
	 */
	private boolean cleanupExisting(String url, File destFile) {
		// Remove the belonging downloads.
		List<DownloadAppItem> cacheList = findDownloads(url, true);
		if (null != cacheList) {
			for (DownloadAppItem item : cacheList) {
				String destUrl = item.getDest();
				boolean needRemove = false;
				if (destUrl == null) {
					needRemove = true;
				} else {
					File cacheFile = new File(Uri.parse(destUrl).getPath());
					if (!cacheFile.exists())
						needRemove = true;
				}
				// Remove download records whose file no longer exists.
				if (needRemove && item.getDownloadId() > 0) {
					removeDownload(item.getDownloadId());
				}
			}
		} else {
			if (destFile.exists()) {
				destFile.delete();
			}
		}
		return true;
	}

	/**
	 * Returns null for an empty URL, and null rather than an empty list when nothing matches.
	 */
	private List findDownloads(String url, boolean ignoreParseError) {
		List result = null;
		if (TextUtils.isEmpty(url)) {
			return result;
		}
		List list = DownloadUtility.a(appContext, url);
		return convertItems(list, ignoreParseError);
	}

	/**
	 * With ignoreParseError false, items whose extra data fails to parse are dropped, so the
	 * result can be an empty list; null or empty input gives null.
	 */
	private List convertItems(List cacheList, boolean ignoreParseError) {

		List<DownloadAppItem> finalList = null;
		if (null != cacheList && cacheList.size() != 0) {
			finalList = new ArrayList(cacheList.size());
			for (DownloadOutputItem item : (List<DownloadOutputItem>) cacheList) {
				DownloadAppItem app = new DownloadAppItem(item);
				logItem(item);
				boolean result = parseExtraData(item.getDesc(), app);
				if (result) {// 只有如果json解析OK才加入到列表中，否则并不管理
					finalList.add(app);
				} else {
					if (ignoreParseError) {
						finalList.add(app);
					}
				}
			}
		}
		return finalList;
	}

	private void logItem(DownloadOutputItem item) {
		Log.d("queryDownload", "-----------------");
		Log.d("queryDownload", "queryDownload->" + item);
	}

	private boolean parseExtraData(String jsonText, DownloadAppItem item) {
		return dbDataParser.parseDBExtraData(jsonText, item);
	}

	private String composeExtraData(DownloadAppItem item) {
		return dbDataParser.composeDBExtraData(item);
	}

	/**
	 * Unlike convertItems, every row is kept whether or not its extra data parses, and an empty
	 * result yields null.
	 */
	public List<DownloadAppItem> queryAllDownloads(Context context) {
		synchronized (this) {
			List<DownloadOutputItem> cacheList = DownloadUtility.a(context);
			List<DownloadAppItem> finalList = null;
			if (null != cacheList && cacheList.size() > 0) {
				finalList = new ArrayList(cacheList.size());
				for (DownloadOutputItem item : cacheList) {
					DownloadAppItem app = new DownloadAppItem(item);
					parseExtraData(item.getDesc(), app);
					finalList.add(app);
				}
			} else {
				finalList = null;
			}
			return finalList;
		}
	}

	public Long queryLatestDownload() {
		synchronized (this) {
			DownloadOutputItem item = DownloadUtility.c(appContext);
			if (null != item) {
				return item.getDownloadId();
			} else {
				return null;
			}
		}
	}

	/**
	 * downloadApp adds one to this value to predict the id of the next download.
	 */
	public Long queryLastSequencetDownloadId() {
		synchronized (this) {
			return DownloadUtility.b(appContext);
		}
	}

	/**
	 * One placeholder per id, matched by position with toStringArray's arguments: {3, 7} gives
	 * "(_id = ? OR _id = ? )" with args {"3", "7"}, and an empty array gives "()".
	 */
	static String buildIdSelection(long[] ids) {
		StringBuilder selection = new StringBuilder();

		selection.append("(");
		for (int i = 0; i < ids.length; i++) {
			if (i > 0) {
				selection.append("OR ");
			}
			selection.append("_id");
			selection.append(" = ? ");
		}
		selection.append(")");

		return selection.toString();
	}

	static String[] toStringArray(long[] longs) {
		String[] strings = new String[longs.length];
		for (int i = 0; i < longs.length; i++) {
			strings[i] = Long.toString(longs[i]);
		}
		return strings;
	}

	/**
	 * With ids, only those the DownloadManager query reports as pending or running are paused; ids
	 * the query does not return are skipped, and if none qualify nothing is written. With no ids,
	 * every row that is pending, running, waiting for network or queued for Wi-Fi is paused.
	 * Status and the control column are written directly through the content resolver.
	 */
	public void pauseDownload(long... downloadIds) {

		DownloadManager downloadManager = getDownloadManager();
		String selection = null;
		String[] selectionArgs = null;
		if (null != downloadIds && downloadIds.length > 0) {
			List<Long> ids = new ArrayList(downloadIds.length);
			Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadIds));
			try {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					// These query status codes differ from the STATUS_ constants written below.
					Integer downloadState = cursor.getInt(cursor.getColumnIndex("status"));
					Long downloadID = cursor.getLong(cursor.getColumnIndex("_id"));
					// only running (2) or pending (1) downloads can be paused
					if (downloadState == 2 || downloadState == 1) {
						ids.add(downloadID);
					} else {
						Log.e(TAG, "Can only pause a running/penging download:" + downloadID);
					}
				}
			} finally {
				cursor.close();
			}
			if (ids.size() == 0) {
				Log.e(TAG, "No valid downloadID,cannot pause any download.");

				return;
			}
			// downloadIds is reused to hold only the filtered ids, which feed both the selection
			// and its arguments.
			downloadIds = new long[ids.size()];
			for (int i = 0, len = downloadIds.length; i < len; i++) {
				downloadIds[i] = ids.get(i);
			}

			selection = buildIdSelection(downloadIds);
			selectionArgs = toStringArray(downloadIds);

		} else {
			selection = "status IN (?,?,?,? )";
			selectionArgs = new String[] {
			        String.valueOf(STATUS_PENDING),
			        String.valueOf(STATUS_RUNNING),
			        String.valueOf(STATUS_WAITING_FOR_NETWORK),
			        String.valueOf(STATUS_QUEUED_FOR_WIFI)
			};
		}

		ContentValues value = new ContentValues();
		value.put("status", STATUS_PAUSED_BY_APP);
		value.put(COLUMN_CONTROL, CONTROL_PAUSED);
		appContext.getContentResolver().update(Downloads.Impl.CONTENT_URI, value, selection, selectionArgs);
	}

	/**
	 * With ids, rows reported as pending, running or successful are skipped, and the rest are set
	 * back to pending with CONTROL_RUN. With no ids, every row not in STATUS_PENDING,
	 * STATUS_RUNNING or STATUS_SUCCESS is reset, including failed ones.
	 */
	public void resumeDownload(long... downloadIds) {

		String selection = null;
		String[] selectionArgs = null;
		if (null != downloadIds && downloadIds.length > 0) {
			List<Long> ids = new ArrayList(downloadIds.length);

			DownloadManager downloadManager = getDownloadManager();
			Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadIds));
			try {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					Integer downloadState = cursor.getInt(cursor.getColumnIndex("status"));
					Long downloadID = cursor.getLong(cursor.getColumnIndex("_id"));
					// pending (1), running (2) and successful (8) downloads are not resumed
					if (downloadState != 1 && downloadState != 2 && downloadState != 8) {
						ids.add(downloadID);
					} else {
						Log.e(TAG, "Cannot only resume a download:" + downloadID);
					}
				}
			} finally {
				cursor.close();
			}
			if (ids.size() == 0) {
				Log.e(TAG, "No valid downloadID,cannot resume any download.");
				return;
			}
			downloadIds = new long[ids.size()];
			for (int i = 0, len = downloadIds.length; i < len; i++) {
				downloadIds[i] = ids.get(i);
			}

			selection = buildIdSelection(downloadIds);
			selectionArgs = toStringArray(downloadIds);
		} else {
			selection = "status !=? AND status !=? AND status !=?";
			selectionArgs = new String[] {
			        String.valueOf(STATUS_PENDING),
			        String.valueOf(STATUS_RUNNING),
			        String.valueOf(STATUS_SUCCESS)
			};
		}

		ContentValues value = new ContentValues();
		value.put("status", STATUS_PENDING);
		value.put(COLUMN_CONTROL, CONTROL_RUN);
		appContext.getContentResolver().update(Downloads.Impl.CONTENT_URI, value, selection, selectionArgs);
	}

	private DownloadManager getDownloadManager() {
		return DownloadManager.getInstance(appContext);
	}

	/**
	 * True only when the DownloadManager reports at least one row removed.
	 */
	public boolean removeDownload(long downloadId) {
		boolean result = false;
		synchronized (this) {
			if (getDownloadManager().remove(new long[] { downloadId }) > 0) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Removes every record for the URL, including those whose extra data fails to parse. Returns
	 * true once any record was found, whatever each remove call returns, and false on no match or
	 * an exception.
	 */
	public boolean removeDownload(String url) {
		synchronized (this) {
			try {
				List<DownloadAppItem> list = findDownloads(url, true);

				if (null == list || list.size() == 0) {
					return false;
				}

				DownloadManager downloadManager = getDownloadManager();
				for (DownloadAppItem item : list) {
					downloadManager.remove(new long[] { item.getDownloadId() });
				}

				return true;
			} catch (Exception e) {
				Log.e(TAG, "removeDownload error", e);
				return false;
			}
		}
	}

	/**
	 * Returns null when the row is missing, or when parsing fails and ignoreParseError is false.
	 */
	private DownloadAppItem getAppItem(long downloadId, boolean ignoreParseError) {
		DownloadAppItem item = null;
		synchronized (this) {
			DownloadOutputItem dbItem = DownloadUtility.a(appContext, downloadId);
			if (null != dbItem) {
				DownloadAppItem app = new DownloadAppItem(dbItem);
				logItem(dbItem);
				boolean result = parseExtraData(dbItem.getDesc(), app);
				if (result || ignoreParseError) {// 只有如果json解析OK才返回，否则并不管理
					item = app;
				}
			}
		}
		return item;
	}

	/**
	 * Strict lookup, also used by ItemObserver.onChange; unparseable rows come back as null.
	 */
	public DownloadAppItem queryDownload(long downloadId) {

		return getAppItem(downloadId, false);
	}

	/**
	 * 按照应用自己维护的downlaod.id进行下载信息的查询。
	 * appId为空或没有结果时返回null。
	 * 
	 * @param appId
	 *            downlaod.id
	 * @return
	 */
	public List<DownloadAppItem> queryDownloadForAppId(String appId) {
		return findDownloadsByAppId(appId, false);
	}

	/**
	 * 按照应用内部downlaod.id进行下载信息的查询。
	 * appId为空或没有结果时返回null。
	 * 
	 * @param appId
	 * @return
	 */
	private List<DownloadAppItem> findDownloadsByAppId(String appId, boolean ignoreParseError) {
		// An empty appId returns null; results pass through convertItems, so unparseable rows are
		// dropped when ignoreParseError is false.
		List<DownloadAppItem> result = null;
		if (TextUtils.isEmpty(appId)) {
			return result;
		}

		DownloadComprator cmp = IdDownloadComprator.getInstance();
		List<DownloadOutputItem> list = DownloadUtility.a(appContext, appId, cmp);

		return convertItems(list, ignoreParseError);
	}

	/**
	 * 查询本地下载，默认返回列表，查询失败返回null
	 * 
	 * @param url
	 * @return
	 */
	public List<DownloadAppItem> queryDownload(String url) {
		return findDownloads(url, false);
	}

	public void start() {
		Intent intent = new Intent(appContext, DownloadService.class);
		appContext.startService(intent);
	}

	/**
	 * Shared observer for the whole downloads table. Listeners are kept in an ArrayList guarded by
	 * this object's lock, and addListener rejects the same instance twice by reference comparison.
	 */
	class AllDownloadsObserver extends ContentObserver {
		List<DownloadListener> listeners;
		private Context context;

		public AllDownloadsObserver(Context context, Handler handler) {
			super(handler);
			this.context = context;
		}

		synchronized int listenerCount() {
			return listeners != null ? listeners.size() : 0;
		}

		synchronized void addListener(DownloadListener listener) {
			if (null != listener) {
				if (null == listeners)
					listeners = new ArrayList<DownloadListener>();
				for (DownloadListener listenert : listeners) {
					if (listenert == listener) {// 如果已存在该监听者，则不添加
						return;
					}
				}

				listeners.add(listener);
			}
		}

		/**
		 * The list is handed to the main thread as is; it may be null when the table is empty.
		 */
		synchronized void notifyListeners(final List<DownloadAppItem> list) {
			if (null != listeners && listeners.size() != 0 && Looper.getMainLooper() != null) {
				mainHandler.post(new ListenersNotifier(this, list));
			}
		}

		/**
		 * Every change to any row re-reads the whole table on the callback thread before listeners
		 * are notified.
		 */
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);

			if (listenerCount() > 0) {
				List<DownloadAppItem> items = queryAllDownloads(context);
				notifyListeners(items);

			}
		}

		/**
		 * The Uri is ignored; every change takes the same full re-query.
		 */
		@Override
		public void onChange(boolean selfChange, Uri uri) {
			onChange(selfChange);
		}

	}

}
