/*
 * Shows product categories as a rotating wheel of top-level categories next to a curved list of
 * the selected category's subcategories. At startup the presenter is asked for the category data,
 * and getSortData stores it in listAllData and fills the wheel. Touching the wheel shrinks and
 * fades the curved list. When the wheel stops, the list is rebuilt from the chosen category's
 * children, short lists are padded with blank entries, and the list grows back in and scrolls
 * toward its middle. Tapping a non-blank subcategory opens ShopListActivity with that entry's
 * number and name.
 */
package com.landalia.daolashop.business.shop.sort.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.shop.sort.ISortCircleContract;
import com.landalia.daolashop.business.shop.sort.adapter.CircleGoodsAdapter;
import com.landalia.daolashop.business.shop.sort.adapter.CircleRcyAdapter;
import com.landalia.daolashop.business.shop.sort.model.ShopSortDataBean;
import com.landalia.daolashop.business.shop.sort.presenter.SortCirclePresenter;
import com.landalia.daolashop.customview.CustomLayoutManager;
import com.landalia.daolashop.customview.circlercy.CircleRecyclerView;
import com.landalia.daolashop.customview.circlercy.CircularViewRTLMode;
import com.landalia.daolashop.customview.circlercy.ItemViewMode;
import com.landalia.daolashop.customview.turntable.CursorWheelLayout;
import com.landalia.daolashop.customview.turntable.SimpleCursorWheelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：转盘商品分类
 */

