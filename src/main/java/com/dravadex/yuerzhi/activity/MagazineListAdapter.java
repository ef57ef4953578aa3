/*
 * List adapter for CollectActivity that shows each collected article as an underlined title with a
 * thumbnail. Rows are inflated once and reused through a ViewHolder kept as the view's tag. Each
 * bind tags the icon with its position, shows a bitmap the loader already holds or a placeholder,
 * and attaches fresh click and long-click listeners for the item.
 */
package com.dravadex.yuerzhi.activity;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.List;

final class MagazineListAdapter extends BaseAdapter {

	private List<MagazineVO> items;
	final CollectActivity activity;
	
	public MagazineListAdapter(CollectActivity activity, List<MagazineVO> items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {

		// items must not be null; it is the activity's own list, so rows added there show after
		// notifyDataSetChanged.
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}
	
	private ViewHolder holder;
	@Override
	public View getView(int position, View v, ViewGroup container) {
		if (v == null) {
			
			v = activity.inflater.inflate(R.layout.storeitem, null);
			
			holder = new ViewHolder(this);
			
			holder.icon = (ImageView) v.findViewById(R.id.boutique_app_icon);
			holder.title = (TextView) v.findViewById(R.id.boutique_app_name);

			v.setTag(holder);
		} 
			
		// Read from the tag every time, whether the view was just inflated or reused.
		holder = (ViewHolder) v.getTag();
	    	
		MagazineVO item = items.get(position);
		if(item != null){
	    	holder.title.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		    holder.title.setText(item.getArticleTitle());
		    // ImageLoadedRunnable finds the icon by this tag; reuse overwrites it, so a download
		    // for the old position no longer matches.
		    holder.icon.setTag(position);
		    
			// Only a bitmap the loader already holds is used here; the others wait for
			// ImageDownloadThread.
			if (activity.imageLoader.hasBitmap(item.getImg())) {
				holder.icon.setImageBitmap(activity.imageLoader.getBitmap(item.getImg()));
			} else {
				holder.icon.setImageResource(R.drawable.image_background);
			}
	    }
	    
		v.setOnClickListener(new ArticleClickListener(this, item));
		
		v.setOnLongClickListener(new ArticleLongClickListener(this, item));
		
		return v;
	}

}
