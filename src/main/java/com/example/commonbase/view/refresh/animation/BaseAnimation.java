package com.example.commonbase.view.refresh.animation;

import android.animation.Animator;
import android.view.View;

/**
 * A base interface for refresh animations.
 */
public interface BaseAnimation {

    /**
     * Returns animators that run on the given view; implementations define count and order.
     */
    Animator[] getAnimators(View view);

}
