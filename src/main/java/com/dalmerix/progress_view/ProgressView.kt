/*
 * Draws a rounded progress bar: a background rectangle covering the view and, once data is set, a
 * fill whose size comes from a percentage, either along the width or up from the bottom. The init
 * block reads XML attributes that choose the background color, orientation, interpolator and
 * whether to animate. setData stores the data and sets fillWidthPercent or fillHeightPercent,
 * either at once or through a ValueAnimator, then invalidates. onDraw turns that percentage into
 * pixels through getViewSize. bgRect is sized only in onSizeChanged, so the background matches the
 * view bounds only after a size change.
 */
package com.dalmerix.progress_view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.telvatix.elibrary.android.R
import app.progress.ProgressData
import progress.ProgressViewStyleable

// Stored values of the orientation and interpolator settings
private const val RES_ORIENTATION_HORIZONTAL = 1
private const val RES_ORIENTATION_VERTICAL = 2

/**
 * These codes are internal. The init block maps the XML enum values 0 to 3 onto them, so the two
 * numberings differ by one.
 */
private const val RES_INTERPOLATER_ACCELEARATE = 1
private const val RES_INTERPOLATER_BOUNCE = 2
private const val RES_INTERPOLATER_DECELEARATE = 3
private const val RES_INTERPOLATER_ACCELEARATE_DECELERATE = 4

class ProgressView(context : Context,attr : AttributeSet?):View(context,attr,0) {

    private var progress : ProgressData? = null
    private var fillWidthPercent = 0f
    private var fillHeightPercent = 0f
    /**
     * bgPaint reads this only on its first use, since that paint is lazy. The init block replaces
     * this default before any draw.
     */
    var bgColor : Int = ContextCompat.getColor(context,R.color.def_background_color)
    var interpolatorType = RES_INTERPOLATER_ACCELEARATE
    var orientation = RES_ORIENTATION_HORIZONTAL
    val animDuration = 650L
    var animated = true
    /**
     * 20dp converted to pixels and used as both the x and y radius of both bars.
     */
    private val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20f,context.resources.displayMetrics)
    private val bgRect = RectF(0f,0f,0f,0f)
    private val fillRect = RectF(0f,0f,0f,0f)
    private val bgPaint : Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bgColor
            style = Paint.Style.FILL
        }
    }
    private val paint : Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    }
    init {

        // Indexes into this array: 0 is the background color, 1 the interpolator, 2 the animated
        // flag and 4 the orientation.
        val progressAttributes : TypedArray = context.obtainStyledAttributes(attr,ProgressViewStyleable.progressView,0,0)

        bgColor = progressAttributes.getColor(
            0,
            ContextCompat.getColor(context,R.color.def_background_color)
        )

        // A missing attribute reads as 0 and gives horizontal. Any other unknown value keeps the
        // horizontal default.
        orientation = when(progressAttributes.getInt(4,0)){
            0 -> RES_ORIENTATION_HORIZONTAL
            1 -> RES_ORIENTATION_VERTICAL
            else -> orientation
        }

        interpolatorType = when(progressAttributes.getInt(1,0)){
            0 -> RES_INTERPOLATER_ACCELEARATE
            1 -> RES_INTERPOLATER_BOUNCE
            2 -> RES_INTERPOLATER_DECELEARATE
            3 -> RES_INTERPOLATER_ACCELEARATE_DECELERATE
            else -> interpolatorType
        }

        animated = progressAttributes.getBoolean(2,true)

        progressAttributes.recycle()
    }

    /**
     * For horizontal, returns the fill's right edge in pixels, clamped at width. For vertical,
     * returns the fill's top edge measured from the top, which is 0 at 100 percent or more.
     * Example: width 400 at 25 percent gives 100; height 200 at 30 percent gives 200 minus 60, so
     * 140.
     */
    private fun getViewSize() : Float = when(orientation){
        RES_ORIENTATION_HORIZONTAL -> if(fillWidthPercent/100f*width>=width) width.toFloat() else width*(fillWidthPercent/100f)
        RES_ORIENTATION_VERTICAL -> if(!(fillHeightPercent/100f*height>=height))height-(fillHeightPercent/100f*height) else 0f
        else -> 0f
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val r = cornerRadius

        //Draw background progress bar
        canvas?.drawRoundRect(bgRect,r,r,bgPaint)

        //Draw value bar
        progress?.let {
            // Nothing is filled until setData has been called. The fill color is a color resource
            // from the data, resolved again on every draw.
            when(orientation){
                RES_ORIENTATION_HORIZONTAL -> {
                    fillRect.set(0f,0f,getViewSize(),height.toFloat())
                    canvas?.let { p -> paint.also { px -> px.color = ContextCompat.getColor(context, it.color)
                        p.drawRoundRect(fillRect,r,r,px)
                    } }
                }
                RES_ORIENTATION_VERTICAL -> {
                    // The fill spans from the computed top edge to the bottom, so vertical bars
                    // grow upward.
                    fillRect.set(0f,getViewSize(),width.toFloat(),height.toFloat())
                    canvas?.let { p -> paint.also { px -> px.color = ContextCompat.getColor(context, it.color)
                        p.drawRoundRect(fillRect,r,r,px)
                    } }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        bgRect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    /**
     * Each call animates from 0 up to the new percent, not from the previous value, over
     * animDuration. Orientation is read on every frame, and only the field for the current
     * orientation is updated.
     */
    fun setData(progress: ProgressData){
        this.progress = progress
        val value = progress.percent
        if(animated) {
            val valueAnimator = ValueAnimator.ofFloat(0f, value)
            valueAnimator.duration = animDuration
            valueAnimator.interpolator =
                when (interpolatorType) {
                    RES_INTERPOLATER_BOUNCE -> BounceInterpolator()
                    RES_INTERPOLATER_DECELEARATE -> DecelerateInterpolator()
                    RES_INTERPOLATER_ACCELEARATE_DECELERATE -> AccelerateDecelerateInterpolator()
                    RES_INTERPOLATER_ACCELEARATE -> AccelerateInterpolator()
                    else -> AccelerateInterpolator()
                }
            valueAnimator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                when(orientation){
                    RES_ORIENTATION_HORIZONTAL -> fillWidthPercent = animatedValue
                    RES_ORIENTATION_VERTICAL -> fillHeightPercent = animatedValue
                }
                invalidate()
            }
            valueAnimator.start()
        }else{
            // Without animation, the target percent is set at once and one redraw is requested.
            when(orientation){
                RES_ORIENTATION_HORIZONTAL -> fillWidthPercent = value
                RES_ORIENTATION_VERTICAL -> fillHeightPercent = value
            }

            invalidate()
        }
    }
}
