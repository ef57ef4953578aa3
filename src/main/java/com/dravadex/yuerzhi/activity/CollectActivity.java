/*
 * Favorites screen that reloads from page 1 each time it is shown: onResume clears the paging
 * fields, sets loading and starts LoadMagazineThread. Once the first page is ready,
 * onTotalItemChanged shows the list with a footer row and a scroll listener. onConnectionFailed
 * hides the list and shows the failure text, and both clear loading. showDeleteDialog asks for
 * confirmation before removing a favorite by id.
 */
package com.dravadex.yuerzhi.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.net.core.NetService;
import com.dravadex.yuerzhi.base.net.image.ImageLoader;
import com.dravadex.yuerzhi.db.DatabaseHelper;
import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：在线时分页加载服务端的收藏，离线时显示本地保存的收藏
 */
public class CollectActivity extends BaseActivity {
	/**
	 * True while a page load is in progress; onTotalItemChanged and onConnectionFailed set it back
	 * to false.
	 */
	boolean loading;
	boolean flinging;
	MagazineListAdapter adapter;
	int page;
	int totalCount;
	ListView listView;
	Context context;
	Handler handler = new Handler();
	LayoutInflater inflater;
	ArrayList<MagazineVO> onlineList;
	ArrayList<MagazineVO> cachedList;
	DatabaseHelper dbHelper;
	ImageLoader imageLoader;
	private LinearLayout footerView;
	private TextView failText;

	/**
	 * Treats null and "" alike; whitespace counts as text, e.g. " " gives false.
	 */
	static boolean isEmpty(String value) {
		return value == null || "".equals(value);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect);
		context = this;
		inflater = LayoutInflater.from(this);
		dbHelper = new DatabaseHelper(this);
		imageLoader = NetService.getInstance().imageLoader;
		footerView = (LinearLayout) inflater.inflate(R.layout.boutique_item2, null);
		failText = (TextView) findViewById(R.id.collect_fail);
		((Button) findViewById(R.id.collect_back)).setOnClickListener(new CollectBackListener(this));
	}

	/**
	 * 每次显示都从第1页重新加载
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Everything is reset so each return to this screen loads fresh pages instead of adding to
		// the old ones.
		page = 1;
		totalCount = 0;
		onlineList = null;
		cachedList = null;
		// Stays null until onTotalItemChanged looks the list view up again.
		listView = null;
		loading = true;
		new LoadMagazineThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 第一页加载后显示列表，带“正在加载”的底部和滚动加载
	 */
	final void onTotalItemChanged(List list) {
		listView = (ListView) findViewById(R.id.collect_list);
		listView.setVisibility(View.VISIBLE);
		failText.setVisibility(View.GONE);
		// Removed first so that a second load on the same list does not add the footer twice.
		listView.removeFooterView(footerView);
		// The footer goes in before setAdapter, because older Android versions do not allow
		// addFooterView after an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new CollectScrollListener(this, list, footerView));
		loading = false;
	}

	/**
	 * 没有可显示的收藏
	 */
	final void onConnectionFailed() {
		findViewById(R.id.collect_list).setVisibility(View.GONE);
		failText.setVisibility(View.VISIBLE);
		loading = false;
	}

	final void showNetErrorDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.wangluolianjieshibai)
				.setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * id names the favorite to delete; OK passes it to DeleteConfirmListener, and Cancel goes to
	 * CancelDialogListener.
	 */
	final void showDeleteDialog(int id) {
		new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.shoucangquxiao_confirm)
				.setPositiveButton(R.string.ok, new DeleteConfirmListener(this, id))
				.setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
	}
}
