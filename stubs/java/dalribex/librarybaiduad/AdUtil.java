package dalribex.librarybaiduad;

import android.app.Activity;

/**
 * 替身：广告库在此不可得。这是一个空的替身，不加载也不显示任何广告。
 */
public class AdUtil {

    public static void initBanner(Activity activity, int containerId, String placementId) {
    }
}
