package common.extensions

import android.content.Context
import android.view.LayoutInflater

/** The context's layout inflater. */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
