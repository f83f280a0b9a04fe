/*
 * Edits the user's nickname and returns it to other screens as a ModifyNameEventBean posted on
 * EventBus, rather than saving it here. The field starts with the "nickName" intent extra. The
 * Save button and the Enter key both go through saveNickName, which checks the text before posting
 * and closing.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.ModifyNameEventBean;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.RegularExpressionUtil;
import com.landalia.daolashop.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ModifyNickNameActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.editNikeName)
    EditText editNikeName;
    @BindView(R.id.tvSave)
    TextView tvSave;
    private String TAG = this.getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    public void initPresenter() {
        // The title bar and Save button are wired here, since this screen creates no presenter.
        titleBar.setTitle("修改昵称");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        if (getIntent() != null) {
            editNikeName.setText(getIntent().getStringExtra("nickName"));
            // Puts the caret after the prefilled text.
            editNikeName.setSelection(editNikeName.getText().toString().length());
        }
        // Keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        editNikeName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only on key-down saves once per Enter press. Returning false lets the
                // event carry on to the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软件盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    saveNickName();
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_barleft:
                finish();
                break;
            case R.id.tvSave:
                saveNickName();
                break;
            default:
                break;
        }
    }

    /**
     * 修改昵称保存操作
     */
    private void saveNickName() {
        // Text that is empty after trimming is rejected with a toast.
        if (TextUtils.isEmpty(editNikeName.getText().toString().trim())) {
            ToastUtil.getInstance().showMessage(getString(R.string.nick_name_save));
        } else if (!RegularExpressionUtil.isContainSpecialChat(editNikeName.getText().toString().trim())) {
            ToastUtil.getInstance().showMessage(getString(R.string.nick_name_special));
        } else {
            // The trimmed text is posted, then the screen closes.
            EventBus.getDefault().post(new ModifyNameEventBean(editNikeName.getText().toString().trim()));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
