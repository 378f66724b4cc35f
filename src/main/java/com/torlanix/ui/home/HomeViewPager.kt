package com.torlanix.ui.home

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The shop home's pager. */
class HomeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
