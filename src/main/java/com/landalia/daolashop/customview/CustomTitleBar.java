/*
 * A title bar layout that, once inflated, finds its title, left, right and second-right TextViews
 * by id and lets screens set their text, colors, icons, visibility and click listeners.
 * onFinishInflate must run before any setter has an effect, since every child reference stays null
 * until then. Most setters skip a missing child, but getTitle, setTitleColor, setRightEnable and
 * the resid 0 branches of the drawable setters use the child directly. The background and title
 * color setters take color resource ids and resolve them through the application context.
 */
package com.landalia.daolashop.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;

/**
 * ClassName:CustomTitleBar
 * Package:com.landalia.daolashop.customview
 * Description:自定义标题栏
 */
public class CustomTitleBar extends RelativeLayout {
	/**
	 * Each stays null until onFinishInflate runs, and stays null for good if the layout lacks the
	 * matching id.
	 */
	private TextView title;
	private TextView left_tv;
	private TextView right_tv;
	private TextView right2_tv;

	/**
	 * This is the constructor XML inflation calls; children are not yet attached, so the views are
	 * looked up later.
	 */
	public CustomTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTitleBar(Context context) {
		super(context);
	}

	/**
	 * 生成视图后，加载其中的textView等控件
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// findViewById returns null for an absent id, which turns the guarded setters for that
		// view into silent no-ops.
		title = (TextView) findViewById(R.id.tv_title);
		left_tv = (TextView) findViewById(R.id.tv_barleft);
		right_tv = (TextView) findViewById(R.id.tv_barright);
		right2_tv = (TextView) findViewById(R.id.tv_barright2);
	}

	/**
	 * 设置标题栏的背景颜色
	 * @param color
	 */
	public void setColor(int color) {
		// color is a resource id such as R.color.x, not an ARGB value; getColor turns it into the
		// packed color.
		int i = ContextCompat.getColor(MyApplication.getInstance(), color);
		this.setBackgroundColor(i);
	}
	/**
	 * 设置中间标题栏的文本信息
	 * @param text
	 */
	public void setTitle(String text) {
		if (this.title != null) {
			this.title.setText(text);
		}
	}
	public String getTitle(){
		// This has no null guard, so it needs a layout that contains tv_title and a finished
		// inflate.
		String r = this.title.getText().toString();
		return r;
	}
	

	public void setTitle(int resid) {
		if (this.title != null) {
			this.title.setText(resid);
		}
	}

	public void setLeftTitle(String text) {
		if (this.left_tv != null) {
			this.left_tv.setText(text);
		}
	}

	/**
	 * 设置左侧文字的左边的小图标
	 * @param resid
	 */
	public void setLeftDrawableLeft(int resid) {
		// Passing 0 clears all four compound drawables of the left view, so it also removes an
		// icon set by setLeftDrawableRight. This branch also reads left_tv without a null check.
		if (resid == 0) {
			this.left_tv.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable = ContextCompat.getDrawable(
					MyApplication.getInstance(), resid);
			// setCompoundDrawables draws only drawables that already have bounds, so bounds are
			// set to the minimum size, e.g. a 24x24 icon gets Rect(0,0,24,24).
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			if (this.left_tv != null) {
				// The other three slots are set to null, so a left icon replaces any right icon on
				// this view.
				this.left_tv.setCompoundDrawables(drawable, null, null, null);
			}
		}
	}
	
	/**
	 * 设置左边文字的右边的小图标
	 * @param resid
	 */
	public void setLeftDrawableRight(int resid) {
		if (resid == 0) {
			this.left_tv.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable = ContextCompat.getDrawable(
					MyApplication.getInstance(), resid);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			if (this.left_tv != null) {
				this.left_tv.setCompoundDrawables(null, null, drawable, null);
			}
		}
	}

	public TextView getRightTextView() {
		return this.right_tv;
	}

