/*
 * Home screen. It loads five ad slides from the local database, wires four magazine buttons and a
 * favorites button, and starts background threads for book downloads, slide data and update
 * checking. Slide data arrives through refreshAdSlides, which builds the ViewPager once and
 * afterwards only refreshes its adapter. Auto-scroll runs on a java.util.Timer, and every restart
 * goes through stopSlideshow and then startSlideshow. The pagerInitializing flag keeps page-change
 * callbacks and onResume from starting the timer before initViewPager has. Codes sent with
 * sendUpdateMessage reach updateHandler, and book download broadcasts reach downloadReceiver,
 * which is registered from onCreate until onDestroy.
 */
package com.dravadex.yuerzhi.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.net.core.NetManager;
import com.dravadex.yuerzhi.db.AdSlideDao;
import com.dravadex.yuerzhi.db.DatabaseHelper;
import com.dravadex.yuerzhi.receiver.NormalAlarmReceiver;
import com.dravadex.yuerzhi.utils.Preferences;
import com.dravadex.yuerzhi.vo.ADSlideVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
	/* 按钮 */
	private Button minaButton;
	private Button kanaButton;
	private Button jinriButton;
	private Button fengshangButton;
	private Button favoriteButton;
	public int apkLength;
	int startPosition;
	public ArrayList<ADSlideVO> topSlides = null;
	public ArrayList<ADSlideVO> bottomSlides = null;


	int[] bannerDrawables = new int[] {

			R.drawable.bg6, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
			R.drawable.bg5

	};

	/*广告设置*/

	private final int slideIntervalMs = 5000;
	/**
	 * Reads ad slides by id from the local database; onCreate asks it for ids 1 to 5.
	 */
	AdSlideDao dataStore;
	private Preferences prefs ;
	AdSlidePagerAdapter pagerAdapter;
	ViewPager viewPager;
	/**
	 * Null whenever no slideshow is scheduled. stopSlideshow cancels the timer and drops it
	 * because a cancelled Timer cannot accept new tasks.
	 */
	private Timer slideTimer;


	ADSlideVO adSlide1;
	ADSlideVO adSlide2;
	ADSlideVO adSlide3;
	ADSlideVO adSlide4;
	ADSlideVO adSlide5;
	public int downloadedLength;
	/**
	 * 本地数据库
	 */
	private DatabaseHelper dbHelper;

	String updateUrl = "";

	/**
	 * Hour of day (0–23), read in onCreate and compared with the stored "mHour" preference to
	 * decide whether the repeating alarm is scheduled.
	 */
	private int currentHour = 0; // 当前小时
	ADSlideVO currentSlide;

	WebView webView;

	Context appContext;
	
	NetManager netManager;
	
	

	/**
	 * Set in onCreate to download_cache under external storage.
	 */
	String cacheDir = "";
	
	int retryCount = 0;


	boolean firstRun = true;

	
	/**
	 * UI处理
	 */
	Handler uiHandler = new Handler();
	
	/**
	 * Listens for the book download state action from onCreate until onDestroy.
	 */
	public BroadcastReceiver downloadReceiver = new NextZipReceiver(this);
	Handler updateHandler=new MainHandler(this);

	ArrayList<Integer> downloadedDates;

	/**
	 * 下载新版本的进度框
	 */
	ProgressDialog m_pDialog;

	/**
	 * 轮播数据加载完成：第一次初始化轮播，之后刷新
	 */
	static void refreshAdSlides(MainActivity activity) {
		// A null adapter means the pager was never built, so the first call builds it. Later calls
		// only tell the existing adapter that its data changed.
		if (activity.pagerAdapter == null) {
			initViewPager(activity);
		} else {
			activity.pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 滑动中自动轮播重新计时（不停下：滑动后可能不再有状态变化来重新启动）
	 */
	final void onPagerScrolled() {
		onPagerPageChanged();
	}

	/**
	 * 滑动停下或翻页后，自动轮播重新计时；初始化完成前由 initViewPager 自己启动
	 */
	final void onPagerPageChanged() {
		// Each restart creates a new Timer with a full 5000 ms delay, so the next automatic flip
		// comes 5 s after the last swipe or page change.
		if (!pagerInitializing) {
			stopSlideshow();
			startSlideshow();
		}
	}

	final void showMenuQuitDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.quit_confirm)
				.setPositiveButton(R.string.ok, new QuitClickListener(this))
				.setNegativeButton(R.string.cancel, new MainCancelDialogListener(this)).show();
	}

	/**
	 * 询问是否下载轮播推荐的应用，确定后打开下载地址
	 */
	final void showIsDownloadApkDialog(String link, String id) {
		new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.download_app_confirm)
				.setPositiveButton(R.string.ok, new ApkLinkClickListener(this, link))
				.setNegativeButton(R.string.cancel, new MainCancelDialogListener(this)).show();
	}

	final void showProgressDialog() {
		// The maximum of 100 makes the progress a percentage. Because the dialog is not
		// cancelable, back cannot dismiss it. Each call replaces the dialog reference held in
		// m_pDialog.
		m_pDialog = new ProgressDialog(this);
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		m_pDialog.setTitle(R.string.prompt);
		m_pDialog.setMessage(getString(R.string.downloading));
		m_pDialog.setMax(100);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}

	protected static boolean isNullOrEmpty(String value) {
		// The literal text "null" also counts as empty: "null" gives true, while " " gives false.
		return value==null||"".equals(value)||"null".equals(value);
	}

	/**
	 * 安装下载好的apk
	 */
	static void installApk(MainActivity activity, String path) {
		File file = new File(path);
		Intent intent = new Intent();
		// NEW_TASK starts the installer in its own task, and the APK MIME type routes this view
		// intent to the package installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	static void sendUpdateMessage(MainActivity activity, int what) {
		// The message carries only the what code, with no arguments or object.
		Message message = new Message();
		message.what = what;
		activity.updateHandler.sendMessage(message);
	}

	/**
	 * 初始化广告轮播
	 */
	static void initViewPager(MainActivity activity) {
		activity.viewPager = (ViewPager) activity.findViewById(R.id.viewpager);
		activity.viewPager.setOnPageChangeListener(new MainPageChangeListener(activity));
		activity.pagerAdapter = new AdSlidePagerAdapter(activity);
		activity.viewPager.setAdapter(activity.pagerAdapter);
		// The pager opens on item 1000, not item 0.
		activity.startPosition = 1000;
		activity.viewPager.setCurrentItem(activity.startPosition);
		activity.startSlideshow();
		// The flag is cleared only after startSlideshow, so page-change callbacks caused by
		// setCurrentItem above are ignored and do not schedule a second timer task.
		activity.pagerInitializing = false;
	}
	
	public final void startSlideshow() {
		// An existing Timer is reused. Two calls without stopSlideshow between them would put two
		// tasks on it, which is why every caller stops first.
		if (slideTimer == null) {
			slideTimer = new Timer();
		}
		// The 5000 ms interval serves as both the first delay and the period.
		slideTimer.schedule(new SlideAutoScrollTask(this), slideIntervalMs,
				slideIntervalMs);
	}

	public final void stopSlideshow() {
		if (slideTimer != null) {
			slideTimer.cancel();
		}
		slideTimer = null;
	}
	/**
	 * 显示更新确认对话框
	 */
	public final void showUpdateDialog() {
		// Confirming goes to DownloadDirClickListener; the cancel button uses the shared
		// MainCancelDialogListener.
		new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.icon)
				.setTitle(R.string.prompt).setView(webView)
				.setMessage(R.string.shifougengxin)
				.setPositiveButton(R.string.ok, new DownloadDirClickListener(this))
				.setNegativeButton(R.string.quxiaogengxin, new MainCancelDialogListener(this)).show();

	}
	
	public final void checkUpdate() {
		// Each call starts another ApkDownloadThread.
		new ApkDownloadThread(this).start();
	}
	/**
	 * 软件初始化方法
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// appContext is the activity itself, not the application context, so the receiver
		// registered through it is tied to this activity.
		appContext = this;
		/*添加导入数据库的方法，初始化化数据库，然后加载数据*/
		dbHelper = new DatabaseHelper(this);
		dataStore = new AdSlideDao(dbHelper);
		prefs = new Preferences(getApplicationContext());
		netManager = new NetManager();
		// Slides 1 to 5 are read synchronously on the main thread, before the layout is set.
		adSlide1 = dataStore.getSlide(1);
		adSlide2 = dataStore.getSlide(2);
		adSlide3 = dataStore.getSlide(3);
		adSlide4 = dataStore.getSlide(4);
		adSlide5 = dataStore.getSlide(5);

		// 设置
		setContentView(R.layout.main);   //加载主页面布局

		minaButton = (Button) this.findViewById(R.id.button_mina); /*找出按钮*/
		kanaButton = (Button) this.findViewById(R.id.button_kana);
		jinriButton = (Button) this.findViewById(R.id.button_jinri);
		fengshangButton = (Button) this.findViewById(R.id.button_fengshang);
		favoriteButton=(Button)this.findViewById(R.id.shoucang);
		minaButton.setOnClickListener(new OpenMagazine20Listener(this));
		kanaButton.setOnClickListener(new OpenMagazine19Listener(this));
		jinriButton.setOnClickListener(new OpenMagazine18Listener(this));
		fengshangButton.setOnClickListener(new OpenMagazine21Listener(this));
		favoriteButton.setOnClickListener(new CollectClickListener(this));

		/*注册广播接收*/
		appContext.registerReceiver(downloadReceiver, new IntentFilter("book_download_state_broadcast_intent_filter"));
		new NextBookThread(this,0).start();

		new LoadAdSlidesThread(this).start();
		/******************在线更新*************************/
		cacheDir = Environment.getExternalStorageDirectory().getPath()
				+ "/download_cache";

		// cacheDir has already been assigned when this thread starts.
		new CheckUpdateThread(this).start();

		Calendar currentDate = Calendar.getInstance();
		currentHour = currentDate.get(Calendar.HOUR_OF_DAY);
		
		// The alarm is scheduled only when the stored "mHour" differs from the current hour. For
		// example, a stored 9 at hour 14 schedules it, while a stored 14 at hour 14 skips it.
		if (prefs.getInt("mHour") != currentHour) {
			
			AlarmManager am = (AlarmManager) (getSystemService(Context.ALARM_SERVICE));
			long firstTime = SystemClock.elapsedRealtime(); 
			
			Intent alarmIntent = new Intent(this, NormalAlarmReceiver.class); 
			// FLAG_CANCEL_CURRENT cancels any existing PendingIntent for this receiver intent and
			// creates a new one, so the earlier one can no longer be used.
			PendingIntent sender = PendingIntent.getBroadcast(
					this, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			
			
			// Uses the elapsed-realtime wakeup clock, first fires now, then repeats at the given
			// interval in milliseconds, which the system may shift to batch alarms.
			am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 
					2340000L, sender);
	
			}
		}
	/**
	 * 注销广播
	 */
	@Override
	protected void onDestroy() {
		/*取消注册广播*/
		super.onDestroy();
		// Pairs with the registration done in onCreate.
		appContext.unregisterReceiver(downloadReceiver);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back clears the two WebView databases and asks for confirmation instead of finishing. It
		// does not reach super, and false is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");

			showMenuQuitDialog();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * 友盟
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the slides each time the screen returns, once the pager exists.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
		
		// Until initViewPager finishes, it starts the timer itself; starting here too would
		// schedule a second task. A resume without a stop still has its timer: it is replaced.
		if (this.pagerInitializing == false) {
			if (viewPager != null) {
				stopSlideshow();
				startSlideshow();
			}
		}

		MobclickAgent.onResume(this);
		
	}

	@Override
	protected void onStop() {
		// Pending network requests are cancelled and the slideshow timer is stopped while the
		// screen is hidden; onResume starts the timer again.
		netManager.cancelAll();
		if(viewPager != null) {
			stopSlideshow();
		}	
		super.onStop();
	}


	/**
	 * 广告轮播尚未初始化
	 */
	boolean pagerInitializing = true;

}
