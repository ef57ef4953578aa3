/*
 * Builds a new Message with what set to 12 and sends it to the handler of the activity reached
 * through saveTask.saveListener.
 */
package com.dravadex.yuerzhi.activity;

import android.os.Message;

/**
 * 任务完毕后发送 what 为 12 的消息
 */
final class MessageSendTask implements Runnable{

	
	final SaveImageTask saveTask;
	
	MessageSendTask(SaveImageTask mTask){
		
		this.saveTask=mTask;
		
	}

	@Override
	public final void run() {
		
		Message msg=new Message();
		msg.what=12;
		saveTask.saveListener.activity.handler.sendMessage(msg);
		
	}

}
