// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner): click on a banner page (real position in the data).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
