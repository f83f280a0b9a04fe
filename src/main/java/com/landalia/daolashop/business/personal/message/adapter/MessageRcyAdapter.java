package com.landalia.daolashop.business.personal.message.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.common.greendao.entity.MessageBean;
import com.landalia.daolashop.util.TimeUtil;

import java.util.List;

/**
 * Binds one MessageBean to an item_message_rcy row. The type code picks the icon and isRead shows
 * or hides the unread dot.
 */
public class MessageRcyAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder> {

    public MessageRcyAdapter(List<MessageBean> data) {
        super(R.layout.item_message_rcy,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // A message 0 days old shows 今天, 1 day old 昨天; the stored date itself is not changed.
        String time = item.getCurrentTime();
        if(!TextUtils.isEmpty(time)){
            long days = TimeUtil.pastDayNum(time);
            if(days==1){
                time = "昨天";
            }else if(days==0){
                time = "今天";
            }
        }
        helper.setText(R.id.tv_msg_title,item.getTitle())
        .setText(R.id.tv_msg_text,item.getContent())
        .setText(R.id.tv_msg_time,time);

        ImageView iv_msg = helper.getView(R.id.iv_msg);
        // The codes "1", "2" and "3" match the ones MessageCentreActivity handles on click. No
        // image is set for any other value, null included.
        String type = item.getType();
        if ("1".equals(type)){//优惠券
            iv_msg.setImageResource(R.drawable.youhui);
        }else if ("2".equals(type)){//网页
            iv_msg.setImageResource(R.drawable.html);
        }else if ("3".equals(type)){//系统消息
            iv_msg.setImageResource(R.drawable.xitong);
        }
        // The dot is set in both branches on every bind because rows are reused.
        boolean isRead = item.getIsRead();
        if (isRead){
            helper.setVisible(R.id.iv_msg_unread,false);
        }else{
            helper.setVisible(R.id.iv_msg_unread,true);
        }
    }
}
