/*
 * Runs a six-digit pay password entry on a custom keypad through up to three stages: verify the
 * old password, type a new one, then repeat it. Keypad clicks go from onClick to parseActionType,
 * which collects digits in mList and redraws the six boxes. The sixth digit calls inputDone, which
 * acts on the current step. The old password and the confirmed new one are DES-encrypted and sent
 * through SetPaywordPresenter, whose replies come back through checkPayword and setPayword. toStep
 * is the only place step changes, and it always clears the entered digits.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.SetupDoneEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.ISetPaywordContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.CheckPasswordDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.presenter.SetPaywordPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.DesUtil;
import com.landalia.daolashop.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置/修改支付密码
 * 已设置过支付密码(payPassword 为 "1")时先验证原支付密码，再输入两次新密码
 */
public class SetPaywordActivity extends BaseActivity implements ISetPaywordContract.ISetPaywordView {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_set_pay_password_hint)
    TextView tvSetPayPasswordHint;
    /**
     * updateUi shows and hides these six boxes in order from box1 to box6, one box per entered
     * digit.
     */
    @BindView(R.id.iv_set_pay_password_box1)
    ImageView ivSetPayPasswordBox1;
    @BindView(R.id.iv_set_pay_password_box2)
    ImageView ivSetPayPasswordBox2;
    @BindView(R.id.iv_set_pay_password_box3)
    ImageView ivSetPayPasswordBox3;
    @BindView(R.id.iv_set_pay_password_box4)
    ImageView ivSetPayPasswordBox4;
    @BindView(R.id.iv_set_pay_password_box5)
    ImageView ivSetPayPasswordBox5;
    @BindView(R.id.iv_set_pay_password_box6)
    ImageView ivSetPayPasswordBox6;
    @BindView(R.id.ll_set_pay_password_one)
    LinearLayout llSetPayPasswordOne;
    @BindView(R.id.ll_set_pay_password_two)
    LinearLayout llSetPayPasswordTwo;
    @BindView(R.id.ll_set_pay_password_three)
    LinearLayout llSetPayPasswordThree;
    @BindView(R.id.ll_set_pay_password_four)
    LinearLayout llSetPayPasswordFour;
    @BindView(R.id.ll_set_pay_password_five)
    LinearLayout llSetPayPasswordFive;
    /**
     * llSetPayPasswordSex is the 6 key and maps to KeyboardEnum.sex.
     */
    @BindView(R.id.ll_set_pay_password_sex)
    LinearLayout llSetPayPasswordSex;
    @BindView(R.id.ll_set_pay_password_seven)
    LinearLayout llSetPayPasswordSeven;
    @BindView(R.id.ll_set_pay_password_eight)
    LinearLayout llSetPayPasswordEight;
    @BindView(R.id.ll_set_pay_password_nine)
    LinearLayout llSetPayPasswordNine;
    /**
     * The point key is bound but gets no click listener, so it does nothing on this screen.
     */
    @BindView(R.id.iv_set_pay_password_point)
    ImageView ivSetPayPasswordPoint;
    @BindView(R.id.ll_set_pay_password_zero)
    LinearLayout llSetPayPasswordZero;
    @BindView(R.id.re_set_pay_password_del)
    RelativeLayout reSetPayPasswordDel;
    @BindView(R.id.keyboard)
    LinearLayout keyboard;

    /**
     * 输入阶段：原支付密码、新支付密码、再次输入新支付密码
     */
    private static final int STEP_OLD = 0;
    private static final int STEP_NEW = 1;
    private static final int STEP_CONFIRM = 2;

    /**
     * The simple class name, passed to removeActivity in onDestroy to undo the addActivity call.
     */
    private String TAG = getClass().getSimpleName();
    private SetPaywordPresenter presenter;
    /**
     * Holds the digits typed in the current step, one string per key and never more than six;
     * toStep and a long press on delete empty it.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * The intent extra. Only the value "1" starts at the old-password step; any other value, or a
     * missing extra, starts at the new-password step.
     */
    private String payPassword;
    /**
     * The current stage, one of the STEP_ constants, and set only through toStep.
     */
    private int step;
    /**
     * The first entry of the new password, kept in plain text between the new and confirm steps so
     * the second entry can be compared with it.
     */
    private String newPayword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_payword;
    }

    @Override
    public void initPresenter() {
        // The presenter is created once, and later calls keep the existing one.
        if (presenter == null) {
            presenter = new SetPaywordPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        if (getIntent() != null) {
            payPassword = getIntent().getStringExtra("payPassword");
        }
        // Calling equals on the constant means a null extra goes to the else branch instead of
        // throwing.
        if ("1".equals(payPassword)) {
            titleBar.setTitle("修改支付密码");
            toStep(STEP_OLD);
        } else {
            titleBar.setTitle("设置支付密码");
            toStep(STEP_NEW);
        }
        titleBar.setLeftVisibility(true);
        // The left button's click comes to onClick, where the R.id.tv_barleft check closes the
        // screen.
        titleBar.setLeftAction(this);

        // Every digit key and the delete key share this activity as their listener, and onClick
        // tells them apart by view identity.
        llSetPayPasswordOne.setOnClickListener(this);
        llSetPayPasswordTwo.setOnClickListener(this);
        llSetPayPasswordThree.setOnClickListener(this);
        llSetPayPasswordFour.setOnClickListener(this);
        llSetPayPasswordFive.setOnClickListener(this);
        llSetPayPasswordSex.setOnClickListener(this);
        llSetPayPasswordSeven.setOnClickListener(this);
        llSetPayPasswordEight.setOnClickListener(this);
        llSetPayPasswordNine.setOnClickListener(this);
        llSetPayPasswordZero.setOnClickListener(this);
        reSetPayPasswordDel.setOnClickListener(this);
        //长按删除键清空
        reSetPayPasswordDel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                parseActionType(KeyboardEnum.longdel);
                // Returning true consumes the long press, so a single-delete click is not also
                // delivered after the clear.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_barleft) {
            finish();
        } else if (v == llSetPayPasswordZero) {
            parseActionType(KeyboardEnum.zero);
        } else if (v == llSetPayPasswordOne) {
            parseActionType(KeyboardEnum.one);
        } else if (v == llSetPayPasswordTwo) {
            parseActionType(KeyboardEnum.two);
        } else if (v == llSetPayPasswordThree) {
            parseActionType(KeyboardEnum.three);
        } else if (v == llSetPayPasswordFour) {
            parseActionType(KeyboardEnum.four);
        } else if (v == llSetPayPasswordFive) {
            parseActionType(KeyboardEnum.five);
        } else if (v == llSetPayPasswordSex) {
            parseActionType(KeyboardEnum.sex);
        } else if (v == llSetPayPasswordSeven) {
            parseActionType(KeyboardEnum.seven);
        } else if (v == llSetPayPasswordEight) {
            parseActionType(KeyboardEnum.eight);
        } else if (v == llSetPayPasswordNine) {
            parseActionType(KeyboardEnum.nine);
        } else if (v == reSetPayPasswordDel) {
            parseActionType(KeyboardEnum.del);
        }
    }

    /**
     * Applies one key to mList according to its action type: add appends while there are fewer
     * than six digits, delete drops the last digit, and longClick clears them all. For example,
     * after five digits, pressing 7 makes six, redraws the boxes and passes the joined string to
     * inputDone. A seventh press is ignored because the size check fails, so extra keys have no
     * effect while a server check is pending.
     */
    private void parseActionType(KeyboardEnum keyboardEnum) {
        if (keyboardEnum.getType() == KeyboardEnum.ActionEnum.add) {
            if (mList.size() < 6) {
                mList.add(keyboardEnum.getValue());
                updateUi();
                if (mList.size() == 6) {
                    // Joins the digits in the order they were pressed; for example, keys 1, 2, 3,
                    // 4, 5, 6 give "123456".
                    StringBuilder payword = new StringBuilder();
                    for (String s : mList) {
                        payword.append(s);
                    }
                    inputDone(payword.toString());
                }
            }
        } else if (keyboardEnum.getType() == KeyboardEnum.ActionEnum.delete) {
            // The guard stops delete on an empty entry from calling remove(-1), which would throw.
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                updateUi();
            }
        } else if (keyboardEnum.getType() == KeyboardEnum.ActionEnum.longClick) {
            mList.clear();
            updateUi();
        }
    }

    /**
     * 输满六位后按当前阶段处理
     */
    private void inputDone(String payword) {
        // The session id read here goes to whichever presenter call the step makes; STEP_NEW does
        // not use it.
        String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
        switch (step) {
            case STEP_OLD:
                // If encryption throws, only the stack trace is printed. No loading dialog
                // appears, no request is sent, and the six digits stay in mList until the user
                // deletes them.
                try {
                    String oldPayword = new DesUtil("DES_KEY_PLACEHOLDER").encrypt(payword);
                    showLoading("");
                    // Type "1" selects the pay password. The reply arrives in checkPayword, which
                    // moves to STEP_NEW or back to STEP_OLD.
                    presenter.checkPayword(jsessionid, "1", oldPayword);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case STEP_NEW:
                // Stores the first entry; toStep then clears the boxes for the repeat entry.
                newPayword = payword;
                toStep(STEP_CONFIRM);
                break;
            case STEP_CONFIRM:
                // Compares the two plain entries; for example, "123456" and then "123465" do not
                // match and restart at STEP_NEW.
                if (payword.equals(newPayword)) {
                    try {
                        String encPayword = new DesUtil("DES_KEY_PLACEHOLDER").encrypt(payword);
                        showLoading("");
                        // Only the encrypted confirmed password is sent, and success comes back
                        // through setPayword.
                        presenter.setPayword(jsessionid, encPayword);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.getInstance().showMessage("两次输入的支付密码不一致，请重新设置");
                    // A mismatch restarts at the new-password step, not the old one, so an old
                    // password that was already verified need not be typed again.
                    toStep(STEP_NEW);
                }
                break;
        }
    }

    /**
     * Sets the step, shows its prompt and clears the entry; any value other than STEP_OLD or
     * STEP_NEW shows the repeat prompt.
     */
    private void toStep(int step) {
        this.step = step;
        if (step == STEP_OLD) {
            tvSetPayPasswordHint.setText("请输入原支付密码");
        } else if (step == STEP_NEW) {
            tvSetPayPasswordHint.setText("请设置支付密码");
        } else {
            tvSetPayPasswordHint.setText("请再次输入支付密码");
        }
        mList.clear();
        updateUi();
    }

    /**
     * Shows as many boxes as there are digits, from left to right: with three digits, boxes 1 to 3
     * are visible and boxes 4 to 6 are invisible. INVISIBLE keeps their space, so the row does not
     * shift.
     */
    private void updateUi() {
        ImageView[] boxes = {ivSetPayPasswordBox1, ivSetPayPasswordBox2, ivSetPayPasswordBox3,
                ivSetPayPasswordBox4, ivSetPayPasswordBox5, ivSetPayPasswordBox6};
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setVisibility(i < mList.size() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //验证原支付密码
    @Override
    public void checkPayword(CheckPasswordDataBean checkPasswordDataBean) {
        // Success means LaDao equals Config.SucceedResponseNum; a null reply counts as a failure
        // and shows no toast.
        if (checkPasswordDataBean != null && Config.SucceedResponseNum.equals(checkPasswordDataBean.getLaDao())) {
            toStep(STEP_NEW);
        } else {
            if (checkPasswordDataBean != null) {
                ToastUtil.getInstance().showMessage(checkPasswordDataBean.getInfo());
            }
            // A failure returns to STEP_OLD, which also clears the six digits so the user can type
            // them again.
            toStep(STEP_OLD);
        }
    }

    //设置支付密码
    @Override
    public void setPayword(String laDao) {
        // Only the success code is handled: it shows a toast, posts
        // SetupDoneEventBean("payPassword", "1") on the default EventBus and then finishes. Other
        // codes leave the screen as it is.
        if (Config.SucceedResponseNum.equals(laDao)) {
            ToastUtil.getInstance().showMessage("支付密码设置成功");
            EventBus.getDefault().post(new SetupDoneEventBean("payPassword", "1"));
            finish();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * A contract hook that hides the loading dialog shown before each presenter request.
     */
    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the base list by its simple class name, matching the name
        // used in TAG.
        removeActivity(TAG);
    }

    /**
     * 数字键盘按键（"sex" 即 6）
     */
    public enum KeyboardEnum {
        /**
         * Each constant pairs an action type with a value. Only the values of add keys are
         * appended to mList, so the del and longdel values are never used as digits.
         */
        one(ActionEnum.add, "1"),
        two(ActionEnum.add, "2"),
        three(ActionEnum.add, "3"),
        four(ActionEnum.add, "4"),
        five(ActionEnum.add, "5"),
        sex(ActionEnum.add, "6"),
        seven(ActionEnum.add, "7"),
        eight(ActionEnum.add, "8"),
        nine(ActionEnum.add, "9"),
        zero(ActionEnum.add, "0"),
        del(ActionEnum.delete, "del"),
        longdel(ActionEnum.longClick, "longdel");

        /**
         * Decides how parseActionType treats a key.
         */
        public enum ActionEnum {
            add, delete, longClick
        }

        private ActionEnum type;
        private String value;

        KeyboardEnum(ActionEnum type, String value) {
            this.type = type;
            this.value = value;
        }

        public ActionEnum getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
