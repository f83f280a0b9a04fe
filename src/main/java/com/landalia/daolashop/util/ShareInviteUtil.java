/*
 * Shows an invite dialog with a QR code of the share link and four share targets. showShareInvite
 * does nothing when the bean is null or its URL is empty. Otherwise it encodes the URL into a QR
 * bitmap and wires each target to close the dialog and call UMUtil.shareMedia. Each call passes
 * its own SHARE_MEDIA platform plus the bean's title, text, logo and URL. The singleton holds no
 * other state, and each call builds a fresh dialog.
 */
package com.landalia.daolashop.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landalia.daolashop.R;
import com.landalia.daolashop.business.main.model.ShareLinkDataBean;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.landalia.daolashop.util.umeng.UMUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareInviteUtil {

    private static ShareInviteUtil instance;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two racing
     * threads from both creating one.
     */
    public static ShareInviteUtil getInstance() {
        if (instance == null) {
            synchronized (ShareInviteUtil.class) {
                if (instance == null) {
                    instance = new ShareInviteUtil();
                }
            }
        }
        return instance;
    }

    public void showShareInvite(final Activity activity, final ShareLinkDataBean dataBean) {
        // Without a URL there is nothing to encode or share, so no dialog is built.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getURL())) {
            return;
        }
        //邀请码对话框
        View viewShare = LayoutInflater.from(activity).inflate(R.layout.dialog_share_erwema, null);
        final MyCusTomDialog myCusTomDialog = new MyCusTomDialog().builderCustomView(activity, viewShare);

        final LinearLayout ll_share_wechat = (LinearLayout) viewShare.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_friend = (LinearLayout) viewShare.findViewById(R.id.ll_share_friend);
        LinearLayout ll_share_qq = (LinearLayout) viewShare.findViewById(R.id.ll_share_qq);
        LinearLayout ll_share_zone = (LinearLayout) viewShare.findViewById(R.id.ll_share_zone);
        // If no bitmap comes back, the image view keeps whatever the layout gives it.
        Bitmap qrImage  = new QRCodeUtil().createQRImage(dataBean.getURL());
        ImageView iv_qrcode_dialog = (ImageView) viewShare.findViewById(R.id.iv_qr_code);
        if (null != qrImage) {
            iv_qrcode_dialog.setImageBitmap(qrImage);
        }

        ll_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each target closes the dialog first, then starts the share for its platform:
                // WEIXIN here, WEIXIN_CIRCLE, QQ and QZONE below.
                myCusTomDialog.dismiss();
                new UMUtil().shareMedia(activity, SHARE_MEDIA.WEIXIN,dataBean.getShareRedBagTitle(),dataBean.getShareRedBagText(), dataBean.getLogo(), dataBean.getURL());

            }
        });
        ll_share_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCusTomDialog.dismiss();
                new UMUtil().shareMedia(activity, SHARE_MEDIA.WEIXIN_CIRCLE,dataBean.getShareRedBagTitle(),dataBean.getShareRedBagText(), dataBean.getLogo(), dataBean.getURL());
            }
        });
        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCusTomDialog.dismiss();
                new UMUtil().shareMedia(activity, SHARE_MEDIA.QQ,dataBean.getShareRedBagTitle(),dataBean.getShareRedBagText(), dataBean.getLogo(), dataBean.getURL());

            }
        });
        ll_share_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCusTomDialog.dismiss();
                new UMUtil().shareMedia(activity, SHARE_MEDIA.QZONE,dataBean.getShareRedBagTitle(),dataBean.getShareRedBagText(), dataBean.getLogo(), dataBean.getURL());

            }
        });

    }
}