	/**
	 * 左边控件显示或隐藏
	 * @param isShow
	 */
	public void setLeftVisibility(boolean isShow) {
		if (this.left_tv != null && isShow) {
			this.left_tv.setVisibility(View.VISIBLE);
		} else if (this.left_tv != null && !isShow) {
			// INVISIBLE keeps the view's space, so the title and the other views do not shift when
			// this is hidden.
			this.left_tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置左边的响应点击事件
	 * @param onclik
	 */
	public void setLeftAction(View.OnClickListener onclik) {
		if (this.left_tv != null) {
			this.left_tv.setOnClickListener(onclik);
		}
	}
	/**
	 * 设置右侧文本信息
	 * @param text
	 *        文本信息
	 */
	public void setRightTitle(String text) {
		if (this.right_tv != null) {
			this.right_tv.setText(text);
		}
	}
	
	
	public void setRightTitleSize(float number) {
		if (this.right_tv != null) {
			// TextView.setTextSize(float) reads number as scaled sp units.
			this.right_tv.setTextSize(number);
		}
	}

	/**
	 * 设置右侧左边图表
	 * @param resid
	 *        图表id
	 */
	public void setRightDrawableLeft(int resid) {
		if (resid == 0) {
			this.right_tv.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable = ContextCompat.getDrawable(
					MyApplication.getInstance(), resid);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			if (this.right_tv != null) {
				this.right_tv.setCompoundDrawables(drawable, null, null, null);
			}
		}
	}

	/**
	 * 设置右侧右边图表
	 * @param resid
	 *        id
	 */
	public void setRightDrawableRight(int resid) {
		if (resid == 0) {
			this.right_tv.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable = ContextCompat.getDrawable(
					MyApplication.getInstance(), resid);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			if (this.right_tv != null) {
				this.right_tv.setCompoundDrawables(null, null, drawable, null);
			}
		}
	}

	/**
	 * 设置右侧的ui是否显示
	 * @param isVis
	 */
	public void setRightVisibility(boolean isVis) {
		if (this.right_tv != null && isVis) {
			this.right_tv.setVisibility(View.VISIBLE);
		} else if (this.right_tv != null && !isVis) {
			this.right_tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置右侧的响应事件
	 * @param onclick
	 */
	public void setRightAction(View.OnClickListener onclick) {
		if (this.right_tv != null) {
			this.right_tv.setOnClickListener(onclick);
		}
	}

	public void setRight2Title(String text) {
		if (this.right2_tv != null) {
			this.right2_tv.setText(text);
		}
	}
	
	public void setRightBackGroundDrawable(Drawable dw) {
		if (this.right_tv != null) {
			// Passing null removes the right view's background.
			this.right_tv.setBackgroundDrawable(dw);
		}
	}

	/**
	 * 设置右侧第二个
	 * @param text
	 * @param color
	 */
	public void setRight2TitleAndColor(String text, int color) {
		if (this.right2_tv != null) {
			this.right2_tv.setText(text);
			// Unlike setTitleColor, color here is an ARGB value passed straight to setTextColor,
			// not a resource id.
			this.right2_tv.setTextColor(color);
		}
	}
	/**
	 * 设置右侧
	 * @param text
	 * @param color
	 */
	public void setRightTitleAndColor(String text, int color) {
		if (this.right_tv != null) {
			this.right_tv.setText(text);
			this.right_tv.setTextColor(color);
		}
	}
	
	/**
	 * 设置右侧第二个靠左的小标志
	 * @param resid
	 */
	public void setRight2DrawableLeft(int resid) {
		if (resid == 0) {
			// With 0 all four compound drawable slots of right2_tv are cleared without a null
			// check.
			this.right2_tv.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable = ContextCompat.getDrawable(
					MyApplication.getInstance(), resid);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			if (this.right2_tv != null) {
				this.right2_tv.setCompoundDrawables(drawable, null, null, null);
			}
		}
	}

	/**
	 * 设置右侧第二个靠右方向的图表标志
	 * @param resid
	 */
	public void setRight2DrawableRight(int resid) {
		if (resid == 0) {
			this.right2_tv.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable = ContextCompat.getDrawable(
					MyApplication.getInstance(), resid);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			if (this.right2_tv != null) {
				this.right2_tv.setCompoundDrawables(null, null, drawable, null);
			}
		}
	}

	/**
	 * 设置右侧第二个控件是否显示
	 * @param isVis
	 */
	public void setRight2Visibility(boolean isVis) {
		if (this.right2_tv != null && isVis) {
			this.right2_tv.setVisibility(View.VISIBLE);
		} else if (this.right2_tv != null && !isVis) {
			this.right2_tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置右侧第二个控件的点击响应事件
	 * @param onclick
	 */
	public void setRight2Action(View.OnClickListener onclick) {
		if (this.right2_tv != null) {
			this.right2_tv.setOnClickListener(onclick);
		}
	}

	/**
	 * 设置右侧两个控件是否允许响应点击事件
	 * @param enable
	 */
	public void setRightEnable(boolean enable) {
		// Both right views are used without null checks, so the layout must contain tv_barright
		// and tv_barright2.
		this.right2_tv.setEnabled(enable);
		this.right_tv.setEnabled(enable);
	}

	/**
	 * 设置标题栏的背景颜色（与setColor作用相同）
	 * @param color
	 *        id
	 */
	public void setBackground(int color) {
		// This int overload sits beside View.setBackground(Drawable) and resolves the resource id
		// exactly as setColor does.
		int i = ContextCompat.getColor(MyApplication.getInstance(), color);
		this.setBackgroundColor(i);
	}

	/**
	 * 设置标题字体颜色
	 * @param color
	 *        id
	 */
	public void setTitleColor(int color) {
		int i = ContextCompat.getColor(MyApplication.getInstance(), color);
		// title is used without a null check, unlike setTitle.
		this.title.setTextColor(i);
	}
}
