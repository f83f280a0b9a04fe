/*
 * Runs the screen for adding a payout method. It has three expandable sections, bank card, WeChat
 * and Alipay, and fillMsg keeps exactly one of them open. A text watcher regroups the card number
 * into blocks of four as the user types. When the text is 18 to 23 characters long and passes
 * BankVilidatorUtil, the digits go to the presenter, whose getBankType callback shows the bank
 * name and enables the submit button. The real name and ID number come from getRealNameData, which
 * initPresenter requests. Submitting sends the bank details, after which bandSuccess posts an
 * event and closes the screen, and bandFailed opens a status screen.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.content.Intent;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.base.BaseShowStatueActivity;
import com.landalia.daolashop.business.eventbean.BaseStringBusEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.RealNameApproveStateDataBean;
import com.landalia.daolashop.business.personal.wallet.IAddWithDrawWayContract;
import com.landalia.daolashop.business.personal.wallet.model.AddwithDrawWayDataBean;
import com.landalia.daolashop.business.personal.wallet.model.BankCardManagerDataBean;
import com.landalia.daolashop.business.personal.wallet.presenter.AddWithDrawWayPresenter;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.landalia.daolashop.util.BankVilidatorUtil;
import com.landalia.daolashop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddWithDrawWayActivity extends BaseActivity implements IAddWithDrawWayContract.IAddWithDrawWayView {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.llAddBankCard)
    LinearLayout llAddBankCard;
    @BindView(R.id.llBankDetail)
    LinearLayout llBankDetail;
    @BindView(R.id.llAlipayDetail)
    LinearLayout llAlipayDetail;
    @BindView(R.id.llWeixinAuth)
    LinearLayout llWeixinAuth;
    @BindView(R.id.llWeixin)
    LinearLayout llWeixin;
    @BindView(R.id.llAlipay)
    LinearLayout llAlipay;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.etTrueNameBank)
    EditText etTrueNameBank;
    @BindView(R.id.tvGetWechatAuth)
    TextView tvGetWechatAuth;
    @BindView(R.id.etTrueNameAlipay)
    EditText etTrueNameAlipay;
    @BindView(R.id.etAlipayNum)
    EditText etAlipayNum;
    @BindView(R.id.tvCompany)
    TextView tvCompany;

    /**
     * Created once in initPresenter. The presenter reports back through the view callbacks below.
     */
    private IAddWithDrawWayContract.IAddWithDrawWayPresenter presenter;
    private String TAG = getClass().getSimpleName();
    /**
     * Stays empty until getBankType fills it, and bandPayWay sends whatever value these three
     * fields hold at the time.
     */
    private String bankName = "";
    private String bankType = "";
    /**
     * Filled from the real-name data and sent along with the bank card binding.
     */
    private String idNum="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_with_draw_way;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new AddWithDrawWayPresenter(this);
        }
        // The answer arrives in getRealNameData, which fills the read-only name field and idNum.
        presenter.setRealNameData();
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        // initView runs before getDataList, so getDataList can overwrite the WeChat button's text
        // and disable it.
        initView();
        getDataList();
        bankCardNumAddSpace();
    }

    private void getDataList() {
        if (getIntent() != null) {
            // The list comes from the intent extra "BankCardManagerDataBeanList", and it is null
            // when that extra is absent.
            List<BankCardManagerDataBean.DataBean> bankCardList = (List<BankCardManagerDataBean.DataBean>) getIntent().getSerializableExtra("BankCardManagerDataBeanList");
            List<String> stringList = new ArrayList<>();
            if (bankCardList != null && bankCardList.size() != 0) {

                for (int i = 0; i < bankCardList.size(); i++) {
                    stringList.add(bankCardList.get(i).getType());
                }

                // An existing entry of type "1" marks WeChat as already authorized, so its button
                // is disabled. Bank cards are sent with type "0" in bandPayWay.
                if (stringList.contains("1")) {
                    tvGetWechatAuth.setText("微信授权完成");
                    tvGetWechatAuth.setEnabled(false);
                }
            }
        }
    }

    private void initView() {
        titleBar.setTitle("添加提现方式");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        llAddBankCard.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        // Submitting stays disabled until getBankType recognizes a bank, and the name field only
        // shows the real name.
        tvCompany.setEnabled(false);
        etTrueNameBank.setEnabled(false);
        tvGetWechatAuth.setOnClickListener(this);
        // Only the Alipay and WeChat sections are hidden here, so the bank section keeps the
        // visibility set in its layout.
        llAlipayDetail.setVisibility(View.GONE);
        llWeixinAuth.setVisibility(View.GONE);
        ((ImageView) llAlipay.findViewById(R.id.imageUpDwon)).setSelected(true);
        ((ImageView) llWeixin.findViewById(R.id.imageUpDwon)).setSelected(true);
        ((TextView) llWeixin.findViewById(R.id.tvLeft)).setText("添加微信账号");
        ((TextView) llAlipay.findViewById(R.id.tvLeft)).setText("添加支付宝");
    }

    private void bankCardNumAddSpace() {
        etBankNum.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged records the old length and space count, onTextChanged copies the
            // new text into buffer, and afterTextChanged rebuilds the grouping when isChanged is
            // set.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;       //记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;  //空格数量

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // No regrouping happens when the length is unchanged, when the text has 3
                // characters or fewer, or during the nested pass caused by setText in
                // afterTextChanged. In that nested pass isChanged is still true, so this resets it
                // and returns, which stops the watcher from recursing.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the nested one. Any text shorter than 18
                // characters hides the bank name and disables submitting.
                if (s.length() < 18) {
                    tvBankName.setText("");
                    tvBankName.setVisibility(View.GONE);
                    tvCompany.setEnabled(false);
                    tvCompany.setBackgroundResource(R.drawable.shape_bg_radius_gray);
                }
                if (isChanged) {
                    // Takes the cursor position before the regrouped text replaces the old text.
                    location = etBankNum.getSelectionEnd();
                    int index = 0;
                    // Strips all spaces, then inserts one at buffer positions 4, 9, 14 and 19.
                    // These positions already count the earlier inserted spaces, so the groups
                    // hold four digits each. For example, "62220212" becomes "6222 0212", and any
                    // digits past the twentieth stay in the last group.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }
                    // Moves the cursor right by the number of added spaces. For example, typing a
                    // fifth digit turns "1234" (no spaces) into "1234 5" (one space), so the
                    // cursor moves from 5 to 6 and stays after the new digit.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }


                    // s still holds the text before regrouping, so its old spaces count toward the
                    // length. A 16-digit card in groups is 19 characters, and a 15 to 19 digit
                    // card falls within 18 to 23.
                    if (s.length() == 18 || s.length() == 19 || s.length() == 20 || s.length() == 21 || s.length() == 22 || s.length() == 23) {
                        String number = s.toString().replaceAll(" ", "");
                        // A valid number shows the loading dialog, and the presenter's reply comes
                        // back through getBankType and dialogDisMiss.
                        if (BankVilidatorUtil.vilidatorCardNo(number)) {
                            if (!TextUtils.isEmpty(number)) {
                                showLoading("");
                                presenter.setBankNum(number);
                            }
                        } else {
                            tvBankName.setText("");
                            tvBankName.setVisibility(View.GONE);
                            tvCompany.setEnabled(false);
                            tvCompany.setBackgroundResource(R.drawable.shape_bg_radius_gray);
                        }
                    }

                    // Setting the text calls this watcher again. Because isChanged is still true,
                    // the nested onTextChanged clears it and nothing is regrouped twice.
                    etBankNum.setText(str);
                    Editable etable = etBankNum.getText();
                    // Puts the cursor back at the adjusted position, which was clamped above to
                    // the range from 0 to the new length.
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }


        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAddBankCard:
                // The last three arguments are visibilities, where 0 is View.VISIBLE and 8 is
                // View.GONE. The three booleans set the selected state of each header's arrow
                // icon.
                fillMsg(true, false, false, 0, 8, 8);
                break;
            case R.id.llWeixin:
                fillMsg(false, true, false, 8, 0, 8);
                break;
            case R.id.tvGetWechatAuth:
                showDialogMsg();
                break;
            case R.id.llAlipay:
                fillMsg(false, false, true, 8, 8, 0);
                break;
            case R.id.tvCompany:
                bandPayWay();
                break;
            case R.id.tv_barleft:
                this.finish();
                break;
        }
    }

    /**
     * Reads the choice from which detail section is visible. For the bank branch it sends the real
     * name, type "0", the card number without spaces, the type and name from getBankType, and
     * idNum.
     */
    private void bandPayWay() {
        //银行卡
        if (llBankDetail.getVisibility() == View.VISIBLE) {
            presenter.bandPayWay(etTrueNameBank.getText().toString(), "0", etBankNum.getText().toString().replaceAll(" ", ""), bankType, idNum,bankName);
        }
        //支付宝
        if (llAlipayDetail.getVisibility() == View.VISIBLE) {

        }
    }

    /**
     * Builds a dialog from dialog_show_add_wechat. Its copy button puts a fixed text on the
     * clipboard, shows a toast and dismisses the dialog, and the close icon only dismisses it.
     */
    private void showDialogMsg() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_add_wechat, null);
        final MyCusTomDialog myCusTomDialog = new MyCusTomDialog().builderCustomView(this, view);
        final TextView tvCopy = (TextView) view.findViewById(R.id.tvCopy);
        ImageView imageClose = (ImageView) view.findViewById(R.id.imageClose);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager copyManager= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                copyManager.setText("exampleshop");
                ToastUtil.getInstance().showMessage(getString(R.string.copy));
                myCusTomDialog.dismiss();


            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCusTomDialog.dismiss();
            }
        });


    }

    /**
     * Sets all three sections and all three header icons on every call, so whatever was open
     * before is collapsed.
     */
    private void fillMsg(boolean isAddBank, boolean isWeixinGet, boolean isShowAlipay, int showBank, int showWeixin, int showAlipay) {
        llBankDetail.setVisibility(showBank);
        llWeixinAuth.setVisibility(showWeixin);
        llAlipayDetail.setVisibility(showAlipay);
        ((ImageView) llAddBankCard.findViewById(R.id.imageUpDwon)).setSelected(isAddBank);
        ((ImageView) llWeixin.findViewById(R.id.imageUpDwon)).setSelected(isWeixinGet);
        ((ImageView) llAlipay.findViewById(R.id.imageUpDwon)).setSelected(isShowAlipay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }


    @Override
    public void finishActivity() {

    }

    @Override
    public void dialogDisMiss() {
        // Closes the loading dialog that was shown before presenter.setBankNum.
        dismissLoading();
    }

    @Override
    public void getBankType(AddwithDrawWayDataBean dataBean) {
        // A null result leaves submitting disabled. A non-null result must carry data, because
        // getData is dereferenced without a check.
        if (dataBean != null) {
            tvBankName.setVisibility(View.VISIBLE);
            tvCompany.setEnabled(true);
            tvCompany.setBackgroundResource(R.drawable.shape_bg_orange);
            tvBankName.setText(dataBean.getData().getBankName() + " " + dataBean.getData().getBankType());
            bankName = dataBean.getData().getBankName();
            bankType = dataBean.getData().getBankType();
        }
    }

    @Override
    public void getRealNameData(RealNameApproveStateDataBean stateDataBean) {
        etTrueNameBank.setText(stateDataBean.getRealName());
        // Keeps the ID number so that bandPayWay can send it.
        idNum=stateDataBean.getIdCard();
    }

    @Override
    public void bandSuccess() {
        ToastUtil.getInstance().showMessage("绑定成功");
        // Posts "addSuccess" on the default EventBus before closing the screen.
        EventBus.getDefault().post(new BaseStringBusEventBean("addSuccess"));
        this.finish();
    }

    @Override
    public void bandFailed(String errorMsg) {
        Intent intent=new Intent(this,BaseShowStatueActivity.class);
        // When the message is empty, the status screen is started without any of these extras.
        if (!TextUtils.isEmpty(errorMsg)){
            intent.putExtra("statue","failed");
            intent.putExtra("info",errorMsg);
            intent.putExtra("tvBack","backRetry");
            intent.putExtra("title","");
        }

        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the card number also fires the watcher. Together with the lines below, this
        // means that coming back to this screen, for example from the failure status screen,
        // starts the bank form over with submitting disabled.
        etBankNum.getText().clear();
        tvBankName.setText("");
        tvBankName.setVisibility(View.GONE);
        tvCompany.setEnabled(false);
        tvCompany.setBackgroundResource(R.drawable.shape_bg_radius_gray);
    }
}
