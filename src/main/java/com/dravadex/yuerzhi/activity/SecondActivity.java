/*
 * Paged article list for one magazine, chosen by the magId extra; ids 18–21 get their own
 * background and title image. onCreate checks network access once, and startLoading picks an
 * offline or an online loading thread. Each loaded page returns through onPageLoaded, which posts
 * the UI work to the main-thread handler. showWaterfall builds the WaterfallAdapter with a header
 * that hosts the banner pager. renderBanner, which needs bannerItems filled, attaches and starts
 * the banner and then starts LoadWaterfallThread. The refresh button stays disabled until the
 * banner is rendered, and the banner's auto-scroll follows onPause and onResume.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.components.lunbo.MyViewPager;
import com.dravadex.yuerzhi.base.components.lunbo.ViewPgerFocusView;
import com.dravadex.yuerzhi.base.components.pubuliu.IWaterfallAdapterItemClickedListener;
import com.dravadex.yuerzhi.base.components.pubuliu.IWaterfallAdapterRefreshListener;
import com.dravadex.yuerzhi.base.components.pubuliu.WaterfallAdapter;
import com.dravadex.yuerzhi.base.components.waterfall.AboveRollingVO;
import com.dravadex.yuerzhi.base.error.NoSdCardException;
import com.dravadex.yuerzhi.base.net.core.NetService;
import com.dravadex.yuerzhi.utils.NetworkUtils;
import com.dravadex.yuerzhi.vo.MagazineVO;
import com.dravadex.yuerzhi.vo.PuBuVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表页面
 */
public class SecondActivity extends BaseActivity implements IWaterfallAdapterItemClickedListener, IWaterfallAdapterRefreshListener {
	
	private Button backButton;
	private Button storeButton;
	private Button appButton;
	Button refreshButton;
	private RelativeLayout rootLayout;
	private ImageView titleImage;
	LinearLayout listContainer;
	Context context;
	LayoutInflater inflater;
	NetService netService;
	WaterfallAdapter waterfallAdapter;
	View boutiqueItemView;
	int columnCount;
	/**
	 * Read once in onCreate; startLoading uses it to choose between offline and online loading.
	 */
	boolean networkAvailable = false;
	String storagePath;
	/**
	 * Stays 0 when the intent carries no extras; only 18–21 restyle the page.
	 */
	int magId = 0;
	Handler handler = new Handler();
	
	/**
	 * 头部焦点区域
	 */
	LinearLayout bannerContainer;
	MyViewPager bannerPager;
	View bannerView;
	ViewPgerFocusView bannerFocusView;
	BannerPagerAdapter bannerAdapter;
	ArrayList<AboveRollingVO> bannerItems;
	int retryCount = 0;
	boolean loading = false;
	/**
	 * Set only at the end of renderBanner.
	 */
	boolean bannerReady = false;
	boolean bannerLoaded = false;

	/**
	 * 瀑布流分页：已加载的页数、总数、已显示的文章和刚加载的一页
	 */
	static final String PAGE_SIZE = "10";
	/**
	 * Pages loaded so far. onPageLoaded adds one per page, so after the first page it is 1.
	 */
	int pageNo = 0;
	/**
	 * Total count reported by the latest page load.
	 */
	int totalCount = 0;
	ArrayList<MagazineVO> articles = new ArrayList<MagazineVO>();
	/**
	 * Latest page handed over by onPageLoaded, replaced on each load.
	 */
	List<MagazineVO> newArticles;

