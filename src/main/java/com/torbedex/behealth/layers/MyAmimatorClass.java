/*
 * Plays the shake animation resource on the given view, loading a new Animation from the context
 * on each call.
 */
package com.torbedex.behealth.layers;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torbedex.behealth.R;

public class MyAmimatorClass {
    public static void ShakeAnimator(Context context, View viewTarget) {
        Animation animShake = AnimationUtils.loadAnimation(context, R.anim.shake);
        viewTarget.startAnimation(animShake);
    }
}
