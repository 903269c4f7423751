/*
 * Application subclass that sets up app-wide services when the process starts. It initialises
 * preferences, a disk cache, a cookie-keeping HTTP client, the image loader, the saved login and
 * the Facebook SDK. After that it holds shared state such as the login flag and credential, the
 * item and data lists, and the update info. The static getInstance and getAppContext return values
 * assigned in onCreate, so they are null before it runs. refreshTopActivity uses ActivityStack to
 * show an expired-credential alert on the current screen.
 */
package com.bellavio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bellavio.app.net.ApiClient;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.cache.DiskCacheConfig;
import com.bellavio.app.model.AppUpdate;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.AppUtils;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class BellavioApplication extends Application {

	private ArrayList itemList = new ArrayList();
	private AppUpdate appUpdate;
	private boolean loggedIn = false;
	private UserAccount loginCredential = null;
	/**
	 * Set once in the static initializer from the running SDK level, before any instance exists.
	 */
	private static boolean gingerbreadOrLater;
	private static Context appContext;
	private static BellavioApplication instance;
	private static Resources resources;

	private Tracker tracker;

	private ArrayList dataList;

	@SuppressWarnings("rawtypes")
	private HashMap stateMap;

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			gingerbreadOrLater = true;
		}
	}

	public static void setFirstStart(boolean firstStart) {
		AppPrefs.putBoolean("KEY_APP_FIRST_START", firstStart);
	}

	public static boolean isGingerbreadOrLater() {
		return gingerbreadOrLater;
	}

	public static BellavioApplication getInstance() {
		return instance;
	}

	/**
	 * Defaults to true when the key was never written, so a fresh install counts as a first start
	 * until setFirstStart(false) stores false.
	 */
	public static boolean isFirstStart() {
		return AppPrefs.getBoolean2("KEY_APP_FIRST_START", true);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The context, resources and instance are assigned before the init steps, so any code
		// those steps run can already reach them.
		appContext = getApplicationContext();
		resources = appContext.getResources();
		instance = this;

		// Preferences must be initialised before restoreLogin, which reads the saved account and
		// password from them.
		AppPrefs.init(appContext);
		AppLog.enabled = false;

		stateMap = new HashMap();

		initDiskCache();
		initCrashHandler();
		initImageLoader();
		restoreLogin();

		initFacebookSdk();
	}

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		AppLog.log("BellavioApplication onLowMemory");
	}

	public ArrayList getItemList() {
		return itemList;
	}

	public void setAppUpdate(AppUpdate appUpdate) {
		this.appUpdate = appUpdate;
	}

	/**
	 * Writes the same field as setLoginCredential.
	 */
	public void setUserInfo(UserAccount userInfo) {
		this.loginCredential = userInfo;
	}

	public void setLoginCredential(UserAccount loginCredential) {
		this.loginCredential = loginCredential;
	}

	public void setItemList(ArrayList itemList) {
		this.itemList = itemList;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * Synchronized so that concurrent first calls build a single Tracker; every later call returns
	 * the cached one.
	 */
	public synchronized Tracker getTracker() {
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics
					.getInstance((Context) this);
			Tracker t = analytics.newTracker(R.xml.global_tracker);

			tracker = t;
		}
		return tracker;
	}

	public void setDataList(ArrayList dataList) {
		this.dataList = dataList;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public UserAccount getLoginCredential() {
		return loginCredential;
	}

	public ArrayList getDataList() {
		return dataList;
	}

	public AppUpdate getAppUpdate() {
		return appUpdate;
	}

	protected void initCrashHandler() {
		// Builds an async HTTP client whose cookies are persisted through PersistentCookieStore
		// and hands it to ApiClient.
		com.loopj.android.http.AsyncHttpClient config = new com.loopj.android.http.AsyncHttpClient();
		PersistentCookieStore handler = new PersistentCookieStore(this);
		config.setCookieStore(handler);

		ApiClient.init(config);
	}

	protected void initImageLoader() {
		String folder = AppUtils.getNetworkImageCachePath();

		// Uses three loader threads and takes the newest request first (LIFO). It keeps one
		// decoded size per image in memory and names cache files with MD5. The disk limits are
		// 512*1024*1000 = 524,288,000 bytes and 500 files, in the folder from AppUtils. Downloads
		// use a 5000 ms connect timeout and a 30000 ms read timeout.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheSize(512 * 1024 * 1000).diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(500).diskCache(new UnlimitedDiskCache(new File(folder)))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this, 5000, 30000)).build();

		ImageLoader.getInstance().init(config);
	}

	protected void initDiskCache() {
		String cachePath = AppUtils.getCachePath();
		// The cache is set up with the app's version code as well as its directory.
		DiskCacheConfig.init(new File(cachePath), AppUtils.getVersionCode());
	}

	protected void restoreLogin() {
		// 启动应用，读取最后登录成功的用户信息
		String account = AppPrefs
				.getString2("KEY_LASTLOGINED_USER_ACCOUNT", "");
		String password = AppPrefs
				.getString2("KEY_LASTLOGINED_USER_CREDENTIAL", "");

		// Only the password decides the outcome. An empty saved password gives a null credential
		// and logged-out state even if an account is stored, while any non-empty password restores
		// logged-in even when the account is empty.
		if (!TextUtils.isEmpty(password)) {
			setLoginCredential(new UserAccount(account, password));
			setLoggedIn(true);
		} else {
			setLoginCredential(null);
			setLoggedIn(false);
		}
	}

	protected void initFacebookSdk() {
		FacebookSdk.sdkInitialize(getApplicationContext());
	}

	public void refreshTopActivity() {
		Activity topActivity = ActivityStack.getInstance().getTopActivity();
		// With an empty stack nothing happens. A top activity that isn't a BaseActivity makes the
		// cast throw, and the exception is only logged.
		if (topActivity != null) {
			try {
				BaseActivity baseActivity = (BaseActivity) topActivity;
				baseActivity.showCredentialExpiredAlert();
			} catch (ClassCastException cce) {
				AppLog.log("Cast activity to BaseActivity failed");
			}
		}
	}
}
