/*
 * When the network is connected and a positive userId is stored in the receiver's preferences,
 * this fetches that user's push message and shows it through PushNotifier. Any exception is caught
 * and printed, so none escapes run.
 */
package cn.belbevia.comJob;

import cn.belbevia.comJob.api.ServiceApi;
import cn.belbevia.comJob.model.PushMsgInfo;
import cn.belbevia.comJob.push.PushNotifier;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 处理推送操作
 */
final class PushNotifyTask implements Runnable {
    
    final MyBroadcastReceiver receiver;
    
    PushNotifyTask(MyBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        try {
            //网络连通性判断
            if(CommonUtils.isNetworkConnected(receiver.context)){
                
                // 0 is the default when no userId is stored, and the check below then skips the
                // request.
                int id = receiver.preferences.getInt("userId", 0);
                if(id > 0) {
                    ServiceApi api = new ServiceApi();
                    PushMsgInfo msgInfo = api.getPushMsgInfo(Integer.toString(id));
                    if(msgInfo != null) {
                        // type stays 0 for a notice. Otherwise it is 2 when isIsMany is true and 1
                        // when it is false, so isNotice false with isMany true gives 2.
                        int type = 0;
                        if(!msgInfo.isIsNotice()) {
                            if(msgInfo.isIsMany())
                                type = 2;
                            else
                                type = 1;
                        }
                        
                        PushNotifier notifier = new PushNotifier(receiver.context);
                        notifier.setMessage("push", "jobs.example", msgInfo.getTitle(),
                                msgInfo.getMsg(), msgInfo.getResumeId(), type);
                        notifier.show();
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }
}
