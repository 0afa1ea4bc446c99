/*
 * Returns an eleven-entry table of color resource ids. Index 0 is stacking_plan_vac, indices 1 to
 * 8 hold stacking_plan_0 to stacking_plan_7, and indices 9 and 10 repeat stacking_plan_7.
 */
package app.di;

import com.taltator.vtsandroid.R;

public class StackingPlanColors {
    int[] stackingPlanColors() {
        // A new array is allocated on every call, so changing one returned array does not affect
        // another.
        int[] ids = {
                R.color.stacking_plan_vac,
                R.color.stacking_plan_0,
                R.color.stacking_plan_1,
                R.color.stacking_plan_2,
                R.color.stacking_plan_3,
                R.color.stacking_plan_4,
                R.color.stacking_plan_5,
                R.color.stacking_plan_6,
                R.color.stacking_plan_7,
                R.color.stacking_plan_7,
                R.color.stacking_plan_7
        };
        return ids;
    }
}
