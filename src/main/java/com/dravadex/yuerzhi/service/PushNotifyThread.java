/*
 * Thread that waits the service's random delay, loads today's push for the given hour, and when
 * the result has items, resets the service's push list and posts a PushNotifyTask to the service's
 * handler to show it.
 */
package com.dravadex.yuerzhi.service;

import com.dravadex.yuerzhi.base.api.TodayPushApi;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.vo.PageInfo;
import com.dravadex.yuerzhi.vo.PushVO;

import java.util.ArrayList;

final class PushNotifyThread extends Thread {
	final PushService service;
	int hour = 0;
	PushNotifyThread(PushService aService,int hour) {
		service = aService;
		this.hour = hour;
	}
	public final void run() {
		try { 
			// Spreads requests over up to 600,000 ms (10 minutes); if interrupted, the fetch goes
			// ahead at once.
			Thread.sleep(service.randomDelay); 
		} catch (InterruptedException e1) { 
			e1.printStackTrace(); 
		}
		try {
			PageInfo<PushVO> pushInfo = TodayPushApi.loadTodayPush(hour);
			if(pushInfo!=null && pushInfo.getList()!=null && pushInfo.getList().size()>0){
				// A fresh list per fetch, so items from an earlier fetch never come before this
				// one's.
				service.pushList = new ArrayList<PushVO>();
				service.handler.post(new PushNotifyTask(this, pushInfo));
			}
		} catch (ServerException e) {
			e.printStackTrace();
		}
		
	}
}
