/*
 * Draws the second income panel: a level number, the amount left until the next level, and a
 * progress bar whose height tracks income within the current level. initView waits for the rule
 * image to be laid out, then derives dotWidth, totalRuleHeight and the bar width from its measured
 * size. showData later reads those two fields to size the bar, so a call made before that posted
 * block has run sizes the bar from zeros. Each level spans ten units of total income.
 */
package com.landalia.daolashop.business.personal.income.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.personal.income.model.IncomeDataBean;
import com.landalia.daolashop.business.personal.income.view.AllIncomeActivity;
import com.landalia.daolashop.util.ArithUtil;

public class IncomeTwoFragment extends BaseFragment {

    @BindView(R.id.iv_income_rule_num)
    ImageView ivIncomeRuleNum;
    @BindView(R.id.iv_income_rule_dot)
    ImageView ivIncomeRuleDot;
    @BindView(R.id.iv_income_rule)
    ImageView ivIncomeRule;
    @BindView(R.id.tv_income_grade)
    TextView tvIncomeGrade;
    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;
    @BindView(R.id.tv_income_surplus_tobe)
    TextView tvIncomeSurplusTobe;
    @BindView(R.id.tv_income_past_grade)
    TextView tvIncomePastGrade;
    private double surplus_tobe;
    private double totalIncome;
    private int grade;
    @BindView(R.id.tv_check_allincome)
    TextView tvCheckAllincome;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_two_income;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // post defers the block until after layout, when getWidth and getHeight return measured
        // sizes instead of zero.
        ivIncomeRule.post(new Runnable() {
            @Override
            public void run() {
                // Size the progress bar relative to the measured rule image
                final int ruleWidth = ivIncomeRule.getWidth();
                final int ruleHeight = ivIncomeRule.getHeight();
                dotWidth = ruleWidth * 0.3076923076923077;
                double totalRuleWidth = ruleWidth * 0.15384615384615385;
                totalRuleHeight = ruleHeight * 0.7083333333333334 + dotWidth - 5.0;
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ivIncomeRuleNum.getLayoutParams();
                // Only the width is set here; showData sets the height.
                linearParams.width = (int) totalRuleWidth;
                ivIncomeRuleNum.setLayoutParams(linearParams);

            }
        });
        tvCheckAllincome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllIncomeActivity.class));
            }
        });
    }

    private double dotWidth;
    private double totalRuleHeight;

    public void showData(IncomeDataBean dataBean) {
        tvIncomePastGrade.setText(dataBean.getTotalIncome());
        if (!TextUtils.isEmpty(dataBean.getTotalIncome())) {
            // An empty total keeps the previous totalIncome, which starts at 0.0; a non-numeric
            // string makes Double.valueOf throw NumberFormatException.
            totalIncome = Double.valueOf(dataBean.getTotalIncome());
        }
        // Example: a total of 23.5 gives grade 2, shown as level 3, leaves 10 - 3.5 = 6.5 to go,
        // and fills the bar to 35% of totalRuleHeight plus dotWidth.
        grade = (int) (totalIncome / 10);
        tvIncomeGrade.setText((grade + 1) + "");
        surplus_tobe = 10.0 - (totalIncome - grade * 10.0);
        tvIncomeSurplusTobe.setText(ArithUtil.doubleTrans(surplus_tobe));
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ivIncomeRuleNum.getLayoutParams();
        linearParams.height = (int) (totalRuleHeight * ((totalIncome - grade * 10.0) / 10.0) + dotWidth);
        ivIncomeRuleNum.setLayoutParams(linearParams);
    }
}