public class TurntableGoodsActivity extends BaseActivity implements CursorWheelLayout.OnMenuSelectedListener,
        ISortCircleContract.ISortCircleView {
    @BindView(R.id.circleOneLevel)
    SimpleCursorWheelLayout circleOneLevel;//一级目录
    @BindView(R.id.circle_rv)
    CircleRecyclerView mCircleRecyclerView;
    @BindView(R.id.llBack)
    LinearLayout llBack;//返回
    /**
     * Set to true in initCircleRcyData, so the curved list does not loop; the same value is passed
     * to every CircleRcyAdapter built in setRcyData.
     */
    private boolean mIsNotLoop;                                 //是否不需要循环（默认是循环的）
    private ItemViewMode mItemViewMode;                         //视图模式
    /**
     * Filled only by setOneAndTwoLevelData, and indexed by mSelectedPositionOne when the curved
     * list is rebuilt.
     */
    private List<ShopSortDataBean> listAllData;//所有商品分类数据
    /**
     * Holds -1 until the wheel reports a selection; onItemSelected then sets it to the wheel
     * position, which doubles as the index into listAllData.
     */
    private int mSelectedPositionOne=-1;//选中位置1 一级目录
    /**
     * Used both as the log tag and as the key passed to removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();//TAG

    private ISortCircleContract.ISortCirclePresenter presenter;//接口presenter

    @Override
    public int getLayoutId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏透明
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;//通过添加状态栏的透明标记，来将状态栏设为透明化调节，但不隐藏状态栏
        }
        return R.layout.activity_turntable_goods;
    }

    @Override
    public void initPresenter() {
        if (null == presenter) {
            presenter = new SortCirclePresenter(this);
        }
        // The loading indicator stays up until the presenter calls dialogDisMiss.
        showLoading("");
        presenter.setSortData();//获取商品分类数据
    }

    @Override
    public void initBaseView() {
        // Pairs with removeActivity in onDestroy.
        addActivity(this);
        initCircleRcyData();
    }

    /**
     * 初始化设置
     */
    private void initCircleRcyData() {
        llBack.setOnClickListener(this);
        circleOneLevel.setOnMenuSelectedListener(this);
        circleOneLevel.setOnMenuItemClickListener(new CursorWheelLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

            }
        });
        // The same mode object goes to the RecyclerView here and to each adapter built in
        // setRcyData, so both lay items out the same way.
        mItemViewMode = new CircularViewRTLMode();

        mCircleRecyclerView.setLayoutManager(new CustomLayoutManager(this));

        mCircleRecyclerView.setViewMode(mItemViewMode);
        mIsNotLoop = true;
        mCircleRecyclerView.setNeedLoop(!mIsNotLoop);
    }

    /**
     * 转盘滚动
     *
     * @param angle    角度进行的时候发送此事件
     * @param position 停止的位置
     */
    @Override
    public void onScroll(float angle, int position) {
        // Only logs the angle and the angle reduced to 0–359; scrolling changes no state here.
        Log.e(TAG, "一 onScrollTwo     " + angle);
        Log.e(TAG, "一 onScrollTwo%%%%     " + (float) (angle % 360));
    }

    /**
     * 停止滚动的时候发送此事件
     * 无选择
     */
    @Override
    public void onItemNoSelected() {
        // Rebuilds the list for whatever position was stored last, because mSelectedPositionOne is
        // left unchanged when nothing is selected.
        setCircleRcyBackAnimation();
    }

    /**
     * Item选择
     *
     * @param parent 父布局
     * @param view   Item布局
     * @param posOne Item  position
     */
    @Override
    public void onItemSelected(CursorWheelLayout parent, View view, int posOne) {
        Log.e(TAG, "一 onItemSelected " + posOne);
        mSelectedPositionOne = posOne;
        setCircleRcyBackAnimation();
    }

    /**
     * 事件控制
     *
     * @param action
     */
    @Override
    public void getAction(String action) {
        // Only a touch-down triggers an animation; the list comes back through the selection
        // callbacks once the wheel stops, and any other action string is ignored.
        switch (action) {
            case "ACTION_DOWN"://手指点击
                setCircleRcyIntoAnimation();
                break;
            case "ACTION_UP"://手指抬起
                break;
        }
    }

    /**
     * 圆形列表返回动画
     */
    private void setCircleRcyBackAnimation() {
        List<ShopSortDataBean.SondirBean> sondirList = null;
        if (null != sondirList) {
            sondirList.clear();
        }
        // The subcategories of the top-level category at the stored wheel position.
        sondirList = listAllData.get(mSelectedPositionOne).getSondir();

        CircleRcyAdapter rcyAdapter = null;
        // A null or empty child list shows an empty circle list.
        if (null != sondirList && sondirList.size() != 0) {
            List<ShopSortDataBean.SondirBean> tempSondirList = new ArrayList<>();
            //设置数据
            if (sondirList.size() < 8) {
                if (sondirList.size() == 1) {
                    //在首部添加自定义个数的数据到ArrayList
                    setEmptyData(tempSondirList, 7);
                } else {
                    setEmptyData(tempSondirList, 1);
                }


                // Each real child is copied into a new bean between the leading and trailing
                // blanks, so the padding never goes into the category's own list.
                for (int j = 0; j < sondirList.size(); j++) {
                    ShopSortDataBean.SondirBean sondirBean = new ShopSortDataBean.SondirBean();
                    sondirBean.setImgurl(sondirList.get(j).getImgurl());
                    sondirBean.setDnum(sondirList.get(j).getDnum());
                    sondirBean.setDname(sondirList.get(j).getDname());
                    tempSondirList.add(sondirBean);
                }

                //在末尾添加自定义个数的数据到ArrayList
                if (sondirList.size() == 1) {
                    setEmptyData(tempSondirList, 7);
                } else {
                    setEmptyData(tempSondirList, 1);
                }

                setRcyData(rcyAdapter, tempSondirList);
            } else {
                // Eight or more children are shown as they are, with no blanks.
                setRcyData(rcyAdapter, sondirList);

            }

        } else {
            // An empty list still runs the grow-in animation, but with nothing to show or scroll
            // to.
            setRcyData(rcyAdapter, new ArrayList<ShopSortDataBean.SondirBean>());
        }
    }

    /**
     * Appends the given count of beans whose image, number and name are all empty strings; the
     * empty number is what the click handler in setRcyData uses to ignore these entries.
     */
    public void setEmptyData(List<ShopSortDataBean.SondirBean> tempSondirList, int addEmptySize) {
        //设置空数据
        for (int i = 0; i < addEmptySize; i++) {
            ShopSortDataBean.SondirBean sondirBean = new ShopSortDataBean.SondirBean();
            sondirBean.setImgurl("");
            sondirBean.setDnum("");
            sondirBean.setDname("");
            tempSondirList.add(sondirBean);
        }
    }

    /**
     * The rcyAdapter argument is replaced at once by a new adapter, so each call builds a fresh
     * adapter, installs it, wires clicks and plays the grow-in animation.
     */
    private void setRcyData(CircleRcyAdapter rcyAdapter, final List<ShopSortDataBean.SondirBean> rcyList) {
        rcyAdapter = new CircleRcyAdapter(this, mIsNotLoop, rcyList, mCircleRecyclerView, mItemViewMode);
        mCircleRecyclerView.setAdapter(rcyAdapter);
        rcyAdapter.setOnItemClickListener(new CircleRcyAdapter.IOnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                // Blank padding entries from setEmptyData have an empty number, so tapping them
                // does nothing.
                if (!TextUtils.isEmpty(rcyList.get(position).getDnum())) {
                    Intent intent = new Intent(TurntableGoodsActivity.this, ShopListActivity.class);
                    intent.putExtra("goodType", rcyList.get(position).getDnum());
                    intent.putExtra("titleName", rcyList.get(position).getDname());
                    startActivity(intent);
                }

            }
        });

        // Over 300 ms the list scales from half size to full size and fades from transparent to
        // opaque, the reverse of setCircleRcyIntoAnimation.
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mCircleRecyclerView, "scaleY",
                new float[]{0.5f, 1});
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(mCircleRecyclerView, "scaleX",
                new float[]{0.5f, 1});
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(mCircleRecyclerView, "alpha",
                new float[]{0, 1f});
        AnimatorSet set = new AnimatorSet();
        set.play(animator4).with(animator5).with(animator6);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the grow-in, lists of 1 to 10 items scroll to a middle index. Odd sizes
                // use size/2, for example 5 gives 2. Even sizes depend on size/2: 4 and 8 give 1
                // and 3, while 2, 6 and 10 give 1, 3 and 5. Lists of 0 items or more than 10,
                // including the 15-item padded single child, are not scrolled.
                switch (rcyList.size()) {
                    case 1:
                        mCircleRecyclerView.smoothScrollToPosition(rcyList.size() / 2);
                        break;
                    case 2:
                        mCircleRecyclerView.smoothScrollToPosition(rcyList.size() / 2 % 2 == 0 ?
                                rcyList.size() / 2 - 1 : rcyList.size() / 2);
                        break;
                    case 3:
                        mCircleRecyclerView.smoothScrollToPosition(rcyList.size() / 2);
                        break;
                    case 4:
                        mCircleRecyclerView.smoothScrollToPosition(rcyList.size() / 2 % 2 == 0 ?
                                rcyList.size() / 2 - 1 : rcyList.size() / 2);
                        break;
                    case 5:
                        mCircleRecyclerView.smoothScrollToPosition(rcyList.size() / 2);
                        break;
                    case 6:
                        mCircleRecyclerView.smoothScrollToPosition(rcyList.size() / 2 % 2 == 0 ?
                                rcyList.size() / 2 - 2 : rcyList.size() / 2);
                        break;
                    case 7:
                        mCircleRecyclerView.smoothScrollToPosition(rcyList.size() / 2);
                        break;
                    case 8:
                        mCircleRecyclerView.smoothScrollToPosition(rcyList.size() / 2 % 2 == 0 ?
                                rcyList.size() / 2 - 1 : rcyList.size() / 2);
                        break;
                    case 9:
                        mCircleRecyclerView.smoothScrollToPosition(rcyList.size() / 2);
                        Log.e("eeeeee", (rcyList.size() / 2) + "");
                        break;
                    case 10:
                        mCircleRecyclerView.smoothScrollToPosition(rcyList.size() / 2 % 2 == 0 ?
                                rcyList.size() / 2 - 1 : rcyList.size() / 2);
                        break;
                }
                //让Item有吸附效果
                mCircleRecyclerView.setNeedCenterForce(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * 圆形列表进入动画
     */
    private void setCircleRcyIntoAnimation() {

        // Over 300 ms the list shrinks to half size and fades out, played while the finger is down
        // on the wheel.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mCircleRecyclerView, "scaleY",
                new float[]{1, 0.5f});
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mCircleRecyclerView, "scaleX",
                new float[]{1, 0.5f});
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mCircleRecyclerView, "alpha",
                new float[]{1, 0});
        AnimatorSet set = new AnimatorSet();
        set.play(animator2).with(animator3).with(animator4);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }
    /**
     * Activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
        }
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void dialogDisMiss() {
        // Called by the presenter to take down the loader shown in initPresenter.
        dismissLoading();
    }

    @Override
    public void getSortData(List<ShopSortDataBean> list) {
        setOneAndTwoLevelData(list);
    }

    private void setOneAndTwoLevelData(List<ShopSortDataBean> list) {
        // The list is stored even when it is null or empty, but the wheel adapter is replaced only
        // when there is at least one category.
        listAllData = list;
        if (null != list && list.size() > 0) {
            // Old wheel children are removed before the new adapter is set, so views from an
            // earlier load are not left alongside the new ones.
            if (circleOneLevel.getChildCount() > 0) {
                circleOneLevel.removeAllViews();
            }
            CircleGoodsAdapter goodsAdapter = new CircleGoodsAdapter(list);
            circleOneLevel.setAdapter(goodsAdapter);
        }
    }
}
