/*
 * Compose screen for sharing to a microblog. It fills the text box from the "sharecontent" extra
 * and shows an attached picture when the "picpath" extra names an existing file. Sending, closing,
 * the text-limit area and picture removal are each handed to a listener that receives this
 * activity. shareHandler is bound to the activity for messages.
 */
package com.dravadex.yuerzhi.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microblog.client.MicroblogClient;
import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.utils.Preferences;

import java.io.File;

/**
 * 网易微博分享界面
 * 
 */
public class NeteaseShareActivity extends BaseActivity {
	EditText contentEdit;
	FrameLayout picContainer;
	TextView limitText;
	Button sendButton;
	private Button closeButton;
	ProgressDialog progressDialog;
	Preferences prefs;
	MicroblogClient shareClient;
	File picFile;
	String shareContent = "";
	private String picPath = "";
	Boolean shareEnabled = true;

	Handler shareHandler = new ShareMessageHandler(NeteaseShareActivity.this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wangyi_share_view);
		// Sets a JVM-wide system property, which stays set for the rest of the process.
		System.setProperty("tblog4j.debug", "true");
		prefs = new Preferences(this);
		// 初始化
		contentEdit = (EditText) findViewById(R.id.etEdit);
		
		picContainer = (FrameLayout) findViewById(R.id.flPic);
		limitText = (TextView) findViewById(R.id.tv_text_limit);
		
		sendButton = (Button) findViewById(R.id.btnSend);
		closeButton = (Button) findViewById(R.id.btnClose);
		
		Bundle extras = getIntent().getExtras();
		// Without extras, the text box stays empty and the picture frame keeps the visibility
		// defined in the layout.
		if (extras != null) {
			shareContent = extras.getString("sharecontent");
			// The watcher is added before setText, so the initial text already passes through it.
			contentEdit.addTextChangedListener(new ShareContentWatcher(NeteaseShareActivity.this));
			contentEdit.setText(shareContent);
			picPath = extras.getString("picpath");
			// A null picPath leaves the frame as the layout defines it, while an empty path or a
			// missing file hides the frame.
			if (picPath != null) {
				if (!TextUtils.isEmpty(picPath)) {
					picContainer.setVisibility(View.VISIBLE);
					// picFile is assigned even when the file turns out not to exist.
					picFile = new File(picPath);
					if (picFile.exists()) {
						Bitmap bm = BitmapFactory.decodeFile(picPath);
						ImageView iv = (ImageView) findViewById(R.id.ivImage);
						iv.setImageBitmap(bm);
					} else {
						picContainer.setVisibility(View.GONE);
					}
				} else {
					picContainer.setVisibility(View.GONE);
				}
			}
		}

		sendButton.setOnClickListener(new SendClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
		((LinearLayout) findViewById(R.id.ll_text_limit_unit)).setOnClickListener(new LimitUnitClickListener(this));
		((ImageView) findViewById(R.id.ivDelPic)).setOnClickListener(new DeletePicClickListener(this));
	}
	
	//以下是友盟统计

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
	}
	
	
}
