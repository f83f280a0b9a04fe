/*
 * Counts down on a TextView. Each tick makes it unclickable, greys it and shows the remaining
 * seconds; on finish it becomes clickable again with the resend label and a white background.
 * Counting starts only when the caller invokes start().
 */
package com.landalia.daolashop.util;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.landalia.daolashop.R;

/**
 * 类描述：验证码倒计时
 */

public class TimeCountUtil extends CountDownTimer {
    private Button button;
    private TextView textView;

    public TimeCountUtil(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.textView = textView;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        textView.setText("重新发送验证码");
        textView.setBackgroundResource(R.drawable.shape_bg_radius5_white);
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        textView.setClickable(false);
        textView.setBackgroundResource(R.drawable.shape_bg_radius5_gray);
        // Integer division truncates, so 59,980 ms left shows 59s.
        textView.setText("验证码已发送（" + millisUntilFinished / 1000 + "s）");
    }
}
