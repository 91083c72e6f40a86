/*
 * Display model for one data panel cell. It copies key and value from a CardModel and picks a
 * background drawable and a text color by position. fromCardModels builds the list in order,
 * passing each index.
 */
package com.pelviria.android.v3.fragment.licai.home.findmore;

import com.pelviria.R;
import com.pelviria.android.v3.api.product.ListHomeProductRequest;

import java.util.ArrayList;
import java.util.List;

public class MidInfo {

    /**
     * Six entries, three images repeated. Indexed by position together with bgColorRes, so the
     * index must be below 6.
     */
    static final int[] adImageRes = new int[]{
            R.drawable.img_x_homepage_ad_total,
            R.drawable.img_x_homepage_ad_login,
            R.drawable.img_x_homepage_ad_earn,
            R.drawable.img_x_homepage_ad_total,
            R.drawable.img_x_homepage_ad_login,
            R.drawable.img_x_homepage_ad_earn,
    };

    /**
     * Parallel to adImageRes: the same index gives the matching text color for that background.
     */
    static final int[] bgColorRes = new int[]{
            R.color.blue_5C79FF,
            R.color.green_5DCBC5,
            R.color.blue_6EC7EF,
            R.color.blue_5C79FF,
            R.color.green_5DCBC5,
            R.color.blue_6EC7EF,
    };

    /**
     * bgRes and textColor hold resource ids, not color values.
     */
    public int bgRes;
    public int textColor;
    public String value;
    public String key;

    public MidInfo(ListHomeProductRequest.ListHomeProductResponse.CardModel cardModel, int i) {
        bgRes = adImageRes[i];
        textColor = bgColorRes[i];
        value = cardModel.value;
        key = cardModel.key;
    }

    public static List<MidInfo> fromCardModels(List<ListHomeProductRequest.ListHomeProductResponse.CardModel> models) {
        List<MidInfo> infos = new ArrayList<>();
        // A null list gives an empty list rather than null.
        if (null != models) {
            for (int i = 0; i < models.size(); i++) {
                infos.add(new MidInfo(models.get(i), i));
            }
        }

        return infos;
    }

}
