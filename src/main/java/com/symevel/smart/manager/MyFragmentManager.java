/*
 * Static helpers for swapping fragments in a container and popping the back stack, all keyed by
 * the fragment class's simple name. navigateTo replaces the container's content under that tag and
 * can record the transaction on the back stack under the same name. popBackStack and findFragment
 * then locate an entry from the class alone, with no stored tag needed.
 */
package com.symevel.smart.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symevel.smart.R;

public class MyFragmentManager {
    public static void navigateTo(Fragment fragment, FragmentManager fragmentManager, int layoutId,
                                  boolean addToBackStack, boolean isAnim) {
        // isAnim selects slides that move right to left for the new screen and left to right for
        // popping back; without it, all four animation ids are 0.
        if (isAnim) {
            int currentEnterAnim = R.anim.anim_enter_right_to_left;
            int currentExitAnim = R.anim.anim_exit_right_to_left;
            int backEnterAnim = R.anim.anim_enter_left_to_right;
            int backExitAnim = R.anim.anim_exit_left_to_right;
            navigateTo(fragment, fragmentManager, layoutId, addToBackStack, currentEnterAnim, currentExitAnim, backEnterAnim, backExitAnim);
        } else {
            navigateTo(fragment, fragmentManager, layoutId, addToBackStack, 0, 0, 0, 0);
        }
    }

    public static void navigateTo(Fragment fragment, FragmentManager fragmentManager, int layoutId,
                                  boolean addToBackStack, int currentEnterAnim, int currentExitAnim, int backEnterAnim, int backExitAnim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // When all four ids are zero, the standard fade transition is used; any nonzero id
        // switches to the custom set.
        if (currentEnterAnim == 0 && currentExitAnim == 0 && backEnterAnim == 0 && backExitAnim == 0) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        } else {
            transaction.setCustomAnimations(currentEnterAnim, currentExitAnim, backEnterAnim, backExitAnim);
        }
        // The simple class name is the tag, so findFragment can later look the fragment up by its
        // class.
        transaction.replace(layoutId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            // The back-stack entry uses the same name as the tag, which is what popBackStack
            // searches for.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // 允许在状态保存之后提交
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pops synchronously back to the entry named after tClass; with isInclusive that entry is
     * popped as well.
     */
    public static void popBackStack(FragmentManager fragmentManager, Class<? extends Fragment> tClass, boolean isInclusive) {
        String tag = tClass.getSimpleName();
        fragmentManager.popBackStackImmediate(tag, isInclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    public static <T extends Fragment> T findFragment(FragmentManager fragmentManager, Class<T> tClass) {
        String tag = tClass.getSimpleName();
        // Unchecked cast of whatever fragment carries the class's simple name; null when no
        // fragment has that tag.
        return (T) fragmentManager.findFragmentByTag(tag);
    }
}
