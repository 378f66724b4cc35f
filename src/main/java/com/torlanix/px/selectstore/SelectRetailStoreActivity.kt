package com.torlanix.px.selectstore

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Picking the retail store to shop in: the store picker page; the bottom bar is hidden on it. */
class SelectRetailStoreActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SelectRetailStoreFragment.Factory.newInstance()).commit()
        }
    }
}