	/**
	 * 构建瀑布流列表及头部焦点区域
	 */
	static void showWaterfall(SecondActivity activity, ArrayList list) {
		// The header is inflated without a parent, so its AbsListView layout params are set
		// explicitly below.
		View headerView = activity.inflater.inflate(R.layout.lunbo_loading_view, null);
		// The height comes from the first_listview_item_viewpager_height dimension.
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				activity.context.getResources().getDimensionPixelSize(R.dimen.first_listview_item_viewpager_height)));
		activity.bannerContainer = (LinearLayout) headerView.findViewById(R.id.view_pager_container);
		activity.bannerView = activity.inflater.inflate(R.layout.lunbo_view, null);
		activity.bannerPager = (MyViewPager) activity.bannerView.findViewById(R.id.viewpager);
		activity.bannerFocusView = (ViewPgerFocusView) activity.bannerView.findViewById(R.id.viewpger_focusview);
		// The banner data thread starts before the adapter exists; renderBanner later fills
		// bannerContainer.
		new BannerLoadThread(activity).start();
		activity.boutiqueItemView = activity.inflater.inflate(R.layout.boutique_item2, null);
		// INVISIBLE rather than GONE, so the view still takes up its space.
		activity.boutiqueItemView.setVisibility(View.INVISIBLE);
		// This activity serves as both the item-click listener and the refresh listener.
		activity.waterfallAdapter = new WaterfallAdapter(activity.context, list, headerView, activity.boutiqueItemView,
				activity.magId, activity, activity);
		// Earlier content is removed, so a repeated call shows only the new list.
		activity.listContainer.removeAllViews();
		activity.listContainer.addView(activity.waterfallAdapter.contentView);
	}

	protected static boolean isNullOrEmpty(String value) {
		// The literal text "null" also counts as empty.
		return value==null||"".equals(value)||"null".equals(value);
	}
	
	final void startLoading() {
		// networkAvailable is not checked again here; it still holds the value from onCreate.
		if(!networkAvailable) {
			new OfflineLoadThread(this).start();
		} else {
			new OnlineLoadThread(this).start();
		}
	}

	static void markBannerLoaded(SecondActivity activity) {
		activity.bannerLoaded = true;
	}

	static void clearBannerPager(SecondActivity activity) {
		// Once bannerPager is null, onPause and onResume skip the auto-scroll calls.
		activity.bannerPager = null;
	}

	static void clearWaterfallAdapter(SecondActivity activity) {
		activity.waterfallAdapter = null;
	}

	static void clearBannerAdapter(SecondActivity activity) {
		activity.bannerAdapter = null;
	}
	
	/**
	 * 一页文章加载完成（在加载线程中调用），交给界面显示
	 */
	final void onPageLoaded(List<MagazineVO> list, int total) {
		// Runs on the loading thread. It only writes fields; the UI work goes through
		// showLoadingState to the main-thread handler.
		newArticles = list;
		totalCount = total;
		pageNo++;
		showLoadingState();
	}

	final String getScreenWidth() {
		// Screen width in pixels as a string, for example "1080".
		return String.valueOf(getResources().getDisplayMetrics().widthPixels);
	}

	public final void showLoadingState() {
		handler.post(new ShowLoadingRunnable(this));
	}
	

	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		context = this;
		inflater = LayoutInflater.from(context);
		netService = NetService.getInstance();		
		setContentView(R.layout.second_page);
		
		Bundle params = this.getIntent().getExtras();
		if(params != null) { // 取得页面的magid
			// getInt returns 0 when the key is missing.
			magId = params.getInt("magId");
		}
		
		// Without an SD card the exception is only printed and storagePath stays null.
		try {
			storagePath = YuerzhiApplication.getStoragePath();
		} catch (NoSdCardException e) {
			e.printStackTrace();
		}
		YuerzhiApplication.addActivity(this);
		networkAvailable = NetworkUtils.isNetworkAvailable(this);
		storeButton = (Button)this.findViewById(R.id.button_bottom_store);
		appButton = (Button)this.findViewById(R.id.button_bottom_app);
		backButton = (Button)this.findViewById(R.id.imageView1);
		refreshButton = (Button)this.findViewById(R.id.button_shuaxin);
		// Stays disabled until renderBanner has set up the banner.
		refreshButton.setEnabled(false);
		titleImage = (ImageView)this.findViewById(R.id.textView_title);
		rootLayout = (RelativeLayout)this.findViewById(R.id.relativeLayout1);
		listContainer = (LinearLayout)this.findViewById(R.id.container);

		// Any other magId, including the default 0, keeps the layout's own background and title.
		switch(magId) {
		case 20: 
			rootLayout.setBackgroundResource(R.drawable.bgrepeat);
			titleImage.setImageResource(R.drawable.minatitle);			
			break;
		case 21: 
			rootLayout.setBackgroundResource(R.drawable.bgrepeat);
			titleImage.setImageResource(R.drawable.fengshangtitle);
			break;
		case 18: 
			rootLayout.setBackgroundResource(R.drawable.bgrepeat);
			titleImage.setImageResource(R.drawable.jinrititle);
			break;
		case 19: 
			rootLayout.setBackgroundResource(R.drawable.bgrepeat);
			titleImage.setImageResource(R.drawable.kanatitle);
			break;
		}
		
		backButton.setOnClickListener(new HomeBackClickListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		storeButton.setOnClickListener(new StoreClickListener(this));
		appButton.setOnClickListener(new AppClickListener(this));
		
		// Loading starts only after every view and listener is in place.
		startLoading();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns to MainActivity by starting it and finishing this activity.
			startActivity(new Intent(SecondActivity.this, MainActivity.class));
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// bannerPager is null before showWaterfall runs and after clearBannerPager.
		if(bannerPager != null) {
			bannerPager.stopAutoScroll();
		}
	
		MobclickAgent.onPause(this);
		
	}
	
	private boolean firstResume = true;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only later resumes restart the banner; the first one is started by renderBanner.
		if(!firstResume && bannerPager != null) {
			bannerPager.startAutoScroll();
		}
		firstResume = false;
		
		MobclickAgent.onResume(this);
		
	}
	
	
	/**
	 * 最新内容适配器事件
	 */
	
	@Override
	public final void onWaterfallItemClick(PuBuVO pubu) {
		// Posted to handler so the work runs on the main thread, whichever thread the adapter
		// calls from.
		handler.post(new WaterfallItemRunnable(this, pubu));
	}
	
	@Override
	public final void onWaterfallRefresh() {
		handler.post(new WaterfallRefreshRunnable(this));
	}
	
	
	/**
	 * 刷新滚动区域
	 */
	public final void renderBanner() {
		// bannerContainer is set by showWaterfall. Without it no banner is built, but the
		// waterfall thread below still starts.
		if(bannerContainer != null) {
			bannerContainer.removeAllViews();
			bannerContainer.addView(bannerView);
			bannerAdapter = new BannerPagerAdapter(this);
			bannerPager.setAdapter(bannerAdapter);
			bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
			bannerFocusView.setPageCount(bannerItems.size());
			// Rounds 1000 down to a multiple of the item count so that the index modulo the size
			// is 0. For example, with 3 items: 1000 / 3 = 333, 333 × 3 = 999, and 999 % 3 = 0.
			// bannerItems must be non-empty, because a size of 0 divides by zero.
			int startPosition = 1000 / bannerItems.size() * bannerItems.size();
			bannerPager.setCurrentItem(startPosition);
			// The item is read back from the pager rather than reusing startPosition, so the focus
			// view matches whatever item the pager actually accepted.
			int realIndex = bannerPager.getCurrentItem() % bannerItems.size();
			
			bannerFocusView.setCurrentPage(realIndex);
			bannerFocusView.setTitle(bannerItems.get(realIndex).getTitle());			
			bannerPager.startAutoScroll();
			bannerReady = true;
			refreshButton.setEnabled(true);
		}
		new LoadWaterfallThread(this).start();
	}
}
