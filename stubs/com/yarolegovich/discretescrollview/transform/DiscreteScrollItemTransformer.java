// Stand-in for yarolegovich DiscreteScrollView's DiscreteScrollItemTransformer: changes an item by its distance from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    /** position: 0 for the centred item, -1 or 1 one item width to the left or right (and beyond). */
    void transformItem(View item, float position);
}
