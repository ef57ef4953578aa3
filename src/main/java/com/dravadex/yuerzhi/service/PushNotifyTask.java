/*
 * Runnable posted to PushService's handler that copies the fetched push items into the service's
 * list and shows one notification for the first item. The notification opens MagArticleActivity
 * with that item's article id and category, and its text is saved in preferences so the same
 * content is not shown twice in a row.
 */
package com.dravadex.yuerzhi.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.vo.MagArticleActivity;
import com.dravadex.yuerzhi.vo.PageInfo;

final class PushNotifyTask implements Runnable {
   final PushNotifyThread thread;
   private final PageInfo pageInfo;
   PushNotifyTask(PushNotifyThread thread,PageInfo pageInfo) {
     this.thread = thread;
     this.pageInfo = pageInfo;
   }
   public final void run() {
	   // PushNotifyThread puts a new empty list in place before posting and posts only when the
	   // response list is non-empty, so index 0 is this response's first item.
	   thread.service.pushList.addAll(pageInfo.getList());
	   // Only the first item is checked; empty content, a zero id or a zero category means no
	   // notification.
	   if(!"".equals(thread.service.pushList.get(0).getContent()) && 
			   thread.service.pushList.get(0).getId() != 0 && 
			   thread.service.pushList.get(0).getCategoryid() != 0){
		   // Holds the content of the last shown push, empty until one has been shown.
		   String prPushData = thread.service.preferences.getString("pushmessage", "");
		   if(!prPushData.equals(thread.service.pushList.get(0).getContent())){//与本地缓存的上次推送内容不同才通知
				NotificationManager nm = (NotificationManager) thread.service.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification.Builder builder = new Notification.Builder(thread.service);
				builder.setSmallIcon(R.drawable.notification_zazhifan);
				String tickerText = thread.service.pushList.get(0).getContent();
		        builder.setTicker(tickerText);  
				builder.setDefaults(Notification.DEFAULT_SOUND); //声音  
				builder.setAutoCancel(true);
				Intent notificationIntent = new Intent(thread.service, MagArticleActivity.class);  
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle b1 = new Bundle();
				// The article id goes in as a String and the category as an int, so the receiving
				// activity has to read them with those types.
				b1.putString("articleid",thread.service.pushList.get(0).getId()+"");
				b1.putInt("categoryid", thread.service.pushList.get(0).getCategoryid());
				notificationIntent.putExtras(b1);
				// Request code 0 with FLAG_ONE_SHOT, so the intent can be sent only once; FLAG_UPDATE_CURRENT
				// puts this push's article into a still unsent earlier one.
				PendingIntent contentIntent = PendingIntent.getActivity(thread.service,  
						0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentTitle(thread.service.getResources().getString(R.string.app_name)).setContentText(
						thread.service.pushList.get(0).getContent()).setContentIntent(contentIntent);  
				Notification notification = builder.build();
				notification.audioStreamType = Notification.STREAM_DEFAULT;
				// Always id 1, so a new push replaces the earlier notification rather than adding
				// another.
				nm.notify(1, notification);
				// Saved only after notify, so if building the notification throws, the same
				// content is tried again next time.
				thread.service.preferences.putString("pushmessage", thread.service.pushList.get(0).getContent());
		   }   
	   }
   }
}
