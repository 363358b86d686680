/*
 * Scales and fades a pager page by its offset from the centre page, shrinking it about the edge
 * nearest the centre and dimming it as the offset grows.
 */
package animation;

import android.view.View;

import transform.PageTransformer;

public class ZoomPageTransformer implements PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // 计算缩放因子
        float scaleFactor = (position < 0) ? (1 + 0.19999999f * position) : (1 - 0.19999999f * position);

        // 计算alpha因子
        float alphaFactor = (position < 0) ? (1 + 0.5f * position) : (1 - 0.5f * position);

        // 设置缩放中心
        if (position < 0) {
            // 左侧页（上一页）缩小
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() / 2);
        } else {
            // 右侧页（下一页）缩小
            page.setPivotX(0);
            page.setPivotY(page.getHeight() / 2);
        }

        // 缩放效果
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // alpha效果
        page.setAlpha(Math.abs(alphaFactor));
    }
}
