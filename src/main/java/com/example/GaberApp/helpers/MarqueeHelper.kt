package com.example.GaberApp.helpers

import android.widget.HorizontalScrollView

/** Scrolls a text that is wider than its box slowly to its end and back, again and again. */
object MarqueeHelper {

    /**
     * Moves one pixel every [stepDelay] ms after [startDelay] ms, waits [endPause] ms at the end,
     * then starts over from the beginning. A rebind replaces the earlier loop of the same view.
     */
    fun applyHorizontalScroll(
        scrollView: HorizontalScrollView,
        stepDelay: Long,
        startDelay: Long,
        endPause: Long
    ) {
        (scrollView.tag as? Runnable)?.let { scrollView.removeCallbacks(it) }
        val step = object : Runnable {
            private var atEnd = false

            override fun run() {
                val child = scrollView.getChildAt(0) ?: return
                val maxScroll = child.width - scrollView.width
                when {
                    maxScroll <= 0 -> return
                    atEnd -> {
                        atEnd = false
                        scrollView.scrollTo(0, 0)
                        scrollView.postDelayed(this, startDelay)
                    }
                    scrollView.scrollX >= maxScroll -> {
                        atEnd = true
                        scrollView.postDelayed(this, endPause)
                    }
                    else -> {
                        scrollView.scrollBy(1, 0)
                        scrollView.postDelayed(this, stepDelay)
                    }
                }
            }
        }
        scrollView.tag = step
        scrollView.scrollTo(0, 0)
        scrollView.postDelayed(step, startDelay)
    }
}
