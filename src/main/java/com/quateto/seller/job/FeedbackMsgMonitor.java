package com.quateto.seller.job;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

/**
 * 反馈未读消息监控
 *
 */
public class FeedbackMsgMonitor {

    public static void start(){
        // 循环获取反馈的未读消息数
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(true){
                    FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {

                        @Override
                        public void onSuccess(int count) {
                            System.out.println("未读消息条数："+count);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            System.out.println("未读消息条数："+code+"\ts="+msg);
                        }
                    });
                    //隔几秒获取一次
                    try {
                        Thread.sleep(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
