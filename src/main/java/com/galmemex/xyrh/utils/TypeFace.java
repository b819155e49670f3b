/*
 * Holds one Tibetan Typeface in a static field and applies it to text widgets, either one at a
 * time or by walking a view tree from an activity's window root. The walk skips views found in an
 * exclusion array by identity and recurses into nested ViewGroups. The font is loaded lazily on
 * first use, or earlier through setTibetFont, and reused afterwards.
 */
package com.galmemex.xyrh.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 此类是为了减少每个 android 界面类中对藏文字体设置的代码
 *  提供多个静态方法，用于设置藏文字体
 */
public final class TypeFace {

    /**
     * Null until first loaded, then kept for the life of the class and shared by every setter.
     */
    private static Typeface g_tibet_font = null;

    /**
     * 把 Activity 中所有 Button|TextView|RadioButton 控件都设置藏文字体；
     *     如果只设置部分控件的藏文字体，可以用 setTibetFontForTextWidgets(Context, RadioButton)
     * @param except_list 不需要设置藏文字体的控件列表
     */
    public static void setTibetFontForTextWidgets(final Activity activity,
                                                  final View[] except_list) {
        // The decor view is the window's root, so the walk covers every view in the window, not
        // just the content layout.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        setTibetFontForTextWidgets(activity, decorView, except_list);
    }
    public static void setTibetFontForTextWidgets(final Context activity,
                                                  final ViewGroup decorView,
                                                  final View[] except_list) {
        // Only direct children are visited here; depth comes from recursing into child ViewGroups,
        // and an excluded ViewGroup is skipped with its whole subtree.
        final int childcnt = decorView.getChildCount();
        for (int i = 0; i < childcnt; ++i) {
            final View child = decorView.getChildAt(i);
            if (contains_view(except_list, child))
                continue;
            // Button and RadioButton are TextView subclasses, so each of them goes through this
            // first branch.
            if (child instanceof TextView)
                setTibetFontForTextWidgets(activity, (TextView) child);
            else if (child instanceof Button)
                setTibetFontForTextWidgets(activity, (Button) child);
            else if (child instanceof RadioButton)
                setTibetFontForTextWidgets(activity, (RadioButton) child);
            else if (child instanceof ViewGroup)
                setTibetFontForTextWidgets(activity, (ViewGroup) child, except_list);
        }
    }
    private static boolean contains_view(final View[] view_array, final View to_find) {
        if (view_array != null) {
            // Compares by reference, so only the same view instances are excluded; a null array
            // excludes nothing.
            for (final View v : view_array)
                if (v == to_find)
                    return true;
            return false;
        } else
            return false;
    }

    public static void setTibetFont(final Context context) {
        if (TypeFace.g_tibet_font == null)
            TypeFace.g_tibet_font = Typeface.createFromAsset(context.getAssets(), "himalaya.ttf");
    }
    
    /**
     * Accepts any type at compile time but checks at runtime, throwing RuntimeException for
     * anything that is not a TextView or one of its subclasses.
     */
    public static <T> void setTibetFontForTextWidgets(final Context context, T views_has_setTypeface) {
        if (g_tibet_font == null)
            g_tibet_font = Typeface.createFromAsset(context.getAssets(), "himalaya.ttf");
        if (views_has_setTypeface instanceof TextView)
            ((TextView) views_has_setTypeface).setTypeface(g_tibet_font);
        else if (views_has_setTypeface instanceof RadioButton)
            ((RadioButton) views_has_setTypeface).setTypeface(g_tibet_font);
        else if (views_has_setTypeface instanceof Button)
            ((Button) views_has_setTypeface).setTypeface(g_tibet_font);
        else
            throw new RuntimeException("TypeFace: Only Button/TextView/RadioButton can be used as argument");
    }
}
